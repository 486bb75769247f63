/*
 * Pairs a task id, -1 until set, with a url list that getArrLstUrl creates on first call and
 * returns for callers to change in place.
 */
package com.library.helpers;

import java.util.ArrayList;

/**
 * Urls requested under one activity task id.
 */
public class TaskURLMap {

	private int taskId = -1;

	private ArrayList<String> arrLstUrl;

	public ArrayList<String> getArrLstUrl() {

		if (arrLstUrl == null) {
			arrLstUrl = new ArrayList<String>();
		}
		return arrLstUrl;
	}

	public int getTaskId() {
		return taskId;
	}

	public void setTaskId(int taskId) {
		this.taskId = taskId;
	}

}
