package com.et.mini.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * The stories of a topic tapped on the story page: the read-more list for the topic's name.
 */
public class TopicLHSFragment extends ReadMoreDetailFragment {

	public static final String TOPICLHSFRAGMENT = "TopicLHSFragment";
	private static final String KEY_TOPIC_KEY = "topic_key";
	private static final String KEY_TOPIC_NAME = "topic_name";

	/**
	 * Arguments for a topic: its key and the name shown on its button.
	 */
	public static Bundle createBundle(String key, String name) {
		Bundle bundle = new Bundle();
		bundle.putString(KEY_TOPIC_KEY, key);
		bundle.putString(KEY_TOPIC_NAME, name);
		return bundle;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		setContext(getActivity());
		if (getArguments() != null) {
			setButtonName(getArguments().getString(KEY_TOPIC_NAME));
		}
		return super.onCreateView(inflater, container, savedInstanceState);
	}
}
