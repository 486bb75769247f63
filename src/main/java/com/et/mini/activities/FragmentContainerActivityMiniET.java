/*
 * Main container screen: it sets up its fragment area, runs the update check for this activity,
 * then switches to the fragment named "Home".
 */
package com.et.mini.activities;

import android.os.Bundle;

import com.et.mini.ETMiniApplication;

public class FragmentContainerActivityMiniET extends BaseActivity {


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The container layout has to exist before changeFragment places a fragment into it.
        setContentViewAsFragment(null, null);
        ETMiniApplication.getInstance().hockeyCheckForUpdates(this);
        String onvieMoreItemName = "Home";
        changeFragment(onvieMoreItemName);
    }

}
