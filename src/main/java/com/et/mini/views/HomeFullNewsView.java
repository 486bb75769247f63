/*
 * Renders a full-width news card with a title and first image, and on tap opens either the in-app
 * story pager or a web view. onGetViewCalled must store the item in mNewsItem before calling
 * InitUI, because InitUI reads the field rather than taking a parameter. The row's tag carries the
 * item to the click handler. The two static helpers log each call and skip the real call when the
 * intent is null. setCollectionObject appends the items that the story pager receives.
 */
package com.et.mini.views;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melmenix.library.interfaces.MultiListInterfaces.OnMultiListGetViewCalledListner;
import com.et.banking.R;
import com.et.mini.ETMiniApplication;
import com.et.mini.activities.BaseActivity;
import com.et.mini.activities.WebViewActivity;
import com.et.mini.constants.Constants;
import com.et.mini.fragments.StoryPageFragment;
import com.et.mini.models.HomeNewsItems.HomeNewsItem;
import com.library.basemodels.BusinessObject;
import com.library.controls.CrossFadeImageView;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

import java.util.ArrayList;

public class HomeFullNewsView extends BaseView implements OnMultiListGetViewCalledListner{

	private TextView 				mStoryTitle;
	private CrossFadeImageView 		mNewsImage;
	/**
	 * Shared between onGetViewCalled and InitUI; it holds only the most recently bound item, not
	 * one per row.
	 */
	private HomeNewsItem 			mNewsItem ;
	
	ArrayList<BusinessObject> mNewsItemsArray;
	public HomeFullNewsView(Context mContext) {
		super(mContext);
		this.mContext = mContext;
		mNewsItemsArray = new ArrayList<BusinessObject>();
		isFontStyleEnable = false;
	}

	// Logged, null-safe wrapper around startActivity
	public static void safedk_BaseActivity_startActivity(BaseActivity activity, Intent intent) {
		Logger.d("SafeDK-Special|SafeDK: Call> Lcom/et/mini/activities/BaseActivity;->startActivity(Landroid/content/Intent;)V");
		if (intent == null) {
			return;
		}
		activity.startActivity(intent);
	}

	// Logged, null-safe wrapper around putExtra
	public static Intent safedk_Intent_putExtra(Intent intent, String name, String value) {
		Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Intent;->putExtra(Ljava/lang/String;Ljava/lang/String;)Landroid/content/Intent;");
		if (intent == null) {
			// With no intent, putExtra is not called and whatever DexBridge.generateEmptyObject
			// returns for the Intent type is passed back.
			return (Intent) DexBridge.generateEmptyObject("Landroid/content/Intent;");
		}
		return intent.putExtra(name, value);
	}
	
	private void InitUI(View view){
		mStoryTitle = (TextView) view.findViewById(R.id.full_view_story_title);
		mNewsImage = (CrossFadeImageView) view.findViewById(R.id.full_view_news_image);
		// An empty headline writes an empty string, so a recycled row never keeps the previous
		// title.
		if(!TextUtils.isEmpty(mNewsItem.getHeadLine()))
			mStoryTitle.setText(mNewsItem.getHeadLine());
		else
			mStoryTitle.setText("");
		
		// The image is bound only when every check passes. Otherwise it is cleared, so a recycled
		// row does not keep its previous image.
		if(null!=mNewsItem && null!=mNewsItem.getImagesArray() 
				&& mNewsItem.getImagesArray().size() > 0 && 
				null != mNewsItem.getImagesArray().get(0) 
				&& !TextUtils.isEmpty(mNewsItem.getImagesArray().get(0).getPhoto())){
			mNewsImage.bindImage(mNewsItem.getImagesArray().get(0).getPhoto());
		} else {
			mNewsImage.bindImage(null);
		}
	}
	
	@Override
	public View onGetViewCalled(View convertView, ViewGroup parent,
			Object object, Boolean isScrolling) {
		
		// Must come before InitUI below, which reads this field.
		mNewsItem = (HomeNewsItem) object;
		if(convertView==null)
		{
			convertView = super.getNewView(R.layout.view_list_view_full_news_item_view, parent);
		}
		
		InitUI(convertView);
		
		// A fresh listener replaces the old one on each bind; it depends only on the tag, not on
		// mNewsItem.
		convertView.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				HomeNewsItem item = (HomeNewsItem) v.getTag();
				// Items with story text open in the app's pager; items without it, such as a
				// link-only item, open WebViewActivity with the item's web URL passed under
				// Constants.EXTRA_WEBVIEW_URL.
				if(!TextUtils.isEmpty(item.getStory())){
					StoryPageFragment storyPageFragment = new StoryPageFragment();
					storyPageFragment.appendGAString(item.getHeadLine());
					storyPageFragment.updateGaAnalytics(ETMiniApplication.getInstance().getGaPrefix());
					storyPageFragment.setPagerPosition(item.getNewsItemId());
					
					// The pager gets everything collected by setCollectionObject, and its position
					// is set from the tapped item's id.
					storyPageFragment.setNewsItems(mNewsItemsArray);
					((BaseActivity) mContext).changeFragment(storyPageFragment);
				}else{
					Intent intent = new Intent( mContext, WebViewActivity.class);
					// Both steps go through the logging helpers above, so a null intent would skip
					// the launch.
					safedk_Intent_putExtra(intent, Constants.EXTRA_WEBVIEW_URL, item.getWebURL());
					safedk_BaseActivity_startActivity(((BaseActivity)mContext), intent);
				}
				
			}
		});
		
		// Set after the listener is attached, but the listener reads it only when tapped, so the
		// order does not matter.
		convertView.setTag(mNewsItem);
		return convertView;
	}

	public void setCollectionObject(Object mobjectItems) {
		ArrayList<BusinessObject> mList = (ArrayList<BusinessObject>)mobjectItems;
		for(int cntr=0; cntr<mList.size(); cntr++){
			mNewsItemsArray.add(mList.get(cntr));
		}
	}
}
