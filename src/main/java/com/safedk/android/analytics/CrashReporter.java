/*
 * Attributes crashes to an SDK, to SafeDK or to the host app by walking stack frames, then builds
 * a JSON report with device, build and app data plus deactivated toggles. Uncaught crashes go
 * through uncaughtException: the report is posted on a worker thread while the crashing thread
 * waits up to two seconds and writes it to a private file if no success arrives. The installed
 * default handler is then called. Caught SafeDK exceptions skip the network and become events
 * queued in StatsCollector, deduplicated by message hash. reportUnsentCrashes later resends saved
 * files in the background and deletes them.
 */
package com.safedk.android.analytics;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import com.safedk.android.SafeDK;
import com.safedk.android.internal.SafeDKToggles;
import com.safedk.android.utils.Logger;
import com.safedk.android.utils.SdksMapping;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileFilter;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.UnsupportedEncodingException;
import java.io.Writer;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CrashReporter implements Thread.UncaughtExceptionHandler {
	
    private static final String TAG = "CrashReporter";
    private static final String PACKAGE_NAME = "PACKAGE_NAME";
    private static final String STACK_TRACE = "STACK_TRACE";
	private static final String APPLICATION_PACKAGE = "APPLICATION_PACKAGE";
	private static final String APP_VERSION_CODE = "APP_VERSION_CODE";
	private static final String APP_VERSION_NAME = "APP_VERSION_NAME";
	private static final String ANDROID_VERSION = "ANDROID_VERSION";
	private static final String BUILD = "BUILD";
	private static final String REPORT_ID = "REPORT_ID";
	private static final String INSTALLATION_ID = "INSTALLATION_ID";
	private static final String USER_CRASH_DATE = "USER_CRASH_DATE";
	private static final String SDK = "SDK";
	private static final String DEACTIVATED_TOGGLES = "DEACTIVATED_TOGGLES";
	private static final String CAUGHT_EXCEPTION = "CAUGHT_EXCEPTION";
	
	
	
	private static final String DATE_TIME_FORMAT_STRING = "yyyy-MM-dd'T'HH:mm:ss.SSSZZZZZ";
    public static final String SAFEDK_PACKAGE = "com.safedk";
    private static final String SAFEDK_SPECIAL_PACKAGE = "com.safedk.android.internal.special";
    private static final String SAFEDK_PARTIAL_PACKAGE = "com.safedk.android.internal.partials";
	/**
	 * Matched with a trailing dot in isOsPrefix, so "java" covers "java.lang.Thread" but not a
	 * package such as "javafoo".
	 */
	private static final Set<String> OS_PREFIXES = new HashSet<String>(Arrays.asList(new String[]
										        										{
																                        	    "android",
																                        	    "com.android",
																                        	    "dalvik",
																                        	    "java",
																                        	    "javax",
																                        	    "junit.framework",
																                        	    "junit.runner",
																                        	    "org.apache",
																                        	    "org.json",
																                        	    "org.w3c",
																                        	    "org.xml",
																                        	    "org.xmlpull"
										        										}));
	
    /**
     * Needed by nearly every path (package name, files dir, package info); when null,
     * caughtException returns early, and uncaughtException's attempt fails and is only logged.
     */
    private Context context = null;
    private final Thread.UncaughtExceptionHandler defaultExceptionHandler;
    /**
     * Static and concurrent, so duplicates are suppressed across all instances and threads for the
     * process's lifetime.
     */
    private static Set<Integer> reportedCaughtExceptions = Collections.newSetFromMap(new ConcurrentHashMap<Integer, Boolean>());
    
    private final String baseUrl;
    private final String REPORT_URL = "/api/v1/reports/crash";
    /**
     * Upper bound on how long the crashing thread waits for the worker thread's POST before
     * falling back to a file.
     */
    private static final int REPORT_TIMEOUT = 2000; //2 sec
    /**
     * Three states shared between threads: null while the POST is pending or has thrown, true for
     * a status from 200 to 300, false otherwise; volatile so the polling loop sees the worker's
     * write.
     */
    private volatile Boolean wasReported = null;

	

    /**
     * With no default handler and an empty base URL, the report URL is only the path, so new URL
     * throws MalformedURLException, which is logged, and reportCrash then stores the crash to a
     * file.
     */
    public CrashReporter() {
    	
    	if (null != SafeDK.getInstance())
    	{
    		context = SafeDK.getInstance().getApplicationContext();
    	}
    	defaultExceptionHandler = null;
    	baseUrl = "";
    	
    }
    
    /**
     * The given default handler is chained after every uncaught crash; the base URL is prefixed to
     * the report path.
     */
    public CrashReporter(
    		 Context theContext
    		,java.lang.Thread.UncaughtExceptionHandler theDefaultExceptionHandler
    		,String theBaseUrl
    		)
    {
       	context = theContext;
        defaultExceptionHandler = theDefaultExceptionHandler;
        baseUrl = theBaseUrl;
    }
    
	@Override
	public void uncaughtException(Thread thread, Throwable ex) {
		
		try {
			
			String causeSDK = getCauseSDK(ex);
			Logger.d(TAG, "Crash cause class " + causeSDK);
			// A crash traced to the host app is treated like one with no known cause, which
			// switches the toggle lookup to all packages.
			if (!TextUtils.isEmpty(causeSDK) && causeSDK.equals(context.getPackageName())) {
				causeSDK = "";//app crashes are not attributed to an SDK
			}

			JSONObject deactivatedToggles = getDeactivatedToggles(causeSDK);
			
			// Reporting errors are caught below, and the finally block still hands the crash to
			// the default handler so normal crash handling is not skipped.
			if (shouldReportCrash(causeSDK, deactivatedToggles)) {
				reportCrash(ex, causeSDK, deactivatedToggles, false);
			}
		
		}
		catch (final Exception e) {
			Logger.e(TAG, "Handle uncaught exception failed", e);
		}
		finally {
			//Always make sure the default exception handler is called
	        if (null != defaultExceptionHandler)
	    	{
	            defaultExceptionHandler.uncaughtException(thread, ex);
	    	}
		}
	}

	/**
	 * Reports when a cause SDK or SafeDK was found; a crash with no cause is reported only if
	 * reporting all crashes is enabled and at least one package has a deactivated toggle, since
	 * getDeactivatedToggles adds only non-empty entries.
	 */
	private boolean shouldReportCrash(String causeSDK, JSONObject toggles) {
		
		return ((!TextUtils.isEmpty(causeSDK)) || ((null != SafeDK.getInstance()) && SafeDK.getInstance().shouldReportAllCrashes() 
				&& (toggles.length() > 0))); 
	}
	
	/**
	 * Records a SafeDK-internal exception as a queued event instead of sending it, and never
	 * rethrows; every failure is only logged.
	 */
	public void caughtException(Throwable e) {
		
		if (null == context) {
			Logger.d(TAG, "Cannot document caught exception due to null context");
			return;
		}
		
		Logger.d(TAG, "Caught SafeDK exception: " + e.toString());
				
		try {
			// The key is the hash of toString (class name plus message), so the same exception
			// type and message thrown from different places counts as one, and any two strings
			// with equal hashes also suppress each other.
			int hashCode = e.toString().hashCode();
			if (!reportedCaughtExceptions.contains(hashCode)) {
				String causeSDK = SAFEDK_PACKAGE;
				JSONObject deactivatedToggles = getDeactivatedToggles(causeSDK);
				JSONObject report = buildReport(e, causeSDK, deactivatedToggles, true);
				StatsCollector.getInstance().addEvent(new CaughtCrashEvent(causeSDK, report));
				// Added only after the event was queued, so a failure while building the report
				// leaves the exception eligible to be reported again.
				reportedCaughtExceptions.add(hashCode);
			}
			else
			{
				Logger.e(TAG, "Excpetion already reported, skipping..", e);
			}
		}
		catch (final PackageManager.NameNotFoundException nne) {
			Logger.e(TAG, "Failed to report caught crash", nne);
		}
		catch (final JSONException je) {
			Logger.e(TAG, "Failed to report caught crash", je);
		}
		catch (final Throwable t) {
			Logger.e(TAG, "Failed to report caught crash", t);
		}
	}

	private void reportCrash(Throwable e, String causeSDK, JSONObject toggles, Boolean caught) throws InterruptedException {
		
		Logger.d(TAG, "Exception by " + causeSDK);
		Logger.d(TAG, e.getMessage());

        try {
        	
			final JSONObject report = buildReport(e, causeSDK, toggles, caught);
			// Reset before starting the sender so a value left from an earlier report is not
			// mistaken for this one's result.
			wasReported = null;
			new Thread(new Runnable() {
		        public void run() {
		        	sendCrashReport(report); // async crash reporting
		        }
		    }).start();
			
			long startTime = System.currentTimeMillis();
			// Polls every 100 ms; with the 2000 ms limit the crashing thread waits about 20 rounds
			// at most before deciding on its own.
			while (wasReported == null && System.currentTimeMillis() - startTime < REPORT_TIMEOUT) {
				Thread.sleep(100);
			}
			// Covers both a timeout or exception (still null) and a non-success status (false);
			// the start time in the name keeps files from separate crashes apart and matches the
			// prefix getCrashesFiles looks for.
			if (wasReported == null || !wasReported) {
				storeCrashToFile("safedk_crash_"+startTime, report); //store crash to file if crash was not reported
			}
		}
        catch (final PackageManager.NameNotFoundException nne) {
			Logger.e(TAG, "Failed to report uncaught crash", nne);
		}
		catch (final JSONException je) {
			Logger.e(TAG, "Failed to report uncaught crash", je);
		}
		catch (final Throwable t) {
			Logger.e(TAG, "Failed to report uncaught crash", t);
		}
	}
	
	/**
	 * Assumes SafeDK.getInstance() and context are non-null; if not, the resulting exception is
	 * caught by the callers' Throwable handlers.
	 */
	private JSONObject buildReport(Throwable ex, String causeSDK, JSONObject toggles, Boolean caught) throws JSONException, PackageManager.NameNotFoundException {
		
		JSONObject report = new JSONObject();
		
		// Add device metadata
		JSONObject metaData = SafeDK.getInstance().getDeviceData().toJSON();

		metaData.put("userId", SafeDK.getInstance().getUserId());
		metaData.put("appUid", SafeDK.getInstance().getAppUid());
		
		report.put("metaData", metaData);
		
		// Throws NameNotFoundException if the package manager cannot resolve the app's own
		// package; the callers catch it and log it.
		PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
		
		report.put(BUILD, getBuildJson());
		report.put(ANDROID_VERSION, Build.VERSION.RELEASE);
		report.put(APP_VERSION_CODE, Integer.toString(pInfo.versionCode));
		report.put(APP_VERSION_NAME, pInfo.versionName);
		report.put(APPLICATION_PACKAGE, context.getPackageName());
		report.put(PACKAGE_NAME, context.getPackageName());
		report.put(STACK_TRACE, getStackTrace(ex.getMessage(), ex));
		report.put(REPORT_ID, UUID.randomUUID().toString());
		report.put(INSTALLATION_ID, SafeDK.getInstance().getUserId());
		report.put(USER_CRASH_DATE, getTimeString());
		report.put(SDK, causeSDK);
		report.put(DEACTIVATED_TOGGLES, toggles);
		report.put(CAUGHT_EXCEPTION, caught);

		return report;
	}
	
	/**
	 * Maps each package name to its non-empty array of deactivated toggles, so an empty result
	 * means no deactivated toggles were found.
	 */
	private JSONObject getDeactivatedToggles(String causeSDK) throws JSONException {
		
		JSONObject toggles = new JSONObject();
		
		// An empty cause (including a crash in the app) or SafeDK itself may involve any package,
		// so every registered package is scanned.
		if ((TextUtils.isEmpty(causeSDK)) || (causeSDK.equals(SAFEDK_PACKAGE))) {
			// get all deactivated toggles
			ConcurrentHashMap<String, SafeDKToggles> packagesToToggles = SafeDK.getInstance().getToggles();
			if (null != packagesToToggles) {
				for (String key : packagesToToggles.keySet()) {
					SafeDKToggles packageToggles = packagesToToggles.get(key);
					JSONArray deactivatedToggles = packageToggles.getDeactivatedToggles();
					if (deactivatedToggles.length() > 0) {
						toggles.put(key, deactivatedToggles);
					}
				}
			}
		} else {
			
			// When the SDK maps to dependent packages, only those are looked up and the SDK's own
			// name is not added as a key.
			if (SdksMapping.hasDependentPackages(causeSDK)) {
				String[] sdks = SdksMapping.getSdkDependentPackages(causeSDK);
				for (String sdk : sdks) {
					SafeDKToggles sdkToggles = SafeDK.getInstance().getToggles(sdk);
					JSONArray deactivatedToggles = sdkToggles.getDeactivatedToggles();
					if (deactivatedToggles.length() > 0) {
						toggles.put(sdk, deactivatedToggles);
					}
				}				
			} else {
				SafeDKToggles sdkToggles = SafeDK.getInstance().getToggles(causeSDK);
				JSONArray deactivatedToggles = sdkToggles.getDeactivatedToggles();
				if (deactivatedToggles.length() > 0) {
					toggles.put(causeSDK, deactivatedToggles);
				}
			}
		}
		
		return toggles;
	}
	
	/**
	 * Public static fields of Build go in under their bare names (for example "MODEL"), and fields
	 * of Build.VERSION go under "VERSION." (for example "VERSION.SDK_INT").
	 */
	private JSONObject getBuildJson() {

		Class<?> buildClass = Build.class;
		JSONObject build = new JSONObject();
		
		collectConstants(buildClass, "", build);
		collectConstants(Build.VERSION.class, "VERSION", build);
		
		return build;
	}
	
	/**
	 * Runs on the worker thread started by reportCrash or on the thread started by
	 * reportUnsentCrashes; its only result is the write to wasReported.
	 */
	private void sendCrashReport(JSONObject report) {
		
		try {
			URL url = new URL(baseUrl + REPORT_URL);
			final String jsonEventStr = report.toString();
			Logger.d(TAG, "Crash report url: " + url);
			
			HttpURLConnection connection = (HttpURLConnection) url.openConnection();
			try {
			connection.setRequestMethod("POST");
			connection.setRequestProperty("Content-Type", "application/json;charset=utf-8");
			connection.setRequestProperty("Cache-Control", "no-cache");
			// The length is counted in UTF-8 bytes, not characters, so non-ASCII text in the
			// report still matches the declared body size.
			connection.setRequestProperty("Content-Length", Integer.toString(jsonEventStr.getBytes("UTF-8").length));
			connection.setDoOutput(true);
		
			OutputStreamWriter osw = new OutputStreamWriter(connection.getOutputStream(), "UTF-8");
			try {
			osw.write(jsonEventStr);	
			osw.flush();
			} finally {
				osw.close();
			}
			int responseCode = connection.getResponseCode();
			// Reached only once a response arrives; any exception before this leaves wasReported
			// unchanged, and reportCrash treats that as a failure when its timeout runs out.
			wasReported =  responseCode >= 200 && responseCode <= 300;
			} finally {
				connection.disconnect();
			}
		}
		catch (final MalformedURLException e) {
			Logger.e(TAG, "Failed to report crash", e);
		}
		catch (final ProtocolException e) {
			Logger.e(TAG, "Failed to report crash", e);
		}
		catch (final IOException e) {
			Logger.e(TAG, "Failed to report crash", e);
		}
		catch (final Throwable e) {
			Logger.e(TAG, "Failed to report crash", e);
		}
	}

	/**
	 * Reads each public field with a null receiver, which works for static fields; a failure on
	 * one field is caught inside the loop so the remaining fields are still collected.
	 */
	private void collectConstants(Class<?> someClass, String prefix, JSONObject jsonObject) {
		
		StringBuilder result = new StringBuilder();
		
		for (Field field : someClass.getFields()) {
			StringBuilder key = new StringBuilder();
			if (prefix != null && prefix.length() > 0) {
				key.append(prefix).append('.');
			}
			key.append(field.getName());

			try {
				Object value = field.get(null);
				if (value != null) {
					if (field.getType().isArray()) {
						
					}
					// The value goes into the JSON as the field's object, so primitive constants
					// appear as their boxed numbers or booleans.
					jsonObject.put(key.toString(), value);
				}
			} catch (IllegalArgumentException ex) {
				result.append("N/A");
			} catch (IllegalAccessException ex) {
				result.append("N/A");
			}
			catch (final JSONException je) {
				Logger.e(TAG, "Collecting constants for crash report failed", je);
			}
			catch (final Exception e) {
				Logger.e(TAG, "Collecting constants for crash report failed", e);
			}
		}
	}
	
	/**
	 * Any non-empty message comes first, then printStackTrace runs for each throwable in the cause
	 * chain; printStackTrace already prints the "Caused by" sections, so each nested cause's trace
	 * also appears again in its own pass.
	 */
	private String getStackTrace(String optionalMessage, Throwable t) {
		
		final Writer result = new StringWriter();
		final PrintWriter printWriter = new PrintWriter(result);

		if (null != optionalMessage && (!TextUtils.isEmpty(optionalMessage))) {
			printWriter.println(optionalMessage);
		}
		
		Throwable cause = t;
		while (cause != null) {
			cause.printStackTrace(printWriter);
			cause = cause.getCause();
		}
		String stacktraceAsString = result.toString();
		// The string is taken before closing; closing a PrintWriter over a StringWriter does not
		// discard what was already written.
		printWriter.close();

		return stacktraceAsString;
	}

	/**
	 * MODE_PRIVATE places the file in the app's own files directory, which is the directory
	 * getCrashesFiles lists.
	 */
	private void storeCrashToFile(String fileName, JSONObject report) {
		
		try {
			OutputStreamWriter writer = new OutputStreamWriter(context.openFileOutput(fileName, Context.MODE_PRIVATE));
			try {
				writer.write(report.toString());
			} finally {
				writer.close();
			}
		}
		catch (final UnsupportedEncodingException e) {
			Logger.e(TAG, "Storing crash report failed", e);
		}
		catch (final IOException e) {
			Logger.e(TAG, "Storing crash report failed", e);
		}
		catch (final Exception e) {
			Logger.e(TAG, "Storing crash report failed", e);
		}
	}
	
	/**
	 * Map all elements in the stack trace to a list of all active SDKs and SafeDK itself
	 * Inner exception stack lines are shown before the wrapping exception lines.
	 * Return the first activeSDK / SafeDK in the resulting list, or an empty value if not found
	 */
	private String getCauseSDK(Throwable ex) {
		
		if (ex == null) {
			return null;
		}
		
		// handle inner exception first
		String causeSDK = getCauseSDK(ex.getCause());
		
		// Any non-null result from a cause, including an empty string, ends the search without
		// scanning this throwable's frames.
		if (causeSDK != null) {
			return causeSDK;
		}
		
		int partialSafeDKStackTraceElementCounter = 0;
		
		for (StackTraceElement element : ex.getStackTrace()) {
			
			String elementClassName = element.getClassName();
			
			// App frames are checked before SafeDK frames, so an app whose package starts with the
			// SafeDK prefix is attributed to the app.
			if (elementClassName.startsWith(context.getPackageName())) {
				return context.getPackageName(); // in case app, report with no sdk name
			}
			
			if (elementClassName.startsWith(SAFEDK_PACKAGE)) {
				//in case of dex file instrumentation
				if ((partialSafeDKStackTraceElementCounter == 0) && shouldCheckNextElement(element)) {
					partialSafeDKStackTraceElementCounter++;
				} else {
					return SAFEDK_PACKAGE;
				}
			} else {
				causeSDK = SdksMapping.getSdkPackageByClass(elementClassName);
				if (!TextUtils.isEmpty(causeSDK)) {
					return causeSDK;
				}else {
					// The first unmapped frame outside the OS prefixes is taken as app code even
					// if it is not in the app's package.
					if (!isOsPrefix(elementClassName)) {
						return context.getPackageName();
					}
				}
			}
		}
		
		// Reached when every frame was OS code or a skipped SafeDK frame; the result is the last
		// SDK lookup, or null if no lookup ran.
		return causeSDK;
	}
	
	private boolean isOsPrefix(String elementClassName) {

        for (String prefix : OS_PREFIXES) {
            if (elementClassName.startsWith(prefix + ".")) {
                return true;
            }
        }
        return false;
    }
	
	/**
	 * Matches by the frame's source file name, not its class name; frames with no file name never
	 * match.
	 */
	private boolean isSDKSpecificPartailClass(StackTraceElement element){
		String fileName = element.getFileName();
		if (fileName == null) {
			return false;
		}
		for (String sdkName : SdksMapping.getAllSdkNames()) {
			if (fileName.startsWith(sdkName)) {
				return true;
			}
		}
		return false;
	}
	
	private boolean shouldCheckNextElement(StackTraceElement element) {
		
		String elementClassName = element.getClassName();		
				
		return elementClassName.startsWith(SAFEDK_SPECIAL_PACKAGE) || ((elementClassName.startsWith(SAFEDK_PARTIAL_PACKAGE)) && isSDKSpecificPartailClass(element));
	}
	
	/**
	 * Sends at most three saved crashes per call, in the order listFiles returns, on a background
	 * thread so the caller is never blocked by the network.
	 */
	public void reportUnsentCrashes() {

		new Thread(new Runnable() {
			
	        public void run() {
	        	
	        	try {
	        		int counter = 0;
		        	File[] crashesFiles = getCrashesFiles();
		        	if (crashesFiles == null) return;
		        	for (File crashFileName : crashesFiles) {
		        		if (counter == 3) break;
		        		counter++;
		        		InputStreamReader reader = null;
		        		BufferedReader bufferedReader = null;
		        		try {
							// Only the file name is passed because openFileInput reads from the
							// same files directory getCrashesFiles listed.
							reader = new InputStreamReader(context.openFileInput(crashFileName.getName()));
							bufferedReader = new BufferedReader(reader);
							StringBuilder sb = new StringBuilder();
							String line;
							while ((line = bufferedReader.readLine()) != null) {
							    // Lines are joined without separators, which suits files written
							    // by storeCrashToFile, since JSONObject.toString produces a single
							    // line.
							    sb.append(line);
							}
							JSONObject report = new JSONObject(sb.toString());
							sendCrashReport(report);
						}
						catch (final FileNotFoundException e) {
							Logger.e(TAG, "Reporting unsent crash failed", e);
						}
						catch (final JSONException e) {
							Logger.e(TAG, "Reporting unsent crash failed", e);
						}
						catch (final IOException e) {
							Logger.e(TAG, "Reporting unsent crash failed", e);
						}
						catch (final Throwable t) {
							Logger.e(TAG, "Reporting unsent crash failed", t);
						}
						finally {
							
							// Note: we proceed to deletion even if failed to report.
							// If we did not delete it, it would be attempted every time the app runs
							// for the duration it remains on device
							crashFileName.delete();

							try {
								if (reader != null) {
									reader.close();
								}
								if (bufferedReader != null) {
									bufferedReader.close();
								}
							}
							catch (final IOException e) {
								Logger.e(TAG, "Failed to close readers in finally clause", e);
							}
						}
		        	}
	        	}
	        	catch (final Throwable t) {
	        		// A failure outside the per-file handling is recorded as a caught SafeDK
	        		// exception, so it is queued and deduplicated like other internal errors.
	        		caughtException(t);
	        	}
	        }
		}).start();
	}

	/**
	 * Returns null when there is no files directory; listFiles may also return null, and the
	 * caller checks for that.
	 */
	private File[] getCrashesFiles() {
		File dir = context.getFilesDir();
		if (dir != null) {
			return dir.listFiles(new FileFilter() {
				@Override
				public boolean accept(File pathname) {
					return pathname.getName().startsWith("safedk_crash_");
				}
			});
		} return null;
	}
	
	private String getTimeString() {
		
		String formatString = DATE_TIME_FORMAT_STRING;
		// A new formatter on each call avoids sharing SimpleDateFormat, which is not thread-safe;
		// the pattern gives date, time with milliseconds and the zone offset, with English locale
		// symbols.
		final SimpleDateFormat sdf = new SimpleDateFormat(formatString, Locale.ENGLISH);
		final long timestamp = System.currentTimeMillis();
		
		return sdf.format(timestamp);
	}

}
