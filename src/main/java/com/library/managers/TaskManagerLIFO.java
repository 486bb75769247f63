package com.library.managers;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.os.Build;
import android.os.Message;

import com.library.helpers.ExclusiveThreadPoolExecutor;
import com.library.managers.TaskManager.TaskListner;

import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

public class TaskManagerLIFO {
	private ExclusiveThreadPoolExecutor mThreadPoolExecuter;
	private static TaskManagerLIFO mInstanse=null;
	
	private final int REQUEUE_TIME_DIF_MILIS=10000;
	Boolean isMultipleCallAllowed=false;


	@SuppressLint("NewApi")
	public TaskManagerLIFO()
	{
		// LinkedBlockingDeque needs API 9. Older devices fall back to a FIFO queue, so
		// newest-first ordering is lost there.
		if(Build.VERSION.SDK_INT>8)
				mThreadPoolExecuter=new ExclusiveThreadPoolExecutor(new LIFOLinkedBlockingDeque());
		else
				mThreadPoolExecuter=new ExclusiveThreadPoolExecutor( new LinkedBlockingQueue()); //no LIFO support
	}

	public void queueJob(TaskListner taskListner,String key)
	{
		mThreadPoolExecuter.execute(new TaskExecutor(taskListner,key));
	}//end of queueJob

	public void queueJob(TaskListner taskListner,String key,Boolean isMultipleCallAllowed)
	{
		// The value is also stored on this job's executor, and only that copy is read when jobs
		// are compared, so later queueJob calls made without the argument are unaffected.
		this.isMultipleCallAllowed=isMultipleCallAllowed;
		TaskExecutor taskExecutor=new TaskExecutor(taskListner,key);
		taskExecutor.isMultipleCallAllowed=isMultipleCallAllowed;
		mThreadPoolExecuter.execute(taskExecutor);
	}


	class  TaskExecutor implements Runnable
	{
		TaskListner taskListner;
		String uniqueKey;
		long currentTime;
		Boolean isMultipleCallAllowed=false;

		TaskHandler taskHandler=null;

		TaskExecutor(TaskListner taskListner,String key)
		{
			this.taskListner=taskListner;
			uniqueKey=key;
			currentTime=System.currentTimeMillis();
			taskHandler=new TaskHandler(taskListner);
		}

		@Override
		public boolean equals(Object obj) {
			// Two executors are equal only if their keys match, the other was created within
			// REQUEUE_TIME_DIF_MILIS (10000 ms), and neither executor allows multiple calls. hashCode uses
			// the key alone, which stays consistent with this.
			Boolean isRequestExpired=(System.currentTimeMillis()-((TaskExecutor) obj).currentTime)>REQUEUE_TIME_DIF_MILIS;

			if(obj instanceof  TaskExecutor)
			{
				if(((TaskExecutor)obj).uniqueKey.equals(uniqueKey) && isRequestExpired==false && isMultipleCallAllowed==false && ((TaskExecutor)obj).isMultipleCallAllowed==false)
					return true;
			}
			return false;
		}
		
		@Override
		public int hashCode() {
			return uniqueKey.hashCode();
		}

		@Override
		public void run() {
			// The work runs on a pool thread, and completion is reported by a message sent to the
			// TaskHandler built from the same listener.
			taskListner.doBackGroundTask();
			Message msg = Message.obtain();
			msg.obj = "Task Performed";
			taskHandler.sendMessage(msg);
		}

	}//end of  TaskExecutor

	@TargetApi(9)
	class LIFOLinkedBlockingDeque extends LinkedBlockingDeque<Runnable>{

		private static final long serialVersionUID = 1L;

		/**
		 * Every insertion path puts the task at the head, so when the pool is busy the most
		 * recently queued job runs first.
		 */
		@Override
		public boolean add(Runnable r) {
			return super.offerFirst(r);
		}

		@Override
		public boolean offer(Runnable r) {
			return super.offerFirst(r);
		}

		@Override
		public void put(Runnable runnable) throws InterruptedException {
			super.putFirst(runnable);
		}

		@Override
		public boolean offer(Runnable runnable, long timeout, TimeUnit unit)
				throws InterruptedException {
			return super.offerFirst(runnable, timeout, unit);
		}

	}

}
