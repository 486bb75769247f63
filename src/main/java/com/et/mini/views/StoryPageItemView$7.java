/*
 * Supplies views to a recycling horizontal scroll view by passing the recycled view and the list
 * item at each position to storyCompanyView.
 */
package com.et.mini.views;

import android.view.View;

import com.et.mini.models.MetaDataItems$ReadMoreObject;
import com.library.controls.CustomHScrollView$ViewRecycleListner;

import java.util.ArrayList;

class StoryPageItemView$7 implements CustomHScrollView$ViewRecycleListner {
    final StoryPageItemView this$0;
    final ArrayList val$spotlightItemArray;

    StoryPageItemView$7(StoryPageItemView storyPageItemView, ArrayList arrayList) {
        this.this$0 = storyPageItemView;
        this.val$spotlightItemArray = arrayList;
    }

    @Override
    public View getCompatibleView(int position, View view) {
        // position must lie within the captured list, or ArrayList.get throws
        // IndexOutOfBoundsException.
        return this.this$0.storyCompanyView(view, (MetaDataItems$ReadMoreObject) this.val$spotlightItemArray.get(position));
    }
}
