/*
 * Shows bookmarks on two pages of a CustomViewPager, news at index 0 and photos at index 1, with a
 * tab label and underline for each. onCreateView inflates the layout into mView, and
 * initUIFirstTime, which BaseFragment calls from onActivityCreated, looks up the views in it,
 * wires the listeners and gives the pager its adapter. Tab taps and page swipes both go through
 * setTab, which moves the underline and the pager together. Taps also report a GA path built from
 * the shared prefix and the tab name.
 */
package com.et.mini.fragments;

import android.os.Bundle;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.et.banking.R;
import com.et.mini.ETMiniApplication;
import com.et.mini.activities.BaseActivity;
import com.et.mini.models.LeftMenuModel.LeftMenuDetails;
import com.et.mini.views.BookmarkSectionView;
import com.library.controls.CustomViewPager;
import com.library.controls.CustomViewPager.OnGetViewCalledListner;

public class BookmarkFragment1 extends BaseFragment implements OnPageChangeListener, View.OnClickListener {

	private CustomViewPager mPager;
	private View mTBLinePhotos;
	private TextView mTBPhotos;
	private View mTBLineNews;
	private TextView mTBNews;
	private LeftMenuDetails mCurrentSection;

	public BookmarkFragment1() {
	}

	/**
	 * method to populate the viewpager view
	 */
	private void populatedView() {
		// The page count of 2 matches the two cases in setTab; each page is built on demand as a
		// BookmarkSectionView for its index.
		mPager.setAdapterParams(2, new OnGetViewCalledListner() {

			@Override
			public View onGetViewCalled(int index, ViewGroup viewGroup) {
				return new BookmarkSectionView(mContext, index).getPopulatedView(null, viewGroup, null);
			}
		});

	}

	@Override
	protected void initUIFirstTime() {
		mTBNews = (TextView) mView.findViewById(R.id.tb_news);
		mTBPhotos = (TextView) mView.findViewById(R.id.tb_photo);
		mTBLineNews = mView.findViewById(R.id.tb_line_news);
		mTBLinePhotos = mView.findViewById(R.id.tb_line_photo);
		mPager = (CustomViewPager) mView.findViewById(R.id.pager);

		// The section is taken from BaseFragment here; setActionBar, run on each resume, reads its
		// default name for the title.
		mCurrentSection = getSection();
		mTBNews.setOnClickListener(this);
		mTBPhotos.setOnClickListener(this);
		mPager.setOnPageChangeListener(this);

		populatedView();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tb_news:
			setTab(0);
			((BaseActivity) mContext).updateGaAnalytics(ETMiniApplication.getInstance().getGaPrefix()+"News");
			break;

		case R.id.tb_photo:
			setTab(1);
			((BaseActivity) mContext).updateGaAnalytics(ETMiniApplication.getInstance().getGaPrefix()+"Photos");
			break;

		default:
			break;
		}

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		// mView is kept in the field because initUIFirstTime later finds the child views through
		// it.
		mView = inflater.inflate(R.layout.bookmark_pagerview, null);
		return mView;
	}

	/**
	 * Index 0 underlines news and 1 underlines photos; any other value leaves everything
	 * unchanged.
	 */
	private void setTab(int tabId) {
		switch (tabId) {
		case 0:
			mTBLineNews.setVisibility(View.VISIBLE);
			mTBLinePhotos.setVisibility(View.INVISIBLE);
			mPager.setCurrentItem(0);
			break;

		case 1:
			mTBLineNews.setVisibility(View.INVISIBLE);
			mTBLinePhotos.setVisibility(View.VISIBLE);
			mPager.setCurrentItem(1);
			break;
		}
	}

	@Override
	public void onPageScrollStateChanged(int state) {

	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

	}

	@Override
	public void onPageSelected(int position) {
		// This keeps the underline in step when the user swipes between pages instead of tapping a
		// tab.
		setTab(position);

	}

	@Override
	public void setActionBar() {
		super.setActionBar();
		
		// The title is replaced only when the section has a non-empty default name; otherwise the
		// default bar set by super stays as it is.
		if (!TextUtils.isEmpty(mCurrentSection.getDefaultname())) {
			((BaseActivity) mContext).setTitle(mCurrentSection.getDefaultname());
		}
	}
}
