/*
 * Wraps a crash report JSON built elsewhere as a statistics event of the caught-exception type,
 * which is queued through StatsCollector rather than sent directly. Its JSON is the base event
 * JSON with the report nested under the "report" key.
 */
package com.safedk.android.analytics;

import com.safedk.android.utils.Logger;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * This class represents a SafeDK caught exceptions event
 *
 */
public class CaughtCrashEvent extends StatsEvent {
	
	public static final String REPORT = "report";
	
    private static final String TAG = "CaughtCrashEvent";
    private final JSONObject report;

	public CaughtCrashEvent(String sdkPackage, JSONObject report) {
		super(sdkPackage, StatsCollector.EventType.CaughtException);
		this.report = report;
		
	}

	@Override
	protected StatsCollector.EventType getType() {
		return StatsCollector.EventType.CaughtException;
	}

	/**
	 * Every instance returns the same empty key, so events of this type share one key.
	 */
	@Override
	protected String getKey() {
		return "";
	}

	/**
	 * Left empty, so aggregating with another event changes nothing in this report.
	 */
	@Override
	protected void doAggregation(StatsEvent other) {
	}

	/**
	 * If adding the report fails, the error is logged and whatever the base JSON held is returned.
	 */
	@Override
	protected JSONObject toJson() {

		JSONObject event = null;
		try {
			event = super.toJson();
			event.put(REPORT, report);
		}
		catch (JSONException e) {
			Logger.e(TAG, "Failed to create JSON for event", e);
		}
		
		return event;
	}
}
