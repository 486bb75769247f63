/*
 * Pairs a task id, which stays -1 until it is set, with the listeners registered for that task.
 */
package com.library.helpers;

import com.library.managers.TaskManager;

import java.util.ArrayList;

public class TaskActivityMap {

	private int taskId = -1;

	private ArrayList<TaskManager.TaskListner> arrLstTaskListner;

	/**
	 * Never returns null: it creates an empty list on first use, even after null was set.
	 */
	public ArrayList<TaskManager.TaskListner> getArrLstTaskListner() {

		if (arrLstTaskListner == null) {
			arrLstTaskListner = new ArrayList<>();
		}
		return arrLstTaskListner;
	}

	public int getTaskId() {
		return taskId;
	}

	public void setArrLstUrl(
			ArrayList<TaskManager.TaskListner> arrLstTaskListner) {
		// Stores the caller's list by reference, so later changes to it show here.
		this.arrLstTaskListner = arrLstTaskListner;
	}

	public void setTaskId(int taskId) {
		this.taskId = taskId;
	}

}
