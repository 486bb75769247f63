/*
 * Shows a section header row with the section's name; tapping it opens a news list fragment
 * configured with that section's title, URL and analytics label. The object passed to
 * onGetViewCalled must be a non-null item, since its section name is read without a check.
 */
package com.et.mini.views;

import android.content.Context;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melmenix.library.interfaces.MultiListInterfaces.OnMultiListGetViewCalledListner;
import com.et.banking.R;
import com.et.mini.ETMiniApplication;
import com.et.mini.activities.BaseActivity;
import com.et.mini.fragments.NewsFragment;
import com.et.mini.models.HomeNewsItems.HomeNewsItem;

public class HomeHeaderView extends BaseView implements OnMultiListGetViewCalledListner{

	public HomeHeaderView(Context context) {
		super(context);
	}

	private LinearLayout mHomeHeader;
	private TextView mHomeHeaderText;
		
	/**
	 * Holds only the latest bound item and is overwritten on every bind.
	 */
	HomeNewsItem mNewsItem ;

	@Override
	public View onGetViewCalled(View convertView, ViewGroup parent, Object object, Boolean isScrolling) {
		
		// Kept in a field; the click listener reads its own copy of the item bound to this row.
		mNewsItem  = (HomeNewsItem) object;
		final HomeNewsItem newsItem = mNewsItem;
		if(convertView == null)
			convertView = super.getNewView(R.layout.view_home_header_view, parent);

		mHomeHeader = (LinearLayout) convertView.findViewById(R.id.home_header);
		mHomeHeaderText = (TextView) convertView.findViewById(R.id.home_header_text);
		mHomeHeaderText.setText(mNewsItem.getSecname());
		// Only the inner header layout is clickable, not the whole row. The fragment is fully
		// configured before changeFragment is called.
		mHomeHeader.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				NewsFragment newsFragment = new NewsFragment();
				newsFragment.setSectionNewsTitle(newsItem.getSecname());
				newsFragment.setSectionNewsUrl(newsItem.getSecurl());
				newsFragment.appendGAString(newsItem.getSecname());
				newsFragment.updateGaAnalytics(ETMiniApplication.getInstance().getGaPrefix());
				
				((BaseActivity)mContext).changeFragment(newsFragment);				
			}
		});
		return convertView;
	}
}
