/*
 * Builds a home card listing gainer, loser or mover companies, with a summary sentence about the
 * net worth change. onGetViewCalled stores the item in gainerItems, takes the tag name from its
 * summary, and calls updateUIData. updateUIData fills one child row per company through
 * setCompanyItemView, then writes the labels and the coloured sentence through
 * setSpannableTextView. isNetworthNegative is set in updateUIData just before setSpannableTextView
 * reads it to choose red or green. The background colour and padding are then chosen by tag name.
 */
package com.et.mini.views;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TextView.BufferType;

import com.et.banking.R;
import com.et.mini.activities.BaseActivity;
import com.et.mini.constants.Constants;
import com.et.mini.fragments.CompanyDetailFragment1;
import com.et.mini.models.CompanyDataItem;
import com.et.mini.models.HomeMarketFeedModel.HomeNSEGainerLoserMoverItem;
import com.et.mini.util.ConstantFunctions;
import com.et.mini.util.HomeOnMultiListGetViewCalledListner;
import com.ixbevan.services.Util;
import com.library.controls.CrossFadeImageView;

public class HomeGainersView extends BaseView implements HomeOnMultiListGetViewCalledListner{

	/**
	 * Set on each bind; updateUIData reads the company list from here rather than from its
	 * parameter, which is the same object when called from onGetViewCalled.
	 */
	private HomeNSEGainerLoserMoverItem gainerItems;
	/**
	 * Written per bind from the sign of the net worth figure and read by setSpannableTextView; it
	 * is only meaningful between those two steps.
	 */
	private boolean isNetworthNegative=false;

	public HomeGainersView(Context mContext) {
		super(mContext);
		this.mContext = mContext;
	}

	/**
	 * Fills one company row, which is either a freshly inflated view or a reused child of the
	 * container.
	 */
	private void setCompanyItemView( final CompanyDataItem item, View convertView)

	{
		TextView CompanyItemTitle = null;
		TextView Price = null;
		TextView Absolutechange = null;
		ImageView changeImage = null;
		ImageView changeImage2 = null;
		TextView Percentagechange=null;
		TextView volume = null;

		CrossFadeImageView story_news_item_image = null;

		volume = (TextView) convertView.findViewById(R.id.gainer_volume);
		CompanyItemTitle =(TextView) convertView.findViewById(R.id.CompanyName);
		Price=(TextView) convertView.findViewById(R.id.Price);
		Absolutechange=(TextView) convertView.findViewById(R.id.netchange);
		changeImage = (ImageView) convertView.findViewById(R.id.change_image);
		changeImage2 = (ImageView) convertView.findViewById(R.id.change_image2);
		Percentagechange =(TextView) convertView.findViewById(R.id.percentchange);

		story_news_item_image = (CrossFadeImageView) convertView.findViewById(R.id.story_news_item_image);

		// Reset to white on each bind so a reused row starts from the same colour.
		Absolutechange.setTextColor(Color.WHITE);
		Percentagechange.setTextColor(Color.WHITE);

		if(item!=null)
		{
			CompanyItemTitle.setText(item.getCompanyShortName());
			Price.setText(item.getCurrent());
			volume.setText("Volume: "+ item.getVolume());
			// Both change strings must be non-empty because their first character is read. The
			// minus sign is stripped and direction is shown only by the arrow, so "-12.5" is
			// displayed as "12.5".
			if(item.getAbsChange().charAt(0)=='-')
			{
				Absolutechange.setText(item.getAbsChange().substring(1));
			}else
			{
				Absolutechange.setText(item.getAbsChange());
			}

			if(item.getPercentagechange().charAt(0)=='-')
			{
				Percentagechange.setText(item.getPercentagechange().substring(1));
				// The arrow follows the percentage sign alone; the absolute change's sign is not
				// consulted.
				changeImage2.setImageResource(R.drawable.triangle_down);
			}
			else
			{
				Percentagechange.setText(item.getPercentagechange());
				changeImage2.setImageResource(R.drawable.triangle_up);
			}
		}
		// The tag lets the listener find the company id at tap time, which then opens
		// CompanyDetailFragment1.
		convertView.setTag(item);
		convertView.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				CompanyDataItem item = (CompanyDataItem)v.getTag();
				CompanyDetailFragment1 compDetailFragment = new CompanyDetailFragment1();
				compDetailFragment.setExtras(item.getCompanyid(),false);
				((BaseActivity)mContext).changeFragment(compDetailFragment);

			}
		});

		// Fonts are applied after the text is set, over the whole row.
		Util.setFonts(mContext, convertView, Util.FontFamily.ROBOTO_LIGHT);
	}

	/**
	 * Colours only the characters from start up to, but not including, end: red when the figure
	 * was negative, green otherwise.
	 */
	private void setSpannableTextView(TextView textView, int start, int end,String message)
	{
		SpannableString spannableString = new SpannableString(message);
		if(isNetworthNegative)
			spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.appRedColor)), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		else 
			spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.appGreenColor)), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		textView.setText(spannableString, BufferType.SPANNABLE);

	}

	private void updateUIData(final HomeNSEGainerLoserMoverItem item, String tagName, View convertView)
	{

		LinearLayout gainerItemcontainer = (LinearLayout) convertView.findViewById(R.id.gainers_item_container);
		TextView TagLabel = (TextView) convertView.findViewById(R.id.home_gainer_label);
		TextView recordCount = (TextView) convertView.findViewById(R.id.home_gainer_total_record);
		TextView tvNetWorthGainLoss = (TextView) convertView.findViewById(R.id.home_tv_gainer_networthgainlose);
		TextView marketTag = (TextView) convertView.findViewById(R.id.home_gainer_nse_tag);

		if(item!=null){
			if(item.getCompanyItems()!=null&&gainerItems.getCompanyItems().size()>0)
			{
				// Reuse already inflated rows, otherwise inflate new ones
				if(gainerItemcontainer.getChildCount()==gainerItems.getCompanyItems().size())
				{
					for(int i=0;i<gainerItems.getCompanyItems().size();i++)
					{
						setCompanyItemView(gainerItems.getCompanyItems().get(i), gainerItemcontainer.getChildAt(i));	
					}	

				}else
				{
					gainerItemcontainer.removeAllViews();
					for(int i=0;i<gainerItems.getCompanyItems().size();i++)
					{
						View companyItemView = mInflater.inflate(R.layout.home_stocks_item_view, null);
						setCompanyItemView(gainerItems.getCompanyItems().get(i), companyItemView);
						gainerItemcontainer.addView(companyItemView);	
					}
				}

			}
		}
		String networthGainLoss = null, countRecords = null;
		if(item.getSummaryItem() != null)
		{
			networthGainLoss = item.getSummaryItem().getNetWorthGainLoss();
			countRecords = item.getSummaryItem().getTotalRecords();
		}

		// NumbertoModel formats the value before the empty check, so what it returns for null
		// decides whether "N.A." is shown.
		networthGainLoss = ConstantFunctions.NumbertoModel(networthGainLoss);

		// Either value may be missing; both fall back to "N.A." so that the first-character check
		// below has text to read.
		networthGainLoss = (TextUtils.isEmpty(networthGainLoss))?"N.A.":networthGainLoss;
		countRecords = (TextUtils.isEmpty(countRecords))?"N.A.":countRecords;

		// A leading minus is removed and remembered: "-350" becomes "350" with isNetworthNegative
		// set to true, which turns the amount red.
		if(networthGainLoss.charAt(0)=='-')
		{
			networthGainLoss = networthGainLoss.substring(1);
			isNetworthNegative = true;
		}else
			isNetworthNegative= false;
		// Tag names match case-insensitively; an unknown tag changes no labels, so a reused view
		// keeps its previous ones.
		if(tagName.equalsIgnoreCase("Gainers"))
		{
			// A true BSE/NSE toggle in shared preferences labels the card BSE; otherwise it is
			// labelled NSE.
			if(Util.getBooleanDataFromSharedPref(Constants.SHAREDPREF_BSE_NSE_TOGGLE, mContext)){
				TagLabel.setText("Gainers");
				marketTag.setText("BSE");
			}else
			{
				marketTag.setText("NSE");
				TagLabel.setText("Gainers");
			}

			recordCount.setTextColor(getResources().getColor(R.color.appGreenColor));
			marketTag.setTextColor(getResources().getColor(R.color.home_fifty_two_week_NSE_tag_high));
			tvNetWorthGainLoss.setVisibility(View.VISIBLE);
			recordCount.setVisibility(View.VISIBLE);
			// The span offsets are fixed positions in this exact message. Changing its wording
			// shifts what gets coloured. For example, with a four-character amount the span runs
			// from 24 to 28.
			setSpannableTextView(tvNetWorthGainLoss, 24, 24+networthGainLoss.length(),  " companies in NSE added "+networthGainLoss+" to investor wealth");
		}
		else if(tagName.equalsIgnoreCase("Losers"))
		{
			if(Util.getBooleanDataFromSharedPref(Constants.SHAREDPREF_BSE_NSE_TOGGLE, mContext)){
				TagLabel.setText("Losers");
				marketTag.setText("BSE");
			}else
			{
				marketTag.setText("NSE");
				TagLabel.setText("Losers");
			}

			recordCount.setTextColor(getResources().getColor(R.color.home_looser_nse_volume));
			marketTag.setTextColor(getResources().getColor(R.color.home_fifty_two_week_NSE_tag_low));
			tvNetWorthGainLoss.setVisibility(View.VISIBLE);
			recordCount.setVisibility(View.VISIBLE);
			// The amount starts at index 25 here because "eroded" is one character longer than
			// "added". With the span from 24 to 25 plus the amount length, a three-character "350"
			// colours indices 24 to 27, the space before it and the amount.
			setSpannableTextView(tvNetWorthGainLoss, 24, 25+networthGainLoss.length(), " companies in NSE eroded "+networthGainLoss+" from investor wealth");
		}
		else if(tagName.equalsIgnoreCase("Movers"))
		{
			if(Util.getBooleanDataFromSharedPref(Constants.SHAREDPREF_BSE_NSE_TOGGLE, mContext)){
				TagLabel.setText("Movers");
				marketTag.setText("BSE");
			}else
			{
				marketTag.setText("NSE");
				TagLabel.setText("Movers");
			}
			recordCount.setTextColor(getResources().getColor(R.color.home_looser_nse_volume));
			marketTag.setTextColor(getResources().getColor(R.color.home_fifty_two_week_NSE_tag_high));
			// Movers show no summary sentence and no count.
			tvNetWorthGainLoss.setVisibility(View.GONE);
			recordCount.setVisibility(View.GONE);
		}

		// The count text is written for every tag, even when it is hidden.
		recordCount.setText(countRecords);	 
	}

	@Override
	public View onGetViewCalled(View convertView, ViewGroup parent, Object object, Boolean isScrolling) {
		if(convertView == null){
			convertView = super.getNewView(R.layout.home_gainer_view, parent);
		}

		gainerItems = (HomeNSEGainerLoserMoverItem) object;
		// When the item or its summary is missing, the tag name is empty, so no data is bound and
		// no background branch matches.
		String tagName = (gainerItems != null && gainerItems.getSummaryItem() != null) ? gainerItems.getSummaryItem().getTagName() : "";
		if(gainerItems  != null)
			updateUIData(gainerItems, tagName, convertView);
		if(tagName.equalsIgnoreCase("Gainers"))
			convertView.setBackgroundDrawable(ConstantFunctions.getCardBG(mContext.getResources().getColor(R.color.home_fiftytwo_gainers_item_solid), mContext.getResources().getColor(R.color.home_fiftytwo_gainers_item_shade)));
		else if(tagName.equalsIgnoreCase("Losers"))
			convertView.setBackgroundDrawable(ConstantFunctions.getCardBG(mContext.getResources().getColor(R.color.home_fiftytwo_losser_item_solid), mContext.getResources().getColor(R.color.home_fiftytwo_losser_item_shade)));
		else if(tagName.equalsIgnoreCase("Movers"))
			convertView.setBackgroundColor(mContext.getResources().getColor(R.color.home_movers_item_solid));
		// Applied after the background because setting a background drawable can replace the
		// view's padding with the drawable's own.
		int gainerPadding = (int) getResources().getDimension(R.dimen.homepage_gainer_view_padding_changed);

		convertView.setPadding(gainerPadding, gainerPadding, gainerPadding, gainerPadding);	
		return convertView;

	}

	/**
	 * Required by the listener interface; it does nothing here.
	 */
	@Override
	public void ChangeViewDataWithFadeEffect(int position) {
	}
}
