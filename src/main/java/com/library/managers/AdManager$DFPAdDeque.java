package com.library.managers;

import android.util.Log;

import java.util.concurrent.LinkedBlockingDeque;

class AdManager$DFPAdDeque<E> extends LinkedBlockingDeque<E> {
	private static final long serialVersionUID = 1L;
	final AdManager manager;
	private int capicity;

	public AdManager$DFPAdDeque(AdManager manager, int capacity) {
		super(capacity);
		this.manager = manager;
		this.capicity = capacity;

	}

	// Drops the oldest queued entry once the capacity is reached
	@Override
	public boolean add(E e) {
		Log.i("AdManager", "Size = " + size());
		// A bounded LinkedBlockingDeque throws IllegalStateException from add when it is full.
		// Removing first keeps add from failing.
		if (size() == capicity) {
			Log.i("AdManager", "Removed");
			removeFirst();
		}
		return super.add(e);
	}
}
