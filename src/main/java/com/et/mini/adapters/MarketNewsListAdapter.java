package com.et.mini.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.et.banking.R;
import com.et.mini.models.NewsItems;

/**
 * Rows of the company news and recommendation tabs: headline and dateline of each news item.
 */
public class MarketNewsListAdapter extends BaseAdapter {

	private final LayoutInflater mInflater;
	private final int mRowLayout;
	private final NewsItems mNewsItems;

	public MarketNewsListAdapter(Context context, int rowLayout, NewsItems newsItems) {
		mInflater = LayoutInflater.from(context);
		mRowLayout = rowLayout;
		mNewsItems = newsItems;
	}

	@Override
	public int getCount() {
		return mNewsItems.getArrayListNewsItem() == null ? 0 : mNewsItems.getArrayListNewsItem().size();
	}

	@Override
	public NewsItems.NewsItem getItem(int position) {
		return mNewsItems.getArrayListNewsItem().get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = mInflater.inflate(mRowLayout, parent, false);
		}
		NewsItems.NewsItem item = getItem(position);
		((TextView) convertView.findViewById(R.id.market_news_headline)).setText(item.getHeadLine());
		TextView dateline = (TextView) convertView.findViewById(R.id.market_news_dateline);
		dateline.setText(item.getDateLine());
		dateline.setVisibility(TextUtils.isEmpty(item.getDateLine()) ? View.GONE : View.VISIBLE);
		return convertView;
	}
}
