package com.et.mini.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Adapter of the action-bar section drop-down: one row per section name.
 */
public class ActionBarSpinnerAdapter1 extends BaseAdapter {

	private final LayoutInflater mInflater;
	private final int mCount;
	private final ArrayList<String> mNames;

	public ActionBarSpinnerAdapter1(Context context, int count, ArrayList<String> names) {
		mInflater = LayoutInflater.from(context);
		mCount = count;
		mNames = names;
	}

	@Override
	public int getCount() {
		return mCount;
	}

	@Override
	public Object getItem(int position) {
		return mNames.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		return bindName(position, convertView, parent, android.R.layout.simple_spinner_item);
	}

	@Override
	public View getDropDownView(int position, View convertView, ViewGroup parent) {
		return bindName(position, convertView, parent, android.R.layout.simple_spinner_dropdown_item);
	}

	private View bindName(int position, View convertView, ViewGroup parent, int layout) {
		if (convertView == null) {
			convertView = mInflater.inflate(layout, parent, false);
		}
		((TextView) convertView.findViewById(android.R.id.text1)).setText(mNames.get(position));
		return convertView;
	}
}
