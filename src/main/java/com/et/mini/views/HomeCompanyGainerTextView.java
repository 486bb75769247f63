/*
 * Builds the one-line NSE investor-wealth summary for gainers or losers. onGetViewCalled inflates
 * or reuses the row and takes the tag name from the summary item, using an empty string when there
 * is none. updateUIData then composes a sentence from the total record count and the net worth
 * change, and setSpannableTextView colours the count and the amount red or green. The colour
 * choice travels through the isNetworthNegative field, which updateUIData must set before it calls
 * setSpannableTextView.
 */
package com.et.mini.views;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melmenix.library.interfaces.MultiListInterfaces.OnMultiListGetViewCalledListner;
import com.et.banking.R;
import com.et.mini.models.HomeMarketFeedModel.HomeNSEGainerLoserMoverItem;
import com.et.mini.util.ConstantFunctions;

// Company gainer spannable text view
public class HomeCompanyGainerTextView extends BaseView implements OnMultiListGetViewCalledListner {
	/**
	 * Set on every updateUIData call from the sign of the formatted amount; true selects red spans
	 * and false selects green.
	 */
	private boolean isNetworthNegative = false;

	public HomeCompanyGainerTextView(Context mContext) {
		super(mContext);
		this.mContext = mContext;
	}

	/**
	 * companyCount and countOffset are the start and the exclusive end of the amount span, and
	 * netcountLength is the exclusive end of the count span at the start of s. Both spans use
	 * SPAN_EXCLUSIVE_EXCLUSIVE, so text inserted at their edges would not take the colour.
	 */
	private void setSpannableTextView(TextView textView, int companyCount, int countOffset, String s, int netcountLength) {

		SpannableString spn = new SpannableString(s);
		if (isNetworthNegative) {
			spn.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.appRedColor)), companyCount, countOffset, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			spn.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.appRedColor)), 0, netcountLength, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		} else {
			spn.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.appGreenColor)), 0, netcountLength, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			spn.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.appGreenColor)), companyCount, countOffset, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
		textView.setText(spn, TextView.BufferType.SPANNABLE);

	}

	/*
	 * update data according to tag name , and create spannable text overlay on
	 * the text
	 */
	private void updateUIData(HomeNSEGainerLoserMoverItem feedObject, String mTagName, View v) {
		String networthGainLoss = null, companyCountStr = null;
		TextView tv = (TextView) v.findViewById(R.id.home_tv_gainer_networthgainlose);
		String s = null;
		if (feedObject.getSummaryItem() != null) {
			networthGainLoss = feedObject.getSummaryItem().getNetWorthGainLoss();
			companyCountStr = feedObject.getSummaryItem().getTotalRecords();
		}

		// Formatting runs before the empty check, so an empty formatted result becomes "N.A."; the
		// amount and the count fall back to "N.A." independently.
		networthGainLoss = ConstantFunctions.NumbertoModel(networthGainLoss);
		if (TextUtils.isEmpty(networthGainLoss))
			networthGainLoss = "N.A.";
		if (TextUtils.isEmpty(companyCountStr))
			companyCountStr = "N.A.";
		// The minus sign is dropped from the text and kept only as colour, so "-250" shows as
		// "250" in red.
		if (networthGainLoss.charAt(0) == '-') {
			networthGainLoss = networthGainLoss.substring(1); // remove
																// minus
			isNetworthNegative = true;
		} else
			isNetworthNegative = false;

		// Only "Gainers" and "Losers", in any case, update the card. Any other tag leaves the text
		// view and background as they were, which on a recycled row means the previous item's
		// sentence.
		if (mTagName.equalsIgnoreCase("Gainers")) {
			int solidColor = mContext.getResources().getColor(R.color.home_fiftytwo_gainers_item_solid);
			int defaultColor = mContext.getResources().getColor(R.color.home_fiftytwo_gainers_item_shade);
			v.setBackgroundDrawable(ConstantFunctions.getCardBG(solidColor, defaultColor));
			s = companyCountStr + " companies in NSE added " + networthGainLoss + " to investor wealth";
			// The amount begins after the count plus the 24 characters of " companies in NSE added
			// ", and the span starts one character earlier, at the space. With count "12" and
			// amount "120", the count span is 0 to 2 and the amount span is 25 to 29, covering "
			// 120".
			setSpannableTextView(tv, companyCountStr.length() + 23, networthGainLoss.length() + 24 + companyCountStr.length(), s, companyCountStr.length());

		} else if (mTagName.equalsIgnoreCase("Losers")) {
			int solidColor = mContext.getResources().getColor(R.color.home_fiftytwo_losser_item_solid);
			int defaultColor = mContext.getResources().getColor(R.color.home_fiftytwo_losser_item_shade);
			v.setBackgroundDrawable(ConstantFunctions.getCardBG(solidColor, defaultColor));
			s = companyCountStr + " companies in NSE eroded " + networthGainLoss + " from investor wealth";
			// "eroded" is one letter longer than "added", so both offsets move up by one. With
			// count "12" and amount "120", the amount span is 26 to 30.
			setSpannableTextView(tv, companyCountStr.length() + 24, networthGainLoss.length() + 25 + companyCountStr.length(), s, companyCountStr.length());
		}
	}

	@Override
	public View onGetViewCalled(View v, ViewGroup container, Object object, Boolean mIsScrolling) {
		if (v == null)
			v = super.getNewView(R.layout.home_gainer_spanable_text_vite, container);

		HomeNSEGainerLoserMoverItem gainerFeedItem = (HomeNSEGainerLoserMoverItem) object;
		String id = gainerFeedItem.getSummaryItem() != null ? gainerFeedItem.getSummaryItem().getTagName() : ""; // id of gainer or loser
		updateUIData((HomeNSEGainerLoserMoverItem) object, id, v);

		return v;
	}

}
