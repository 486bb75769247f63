/*
 * Click handler that opens a company detail screen for a read-more item. On click it builds a
 * CompanyDetailFragment1 from the item's topic key and asks the owning view's context, cast to
 * BaseActivity, to switch to it.
 */
package com.et.mini.views;

import android.view.View;

import com.et.mini.activities.BaseActivity;
import com.et.mini.fragments.CompanyDetailFragment1;
import com.et.mini.models.MetaDataItems;

class StoryPageItemViewReadMoreClickListener implements View.OnClickListener {
    final StoryPageItemView storyPageItemView;
    final MetaDataItems.ReadMoreObject spotlightItem;

    StoryPageItemViewReadMoreClickListener(StoryPageItemView storyPageItemView, MetaDataItems.ReadMoreObject spotlightItem) {
        this.storyPageItemView = storyPageItemView;
        this.spotlightItem = spotlightItem;
    }

    @Override
    public void onClick(View view) {
        CompanyDetailFragment1 compantDetailFragment = new CompanyDetailFragment1();
        compantDetailFragment.setExtras(spotlightItem.getTopickey(), false);
        ((BaseActivity) this.storyPageItemView.mContext).changeFragment(compantDetailFragment);
    }
}
