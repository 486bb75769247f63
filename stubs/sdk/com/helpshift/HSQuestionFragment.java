// Stand-in for Helpshift's HSQuestionFragment (the Helpshift SDK is not served): the fragment a question page sits in.
package com.helpshift;

import android.support.v4.app.Fragment;

public class HSQuestionFragment extends Fragment {
}
