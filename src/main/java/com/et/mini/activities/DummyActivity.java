/*
 * Closes itself right after creation, so starting it shows no screen.
 */
package com.et.mini.activities;

import android.app.Activity;
import android.os.Bundle;

public class DummyActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
