/*
 * Fills the market index header cell with the current value, net change, percent change and an up
 * or down arrow. The view is inflated only when no recycled one is passed, and its child views are
 * looked up again on every call. The sign of the parsed net change picks the arrow and the text
 * colour, and decides whether a leading character is stripped.
 */
package com.et.mini.views;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.melmenix.library.interfaces.MultiListInterfaces;
import com.et.banking.R;
import com.et.mini.models.SensexNiftyModel;

/**
 * Header cell showing the current index value and its change.
 */
public class SensexNiftyHeaderView extends BaseView implements
		MultiListInterfaces.OnMultiListGetViewCalledListner {
	TextView value, change, percentageChange;
	ImageView indicator;

	public SensexNiftyHeaderView(Context ctx) {
		super(ctx);
	}

	@Override
	public View onGetViewCalled(View convertView, ViewGroup parent,
			Object object, Boolean isParcelable) {

		if (convertView == null) {
			convertView = super.getNewView(R.layout.sensex_nifty_header,
					parent);
		}
		// The cast assumes the list supplies a SensexNiftyModel.SensexNiftyHeader here.
		SensexNiftyModel.SensexNiftyHeader sensexNiftyHeader = (SensexNiftyModel.SensexNiftyHeader) object;
		value = (TextView) convertView.findViewById(R.id.company_current_value);
		change = (TextView) convertView.findViewById(R.id.company_percent_change);
		percentageChange = (TextView) convertView.findViewById(R.id.company_percent_change_value);
		indicator = (ImageView) convertView.findViewById(R.id.company_gain_loose_icon);
		if (sensexNiftyHeader != null) {
			// An empty current value leaves any earlier text in the recycled view.
			if (!TextUtils.isEmpty(sensexNiftyHeader.getCurrentIndexValue())) {
				value.setText(sensexNiftyHeader.getCurrentIndexValue());
			}
			String filteredChange = sensexNiftyHeader.getNetChange();
			// Net change that is not numeric text leaves the change views as they were.
			// Float.parseFloat throws on null or non-numeric input.
			float finalValue;
			try {
				finalValue = Float.parseFloat(filteredChange);
			} catch (NumberFormatException e) {
				return convertView;
			} catch (NullPointerException e) {
				return convertView;
			}
			// Zero is treated as a gain. For example, net change 12.5 with percent 0.8 shows 12.5
			// and (0.8%) in green with the up arrow.
			if(finalValue >= 0) {
				indicator.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.arrow_up));
				change.setTextColor(Color.GREEN);
				percentageChange.setTextColor(Color.GREEN);
				percentageChange.setText("(" + sensexNiftyHeader.getPercentChange() + "%)");
				change.setText(filteredChange);
			}
			else {
				indicator.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.arrow_down));
				change.setTextColor(Color.RED);
				// For a loss, the first character of both strings is dropped as the minus sign:
				// -12.5 and -0.8 show as 12.5 and (0.8%) in red, and the arrow carries the sign.
				change.setText(filteredChange.substring(1));
				percentageChange.setTextColor(Color.RED);
				percentageChange.setText("(" + sensexNiftyHeader.getPercentChange().substring(1) + "%)");
			}
		}
		return convertView;
	}
}
