package com.et.mini.activities;

import android.os.Bundle;

public class FragmentContainerActivityMiniET extends BaseActivity {


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewAsFragment(null, null);
        // Passes the fixed item name "Home" to changeFragment on every creation.
        String onvieMoreItemName = "Home";
        changeFragment(onvieMoreItemName);
    }

}
