/*
 * Renders the header row of a company-detail list: last price, day and 52-week ranges, net change,
 * and a price chart for one of two exchange indicators. The list calls onGetViewCalled, which
 * inflates the layout once, wires four tap handlers in initView and loads the first chart. Each
 * later call restyles the exchange toggle and refills the values through setUI. The isBSE and
 * isDaily flags are shared state: each toggle pair flips one flag and reads the other to build the
 * chart query, and a chart is built only when a connected network is found.
 */
package com.et.mini.views;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.melmenix.library.interfaces.MultiListInterfaces.OnMultiListGetViewCalledListner;
import com.et.banking.R;
import com.et.mini.ETMiniApplication;
import com.et.mini.activities.BaseActivity;
import com.et.mini.models.CompanyDetails.CompanyIndicator;
import com.ixbevan.services.Util;

public class CompanyDetailsHeaderView extends BaseView implements OnClickListener,
		OnMultiListGetViewCalledListner {

	private TextView company_current_value;
	TextView toogle_bse;
	TextView toogle_nse;
	private TextView fifty_low_value;
	private TextView fifty_high_value;
	private TextView today_low_value;
	private TextView today_high_value;
	private TextView company_percent_change_value;
	private TextView company_percent_change;
	private TextView companyFullName;
	private SeekBar todaySeekBar;
	private SeekBar fiftySeekBar;
	private ImageView company_gain_loose_icon;
	/**
	 * Chart URLs handed to every GraphView that loadGraph builds; they stay null until
	 * setGraphData runs.
	 */
	private String fullViewUrl;
	private String smallViewUrl;
	private LinearLayout mGraphLayout;
	private LinearLayout mllIntraDayLayout;
	TextView companyDailyGraph;
	TextView companyIntraDayGraph;

	/**
	 * Which exchange indicator is shown; it starts on BSE unless the constructor gets no BSE
	 * indicator. isDaily puts periodicity=day in every chart query when true and periodicity=5
	 * when false.
	 */
	boolean isBSE = true;
	boolean isDaily = true;
	/**
	 * Values from the last setUI call, each passed through Util.round with 2; setSeekBar reads
	 * them, so setUI must assign them before calling it.
	 */
	private float fiftyHigh;
	private float fiftyLow;
	private float todayHigh;
	private float todayLow;
	private float currentValue;
	CompanyIndicator bseCompanyIndicator;
	CompanyIndicator nseCompanyIndicator;
	String mCompanyName;

	public CompanyDetailsHeaderView(Context context) {
		super(context);
	}

	/**
	 * With a null BSE indicator the view starts on NSE; onGetViewCalled later hides the toggle of
	 * whichever indicator is null.
	 */
	public CompanyDetailsHeaderView(Context context,
			CompanyIndicator bseCompanyIndicator,
			CompanyIndicator nseCompanyIndicator) {
		super(context);
		this.bseCompanyIndicator = bseCompanyIndicator;
		this.nseCompanyIndicator = nseCompanyIndicator;
		if (this.bseCompanyIndicator == null)
			isBSE = false;
	}

	/**
	 * Looks up every child view of a freshly inflated header and attaches the four toggle
	 * handlers. It runs only when a new view is inflated, and the fields it sets are the ones
	 * setUI, setSeekBar and loadGraph write to. The bseSymbol argument is not read here.
	 */
	private void initView(final View v, final String bseSymbol) {

		toogle_bse = (TextView) v.findViewById(R.id.toogle_bse);
		toogle_nse = (TextView) v.findViewById(R.id.toogle_nse);

		company_current_value = (TextView) v
				.findViewById(R.id.company_current_value);
		company_percent_change = (TextView) v
				.findViewById(R.id.company_percent_change);
		company_percent_change_value = (TextView) v
				.findViewById(R.id.company_percent_change_value);

		company_gain_loose_icon = (ImageView) v
				.findViewById(R.id.company_gain_loose_icon);

		today_high_value = (TextView) v.findViewById(R.id.today_high_value);
		today_low_value = (TextView) v.findViewById(R.id.today_low_value);

		fifty_high_value = (TextView) v.findViewById(R.id.fifty_high_value);
		fifty_low_value = (TextView) v.findViewById(R.id.fifty_low_value);

		companyDailyGraph = (TextView) v
				.findViewById(R.id.company_detail_daily_graph);
		companyIntraDayGraph = (TextView) v
				.findViewById(R.id.company_detail_intraday_graph);

		companyFullName = (TextView) v.findViewById(R.id.company_full_name);

		mGraphLayout = (LinearLayout) v.findViewById(R.id.graph_ll);
		mllIntraDayLayout = (LinearLayout) v.findViewById(R.id.ll_intra_day);
		todaySeekBar = (SeekBar) v.findViewById(R.id.today_seek_bar);
		fiftySeekBar = (SeekBar) v.findViewById(R.id.fifty_seek_bar);

		// Both bars only mark a position, so the user cannot drag them.
		todaySeekBar.setEnabled(false);
		fiftySeekBar.setEnabled(false);

		toogle_bse.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View clicked) {
				isBSE = true;
				String strPrevGAPrefix = ETMiniApplication.getInstance()
						.getGaPrefix();
				// Drop the last segment of the analytics prefix
				String newGAPrefix = strPrevGAPrefix;
				// Trims the last "/" segment so the new exchange label can be appended. "a/b/c"
				// gives "a/b"; "abc" (no slash) or "a/b/" (slash last) gives an empty prefix; an
				// empty or null prefix is kept as is.
				if (!TextUtils.isEmpty(strPrevGAPrefix)) {
					int lastIndex = strPrevGAPrefix.lastIndexOf("/");
					if (lastIndex >= 0 && lastIndex < (strPrevGAPrefix.length() - 1))
						newGAPrefix = strPrevGAPrefix.substring(0, lastIndex);
					else
						newGAPrefix = "";
				}
				// mCompanyName still holds the name set by the previous setUI call here, because
				// setUI for the chosen exchange runs last in this handler.
				ETMiniApplication.getInstance().setGaPrefix(newGAPrefix);
				((BaseActivity) mContext).appendGAString(mCompanyName + " BSE");
				((BaseActivity) mContext).updateGaAnalytics();
				// Restyles the pair and reloads the chart for the chosen exchange, keeping the
				// current periodicity from isDaily.
				tooglebutton(isBSE, toogle_bse, toogle_nse);
				if (isDaily)
					loadGraph("&symbol=" + bseCompanyIndicator.getScripCode2()
							+ "&exchange=" + bseCompanyIndicator.getSegment()
							+ "&entity=company&periodicity=day", v);
				else
					loadGraph("&symbol=" + bseCompanyIndicator.getScripCode2()
							+ "&exchange=" + bseCompanyIndicator.getSegment()
							+ "&entity=company&periodicity=5", v);
				// Calls getters on bseCompanyIndicator, so it needs a non-null BSE indicator;
				// onGetViewCalled hides this toggle when that indicator is null.
				setUI(bseCompanyIndicator);
			}
		});

		toogle_nse.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View clicked) {
				// Same steps as the BSE handler, but it reads the symbol through getNseScripCode
				// instead of getScripCode2.
				isBSE = false;
				String strPrevGAPrefix = ETMiniApplication.getInstance()
						.getGaPrefix();
				// Drop the last segment of the analytics prefix
				String newGAPrefix = strPrevGAPrefix;
				if (!TextUtils.isEmpty(strPrevGAPrefix)) {
					int lastIndex = strPrevGAPrefix.lastIndexOf("/");
					if (lastIndex >= 0 && lastIndex < (strPrevGAPrefix.length() - 1))
						newGAPrefix = strPrevGAPrefix.substring(0, lastIndex);
					else
						newGAPrefix = "";
				}
				ETMiniApplication.getInstance().setGaPrefix(newGAPrefix);
				((BaseActivity) mContext).appendGAString(mCompanyName + " NSE");
				((BaseActivity) mContext).updateGaAnalytics();
				tooglebutton(isBSE, toogle_bse, toogle_nse);
				if (isDaily)
					loadGraph("&symbol=" + nseCompanyIndicator.getNseScripCode()
							+ "&exchange=" + nseCompanyIndicator.getSegment()
							+ "&entity=company&periodicity=day", v);
				else
					loadGraph("&symbol=" + nseCompanyIndicator.getNseScripCode()
							+ "&exchange=" + nseCompanyIndicator.getSegment()
							+ "&entity=company&periodicity=5", v);
				setUI(nseCompanyIndicator);
			}
		});

		companyDailyGraph.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View clicked) {

				// The daily and intraday handlers only change the chart; the price fields and the
				// exchange flag stay as they are. The analytics call appends "Today" to the
				// current prefix without storing a new prefix.
				isDaily = true;
				((BaseActivity) mContext).updateGaAnalytics(ETMiniApplication
						.getInstance().getGaPrefix() + "Today");
				tooglebutton(isDaily, companyDailyGraph, companyIntraDayGraph);
				if (isBSE)
					loadGraph("&symbol=" + bseCompanyIndicator.getScripCode2()
							+ "&exchange=" + bseCompanyIndicator.getSegment()
							+ "&entity=company&periodicity=day", v);
				else
					loadGraph("&symbol=" + nseCompanyIndicator.getNseScripCode()
							+ "&exchange=" + nseCompanyIndicator.getSegment()
							+ "&entity=company&periodicity=day", v);

			}
		});

		companyIntraDayGraph.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View clicked) {
				isDaily = false;
				((BaseActivity) mContext).updateGaAnalytics(ETMiniApplication
						.getInstance().getGaPrefix() + "Intraday");
				tooglebutton(isDaily, companyDailyGraph, companyIntraDayGraph);
				if (isBSE)
					loadGraph("&symbol=" + bseCompanyIndicator.getScripCode2()
							+ "&exchange=" + bseCompanyIndicator.getSegment()
							+ "&entity=company&periodicity=5", v);
				else
					loadGraph("&symbol=" + nseCompanyIndicator.getNseScripCode()
							+ "&exchange=" + nseCompanyIndicator.getSegment()
							+ "&entity=company&periodicity=5", v);
			}
		});

	}

	private void setSeekBar() {
		// Progress is measured from the high end and kept within 11..91
		todaySeekBar.setMax(100);
		// Example: low 100, high 200, current 180 gives (200-180)*100/100 = 20. Current 195 gives
		// 5, which is raised to 11; current 100 gives 100, which is lowered to 91.
		float max = todayHigh - todayLow;
		float percent = (todayHigh - currentValue) * 100 / max;
		// The negated test also catches NaN, so a zero range with the price at the high (0/0)
		// lands at 11. A price below the high over a zero range gives positive infinity, which
		// lands at 91.
		if (!(percent >= 11f))
			percent = 11f;
		else if (percent > 91f)
			percent = 91f;
		// The cast truncates, so 20.9 becomes progress 20.
		todaySeekBar.setProgress((int) (percent));

		fiftySeekBar.setMax(100);
		max = fiftyHigh - fiftyLow;
		percent = (fiftyHigh - currentValue) * 100 / max;
		if (!(percent >= 11f))
			percent = 11f;
		else if (percent > 91f)
			percent = 91f;
		fiftySeekBar.setProgress((int) (percent));

	}

	/**
	 * Parses the indicator's price strings and shows them. Float.parseFloat throws
	 * NumberFormatException on text that is not a number, so every price must be a numeric string.
	 * It runs on each list refresh and on each exchange switch.
	 */
	final void setUI(CompanyIndicator companyIndicator) {

		todayLow = Util.round(
				Float.parseFloat(companyIndicator.getLowPrice()), 2);
		todayHigh = Util.round(
				Float.parseFloat(companyIndicator.getHighPrice()), 2);
		fiftyHigh = Util.round(
				Float.parseFloat(companyIndicator.getFiftyTwoWeekHighPrice()),
				2);
		fiftyLow = Util.round(
				Float.parseFloat(companyIndicator.getFiftyTwoWeekLowPrice()), 2);
		currentValue = Util.round(
				Float.parseFloat(companyIndicator.getLastTradedPrice()), 2);

		// Cached for the analytics labels built in the exchange toggle handlers.
		mCompanyName = companyIndicator.getCompanyName();
		companyFullName.setText(companyIndicator.getCompanyName());
		company_current_value.setText("" + currentValue);
		today_high_value.setText("" + todayHigh);
		today_low_value.setText("" + todayLow);
		fifty_high_value.setText("" + fiftyHigh);
		fifty_low_value.setText("" + fiftyLow);
		// Runs only after all five numeric fields are assigned, since it reads them.
		setSeekBar();

		String netChange = companyIndicator.getNetChange();

		// Zero counts as a gain: a net change of "0" gets the up arrow and green text.
		if (Float.parseFloat(netChange) >= 0) {
			company_gain_loose_icon.setBackgroundDrawable(mContext
					.getResources().getDrawable(R.drawable.arrow_up));

			company_percent_change.setTextColor(mContext.getResources()
					.getColor(R.color.green));
			company_percent_change
					.setText(companyIndicator.getNetChange());
			company_percent_change_value.setTextColor(mContext
					.getResources().getColor(R.color.green));
			company_percent_change_value.setText("("
					+ companyIndicator.getPercentChange() + "%" + ")");

		} else {
			company_gain_loose_icon.setBackgroundDrawable(mContext
					.getResources().getDrawable(R.drawable.arrow_down));
			company_percent_change.setTextColor(mContext.getResources()
					.getColor(R.color.red));
			// For a loss the first character is dropped, so "-3.50" shows as "3.50" and the red
			// color and down arrow carry the sign; the percent string is trimmed the same way.
			company_percent_change.setText(netChange
					.substring(1));
			company_percent_change_value.setTextColor(mContext
					.getResources().getColor(R.color.red));
			company_percent_change_value.setText("("
					+ companyIndicator.getPercentChange().substring(1)
					+ "%" + ")");

		}

	}

	/**
	 * Styles a two-button segmented pair. When toggle is true, tv1 gets the blue left background
	 * and the selected color and tv2 gets the plain right edge; when false the roles swap. It
	 * serves both the BSE/NSE pair and the daily/intraday pair.
	 */
	final void tooglebutton(boolean toggle, TextView tv1, TextView tv2) {
		if (toggle) {
			tv1.setBackgroundDrawable(mContext.getResources().getDrawable(
					R.drawable.bse_nse_left_rounded_edge_blue_bg));
			tv1.setTextColor(mContext.getResources().getColor(
					R.color.bse_nse_toggle_slected));
			tv2.setTextColor(mContext.getResources().getColor(
					R.color.bse_nse_toggle_unslected));
			tv2.setBackgroundDrawable(mContext.getResources().getDrawable(
					R.drawable.bse_nse_right_rounded_edge));
		} else {
			tv1.setBackgroundDrawable(mContext.getResources().getDrawable(
					R.drawable.bse_nse_left_rounded_edge));
			tv2.setTextColor(mContext.getResources().getColor(
					R.color.bse_nse_toggle_slected));
			tv1.setTextColor(mContext.getResources().getColor(
					R.color.bse_nse_toggle_unslected));
			tv2.setBackgroundDrawable(mContext.getResources().getDrawable(
					R.drawable.bse_nse_right_rounded_edge_blue_bg));
		}

	}

	public boolean getisBSE() {
		return isBSE;
	}

	/**
	 * Returns true as soon as any network reported by ConnectivityManager is CONNECTED. It returns
	 * false when the service or the list is null, or when no entry is connected.
	 */
	public boolean isConnectingToInternet() {
		ConnectivityManager connectivity = (ConnectivityManager) mContext
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (connectivity != null) {
			NetworkInfo[] info = connectivity.getAllNetworkInfo();
			if (info != null)
				for (int i = 0; i < info.length; i++)
					if (info[i].getState() == NetworkInfo.State.CONNECTED) {
						return true;
					}

		}
		return false;
	}

	/**
	 * The endpoint is only a query fragment, which GraphView receives together with the two stored
	 * URLs. Offline, the chart and intraday rows are hidden and nothing is built. Online, the old
	 * chart is removed first, so mGraphLayout holds one graph view at a time.
	 */
	protected void loadGraph(String endpoint, View v) {
		if (isConnectingToInternet() == false) {
			mGraphLayout.setVisibility(View.GONE);
			mllIntraDayLayout.setVisibility(View.GONE);
			return;
		} else
			mllIntraDayLayout.setVisibility(View.VISIBLE);
		mGraphLayout.setVisibility(View.VISIBLE);
		mGraphLayout.removeAllViews();
		View graphView = new GraphView(mContext, endpoint, smallViewUrl,
				fullViewUrl).getPopulatedView(v, mGraphLayout, null);
		mGraphLayout.addView(graphView);
	}

	/**
	 * Binding runs in two stages: the block below runs only for a fresh view, while the toggle
	 * styling and setUI run on every call so that a reused view shows current data.
	 */
	@Override
	public View onGetViewCalled(View convertView, ViewGroup parent,
			Object data, Boolean isInvalidationCall) {
		if (convertView == null) {
			LayoutInflater layoutInflater =
					(LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = layoutInflater.inflate(
					R.layout.company_details_header, parent, false);
			initView(convertView, data.toString());
			// Hides the toggle of a missing exchange so that its handler, which reads that
			// indicator, cannot be tapped.
			if (nseCompanyIndicator == null)
				toogle_nse.setVisibility(View.GONE);
			if (bseCompanyIndicator == null)
				toogle_bse.setVisibility(View.GONE);
			if (isBSE) {
				if (isDaily)
					loadGraph("&symbol=" + bseCompanyIndicator.getScripCode2()
							+ "&exchange=" + bseCompanyIndicator.getSegment()
							+ "&entity=company&periodicity=day", convertView);
				else
					loadGraph("&symbol=" + bseCompanyIndicator.getScripCode2()
							+ "&exchange=" + bseCompanyIndicator.getSegment()
							+ "&entity=company&periodicity=5", convertView);
			} else {
				if (isDaily)
					loadGraph("&symbol=" + nseCompanyIndicator.getNseScripCode()
							+ "&exchange=" + nseCompanyIndicator.getSegment()
							+ "&entity=company&periodicity=day", convertView);
				else
					loadGraph("&symbol=" + nseCompanyIndicator.getNseScripCode()
							+ "&exchange=" + nseCompanyIndicator.getSegment()
							+ "&entity=company&periodicity=5", convertView);
			}
		}

		tooglebutton(isBSE, toogle_bse, toogle_nse);
		if (isBSE)
			setUI(bseCompanyIndicator);
		else
			setUI(nseCompanyIndicator);
		convertView.setOnClickListener(this);
		return convertView;
	}

	/**
	 * Must run before a chart loads for GraphView to get non-null URLs; it does not reload a chart
	 * already on screen.
	 */
	public void setGraphData(String smallUrl, String fullUrl) {
		this.smallViewUrl = smallUrl;
		this.fullViewUrl = fullUrl;
	}
}
