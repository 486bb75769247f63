/*
 * Renders the Sensex or Nifty index card: a label with a "Live" marker, the current value, the
 * change with a triangle, an advances/no-change/declines bar and a spark-line graph.
 * onGetViewCalled picks the index by the data object's type, builds the label, and passes the
 * first company item and the summary to updateUIData. updateUIData stores the total of the three
 * counts in sensexLine or niftyLine, which percentOf divides by, choosing between them with the
 * isSensex flag set earlier in the same bind. Clicking the card opens SensexNiftyFragment1 for the
 * matching index.
 */
package com.et.mini.views;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melmenix.library.interfaces.MultiListInterfaces.OnMultiListGetViewCalledListner;
import com.et.banking.R;
import com.et.mini.activities.BaseActivity;
import com.et.mini.fragments.SensexNiftyFragment1;
import com.et.mini.models.HomeMarketFeedModel;
import com.et.mini.models.StockDataItem;
import com.et.mini.util.ConstantFunctions;
import com.library.controls.CrossFadeImageView;

public class HomeSensexView extends BaseView implements
		OnMultiListGetViewCalledListner {
	private TextView mCurrentIndexValue;
	private TextView mChange;
	private TextView mLable;
	private CrossFadeImageView mGraph;
	private TextView mNochange;
	private TextView mDecline;
	private TextView mAdvance;
	private TextView mAdvanceText;
	private LinearLayout lineContainer;
	/**
	 * Set in onGetViewCalled before updateUIData runs; if percentOf ran first, unboxing this null
	 * Boolean would throw.
	 */
	private Boolean isSensex;
	/**
	 * Sum of advances, no change and declines, e.g. 1200 + 100 + 700 = 2000.
	 */
	private Float sensexLine;
	private Float niftyLine;

	public HomeSensexView(Context context) {
		super(context);
		this.mContext = context;
	}

	/**
	 * Forty percent of the screen width minus 10 pixels, truncated, e.g. 1080 gives 432 - 10 =
	 * 422.
	 */
	private int getWidthofLayout() {
		Display display = ((WindowManager) mContext
				.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
		int percentage = (int) (display.getWidth() * 0.4 - 10);

		return percentage;
	}

	private void initUI(View view) {
		mCurrentIndexValue = (TextView) view
				.findViewById(R.id.home_sensex_current_index_value);
		mChange = (TextView) view.findViewById(R.id.home_sensex_change);
		mAdvanceText = (TextView) view.findViewById(R.id.advances_text);
		lineContainer = (LinearLayout) view.findViewById(R.id.home_sensex_line);
		mNochange = (TextView) view.findViewById(R.id.home_sensex_line_center);
		mDecline = (TextView) view.findViewById(R.id.home_sensex_line_end);
		mAdvance = (TextView) view.findViewById(R.id.home_sensex_line_start);
		mLable = (TextView) view.findViewById(R.id.home_sensextag);
		mGraph = (CrossFadeImageView) view.findViewById(R.id.home_sensex_graph);
	}

	/**
	 * Scales a count to pixels by its share of the total, e.g. 1200 of 2000 over 422 pixels gives
	 * 253.2. When all three counts are zero, 0/0 is NaN, which the int cast in updateUIData turns
	 * into 0.
	 */
	private float percentOf(float value, float width) {
		float x = 0.0f;
		if (isSensex)
			x = (value / sensexLine ) * width;
		else
			x = (value / niftyLine) * width;
		return x;
	}

	/**
	 * The first style covers start1 to end1 and the second covers start2 to end2, with end indexes
	 * exclusive; indexes past the string's length throw.
	 */
	private void setSpannableTextView(TextView tv, int style1, int style2,
			int start1, int start2, int end1, int end2, String value) {
		SpannableString string = new SpannableString(value);
		string.setSpan(new TextAppearanceSpan(getContext(), style1), start1,
				end1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

		string.setSpan(new TextAppearanceSpan(getContext(), style2), start2,
				end2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

		tv.setText(string, TextView.BufferType.SPANNABLE);
	}

	@SuppressWarnings("deprecation")
	private void updateUIData(StockDataItem item,
			HomeMarketFeedModel.HomeSummaryItem summaryItem, boolean sensexFlag) {
		// All four strings must be non-empty; each count must also parse as a float, or parseFloat
		// throws NumberFormatException.
		if (!TextUtils.isEmpty(item.getAdvances())
				&& !TextUtils.isEmpty(item.getNoChange())
				&& !TextUtils.isEmpty(item.getDeclines())
				&& !TextUtils.isEmpty(item.getCurrentIndexValue())) {

			if (sensexFlag)
				sensexLine = Float.parseFloat(item.getAdvances())
						+ Float.parseFloat(item.getNoChange())
						+ Float.parseFloat(item.getDeclines());
			else
				niftyLine = Float.parseFloat(item.getAdvances())
						+ Float.parseFloat(item.getNoChange())
						+ Float.parseFloat(item.getDeclines());

			// Left padding equal to the advances share places the no-change number where the
			// advances part of the bar ends.
			mNochange.setPadding(
					((int) percentOf(Float.parseFloat(item.getAdvances()),
							getWidthofLayout())), 0, 0, 0);
			CustomLineView line;
			if (sensexFlag)
				line = new CustomLineView(mContext, R.color.green, R.color.red,
						Float.parseFloat(item.getDeclines()),
						Float.parseFloat(item.getAdvances()),
						Float.parseFloat(item.getNoChange()),
						getWidthofLayout(), sensexLine);
			else
				line = new CustomLineView(mContext, R.color.green, R.color.red,
						Float.parseFloat(item.getDeclines()),
						Float.parseFloat(item.getAdvances()),
						Float.parseFloat(item.getNoChange()),
						getWidthofLayout(), niftyLine);
			// The container's tag holds the line added on the previous bind, so a recycled card
			// removes it before adding the new one; without this, lines would pile up in the
			// container.
			Object oldLine = lineContainer.getTag();
			if (oldLine instanceof View)
				lineContainer.removeView((View) oldLine);
			lineContainer.setTag(line);
			lineContainer.addView(line);

			// A "0" no-change count is left blank rather than drawn on the bar.
			if (item.getNoChange().equalsIgnoreCase("0")) {
				mNochange.setText("");
			} else {
				mNochange.setText(item.getNoChange());
			}
			mAdvance.setText(item.getAdvances());
			mDecline.setText(item.getDeclines());
			// On the first pass the layout's own label text is saved in the tag, so it can be
			// restored after being replaced by "NoChange".
			if (mAdvanceText.getTag() == null)
				mAdvanceText.setTag(mAdvanceText.getText());
			// With zero advances but some unchanged stocks, the advances number is hidden and the
			// label reads "NoChange"; otherwise both are restored.
			if (item.getAdvances().equalsIgnoreCase("0")
					&& !item.getNoChange().equalsIgnoreCase("0")) {
				mAdvance.setVisibility(INVISIBLE);
				mAdvanceText.setText("NoChange");
			} else {
				mAdvance.setVisibility(VISIBLE);
				mAdvanceText.setText((CharSequence) mAdvanceText.getTag());
			}

			ConstantFunctions.setTextWithColor(mContext, mCurrentIndexValue,
					item.getCurrentIndexValue(), false);

			// The change is updated only when both parts are present; the boolean from
			// setTextWithColor picks the up or down triangle.
			if (!TextUtils.isEmpty(item.getNetChange())
					&& !TextUtils.isEmpty(item.getPercentChange())) {
				if (ConstantFunctions.setTextWithColor(mContext, mChange,
						item.getNetChange(), item.getPercentChange(), false)) {
					mChange.setCompoundDrawablesWithIntrinsicBounds(
							R.drawable.triangle_up, 0, 0, 0);
				} else {
					mChange.setCompoundDrawablesWithIntrinsicBounds(
							R.drawable.triangle_down, 0, 0, 0);
				}

			}

		}
		// This sits outside the count check, so the graph is bound even when the counts are
		// missing.
		mGraph.setCacheEnabled(false);
		// Each card binds the graph value of its own index.
		if (sensexFlag && !TextUtils.isEmpty(summaryItem.getSPARK_LINE_SENSEX()))
			mGraph.bindImage(summaryItem.getSPARK_LINE_SENSEX());
		else if(!sensexFlag && !TextUtils.isEmpty(summaryItem.getSPARK_LINE_NIFTY()))
			mGraph.bindImage(summaryItem.getSPARK_LINE_NIFTY());

	}

	@Override
	public View onGetViewCalled(View convertView, ViewGroup parent, Object data, Boolean arg) {
		View view = convertView;
		if (view == null) {
			view = super.getNewView(R.layout.home_sensexlive_view, parent);

		}

		initUI(view);

		// A HomeSensexItem means Sensex; anything else is cast to HomeNiftyItem, so other types
		// throw, while null data casts to null and skips binding.
		if (data instanceof HomeMarketFeedModel.HomeSensexItem) {
			isSensex=true;
			HomeMarketFeedModel.HomeSensexItem stockItem = (HomeMarketFeedModel.HomeSensexItem) data;
			if (stockItem != null) {
				if (stockItem.getCompanyItems() != null
						&& stockItem.getCompanyItems().size() > 0
						&& stockItem.getCompanyItems().get(0) != null
						&& stockItem.getHomeSummaryItem() != null) {

					HomeMarketFeedModel.HomeSummaryItem summaryItem = stockItem
							.getHomeSummaryItem();
					String tempString = "";
					String lableText = "";

					if (!TextUtils.isEmpty(stockItem.getCompanyItems().get(0)
							.getIndexName())) {
						tempString = stockItem.getCompanyItems().get(0)
								.getIndexName();
					}
					// A closed market shows only the index name, with no "Live" marker or date.
					if (stockItem.isMarketClosed()) {
						mLable.setText(tempString);
					} else {
						if (!TextUtils.isEmpty(summaryItem
								.getLasttradeddate())) {
							// The label is name + " Live \n " + date. For "SENSEX" (length 6), the
							// green span covers " Live" at 6–11 and the silver span starts at 14,
							// after the three characters " \n ", where the date begins.
							lableText = tempString + " Live \n "
									+ summaryItem.getLasttradeddate();
	
							setSpannableTextView(
									mLable,
									R.style.home_tv_green_style_medium,
									R.style.home_tv_silver_style_xsmall,
									tempString.length(),
									tempString.length() + 8,
									tempString.length() + 5,
									tempString.length()
											+ 8
											+ summaryItem.getLasttradeddate()
													.length(), lableText);
	
						} else {
							// Without a date, the second span runs from length + 8 to length + 8
							// and so styles nothing.
							lableText = tempString + " Live \n ";
							setSpannableTextView(mLable,
									R.style.home_tv_green_style_medium,
									R.style.home_tv_silver_style_xsmall,
									tempString.length(),
									tempString.length() + 8,
									tempString.length() + 5,
									tempString.length() + 8, lableText);
						}
					}

					updateUIData(stockItem.getCompanyItems().get(0),
							stockItem.getHomeSummaryItem(), true);
				}
			}

		} else {
			isSensex = false;
			// Mirrors the Sensex branch but clears isSensex, so percentOf divides by niftyLine.
			HomeMarketFeedModel.HomeNiftyItem stockItem = (HomeMarketFeedModel.HomeNiftyItem) data;
			if (stockItem != null) {
				if (stockItem.getCompanyItems() != null
						&& stockItem.getCompanyItems().size() > 0
						&& stockItem.getCompanyItems().get(0) != null
						&& stockItem.getHomeSummaryItem() != null) {
					
					HomeMarketFeedModel.HomeSummaryItem summaryItem = stockItem.getHomeSummaryItem();
					String tempString = "";
					String lableText="";

					if (!TextUtils.isEmpty(stockItem.getCompanyItems().get(0).getIndexName())) {
						tempString = stockItem.getCompanyItems().get(0).getIndexName();
					}
					
					if(stockItem.isMarketClosed()){
						mLable.setText(tempString);
					}else{
						if (!TextUtils.isEmpty(summaryItem.getLasttradeddate())) {
							lableText = tempString + " Live \n "
									+ summaryItem.getLasttradeddate();
							setSpannableTextView(mLable,
									R.style.home_tv_green_style_medium,
									R.style.home_tv_silver_style_xsmall,
									tempString.length(), tempString.length() + 8,
									tempString.length() + 5, tempString.length()
											+ 8
											+ summaryItem.getLasttradeddate()
													.length(), lableText);
	
						} else {
							lableText = tempString + " Live \n ";
							setSpannableTextView(mLable,
									R.style.home_tv_green_style_medium,
									R.style.home_tv_silver_style_xsmall,
									tempString.length(), tempString.length() + 8,
									tempString.length() + 5, tempString.length()
											+ 8, lableText);
						}
					}

					updateUIData(stockItem.getCompanyItems().get(0),
							stockItem.getHomeSummaryItem(), false);
				}
				
			}
		}

		// The click handler reads this tag to choose between Sensex and Nifty.
		view.setTag(data);
		// These are raw pixels, so the padding looks smaller on denser screens.
		view.setPadding(16,16,16,16);
		view.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {				
				
				// A Sensex item opens the fragment named "Sensex"; any other tag opens "Nifty".
				// The context must be a BaseActivity, or the cast throws.
				if(v.getTag() instanceof HomeMarketFeedModel.HomeSensexItem){
					SensexNiftyFragment1 fragment = new SensexNiftyFragment1();
					fragment.setDefaultName("Sensex");
					fragment.setGA(true);
					((BaseActivity) mContext).changeFragment(fragment);
				}else{
					SensexNiftyFragment1 fragment = new SensexNiftyFragment1();
					fragment.setDefaultName("Nifty");
					fragment.setGA(true);
					((BaseActivity) mContext).changeFragment(fragment);
				}
			}
		});
		

		return view;
	}
}
