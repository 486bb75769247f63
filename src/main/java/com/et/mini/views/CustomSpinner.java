/*
 * Array adapter for spinners that uses its own layouts for the closed view and the drop-down rows
 * and shows drop-down rows without a check mark. The two constructors differ only in taking a List
 * or an array of labels.
 */
package com.et.mini.views;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckedTextView;

import com.et.banking.R;

import java.util.List;

public class CustomSpinner extends ArrayAdapter<String> {

    public CustomSpinner(Context context, List<String> objects) {
	super(context, R.layout.custom_spinner_container, objects);
	setDropDownViewResource(R.layout.custom_spinner_dropdown);
    }

    public CustomSpinner(Context context, String[] objects) {
	super(context, R.layout.custom_spinner_container, objects);
	setDropDownViewResource(R.layout.custom_spinner_dropdown);
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
	View mView = super.getDropDownView(position, convertView, parent);
	// When a drop-down row is a CheckedTextView, its check mark drawable is cleared, so the
	// selected row shows no tick.
	if (mView != null && mView instanceof CheckedTextView) {
	    CheckedTextView textView = (CheckedTextView) mView;
	    textView.setCheckMarkDrawable(null);
	}
	return mView;
    }
}
