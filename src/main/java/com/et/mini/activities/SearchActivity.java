/*
 * Search results screen: the "query" string from the launching intent becomes the button name of a
 * ReadMoreDetailFragment, which is marked as opened from search and shown in the activity's
 * container.
 */
package com.et.mini.activities;

import android.content.Intent;
import android.os.Bundle;

import com.et.mini.fragments.ReadMoreDetailFragment;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

public class SearchActivity extends BaseActivity {

	private String query;

	/**
	 * Reads a string extra; with a null intent it returns the object DexBridge generates for a
	 * String rather than throwing.
	 */
	public static String safedk_Intent_getStringExtra(Intent intent, String name) {
		Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Intent;->getStringExtra(Ljava/lang/String;)Ljava/lang/String;");
		if (intent == null) {
			return (String) DexBridge.generateEmptyObject("Ljava/lang/String;");
		}
		return intent.getStringExtra(name);
	}

	@Override
	public void onBackPressed(){
		// When only one back-stack entry remains the activity closes instead of popping it; deeper
		// stacks pop normally.
		if(getSupportFragmentManager().getBackStackEntryCount() == 1){
			finish();
		} else {
			super.onBackPressed();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		query = safedk_Intent_getStringExtra(getIntent(), "query");
		setContentViewAsFragment(null, null);
		ReadMoreDetailFragment detailFragment = new ReadMoreDetailFragment();
		detailFragment.setContextFromSearch(this,true);
		detailFragment.setButtonName(query);
		changeFragment(detailFragment);
	}
}
