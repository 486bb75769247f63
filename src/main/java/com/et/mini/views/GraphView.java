package com.et.mini.views;

import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.et.mini.activities.WebViewActivity;
import com.et.mini.constants.Constants;
import com.library.basemodels.BusinessObject;
import com.library.basemodels.Response;
import com.library.helpers.FeedParams;
import com.library.helpers.FeedResponse;
import com.library.managers.FeedManager;
import com.melmenix.library.interfaces.MultiListInterfaces.OnMultiListGetViewCalledListner;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Price graph of an index or a company. The graph feed is the small-view URL with the endpoint
 * query appended ("&symbol=..&exchange=..&entity=..&periodicity=.."); it answers
 * {"prices":[...]}, which is drawn as a line. A tap opens the full view of the same query.
 */
public class GraphView extends BaseView implements OnMultiListGetViewCalledListner {

	private final String mEndpoint;
	private final String mSmallViewUrl;
	private final String mFullViewUrl;
	private PriceLine mPriceLine;

	public GraphView(Context context, String endpoint, String smallViewUrl, String fullViewUrl) {
		super(context);
		mEndpoint = endpoint;
		mSmallViewUrl = smallViewUrl;
		mFullViewUrl = fullViewUrl;
	}

	/** The feed asked for the graph: small-view URL plus the endpoint query. */
	public String getGraphUrl() {
		return mSmallViewUrl + mEndpoint;
	}

	/** The prices drawn so far, empty until the graph feed answers. */
	public float[] getPrices() {
		return mPriceLine == null ? new float[0] : mPriceLine.prices;
	}

	@Override
	public View onGetViewCalled(View convertView, ViewGroup parent, Object data, Boolean isFlinging) {
		return getPopulatedView(null, parent, null);
	}

	/** The graph is this view itself: the first call builds it and loads its feed. */
	@Override
	public View getPopulatedView(View convertView, ViewGroup parent, BusinessObject entity) {
		if (mPriceLine == null) {
			setOrientation(LinearLayout.VERTICAL);
			mPriceLine = new PriceLine(mContext);
			int height = (int) (150 * mContext.getResources().getDisplayMetrics().density);
			addView(mPriceLine, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height));
			setOnClickListener(this);
			loadGraph();
		}
		return this;
	}

	private void loadGraph() {
		FeedParams.FeedParamBuilder builder = new FeedParams.GetParamBuilder(getGraphUrl(),
				new FeedManager.OnDataProcessed() {

					@Override
					public void onDataProcessed(Response response) {
						FeedResponse feedResponse = (FeedResponse) response;
						if (feedResponse.hasSucceeded()) {
							mPriceLine.setPrices(parsePrices(feedResponse.getResonseString()));
						}
					}
				}).setActivityTaskId(taskId).isToBeRefreshed(true);
		FeedManager.getInstance().executeRequest(builder.build());
	}

	static float[] parsePrices(String json) {
		try {
			JSONArray prices = new JSONObject(json).getJSONArray("prices");
			float[] values = new float[prices.length()];
			for (int i = 0; i < values.length; i++) {
				values[i] = (float) prices.getDouble(i);
			}
			return values;
		} catch (Exception e) {
			return new float[0];
		}
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(mContext, WebViewActivity.class);
		intent.putExtra(Constants.EXTRA_WEBVIEW_URL, mFullViewUrl + mEndpoint);
		mContext.startActivity(intent);
	}

	/** Draws the prices as a line scaled into the view. */
	static class PriceLine extends View {
		float[] prices = new float[0];
		private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

		PriceLine(Context context) {
			super(context);
			paint.setColor(Color.rgb(0, 120, 200));
			paint.setStyle(Paint.Style.STROKE);
			paint.setStrokeWidth(3);
		}

		void setPrices(float[] values) {
			prices = values;
			invalidate();
		}

		@Override
		protected void onDraw(Canvas canvas) {
			super.onDraw(canvas);
			if (prices.length < 2) {
				return;
			}
			float min = prices[0], max = prices[0];
			for (float price : prices) {
				min = Math.min(min, price);
				max = Math.max(max, price);
			}
			float range = max == min ? 1 : max - min;
			float stepX = (float) getWidth() / (prices.length - 1);
			Path path = new Path();
			for (int i = 0; i < prices.length; i++) {
				float y = getHeight() - (prices[i] - min) / range * getHeight();
				if (i == 0) {
					path.moveTo(0, y);
				} else {
					path.lineTo(i * stepX, y);
				}
			}
			canvas.drawPath(path, paint);
		}
	}
}
