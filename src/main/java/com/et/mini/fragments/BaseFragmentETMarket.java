package com.et.mini.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * It provides a platform where all the common methods can be declared, which can then be used by all fragments.
 */
public class BaseFragmentETMarket extends BaseFragment {
	public int mLayoutId;

	/**
	 * Called only once during the lifecycle of the fragment, an implementation
	 * for this is required to do the first time initialization
	 */
	@Override
	protected  void initUIFirstTime(){};
	
	
	@Override
	public View onCreateView(LayoutInflater inflater,ViewGroup container, Bundle savedInstanceState) {		
		// The default Fragment implementation returns null, so no view is created here. mLayoutId
		// is not read anywhere in this class.
		return super.onCreateView(inflater, container, savedInstanceState);
	}
	
}
