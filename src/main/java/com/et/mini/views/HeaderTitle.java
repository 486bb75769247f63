/*
 * Draws a section header row whose label is the toString of the bound object. The toggle image
 * appears only when that label equals "Companies", ignoring case. Tapping the company_order area
 * passes the toggle image to the registered check_ascendingInterface, which decides how to
 * respond.
 */
package com.et.mini.views;

import android.content.Context;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melmenix.library.interfaces.MultiListInterfaces.OnMultiListGetViewCalledListner;
import com.et.banking.R;

public class HeaderTitle extends BaseView implements
		OnMultiListGetViewCalledListner {

	private LinearLayout company_order;
	check_ascendingInterface mAscendingInterface;

	public HeaderTitle(Context context) {
		super(context);

	}

	@Override
	public View onGetViewCalled(View convertedView, ViewGroup parent,
			Object object, Boolean isSelected) {

		if (convertedView == null) {
			convertedView = super.getNewView(R.layout.header_text, parent);

		}
		final ImageView toggleImage = (ImageView) convertedView
				.findViewById(R.id.toggle_company_order);
		company_order = (LinearLayout) convertedView
				.findViewById(R.id.company_order);
		TextView labelTextView = (TextView) convertedView
				.findViewById(R.id.header);
		// The bound object must not be null, as its toString supplies the label.
		labelTextView.setText(object.toString());

		if (object.toString().equalsIgnoreCase("Companies")) {
			toggleImage.setVisibility(View.VISIBLE);
		} else {
			toggleImage.setVisibility(View.GONE);
		}

		// The click area responds even when the toggle image is hidden, and the listener reads
		// mAscendingInterface at tap time, so the callback can be set after the row is bound.
		company_order.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				if (mAscendingInterface != null) {
					mAscendingInterface.toggleClicked(toggleImage);
				}
			}
		});

		return convertedView;
	}

	/**
	 * Passing null turns the header's taps into no-ops.
	 */
	public void setmAscendingInterface(check_ascendingInterface ascendingInterface) {
		mAscendingInterface = ascendingInterface;
	}

	public interface check_ascendingInterface {
		public void toggleClicked(ImageView currentView);
	}

}
