/*
 * Decides on each run whether this device should report activity, and if so posts a JSON body to
 * the server. run reads the stored last-report time and version, derives three flags (new day, new
 * month, new or raised version) and passes them to report, which builds the body through buildData
 * and sends it with HttpURLConnection. The new time and version are saved only when the server
 * answers 200, so a failed send leaves the stored values as they were and the next run computes
 * the same flags and retries. Any throwable in run goes to a crash reporter instead of
 * propagating.
 */
package com.safedk.android.analytics;

import android.text.format.DateUtils;

import com.safedk.android.SafeDK;
import com.safedk.android.utils.Logger;
import com.safedk.android.utils.SharedPreferencesUtils;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Counts activity of application for devices operating SafeDK-enabled app
 * Activity is reported on the first run of a day, of a month and of a new version
 * (can have multiple starts of SDK in a day)
 */
public class DeviceCounter implements Runnable {
    private static final String TAG = "SafeDKDevices";
    private static final String DEACTIVATED_TOGGLES = "deactivatedToggles";

    /**
     * The uuid is appended after this path as a last segment, giving host +
     * "/api/v1/reports/devices/" + uuid.
     */
    private static final String REPORT_SUFFIX = "/api/v1/reports/devices";

    private static final String APP_OBJ = "app";
    private static final String APP_DEBUG = "debug";
    private static final String APP_VERSION = "version";
    private static final String APP_DAY = "day";
    private static final String APP_REPORT_DAY = "report_day";
    private static final String APP_MONTH = "report_month";
    private static final String APP_EVER = "report_ever";

    /**
     * Must include a scheme, since new URL rejects it otherwise; report catches that, logs it and
     * returns false.
     */
    private final String host;
    private final String uuid;
    /**
     * Compared with the stored last version; only a higher value sets firstTimeEver.
     */
    private final int version;
    private final SharedPreferencesUtils sharedPreferencesUtils;
    private final boolean debuggable;

    public DeviceCounter(String host, String uuid, int version, boolean debug, SharedPreferencesUtils sharedPreferencesUtils) {
        this.host = host;
        this.uuid = uuid;
        this.version = version;
        this.debuggable = debug;
        this.sharedPreferencesUtils = sharedPreferencesUtils;
    }

    @Override
    public void run() {
        try {
            // A stored value of 0 is treated as first time ever, and because 0 falls on a past day
            // and month, the day and month flags are then true as well.
            long lastReport = sharedPreferencesUtils.getLastReport();
            int lastVersion = sharedPreferencesUtils.getLastVersion();
            // DateUtils.isToday compares calendar days in the device's local time zone, not a
            // 24-hour window.
            boolean firstTimeToday = !DateUtils.isToday(lastReport);
            // Month and year are both compared, so the same month in a different year counts as a
            // new month.
            boolean firstTimeThisMonth = !alreadyReportThisMonth(lastReport);
            // A downgrade (version lower than lastVersion) does not set this flag.
            boolean firstTimeEver = (lastReport == 0) || (version > lastVersion);

            if (firstTimeToday || firstTimeThisMonth || firstTimeEver) {
                // first time run after update/today/first time this month - do report
                if (firstTimeToday) {
                    Logger.d(TAG, "Device active for the 1st time today. Reporting.");
                }
                if (firstTimeThisMonth) {
                    Logger.d(TAG, "Device active for the 1st time this month. Reporting.");
                }
                if (firstTimeEver) {
                    Logger.d(TAG, "First time ever device is active for this version. Reporting.");
                }

                // One timestamp feeds both the JSON "day" field and the saved value, so the stored
                // report matches what was sent.
                long date = System.currentTimeMillis();
                boolean successfulReport = report(date, firstTimeToday, firstTimeThisMonth, firstTimeEver);

                if (successfulReport) {
                    // store variable successful reporting in SP
                    Logger.d(TAG, "Successfully reported, updating SharedPreferences");
                    // Saving only here is what makes a failed report retry on the next run.
                    sharedPreferencesUtils.saveReport(date, version);
                } else {
                    Logger.d(TAG, "Failed to report activity to server. Try again next time.");
                }
            } else {
                Logger.d(TAG, "Device already reported activity for this month and today: do nothing");
            }
        } catch (Throwable e) {
            new CrashReporter().caughtException(e);
        }
    }

    /**
     * Uses the default Calendar (device time zone and locale) for both dates, matching how run
     * compares the stored time to now.
     */
    private boolean alreadyReportThisMonth(long date) {
        Calendar reportDate = Calendar.getInstance();
        reportDate.setTime(new Date(date));
        Calendar currentDate = Calendar.getInstance();
        currentDate.setTime(new Date(System.currentTimeMillis()));
        return (reportDate.get(Calendar.MONTH) == currentDate.get(Calendar.MONTH) &&
                reportDate.get(Calendar.YEAR) == currentDate.get(Calendar.YEAR));
    }

    // return false if failed to send data success - true if HTTP request is OK
    private boolean report(long date, boolean firstTimeToday, boolean firstTimeThisMonth, boolean firstTimeEver) {
        // buildData never returns null; if a JSONException occurs, a partly filled object is still
        // sent.
        String data = buildData(date, firstTimeToday, firstTimeThisMonth, firstTimeEver).toString();
        Logger.d(TAG, "Sending data: " + data);

        HttpURLConnection urlConnection = null;
        try {
            URL url = new URL(host + REPORT_SUFFIX + "/" + uuid);
            urlConnection = (HttpURLConnection) url.openConnection();
            urlConnection.setRequestMethod("POST");
            urlConnection.setRequestProperty("Content-Type", "application/json;charset=utf-8");
            urlConnection.setRequestProperty("Cache-Control", "no-cache");
            // The length counts UTF-8 bytes, not characters, so a two-byte character adds 2 here
            // but only 1 to data.length().
            urlConnection.setRequestProperty("Content-Length", data.getBytes("UTF-8").length + "");
            urlConnection.setDoOutput(true);

            // The writer is closed in finally so the stream is released even when write throws;
            // that IOException then reaches the outer catch and the method returns false.
            OutputStreamWriter osw = new OutputStreamWriter(urlConnection.getOutputStream(), "UTF-8");
            try {
                osw.write(data);
                osw.flush();
            } finally {
                osw.close();
            }
            // Only exactly 200 counts; codes such as 201 or 204 fall through to false and the
            // report is resent next run.
            if (urlConnection.getResponseCode() == 200) {
                // No checking on response content
                return true;
            }
        } catch (MalformedURLException e) {
            Logger.e(TAG, "Failed to report device", e);
        } catch (ProtocolException e) {
            Logger.e(TAG, "Failed to report device", e);
        } catch (IOException e) {
            Logger.e(TAG, "Failed to report device", e);
        } catch (Throwable e) {
            // Unlike the specific catches above, unexpected throwables are also handed to the
            // crash reporter.
            Logger.e(TAG, "Failed to report device", e);
            (new CrashReporter()).caughtException(e);
        } finally {
            // Runs on every path, including the early return true on success.
            if (urlConnection != null) {
                urlConnection.disconnect();
            }
        }
        return false;
    }

    /**
     * Builds {"app": {...}} with version, the formatted day, report_day and the toggles always
     * present, while debug, report_month and report_ever are added only when true and otherwise
     * left out rather than sent as false.
     */
    private JSONObject buildData(long date, boolean firstTimeToday, boolean firstTimeThisMonth, boolean firstTimeEver) {
        JSONObject jsonObj = new JSONObject();
        try {
            JSONObject appObj = new JSONObject();
            if (debuggable) {
                appObj.put(APP_DEBUG, debuggable);
            }
            appObj.put(APP_VERSION, version);

            // Locale.ENGLISH keeps the digits in ASCII form; the date is formatted in the device's
            // default time zone.
            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
            appObj.put(APP_DAY, df.format(new Date(date)));
            appObj.put(APP_REPORT_DAY, firstTimeToday);

            appObj.put(DEACTIVATED_TOGGLES, SafeDK.getInstance().getDeactivatedToggles());

            if (firstTimeThisMonth) {
                appObj.put(APP_MONTH, firstTimeThisMonth);
            }
            if (firstTimeEver) {
                appObj.put(APP_EVER, firstTimeEver);
            }
            jsonObj.put(APP_OBJ, appObj);
        } catch (JSONException e) {
            Logger.e(TAG, "Failed to build data for device report", e);
        }
        return jsonObj;
    }
}
