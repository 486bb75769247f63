// Stand-in for Helpshift's ActionBarActivity (the Helpshift SDK is not served): the activity Helpshift's screens run in.
package com.helpshift.app;

import android.support.v7.app.AppCompatActivity;

public class ActionBarActivity extends AppCompatActivity {
}
