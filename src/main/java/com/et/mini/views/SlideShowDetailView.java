/*
 * Binds one page of the photo slideshow pager from a PhotoItem: the image, the headline (shown
 * twice), the caption, a category label and a count line. Text sizes come from fixed bases plus a
 * scale offset. The left and right arrows forward taps to the leftrightClick listener given at
 * construction, passing the current item's image count. changeTextSize later resizes the same text
 * views, so it depends on getPopulatedView having run first.
 */
package com.et.mini.views;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.et.banking.R;
import com.et.mini.models.PhotoItems;
import com.library.basemodels.BusinessObject;
import com.library.controls.CrossFadeImageView;

/**
 * View for one photo page of the slideshow detail pager, with left and right
 * arrows that notify the listener.
 */
public class SlideShowDetailView extends BaseView {

	/**
	 * Both callbacks receive true as the swipe flag and the bound item's image count as the
	 * position.
	 */
	public interface leftrightClick {
		public void leftClicked(boolean swipe,int postion);
	    public void rightClicked(boolean swipe,int postion);
	}

    private CrossFadeImageView ivshowcase;
    private TextView showcase_headline, topHeadline;
    private TextView showcase_story;
    private TextView categoryName;
    private TextView imagecount;
    private ImageView leftArraow;
    private ImageView rightArrow;
    /**
     * Base sizes in the scaled-pixel units that TextView.setTextSize(float) uses. The scale is
     * added to them, so scale 2 gives 27 for headings and 12 for the caption.
     */
    private float DEFAULT_HEADING_FONT = 25;
    private float DEFAULT_STORY_FONT = 10;
    private float CURRENT_TEXT_SCALE;
    private String category;
    private String actionbarHeading;
    PhotoItems.PhotoItem mPhotoItem;
    leftrightClick listener;

    public SlideShowDetailView(Context applicationContext,
                               leftrightClick leftrightClick, float CURRENT_TEXT_SCALE, String category, String actionbarHeading) {
        super(applicationContext);
        this.listener = leftrightClick;
        this.CURRENT_TEXT_SCALE = CURRENT_TEXT_SCALE;
        this.category = category;
        this.actionbarHeading = actionbarHeading;
    }

    /**
     * Uses the views found by getPopulatedView, so calling it earlier throws NullPointerException.
     * CURRENT_TEXT_SCALE is not updated, so a later bind goes back to the constructor's scale.
     */
    public void changeTextSize(float newTextScale) {
        showcase_headline.setTextSize(DEFAULT_HEADING_FONT + newTextScale);
        showcase_story.setTextSize(DEFAULT_STORY_FONT + newTextScale);
        topHeadline.setTextSize(DEFAULT_HEADING_FONT + newTextScale);
    }

    @Override
    public View getPopulatedView(View convertView, ViewGroup parent,
                                 BusinessObject bo) {

        if (convertView == null) {
            convertView = super.getNewView(R.layout.slide_show_detail_pager,
                    parent);
        }
        super.getPopulatedView(convertView, parent, bo);

        showcase_headline = (TextView) convertView.findViewById(R.id.showcase_detail_date);
        showcase_story = (TextView) convertView.findViewById(R.id.showcase_detail_story);
        ivshowcase = (CrossFadeImageView) convertView.findViewById(R.id.showcase_detail_image);
        topHeadline = (TextView) convertView.findViewById(R.id.showcase_headline_top_text);
        categoryName = (TextView) convertView.findViewById(R.id.showcasecategory);
        imagecount = (TextView) convertView.findViewById(R.id.image_count);
        leftArraow = (ImageView) convertView.findViewById(R.id.left_arrow);
        rightArrow = (ImageView) convertView.findViewById(R.id.right_arrow);

        // The listeners read mPhotoItem when tapped, not when set, so the item assigned below is
        // the one reported. If one instance binds several pages, every page reports the last one
        // bound.
        leftArraow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.leftClicked(true,mPhotoItem.getImageCount());
            }
        });
        rightArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.rightClicked(true,mPhotoItem.getImageCount());
            }
        });
        mPhotoItem = (PhotoItems.PhotoItem) bo;
        categoryName.setText(category);
        // For example, image count 3 of total 10 shows PHOTO 3 TO 10.
        imagecount.setText("PHOTO " + mPhotoItem.getImageCount() + " TO " + mPhotoItem.getTotalCount());
        ivshowcase.bindImage(mPhotoItem.getImageId());
        showcase_headline.setText(mPhotoItem.getHeadLine());
        showcase_story.setText(mPhotoItem.getPhotoCaption());
        topHeadline.setText(mPhotoItem.getHeadLine());
        showcase_headline.setTextSize(DEFAULT_HEADING_FONT
                + CURRENT_TEXT_SCALE);
        topHeadline.setTextSize(DEFAULT_HEADING_FONT
                + CURRENT_TEXT_SCALE);
        showcase_story.setTextSize(DEFAULT_STORY_FONT
                + CURRENT_TEXT_SCALE);
        return convertView;
    }

    /**
     * Taps on the page itself do nothing; only the arrow listeners act.
     */
    @Override
    public void onClick(View arg0) {

    }

}
