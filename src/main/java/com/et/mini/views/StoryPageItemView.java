/*
 * Binds one news story item into a story layout (headline, dateline, image, body and previous/next
 * links) and routes ten share icons to one handler per network. Scrolling to the very bottom
 * drives a two-stage lazy load. The first bottom-reach sends a metadata request that adds topic
 * buttons and a horizontal company strip. A later bottom-reach, after that request has returned,
 * sends a recommendation request whose items fill two lists. The flags isMetaDataCalled,
 * isReadMoreCalled and isOutbrainCalled are shared between the scroll listener and the feed
 * callbacks, and they order the two stages. Facebook sharing first logs in, then opens a session
 * if none is active, and then shows a feed dialog.
 */
package com.et.mini.views;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.a.a.b.d;
import com.a.a.b.f;
import com.a.a.c.k;
import com.et.banking.R;
import com.et.mini.activities.BaseActivity;
import com.et.mini.adapters.CustomScrollView;
import com.et.mini.constants.Constants;
import com.et.mini.constants.UrlConstants;
import com.et.mini.fragments.MarketTabFragment;
import com.et.mini.fragments.StoryPageFragment;
import com.et.mini.fragments.TopicLHSFragment;
import com.et.mini.interfaces.ScrollViewListener;
import com.et.mini.models.CompanyDetails;
import com.et.mini.models.HomeNewsItems;
import com.et.mini.models.MetaDataItems;
import com.et.mini.models.TinyUrlResponse;
import com.ixbevan.services.Util;
import com.ixbevan.services.Util.FontFamily;
import com.facebook.FacebookException;
import com.facebook.Session;
import com.facebook.SessionState;
import com.facebook.widget.WebDialog;
import com.facebook.widget.WebDialog.OnCompleteListener;
import com.library.basemodels.BusinessObject;
import com.library.basemodels.Response;
import com.library.controls.CrossFadeImageView;
import com.library.controls.CrossFadeImageView.ImageAvailListner;
import com.library.controls.CustomHScrollView;
import com.library.controls.CustomHScrollView.ViewRecycleListner;
import com.library.helpers.FeedParams;
import com.library.managers.FeedManager;
import com.library.helpers.FeedResponse;
import com.melrodor.library.clients.FacebookLogin;
import com.melrodor.library.clients.FacebookLogin.OnFBLoginListner;
import com.melrodor.library.models.FBUser;

import java.util.ArrayList;
import java.util.List;

/**
 * View showing a single story page with its sharing options and related content.
 * 
 */
public class StoryPageItemView extends BaseView implements k {

	/**
	 * Dialog type codes passed to showFacebookWebDialog: 101 picks the feed dialog and 102 the
	 * requests dialog, and any other value shows nothing.
	 */
	public static final int DIALOG_TYPE_FEED = 101;
	public static final int DIALOG_TYPE_REQUEST = 102;
	HomeNewsItems.HomeNewsItem newsItem;
	CompanyDetails companyDetails;
	/**
	 * Two sets of share icons, suffixes 1 and 2, both registered in initUI and dispatched by id
	 * through onClick to the same shareArticle switch.
	 */
	private ImageView shareFb1, shareMail1, shareWhatsapp1, shareGplus1, shareTwitter1, shareFb2, shareMail2, shareWhatsapp2,
			shareGplus2, shareTwitter2;
	ImageView mHeaderPicture;
	private TextView tvHeadline, tvDateline, tvStory, tvNextStory, tvPreviousStory;
	CrossFadeImageView mStoryImage;
	ProgressBar mLoadMoreProgress;
	private LinearLayout llReadMore, llMoreFromWeb, llAroundTheWeb;
	LinearLayout llEditorPick, llRelatedStories, mHeaderLayout;
	CustomScrollView mScrollView;
	private View mView, mDummyView;
	private CustomHScrollView customHScrollView;
	/**
	 * Written by shareTwitter from the package lookup and read again inside its asynchronous
	 * success callback.
	 */
	private PackageInfo info = null;
	/**
	 * Headlines of the neighbouring stories; setUIData hides the matching container when a value
	 * is null or empty.
	 */
	private String preStory, nextStory;
	private RelativeLayout mPreviousStoryContainer, mNextStoryContainer;
	private LinearLayout mStoryPageTopAd;
	/**
	 * isMetaDataCalled is set just before the metadata request is sent, isReadMoreCalled when that
	 * request returns (success or failure), and isOutbrainCalled when the recommendation request
	 * starts; nothing in this class resets them, so each request is sent at most once per
	 * instance.
	 */
	boolean isReadMoreCalled;
	boolean isOutbrainCalled;
	boolean isMetaDataCalled;

	/**
	 * Receives previous/next story taps; when it is null those taps do nothing.
	 */
	StoryPageFragment.onStoryItemClick mStoryClickListner;

	/**
	 * Constructor
	 */
	public StoryPageItemView(Context context, String preStory, String nextStory,
			StoryPageFragment.onStoryItemClick mClickListener) {
		super(context);
		// mContext is later cast to both Activity and BaseActivity, so the context passed in must
		// be a BaseActivity.
		this.mContext = context;
		this.preStory = preStory;
		this.nextStory = nextStory;
		this.mStoryClickListner = mClickListener;
	}

	/** {@inheritDoc} */
	@Override
	public View getPopulatedView(View convertView, ViewGroup parent, BusinessObject businessObject) {
		// The cast throws ClassCastException for any other BusinessObject type; a null object
		// passes through and leaves the layout unpopulated.
		newsItem = (HomeNewsItems.HomeNewsItem) businessObject;
		mView = convertView;

		// A recycled convertView is reused as is; initUI still runs each time, finding the views
		// again and re-registering every listener on them.
		if (mView == null) {
			mView = super.getNewView(R.layout.story_page_view, parent);
		}

		// initUI must run before setUIData, because setUIData writes through the view fields that
		// initUI fills.
		initUI();

		if (newsItem != null) {
			setUIData();
		}
		return mView;
	}

	/** Initialize UI components */
	private void initUI() {

		// Share buttons
		shareGplus1 = (ImageView) mView.findViewById(R.id.share_gplus1);
		shareFb1 = (ImageView) mView.findViewById(R.id.share_fb1);
		shareMail1 = (ImageView) mView.findViewById(R.id.share_mail1);
		shareTwitter1 = (ImageView) mView.findViewById(R.id.share_twitter1);
		shareWhatsapp1 = (ImageView) mView.findViewById(R.id.share_whatsapp1);

		shareGplus2 = (ImageView) mView.findViewById(R.id.share_gplus2);
		shareFb2 = (ImageView) mView.findViewById(R.id.share_fb2);
		shareMail2 = (ImageView) mView.findViewById(R.id.share_mail2);
		shareTwitter2 = (ImageView) mView.findViewById(R.id.share_twitter2);
		shareWhatsapp2 = (ImageView) mView.findViewById(R.id.share_whatsapp2);

		tvHeadline = (TextView) mView.findViewById(R.id.story_heading);
		tvDateline = (TextView) mView.findViewById(R.id.story_dateline);
		tvStory = (TextView) mView.findViewById(R.id.story_content);
		tvNextStory = (TextView) mView.findViewById(R.id.story_next_story_heading);
		tvPreviousStory = (TextView) mView.findViewById(R.id.story_previous_story_headline);

		mStoryImage = (CrossFadeImageView) mView.findViewById(R.id.story_image);

		llReadMore = (LinearLayout) mView.findViewById(R.id.story_topics);
		llEditorPick = (LinearLayout) mView.findViewById(R.id.story_editorpic);

		llMoreFromWeb = (LinearLayout) mView.findViewById(R.id.story_more_from_web);
		llAroundTheWeb = (LinearLayout) mView.findViewById(R.id.story_more_from_economictimes);

		// Related stories
		llRelatedStories = (LinearLayout) mView.findViewById(R.id.story_related);

		// header layout and image
		mHeaderPicture = (ImageView) mView.findViewById(R.id.story_real_image);
		mHeaderLayout = (LinearLayout) mView.findViewById(R.id.story_real_layout);

		// Top Advertisement view
		mStoryPageTopAd = (LinearLayout) mView.findViewById(R.id.story_page_topAd);
		
		// Scroll View
		mScrollView = (CustomScrollView) mView.findViewById(R.id.news_scrollview);
		mLoadMoreProgress = (ProgressBar) mView.findViewById(R.id.mloadmore_progressbar);
		customHScrollView = (CustomHScrollView) mView.findViewById(R.id.story_company_horizontal_view);
		mDummyView = mView.findViewById(R.id.dummyView);

		// The view itself is the click listener for all ten icons; onClick tells them apart by
		// resource id.
		shareGplus1.setOnClickListener(this);
		shareFb1.setOnClickListener(this);
		shareMail1.setOnClickListener(this);
		shareTwitter1.setOnClickListener(this);
		shareWhatsapp1.setOnClickListener(this);

		shareGplus2.setOnClickListener(this);
		shareFb2.setOnClickListener(this);
		shareMail2.setOnClickListener(this);
		shareTwitter2.setOnClickListener(this);
		shareWhatsapp2.setOnClickListener(this);

		// Previous Story
		mPreviousStoryContainer = (RelativeLayout) mView.findViewById(R.id.rl_prevous_story_container);
		mPreviousStoryContainer.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (mStoryClickListner != null) {
					mStoryClickListner.onPreviousStoryClicked();
				}
			}
		});

		// Next Story
		mNextStoryContainer = (RelativeLayout) mView.findViewById(R.id.rl_next_story_container);
		mNextStoryContainer.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (mStoryClickListner != null) {
					mStoryClickListner.onNextStoryClicked();
				}
			}
		});

		mScrollView.setScrollViewListener(new ScrollViewListener() {

			@Override
			public void onScrollChanged(CustomScrollView scrollView, int x, int y, int oldx, int oldy) {
				// The last child is the scroll content, and diff is the gap between its bottom and
				// the visible bottom edge; for example, content bottom 2400, height 800 and
				// scrollY 1600 give diff 0 (fully scrolled), while any higher position gives a
				// positive diff and does nothing.
				View view = scrollView.getChildAt(scrollView.getChildCount() - 1);
				int diff = (view.getBottom() - (scrollView.getHeight() + scrollView.getScrollY()));

				// The same bottom-reach cannot run both stages, because isReadMoreCalled is only
				// set later by the metadata callback; with an empty metadata URL, isReadMoreCalled
				// is never set and recommendations are not requested either.
				if (diff == 0) {
					if (!isReadMoreCalled && !isMetaDataCalled && !TextUtils.isEmpty(newsItem.getMetaDataURL())) {
						isMetaDataCalled = true;
						loadMetaData(newsItem.getMetaDataURL());
					}
					// The progress bar is hidden again by the recommendation success and failure
					// callbacks; the dummy view stays visible until a bottom-reach after the
					// request has started.
					if (isReadMoreCalled && !isOutbrainCalled) {
						loadRecommendedOutBrain(newsItem.getWebURL());
						isOutbrainCalled = true;
						mLoadMoreProgress.setVisibility(View.VISIBLE);
						mDummyView.setVisibility(View.VISIBLE);
					} else if (isReadMoreCalled && isOutbrainCalled) {
						mDummyView.setVisibility(View.GONE);
					}
				}
			}
		});
	}

	private void setUIData() {
		// The headline font is applied on every bind, including on recycled views.
		Util.setFonts(mContext, tvHeadline, FontFamily.ROBOTO_SLAB_LIGHT);

		if (!TextUtils.isEmpty(newsItem.getHeadLine())) {
			tvHeadline.setText(newsItem.getHeadLine());
		}

		if (!TextUtils.isEmpty(newsItem.getDateLine())) {
			tvDateline.setText(newsItem.getDateLine());
		}

		// The story image is bound only when an image list is non-empty, its first photo is
		// non-empty and the headline is non-empty; in every other case the headline gets a
		// 100-pixel top padding instead (setPadding takes raw pixels).
		if (newsItem.getImagesArray() != null && newsItem.getImagesArray().size() > 0
				&& !TextUtils.isEmpty(newsItem.getHeadLine())) {
			if (!TextUtils.isEmpty(newsItem.getImagesArray().get(0).getPhoto())) {
				// Both image callbacks are empty, so nothing else reacts when the thumbnail or the
				// full image arrives.
				mStoryImage.bindImage(newsItem.getImagesArray().get(0).getPhoto(), new ImageAvailListner() {

					@Override
					public void onThumbnailAvail(Bitmap thumbnailBitmap) {
					}

					@Override
					public void onImageAvail(Bitmap originalImageBitmap) {
					}
				});
			} else {
				tvHeadline.setPadding(10, 100, 10, 10);
			}
		} else {
			tvHeadline.setPadding(10, 100, 10, 10);
		}

		if (!TextUtils.isEmpty(newsItem.getStory())) {
			tvStory.setText(newsItem.getStory());
		}

		// Visibility is set in both branches so that a recycled layout never keeps a container
		// from the previous item.
		if (!TextUtils.isEmpty(nextStory)) {
			tvNextStory.setText(nextStory);
			mNextStoryContainer.setVisibility(View.VISIBLE);
		} else {
			mNextStoryContainer.setVisibility(View.GONE);
		}

		if (!TextUtils.isEmpty(preStory)) {
			tvPreviousStory.setText(preStory);
			mPreviousStoryContainer.setVisibility(View.VISIBLE);
		} else {
			mPreviousStoryContainer.setVisibility(View.GONE);
		}

	}

	@Override
	public void onClick(final View view) {
		// The base class handles the click first, then the share ids are matched here; any other
		// id is ignored.
		super.onClick(view);

		switch (view.getId()) {

		case R.id.share_gplus1:
		case R.id.share_fb1:
		case R.id.share_twitter1:
		case R.id.share_mail1:
		case R.id.share_whatsapp1:
		case R.id.share_gplus2:
		case R.id.share_fb2:
		case R.id.share_twitter2:
		case R.id.share_mail2:
		case R.id.share_whatsapp2:

			// Only the first image's photo is offered as the share picture; with no images null is
			// passed, and shareWithFacebook then leaves out the picture parameter.
			if (newsItem.getImagesArray() != null && newsItem.getImagesArray().size() > 0) {
				shareArticle(view.getId(), newsItem.getHeadLine(), newsItem.getWebURL(), newsItem.getImagesArray()
						.get(0).getPhoto());
			} else {
				shareArticle(view.getId(), newsItem.getHeadLine(), newsItem.getWebURL(), null);
			}

			break;
		default:
			break;
		}
	}

	/**
	 * Get news views for outbrain data
	 * 
	 * @param outbrainItem
	 * @param headerTxt
	 * @return
	 */
	private View getStoryNewsView(final d outbrainItem, final String headerTxt) {

		// Inflated without a parent; addRelatedData attaches it to its container afterwards.
		View view = mInflater.inflate(R.layout.story_news_item_view, null);
		TextView headline = (TextView) view.findViewById(R.id.story_news_item_headline);
		TextView dateline = (TextView) view.findViewById(R.id.story_news_time_dateline);
		CrossFadeImageView thumbPhoto = (CrossFadeImageView) view.findViewById(R.id.story_news_item_image);

		if (!TextUtils.isEmpty(outbrainItem.c())) {
			headline.setText(outbrainItem.c());
		}

		if (thumbPhoto != null && outbrainItem != null && outbrainItem.b().a() != null) {
			thumbPhoto.bindImage(outbrainItem.b().a());
		}

		if (!TextUtils.isEmpty(outbrainItem.e().toString())) {
			dateline.setText(outbrainItem.e().toString());
		}
		// The dateline text is filled in and then always hidden, so only the headline and
		// thumbnail show.
		dateline.setVisibility(View.GONE);

		// A tap opens the item's URL through the activity, with headerTxt as the page header, so
		// the header depends on which list the row belongs to.
		view.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View view) {
				((BaseActivity) mContext).goToWebPage(outbrainItem.b().getURL(), outbrainItem.b().getItemType(),
						headerTxt, true);
			}
		});

		return view;
	}

	/**
	 * Add all recommended views to respective parent layout
	 * @param list
	 * @param csrList
	 */
	private void addRelatedData(ArrayList<d> list, ArrayList<d> csrList) {

		// Each container is made visible only for a non-empty list; rows are appended after
		// whatever the container already holds. Plain items go under "Recommendation" in
		// llAroundTheWeb, and flagged items go under "Around The Web" in llMoreFromWeb.
		if (list != null && list.size() > 0) {
			llAroundTheWeb.setVisibility(View.VISIBLE);
			for (int i = 0; i < list.size(); i++) {
				View view = getStoryNewsView(list.get(i), "Recommendation");
				llAroundTheWeb.addView(view);
			}
		}

		if (csrList != null && csrList.size() > 0) {
			llMoreFromWeb.setVisibility(View.VISIBLE);
			for (int i = 0; i < csrList.size(); i++) {

				View view = getStoryNewsView(csrList.get(i), "Around The Web");
				llMoreFromWeb.addView(view);
			}
		}
	}

	@Override
	public void onOutbrainRecommendationsSuccess(f recommendations) {
		// The progress bar is hidden in both callbacks, so the spinner started in the scroll
		// listener ends either way.
		mLoadMoreProgress.setVisibility(View.GONE);
		assignAdapter(recommendations);
	}

	@Override
	public void onOutbrainRecommendationsFailure(Exception exception) {
		mLoadMoreProgress.setVisibility(View.GONE);
		// On failure both recommendation containers are hidden, even if they were shown earlier.
		llAroundTheWeb.setVisibility(View.GONE);
		llMoreFromWeb.setVisibility(View.GONE);
	}

	/**
	 * Assign all recommended and crs data to respective parent layouts.
	 * @param outbrainModel
	 */
	private void assignAdapter(f outbrainModel) {

		ArrayList<d> listDataRecommended;
		ArrayList<d> listDataCRS;

		listDataRecommended = new ArrayList<d>();
		listDataCRS = new ArrayList<d>();

		// Splits the items of outbrainModel.b() by each item's boolean a(), keeping their order:
		// true goes to listDataCRS and false to listDataRecommended. For example, flags [true,
		// false, false] give one CRS row and two recommended rows.
		for (int i = 0; i < outbrainModel.b().size(); i++) {
			if (outbrainModel.b().get(i).a()) {
				listDataCRS.add(outbrainModel.b().get(i));
			} else {
				listDataRecommended.add(outbrainModel.b().get(i));
			}
		}

		addRelatedData(listDataRecommended, listDataCRS);
	}

	/** Requests Outbrain recommendations for the given article URL; results arrive via the k callbacks. */
	private void loadRecommendedOutBrain(String url) {
		com.a.a.c.f outbrainRequest = new com.a.a.c.f();
		// widget id, then article URL
		outbrainRequest.b(mContext.getString(R.string.outbrain_widget_id));
		outbrainRequest.a(url);
		com.a.a.a.a(outbrainRequest, this);
	}

	/**
	 * Fetches the given metadata URL through FeedManager, parsed as MetaDataItems and tagged with
	 * this view's hashCode as the task id; the result lands in the anonymous callbacks below.
	 */
	final void loadMetaData(String id) {

		FeedParams.FeedParamBuilder paramBuilder = new FeedParams.GetParamBuilder(id,
				new FeedManager.OnDataProcessed() {
					@Override
					public void onDataProcessed(Response response) {
						FeedResponse feedResponse = (FeedResponse) response;
						// onDataProcessed is the only entry point; it forwards to the local
						// success or failure handler based on hasSucceeded.
						if (feedResponse.hasSucceeded()) {
							onSuccessResponse(feedResponse);
						} else {
							onFailureResponse(feedResponse);
						}
					}

					public void onSuccessResponse(FeedResponse feedResponse) {
						MetaDataItems response = (MetaDataItems) feedResponse.getBusinessObj();
						// The flag is set on any successful response, so recommendations can load
						// even when no read-more items exist.
						isReadMoreCalled = true;

						// A null business object only sets the flag. Read-more buttons need a
						// non-empty list, while the company strip is built from the topics list
						// for any non-null response.
						if (response != null) {
							if (response.getReadmore() != null && response.getReadmore().size() > 0) {
								addReadmoreButtons((ArrayList<MetaDataItems.ReadMoreObject>) response.getReadmore());
							}
							addHSView((ArrayList<MetaDataItems.ReadMoreObject>) response.getTopics());
						}

					}

					public void onFailureResponse(FeedResponse feedResponse) {
						// Failure sets the same flag as success, so the recommendation stage still
						// runs on the next bottom-reach.
						isReadMoreCalled = true;
					}

					// Cached responses are ignored here.
					public void onReponseFromUiCache(FeedResponse feedResponse) {
					}

				}).setActivityTaskId(hashCode()).setModelClassForJson(MetaDataItems.class);

		FeedManager.getInstance().executeRequest(paramBuilder.build());
	}

	/**
	 * Wraps the buttons into horizontal rows by estimating each button's width as its measured
	 * width plus a fixed 44 px. Example with display width 720 and button widths 200, 250 and 180:
	 * the running totals are 244, 538 and 762, so the third button starts a second row whose total
	 * restarts at 224.
	 */
	final void addReadmoreButtons(final ArrayList<MetaDataItems.ReadMoreObject> mArrayList) {
		llReadMore.setVisibility(View.VISIBLE);

		LinearLayout mainLL = new LinearLayout(mContext);
		// The limit is the full display width in pixels, not the width of llReadMore.
		int totalWidth = ((BaseActivity) mContext).getWindowManager().getDefaultDisplay().getWidth();
		Resources mResource = getResources();
		int len = 0;

		LayoutParams mainParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		mainLL.setLayoutParams(mainParams);
		mainLL.setOrientation(LinearLayout.HORIZONTAL);

		for (int i = 0; i < mArrayList.size(); i++) {

			Button mButton;
			mButton = new Button(mContext);
			// Button ids are the list indices; the tag keeps the keynameseo value, which the click
			// handler reads back together with the button text to open the topic fragment.
			mButton.setId(i);
			mButton.setTag(mArrayList.get(i).getKeynameseo());
			mButton.setBackgroundResource(R.drawable.readmore_selector);
			mButton.setText(mArrayList.get(i).getText());
			mButton.setTextColor(mResource.getColor(R.color.button_text));
			LayoutParams btnparams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			btnparams.setMargins(15, 15, 15, 15);
			mButton.setPadding(10, 2, 10, 2);
			mButton.setLayoutParams(btnparams);
			// measure(0, 0) passes UNSPECIFIED specs, so getMeasuredWidth returns the button's
			// natural width before it is attached.
			mButton.measure(0, 0);
			mButton.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					Button view = (Button) v;
					((BaseActivity) mContext).placeLhsFragments(TopicLHSFragment.TOPICLHSFRAGMENT,
							TopicLHSFragment.createBundle((String) view.getTag(), (String) view.getText()));
				}
			});

			len = len + mButton.getMeasuredWidth() + 40 + 4;

			// The comparison is strict, so a button whose running total equals the width exactly
			// starts a new row.
			if (len < totalWidth) {
				mainLL.addView(mButton);
			} else {
				llReadMore.addView(mainLL);

				mainLL = new LinearLayout(mContext);
				mainLL.setLayoutParams(mainParams);
				mainLL.setOrientation(LinearLayout.HORIZONTAL);
				mainLL.addView(mButton);
				// The new row's running width starts at the measured width plus the fixed 44 px,
				// the same as the first button of the first row.
				len = mButton.getMeasuredWidth() + 40 + 4;
			}

		}

		// The loop only adds a row when the next button overflows, so the last row is added here.
		llReadMore.addView(mainLL);

	}

	/**
	 * The horizontal scroll view asks for rows by position through the listener, up to the count
	 * passed here; each request reads the captured list at that position.
	 */
	final void addHSView(final ArrayList<MetaDataItems.ReadMoreObject> mArrayList) {

		customHScrollView.setVisibility(View.VISIBLE);
		customHScrollView.setViewRecycleListner(mArrayList.size(), new ViewRecycleListner() {

			@Override
			public View getCompatibleView(int position, View convertView) {
				return storyCompanyView(convertView, mArrayList.get(position));
			}
		});

	}

	/**
	 * Always inflates a fresh layout and ignores the convertView passed in. When the topic key is
	 * non-empty, each call sends its own company-data request, with the key substituted for
	 * "<companyid>" and isToBeRefreshed(true), and fills the BSE and NSE rows when the response
	 * arrives.
	 */
	final View storyCompanyView(View convertView, final MetaDataItems.ReadMoreObject mCompanyObject) {

		convertView = mInflater.inflate(R.layout.story_page_company_view, null);
		TextView companyName = (TextView) convertView.findViewById(R.id.story_comapany_name);

		final RelativeLayout checkBseLayout = (RelativeLayout) convertView.findViewById(R.id.story_comapany_bse);
		final RelativeLayout checkNseLayout = (RelativeLayout) convertView.findViewById(R.id.story_comapany_nse);

		final TextView gainLoseBse = (TextView) convertView.findViewById(R.id.story_comapnay_bse_value);
		final TextView gainLoseNse = (TextView) convertView.findViewById(R.id.story_comapany_nse_value);
		final TextView gainLoseBsePoint = (TextView) convertView.findViewById(R.id.story_company_bse_change);
		final TextView gainLoseNsePoint = (TextView) convertView.findViewById(R.id.story_company_nse_change);
		final TextView volumeBseTxt = (TextView) convertView.findViewById(R.id.story_company_bse_volume);
		final TextView volumeNseTxt = (TextView) convertView.findViewById(R.id.story_company_nse_volume);

		// With an empty topic key, the row shows no name and no market data and sends no request,
		// but it is still clickable.
		if (!TextUtils.isEmpty(mCompanyObject.getTopickey())) {
			companyName.setText(mCompanyObject.getText());

			FeedParams.FeedParamBuilder paramBuilder = new FeedParams.GetParamBuilder(
					UrlConstants.MARKET_COMPANY_PAGE_DATA_URL.replace("<companyid>", mCompanyObject.getTopickey()),
					new FeedManager.OnDataProcessed() {
						@Override
						public void onDataProcessed(Response response) {
							FeedResponse feedResponse = (FeedResponse) response;
							if (feedResponse.hasSucceeded()) {
								onSuccessResponse(feedResponse);
							} else {
								onFailureResponse(feedResponse);
							}
						}

						public void onSuccessResponse(FeedResponse feedResponse) {

							// A successful response of another type hides both exchange rows.
							if (feedResponse.getBusinessObj() instanceof CompanyDetails) {

								CompanyDetails tempDetails = ((CompanyDetails) feedResponse.getBusinessObj());
								Util.setFonts(mContext, gainLoseBse, FontFamily.ROBOTO_MEDIUM);
								Util.setFonts(mContext, gainLoseBsePoint, FontFamily.ROBPBOTO_CONDENSED_REGULAR);
								Util.setFonts(mContext, volumeBseTxt, FontFamily.ROBPBOTO_CONDENSED_REGULAR);

								Util.setFonts(mContext, gainLoseNse, FontFamily.ROBOTO_MEDIUM);
								Util.setFonts(mContext, gainLoseNsePoint, FontFamily.ROBPBOTO_CONDENSED_REGULAR);
								Util.setFonts(mContext, volumeNseTxt, FontFamily.ROBPBOTO_CONDENSED_REGULAR);

								// The BSE row is shown only when its change points are non-empty;
								// the percentage gets "%" appended and the points get the
								// percentage_rupee string appended.
								if (!TextUtils.isEmpty(tempDetails.getBseChangePoints())) {
									checkBseLayout.setVisibility(View.VISIBLE);

									gainLoseBse.setText(tempDetails.getPrecentageRoundBSE() + "%");
									gainLoseBsePoint.setText(tempDetails.getBseChangePoints() + getResources()
											.getString(R.string.percentage_rupee));

									// When Util.checkColor returns true for the displayed
									// percentage, the negative colour is used; otherwise non-zero
									// change points get the positive colour and zero gets the
									// negative one (for example, "0.00" parses to 0). Non-numeric
									// points make parseDouble throw NumberFormatException inside
									// this callback.
									if (Util.checkColor(gainLoseBse.getText().toString())) {
										gainLoseBse.setTextColor(mContext.getResources()
												.getColor(R.color.ticker_negative_value));
									} else {
										if (Double.parseDouble(tempDetails.getBseChangePoints()) != 0) {
											gainLoseBse.setTextColor(mContext.getResources().getColor(
													R.color.ticker_positive_value));
										} else {
											gainLoseBse.setTextColor(mContext.getResources().getColor(
													R.color.ticker_negative_value));
										}
									}
									if (!TextUtils.isEmpty(tempDetails.getVolumeBSE())) {
										volumeBseTxt.setVisibility(View.VISIBLE);
										volumeBseTxt.setText(mContext.getResources().getString(R.string.volume)
												+ tempDetails.getVolumeBSE());
									} else {
										volumeBseTxt.setVisibility(View.GONE);
									}

								} else {
									checkBseLayout.setVisibility(View.GONE);
								}

								// The NSE row follows the same rules as the BSE row, using the NSE
								// percentage, points and volume.
								if (!TextUtils.isEmpty(tempDetails.getNseChangePoints())) {
									checkNseLayout.setVisibility(View.VISIBLE);
									gainLoseNse.setText(tempDetails.getPrecentageRoundNSE() + "%");
									gainLoseNsePoint.setText(tempDetails.getNseChangePoints() + getResources()
											.getString(R.string.percentage_rupee));

									if (Util.checkColor(gainLoseNse.getText().toString())) {
										gainLoseNse.setTextColor(mContext.getResources().getColor(
												R.color.ticker_negative_value));
									} else {
										if (Double.parseDouble(tempDetails.getNseChangePoints()) != 0) {
											gainLoseNse.setTextColor(mContext.getResources().getColor(
													R.color.ticker_positive_value));
										} else {
											gainLoseNse.setTextColor(mContext.getResources().getColor(
													R.color.ticker_negative_value));
										}
									}
									if (!TextUtils.isEmpty(tempDetails.getVolumeNSE())) {
										volumeNseTxt.setVisibility(View.VISIBLE);
										volumeNseTxt.setText(mContext.getResources().getString(R.string.volume)
												+ tempDetails.getVolumeNSE());
									} else {
										volumeNseTxt.setVisibility(View.GONE);
									}

								} else {
									checkNseLayout.setVisibility(View.GONE);
								}

							} else {
								checkBseLayout.setVisibility(View.GONE);
								checkNseLayout.setVisibility(View.GONE);
							}

						}

						public void onFailureResponse(FeedResponse feedResponse) {
							// A failed request hides both exchange rows, leaving only the company
							// name.
							checkBseLayout.setVisibility(View.GONE);
							checkNseLayout.setVisibility(View.GONE);
						}

						public void onReponseFromUiCache(FeedResponse feedResponse) {
						}

					}).setModelClassForJson(CompanyDetails.class).setActivityTaskId(hashCode()).isToBeRefreshed(true);
			FeedManager.getInstance().executeRequest(paramBuilder.build());

		}

		// A tap opens the company view of the market tab fragment for this topic object, whether
		// or not market data arrived.
		convertView.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View view) {
				((BaseActivity) mContext).placeNextFragment(MarketTabFragment.TABFRAGMENT,
						MarketTabFragment.createBundle(MarketTabFragment.COMPANY, null, null, mCompanyObject, null));

			}
		});

		return convertView;
	}

	/**
	 * Maps both icon sets to one routine per network; mail uses the title as the subject and
	 * "title, newline, URL" as the body, and an unknown id does nothing.
	 */
	private void shareArticle(int idItem, String title, String url, String imageUrl) {
		switch (idItem) {
		case R.id.share_gplus1:
		case R.id.share_gplus2:
			shareGplus(title, url);
			break;
		case R.id.share_fb1:
		case R.id.share_fb2:
			loginAndShareWithFacebook(title, url, imageUrl);
			break;
		case R.id.share_twitter1:
		case R.id.share_twitter2:
			shareTwitter(title, url);
			break;
		case R.id.share_mail1:
		case R.id.share_mail2:
			sendMailFeedBack(title, title + "\n" + url);
			break;
		case R.id.share_whatsapp1:
		case R.id.share_whatsapp2:
			shareWhatsApp(title, url);
			break;

		default:
			break;
		}

	}

	/**
	 * Builds an ACTION_SEND text intent and pins it to the first resolved activity whose
	 * lower-cased package name starts with com.facebook.katana; if there is none, it is replaced
	 * by an ACTION_VIEW intent on the sharer page with the title and URL appended.
	 */
	private void shareFacebook(String title, String url) {

		Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
		sharingIntent.setType("text/plain");

		sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, title + "\n" + url);

		PackageManager pm = mContext.getPackageManager();
		List<ResolveInfo> activityList = pm.queryIntentActivities(sharingIntent, 0);
		boolean facebookAppFound = false;
		for (final ResolveInfo app : activityList) {
			if ((app.activityInfo.packageName.toLowerCase()).startsWith("com.facebook.katana")) {
				sharingIntent.setPackage(app.activityInfo.packageName);
				facebookAppFound = true;
				break;
			}
		}
		if (!facebookAppFound) {
			String sharerUrl = "https://www.facebook.com/sharer/sharer.php?u=" + title + "\n" + url;
			sharingIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(sharerUrl));
		}

		mContext.startActivity(sharingIntent);
	}

	private void shareGplus(String subject, String urlToShare) {
		// Google+ share builder: type, text, content URL, then the resulting intent
		Intent shareIntent = new com.google.android.gms.plus.j(mContext).a("text/plain")
				.a((CharSequence) "Welcome to the Google+ platform.").a(Uri.parse("https://developers.google.com/+/"))
				.a();
		// putExtra replaces any value already stored under the same key, so these two extras take
		// precedence over earlier ones with those keys.
		shareIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
		shareIntent.putExtra(Intent.EXTRA_TEXT, subject + "\n" + urlToShare);
		mContext.startActivity(Intent.createChooser(shareIntent, "Insert share chooser title here"));
	}

	private void shareTwitter(final String title, String url) {

		try {
			// When the package is missing, getPackageInfo throws and info keeps its previous
			// value, which is null unless an earlier call found the package.
			info = ((Activity) mContext).getPackageManager().getPackageInfo("com.twitter.android", 0);

		} catch (PackageManager.NameNotFoundException e) {
		}
		if (info == null) {
			Toast.makeText(mContext, "Twitter not installed !", Toast.LENGTH_SHORT).show();
		} else {
			((BaseActivity) mContext).showProgressDialog(true, "Posting on twitter");
			// The raw article URL is substituted for the "<webUrl>" placeholder, and the response
			// is parsed as TinyUrlResponse.
			String getTinyURL = UrlConstants.GET_TINY_URL.replace("<webUrl>", url);

			FeedParams.FeedParamBuilder paramBuilder = new FeedParams.GetParamBuilder(getTinyURL,
					new FeedManager.OnDataProcessed() {
						@Override
						public void onDataProcessed(Response response) {
							FeedResponse feedResponse = (FeedResponse) response;
							if (feedResponse.hasSucceeded()) {
								onSuccessResponse(feedResponse);
							} else {
								onFailureResponse(feedResponse);
							}
						}

						public void onSuccessResponse(FeedResponse feedResponse) {
							((BaseActivity) mContext).hideProgressDialog();

							BusinessObject bizObj = feedResponse.getBusinessObj();

							if (bizObj != null && bizObj instanceof TinyUrlResponse) {

								if (!TextUtils.isEmpty(((TinyUrlResponse) bizObj).getUrl())) {

									TinyUrlResponse tinyUrl = (TinyUrlResponse) bizObj;

									// The shared text is the title, Constants.SPACE, then the
									// short URL; when the short URL is empty, nothing is shared
									// after the dialog hides.
									String data = title + Constants.SPACE + tinyUrl.getUrl();

									Intent shareIntent = new Intent(Intent.ACTION_SEND);
									shareIntent.setType("text/plain");
									shareIntent.putExtra(Intent.EXTRA_SUBJECT, title);
									shareIntent.putExtra(Intent.EXTRA_TEXT, data);

									if (info != null) {
										// setPackage limits resolution to the Twitter app, so no
										// chooser appears.
										shareIntent.setPackage("com.twitter.android");

										((BaseActivity) mContext).startActivity(shareIntent);
									} else {
										Toast.makeText(mContext, "Twitter not installed !", Toast.LENGTH_SHORT).show();
									}
								}

							}

						}

						public void onFailureResponse(FeedResponse feedResponse) {
							((BaseActivity) mContext).hideProgressDialog();
						}

						public void onReponseFromUiCache(FeedResponse feedResponse) {
						}

					}).setActivityTaskId(hashCode()).setModelClassForJson(TinyUrlResponse.class);

			FeedManager.getInstance().executeRequest(paramBuilder.build());
		}

	}

	/**
	 * Pinned to the com.whatsapp package, then wrapped in a chooser; the text extra carries only
	 * the URL, and the title goes in the subject.
	 */
	private void shareWhatsApp(String title, String url) {
		Intent shareIntent = new Intent(Intent.ACTION_SEND);
		shareIntent.setType("text/plain");
		shareIntent.setPackage("com.whatsapp");
		shareIntent.putExtra(Intent.EXTRA_SUBJECT, title);
		shareIntent.putExtra(Intent.EXTRA_TEXT, url);
		mContext.startActivity(Intent.createChooser(shareIntent, "Insert share chooser title here"));
	}

	final void shareWithFacebook(String title, String url, String picture) {
		Bundle params = new Bundle();
		params.putString("name", title);
		url = url.replaceFirst("^http://", "https://");
		params.putString("link", url);
		if (picture != null) {
			params.putString("picture", picture);
		}

		showFacebookWebDialog(mContext, DIALOG_TYPE_FEED, params, new OnCompleteListener() {

			@Override
			public void onComplete(Bundle values, FacebookException error) {

			}
		});
	}

	/**
	 * setType after setData clears the mailto data, so handlers resolve on the text/plain type
	 * alone. A matching Gmail activity makes the intent explicit; otherwise the implicit intent is
	 * started as is, and ActivityNotFoundException shows a toast.
	 */
	public void sendMailFeedBack(String subject, String emailBody) {
		Intent email = new Intent(android.content.Intent.ACTION_SEND);
		email.setData(Uri.parse("mailto:"));
		email.setType("text/plain");
		email.putExtra(android.content.Intent.EXTRA_SUBJECT, subject);
		ResolveInfo matchingInfo = null;

		try {
			List<ResolveInfo> infoList = mContext.getPackageManager().queryIntentActivities(email, 0);

			// the last Gmail handler found wins
			for (ResolveInfo info : infoList) {
				// A handler matches when its package name ends in ".gm" or its lower-cased
				// activity name contains "gmail".
				if (info.activityInfo.packageName.endsWith(".gm")
						|| info.activityInfo.name.toLowerCase().contains("gmail")) {
					matchingInfo = info;
				}
			}

			if (matchingInfo != null) {
				email.setClassName(matchingInfo.activityInfo.packageName, matchingInfo.activityInfo.name);
			}
			email.putExtra(Intent.EXTRA_TEXT, emailBody);
			mContext.startActivity(email);
		} catch (ActivityNotFoundException ex) {
			Toast.makeText(mContext, "There is no email client installed.", Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * With no active session, it opens one with the login UI, and the callback calls this method
	 * again once the session is open, so the second pass reaches the dialog branch. With an active
	 * session, the type picks the requests or feed builder, and any other type shows nothing.
	 */
	public void showFacebookWebDialog(final Context context, final int type, final Bundle parameters,
			final OnCompleteListener listener) {

		if (Session.getActiveSession() == null) {
			// The Session built here is not assigned to anything; the session that gets used is
			// the one passed to the openActiveSession callback.
			new Session.Builder(context).setApplicationId(mContext.getResources().getString(R.string.fb_app_id))
					.build();
			Session.openActiveSession(((Activity) context), true, new Session.StatusCallback() {

				@Override
				public void call(Session session, SessionState state, Exception exception) {
					// On an exception, or a session that is not open, no dialog is shown and the
					// listener is never called.
					if (exception == null && session.isOpened()) {
						Session.setActiveSession(session);
						showFacebookWebDialog(context, type, parameters, listener);
					}
				}
			});
		} else {
			WebDialog dialog = null;
			switch (type) {
			case DIALOG_TYPE_REQUEST:
				dialog = (new WebDialog.RequestsDialogBuilder(context, Session.getActiveSession(), parameters))
						.setOnCompleteListener(listener).build();
				break;

			case DIALOG_TYPE_FEED:
				dialog = (new WebDialog.FeedDialogBuilder(context, Session.getActiveSession(), parameters))
						.setOnCompleteListener(listener).build();
				break;

			default:
				break;
			}
			if (dialog != null) {
				dialog.show();
			}
		}
	}

	/**
	 * Login runs through the FacebookLogin singleton; success opens the feed dialog with the
	 * captured title, URL and photo, and failure only shows a toast.
	 */
	private void loginAndShareWithFacebook(final String title, final String url, final String photoUrl) {
		FacebookLogin facebookLogin = FacebookLogin.getInstance();
		facebookLogin.login((Activity) mContext, new OnFBLoginListner() {

			@Override
			public String onLoginSuccess(FBUser fbUser) {
				// The feed dialog opens only after login succeeds.
				shareWithFacebook(title, url, photoUrl);
				return url;
			}

			@Override
			public void onLoginFailed(com.facebook.Response response) {
				Toast.makeText(mContext, "Error while logging with facebook. Try again later", Toast.LENGTH_SHORT).show();
			}
		});
	}

}
