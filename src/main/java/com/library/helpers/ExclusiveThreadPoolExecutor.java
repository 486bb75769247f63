/*
 * Runs tasks on a thread pool but refuses a Runnable that is already tracked as queued or running.
 * A synchronized set records each Runnable that execute accepts, and afterExecute or the worker
 * thread's uncaught-exception handler removes it again. Duplicates are judged by the Runnable's
 * equals and hashCode.
 */
package com.library.helpers;

import android.util.Log;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ExclusiveThreadPoolExecutor extends ThreadPoolExecutor {

	private static final int CORE_POOL_SIZE = 5;

	private static final int MAX_POOL_SIZE = 20;

	private static final long KEEP_ALIVE_TIME = 1;

	Set<Runnable> mSetRunnables = Collections
			.synchronizedSet(new HashSet<Runnable>());

	public ExclusiveThreadPoolExecutor() {
		// An unbounded LinkedBlockingQueue never fills, so the pool stays at five core threads and
		// MAX_POOL_SIZE never takes effect.
		this(CORE_POOL_SIZE, MAX_POOL_SIZE, KEEP_ALIVE_TIME, TimeUnit.SECONDS,
				new LinkedBlockingQueue<Runnable>());
	}

	public ExclusiveThreadPoolExecutor(BlockingQueue<Runnable> workQueue) {
		this(CORE_POOL_SIZE, MAX_POOL_SIZE, KEEP_ALIVE_TIME, TimeUnit.SECONDS,
				workQueue);
	}

	public ExclusiveThreadPoolExecutor(int corePoolSize, int maximumPoolSize,
			long keepAliveTime, TimeUnit unit,
			BlockingQueue<Runnable> workQueue) {
		super(corePoolSize, maximumPoolSize, keepAliveTime, unit, workQueue);
	}

	@Override
	protected void afterExecute(final Runnable r, Throwable t) {
		super.afterExecute(r, t);
		// cleanup on completion..
		if (!mSetRunnables.remove(r)) {
			mSetRunnables.clear();
		}
	}

	@Override
	protected void beforeExecute(final Thread t, final Runnable r) {
		super.beforeExecute(t, r);
		t.setUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
			@Override
			public void uncaughtException(Thread thread,
					Throwable e) {
				mSetRunnables.remove(r);
			}
		});
	}

	@Override
	public void execute(Runnable r) {
		// add returns false while an equal Runnable is still tracked, so the call is only logged
		// and the task is dropped.
		if (!mSetRunnables.add(r)) {
			Log.i("Duplicate", "Previous execution still running");
		} else {
			try {
				super.execute(r);
			} catch (RuntimeException e) {
				// Untracking a rejected task lets the same Runnable be submitted again later.
				mSetRunnables.remove(r);
				throw e;
			}
		}
	}
}
