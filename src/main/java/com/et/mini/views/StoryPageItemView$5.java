/*
 * Handles the metadata feed response by splitting the read-more items into a horizontal-scroll
 * list and a button list, hiding the editor-pick and related-stories sections, and passing each
 * non-empty list to the owning view. A failed response, null metadata or an empty read-more list
 * leaves the page unchanged.
 */
package com.et.mini.views;

import android.text.TextUtils;

import com.et.mini.models.MetaDataItems;
import com.et.mini.models.MetaDataItems$ReadMoreObject;
import com.library.basemodels.Response;
import com.library.helpers.FeedResponse;
import com.library.managers.FeedManager$OnDataProcessed;

import java.util.ArrayList;
import java.util.HashSet;

class StoryPageItemView$5 implements FeedManager$OnDataProcessed {
    final StoryPageItemView this$0;

    StoryPageItemView$5(StoryPageItemView storyPageItemView) {
        this.this$0 = storyPageItemView;
    }

    @Override
    public void onDataProcessed(Response response) {
        FeedResponse feedResponse = (FeedResponse) response;
        if (feedResponse.hasSucceeded()) {
            MetaDataItems metaDataItems = (MetaDataItems) feedResponse.getBusinessObj();
            if (metaDataItems != null && metaDataItems.getReadMore() != null && metaDataItems.getReadMore().size() > 0) {
                int iterator;
                ArrayList<MetaDataItems$ReadMoreObject> hsArray = new ArrayList();
                ArrayList<MetaDataItems$ReadMoreObject> buttonArray = new ArrayList();
                // Items with smid "6" go to the horizontal scroll view, all others become buttons
                for (iterator = 0; iterator < metaDataItems.getReadMore().size(); iterator++) {
                    // TextUtils.isEmpty also accepts null, so items with a null or empty smid
                    // become buttons, and equalsIgnoreCase is reached only for non-empty values.
                    if (TextUtils.isEmpty(((MetaDataItems$ReadMoreObject) metaDataItems.getReadMore().get(iterator)).getSmid())) {
                        buttonArray.add((MetaDataItems$ReadMoreObject) metaDataItems.getReadMore().get(iterator));
                    } else if (((MetaDataItems$ReadMoreObject) metaDataItems.getReadMore().get(iterator)).getSmid().equalsIgnoreCase("6")) {
                        hsArray.add((MetaDataItems$ReadMoreObject) metaDataItems.getReadMore().get(iterator));
                    } else {
                        buttonArray.add((MetaDataItems$ReadMoreObject) metaDataItems.getReadMore().get(iterator));
                    }
                }
                // Both sections are hidden (8 is View.GONE) before either list is added, even when
                // every item lands in a single list.
                this.this$0.llEditorPick.setVisibility(8);
                this.this$0.llRelatedStories.setVisibility(8);
                if (buttonArray.size() > 0) {
                    this.this$0.addReadmoreButtons(buttonArray);
                }
                if (hsArray.size() > 0) {
                    // Drop items with a duplicate topic key
                    HashSet<String> hashSet = new HashSet();
                    // hashSet records the topic keys already seen, and add returns false for a
                    // repeat, so only the first item for each key is kept. Example: keys A, B, A
                    // keep the first A and B. A null key is kept once like any other key.
                    HashSet<MetaDataItems$ReadMoreObject> tempHsArray = new HashSet();
                    for (iterator = 0; iterator < hsArray.size(); iterator++) {
                        if (hashSet.add(((MetaDataItems$ReadMoreObject) hsArray.get(iterator)).getTopickey())) {
                            tempHsArray.add((MetaDataItems$ReadMoreObject) hsArray.get(iterator));
                        }
                    }
                    hsArray.clear();
                    // Copying back from a HashSet does not keep the feed order, so addHSView may
                    // receive the items in any order.
                    hsArray.addAll(tempHsArray);
                    this.this$0.addHSView(hsArray);
                }
            }
        }
    }
}
