package com.library.managers;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.text.TextUtils;
import android.util.Log;

import com.library.basemodels.BusinessObject;
import com.library.basemodels.Response;
import com.library.db.helper.FeedDBHelper;
import com.library.helpers.FeedParams;
import com.library.helpers.FeedResponse;
import com.library.helpers.TaskURLMap;
import com.library.parsers.JSONParser;
import com.library.util.Serializer;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

/**
 * 
 * this class is responsible as Manager to take inputs from activity and store
 * in UI feed object to server it is a main class which will decide about Feed
 * Flow, whether it will pick up data from Cache or DB or URL
 * Basic Functionality
 * 	- Making Requests
 *  - Check Mendatory params like CallBacks Handler
 *  - DB caching of requested data
 *  - Server Call Flow
 * 
 */
public class FeedManager {
	
	/*
	 * Debugging flag. Enabled by default; checkSetCache sets it from the application's debuggable flag.
	 */
	Boolean mEnableDebugging = true;
	
	/*
	 * debug Tags . which will take class name as tag which is used for debugging purpose.
	 */
	String mDebugTag = "FeedManager";
	
	/*
	 * Http Manager Object to take out network level calling
	 */
	HttpManager mHttpManager = new HttpManager();

	/*
	 * In-memory cache of data fetched from server, keyed by url
	 */
	static HashMap<String, Object> hmpCache = new HashMap<String, Object>();

	/*
	 * Caching Time of each Url JSON taken from Server
	 */
	static HashMap<String, String> hmpUrlTimeStamp = new HashMap<String, String>();

	/*
	 * Mapping between Url to Activity Task Id
	 */
	private ArrayList<TaskURLMap> arrListTaskUrlMap = new ArrayList<TaskURLMap>();

	private static FeedManager mInstance = null;

	private int FEED_CACHED_TIME_THRESHOLD_MINS = 240;

	private FeedManager() {
	}

	/*
	 * FeedDbHelper Object to save data to Local DB
	 */
	FeedDBHelper mFeedDBHelper;

	/*
	 * AppErrorListner which can be set from Application on intialization.
	 */
	FeedManager.AppErrorListner mErrorListner;
	
	/**
	 * Debugging set here is overwritten by checkSetCache(Context) whenever that call finds the
	 * in-memory cache empty.
	 */
	public void setDebugingEnable(Boolean isEnable, String debugTag){
		this.mEnableDebugging = isEnable;
		this.mDebugTag = debugTag;
	}

	/**
	 * it will add activity task id to url mapping which will help to exclude callback of all 
	 * requests if it is not fired from current activity
	 * 
	 * @param intActivityTaskId 
	 * @param url  to return from callback
	 */
	private void addTaskUrlMapping(int intActivityTaskId, String url) { 
		// Task id -1 marks a caller with no activity, so nothing is tracked for it.
		if (intActivityTaskId == -1) {
			return;
		}
		Boolean blIsMappingInfoExist = false;
		// There is at most one TaskURLMap per task id; a url requested twice by the same task is
		// appended twice.
		for (TaskURLMap objTaskUrlMap : arrListTaskUrlMap) {
			if (objTaskUrlMap.getTaskId() == intActivityTaskId) {
				objTaskUrlMap.getArrLstUrl().add(url);
				blIsMappingInfoExist = true;
				break;
			}
		}
		if (!blIsMappingInfoExist) {
			TaskURLMap objTaskUrlMap = new TaskURLMap();
			objTaskUrlMap.setTaskId(intActivityTaskId);
			objTaskUrlMap.getArrLstUrl().add(url);
			arrListTaskUrlMap.add(objTaskUrlMap);
		}
	}
	
	
	/**
	 * it will check whether caching time is expired or not, time duration can be set by calling 
	 * checkSetCache(Context) or checkSetCache(Context,int FEED_CACHED_TIME_THRESHOLD_MINS)
	 * default is 4 hour
	 * 
	 * @param objGetRequest 
	 * @return Boolean 
	 */
	final Boolean hasCachingTimeExpired(FeedParams.GetReqFeedParam objGetRequest) {
		String url = objGetRequest.url ;
		// A per-request cacheTimeInMins of zero or less falls back to the manager threshold, e.g.
		// the default 240 minutes gives 240 * 60 = 14400 seconds.
		int threshold = objGetRequest.cacheTimeInMins > 0 ? objGetRequest.cacheTimeInMins : FEED_CACHED_TIME_THRESHOLD_MINS ;
		Boolean isCachingTimeExceed = false;
		String storedTimeStamp;
		synchronized (hmpCache) {
			storedTimeStamp = hmpUrlTimeStamp.get(url);
		}
		// A url with no stored timestamp never counts as expired, so cache presence alone decides
		// for it.
		if (storedTimeStamp != null) {
			// Timestamps are stored as strings of epoch milliseconds, written when a response is
			// cached.
			long oldTimeStamp = Long.parseLong(storedTimeStamp);
			long newTimeStamp = new Date().getTime();
			int intTimeDifferenceInSec = (int) ((newTimeStamp - oldTimeStamp) / 1000);
			// Strictly greater, so data exactly at the threshold is still fresh.
			if (intTimeDifferenceInSec > (threshold *60)) { 
				if (mEnableDebugging) {
					Log.i(mDebugTag, url + "CACHE:Expired") ;
				}
				isCachingTimeExceed = true;
			}
		}
		return isCachingTimeExceed;
	}
	
	/**
	 * it will check callback is shall be returned or not based on taskid availability, activities returns taskid 
	 * which is unique for each activity. if activity is destroyed, then taskid will be removed from task url map.
	 * This is needed to avoid callback to be delivered to unintended activities. it will return false if taskid
	 * is available (or is -1), else true if taskid is not available.
	 * 
	 * @param intActivityTaskId to look up in task url map
	 * @return Boolean
	 */
	final Boolean hasCallbackRemoved(int intActivityTaskId) {
		if (intActivityTaskId == -1) {
			
			//Task id is -1 means Caller is generic utility class, everything is shall be accepted
			return false;
		} else if (intActivityTaskId != -1) {
			// Returns false only while the task is still mapped; removeCallBacks is what makes
			// this return true.
			for (TaskURLMap objTaskUrlMap : arrListTaskUrlMap) {
				if (objTaskUrlMap.getTaskId() == intActivityTaskId) {

					// Task Id found in hashmap, means caller is activity and
					// not
					// destroyed. it shall return callback with actual data
					return false;
				}
			}
			return true;
		}
		return false;
	}
	
	/**
	 * it will check availability of data from the in-memory cache.
	 * 
	 * @param url to fetch data from local cache
	 * @return Boolean
	 */
	final Boolean hasDataFoundInLocalCache(String url, FeedResponse response, Boolean hasToUpdateBusinessObject) {
		synchronized (hmpCache) {
			if (hmpCache.containsKey(url)) {
				response.setSucessStatus(true) ;
				response.setDataFromCache(true);
				if ( hasToUpdateBusinessObject ) {
					// The entry is cast to BusinessObject, so a url cached as a plain string must not
					// be read with a model class name.
					response.setBusinessObj((BusinessObject) hmpCache.get(url));
				} else {
					response.setResonseString(hmpCache.get(url).toString());
				}
				return true ;
			} 
			return false ;
		}
	}
	
	
	/**
	 * it will check availability in DB, and if the data is not displayed mandatorily then it shall be available
	 * on DB and managed by DB logics 
	 * 
	 * @param url taken to find out data from Local DB.
	 * @param hasToUpdateBusinessObject this flag specifies that URL is of businessobject type or simple json response
	 * @return Boolean to return callback 
	 */
	final Boolean hasDataFoundInDB(String url, FeedResponse response, Boolean hasToUpdateBusinessObject) {
		// getFeed is given both maps and the entry is read back from hmpCache below, so a true
		// result must leave the url in hmpCache.
		synchronized (hmpCache) {
			if (mFeedDBHelper != null && mFeedDBHelper.getFeed(url, hmpCache, hmpUrlTimeStamp, hasToUpdateBusinessObject)) {
				response.setSucessStatus(true) ; 
				response.setDataFromCache(true); 
				if ( hasToUpdateBusinessObject ) {
					response.setBusinessObj((BusinessObject) hmpCache.get(url));
				} else {
					response.setResonseString(hmpCache.get(url).toString());
				}
				return true ;
			} 
			return false ;
		}
	}
	
	/**
	 * This function handle the complete flow for Get Request Call
	 * 
	 * @param objGetRequest
	 */
	@SuppressWarnings("static-access")
	protected void executeGetRequest(final FeedParams.GetReqFeedParam objGetRequest) {
		// Throws only when debugging is on; otherwise a missing url or callback passes through.
		checkForMendatoryParams(objGetRequest);

		final String url = objGetRequest.url;
		final FeedResponse response = new FeedResponse();

		/*
		 * Take out from local cache if User has not asked refresh and caching time is not expired
		 * No separate thread is required for this case.
		 */
		if (!objGetRequest.isToBeRefresh && !hasCachingTimeExpired(objGetRequest) &&
				hasDataFoundInLocalCache(url, response, objGetRequest.modelClassName != null)) {
			if (mEnableDebugging) {
				Log.i(mDebugTag, url + " CACHE : Refresh false,caching time not expired,from cache." );
			}
			objGetRequest.onDataProcessed.onDataProcessed(response);
			return;
		}

		/*
		 * Maps taskId with URL in order to exclude callbacks from activities
		 * which make request but already finished.
		 */
		final int activityTaskId = objGetRequest.activityTaskId;
		// Registered before queueing so onBackGroundTaskCompleted can find the task unless it was
		// removed meanwhile.
		addTaskUrlMapping(activityTaskId, url);
		
		TaskManager.getInstanse().queueJob(new TaskManager.TaskListner() {
			@Override
			public void doBackGroundTask() {
				HttpHelper.clearCookies(objGetRequest.isToClearCookies);
				/*
				 * Caching Hit will be here. At application level 2 map will be used one is Url vs Json Response
				 * Another Map will be Url VS Caching Time 
				 */
				
				if(!objGetRequest.isToBeRefresh && hasDataFoundInDB(url, response, objGetRequest.modelClassName != null)
						&& !hasCachingTimeExpired(objGetRequest)){
					if (mEnableDebugging) {
						Log.i(mDebugTag, url + " From DB");
					}
					return;	
				} 
					
				/*
				 * Making a server call to FETCH JSON if cachingTime expired, user intentionally
				 * asked for Refresh.
				 */
				mHttpManager.executeGetRequest(url, objGetRequest.httpHeaderParams, response);
				// Reset because an expired DB hit above may already have marked the response as
				// coming from cache.
				response.setDataFromCache(false);
				if(response.hasSucceeded()) {
					if(mEnableDebugging) {
						Log.i(mDebugTag, url + " From Server");
					}	
					if(objGetRequest.modelClassName != null) {
						/*
						 * When model class name is passed for Json parsing. It means call has
						 * to be end with Business Object.
						 */
						BusinessObject obj = JSONParser.getBusinessObject(response.getResonseString(), objGetRequest.modelClassName);
						if(obj != null) {
							/*
							 * Add into caching map and caching time local URL VS caching map.
							 */
							synchronized (hmpCache) {
								hmpUrlTimeStamp.put(url, String.valueOf(new Date().getTime()));
							}
							String jsonValue = Serializer.serialize(obj);
							if(objGetRequest.isToBeCached) {
								if (mFeedDBHelper == null) {
									// Thrown on the background thread when caching is asked for
									// before initDBHelper.
									throw new NullPointerException("Please initialize DB helper first. Please call initDBHelper from Your splash screen or Home.");	
								}
								if (jsonValue != null) {
									mFeedDBHelper.insertFeed(url, Serializer.serialize(obj) , false);
								}
							}
							response.setBusinessObj(obj);
							synchronized (hmpCache) {
								hmpCache.put(url, obj);
							}
						} else {
							if (mEnableDebugging) {
								Log.e(mDebugTag, url + " PARSING :  failed for Url : ");
							}
							response.setSucessStatus(false);
							// Parse failure and empty body both report -1201 with success false.
							response.setStatusCode(-1201);
						}
					} else {
						/*
						 * Model Class Name not passed to UTIL
						 */
						String finalResponseString = response.getResonseString() ; 
						if (TextUtils.isEmpty(finalResponseString)) {
							if (mEnableDebugging) {
								Log.e(mDebugTag, url + " MODEL NAME Not Passed: failed for Url : ");
							}
							response.setSucessStatus(false);
							response.setStatusCode(-1201);
						} else {
							// Unparsed responses are cached as strings, which
							// hasDataFoundInLocalCache returns via toString.
							synchronized (hmpCache) {
								hmpUrlTimeStamp.put(url, String.valueOf(new Date().getTime()));
							}
							if(objGetRequest.isToBeCached) {
								if (mFeedDBHelper == null) {
									throw new NullPointerException("Please initialize DB helper first. Please call initDBHelper from Your splash screen or Home.");	
								}
								mFeedDBHelper.insertFeed(url, finalResponseString, false);
							}
							synchronized (hmpCache) {
								hmpCache.put(url, finalResponseString);
							}
						}
					}
				}
			}

			@Override
			public void onBackGroundTaskCompleted() {
				// Callbacks for a removed task are dropped entirely, including the error listener.
				if (hasCallbackRemoved(activityTaskId)){
					return ;
				} 

				/*
				 * Checking status code, and taking out data from cache if server fails.
				 */
				if (!response.hasSucceeded() && !objGetRequest.isToBeRefresh &&
						hasDataFoundInLocalCache(url, response, objGetRequest.modelClassName != null)) {
					if (mEnableDebugging) {
						Log.i(mDebugTag, url	+ " Refresh false,caching time expired,server failed,from cache.");
					}
					objGetRequest.onDataProcessed.onDataProcessed(response);
					return ;
				}
				
				if (!response.hasSucceeded()) {
					if (mErrorListner != null) {
						// The error listener runs before the request callback.
						mErrorListner.onErrorListner(response);
					}
					if (mEnableDebugging) {
						Log.i(mDebugTag, url + " FAILURE.");
					}
				}
				objGetRequest.onDataProcessed.onDataProcessed(response);
			}
		});
	}
	
	
	/**
	 * Put requests are not handled; this method does nothing.
	 * 
	 * @param putReqFeedParam
	 */
	protected void executePutRequest(final FeedParams.PutReqFeedParam putReqFeedParam) { 
		
	}

	/**
	 * this method take care of complete flow for Post Request Call. 
	 * 
	 * @param postReqFeedParam
	 */
	protected void executePostRequest(final FeedParams.PostReqFeedParam postReqFeedParam) {
		
		// Post requests are never served from or written to any cache.
		checkForMendatoryParams(postReqFeedParam);

		final String url = postReqFeedParam.url;
		final FeedResponse response = new FeedResponse();

		/*
		 * Maps taskId with URL in order to exclude callbacks from activities
		 * which make request but already finished.
		 */
		final int activityTaskId = postReqFeedParam.activityTaskId;
		addTaskUrlMapping(activityTaskId, url);
		
		TaskManager.getInstanse().queueJob(new TaskManager.TaskListner() {
			@Override
			public void doBackGroundTask() {
				
				/*
				 * Making a server call to POST data to Server
				 */
				if(mEnableDebugging) {
					Log.i(mDebugTag, url + " SERVER call");
				}
				// Cookies are cleared, when asked, before the call so it runs without them.
				HttpHelper.clearCookies(postReqFeedParam.isToClearCookies);
				mHttpManager.executePostRequest(url, response);
				if(response.hasSucceeded()) {
					if(postReqFeedParam.modelClassName != null) {
						/*
						 * When model class name is passed for Json parsing. It means call has
						 * to be end with Business Object.
						 */
						BusinessObject obj = JSONParser.getBusinessObject(response.getResonseString(), postReqFeedParam.modelClassName);
						if(obj != null) {
							response.setBusinessObj(obj);
						} else {
							if (mEnableDebugging) {
								Log.e(mDebugTag, url + " PARSING :  failed for Url : ");
							}
							response.setSucessStatus(false);
							response.setStatusCode(-1201);
						}
					} else {
						/*
						 * Model Class Name not passed to UTIL
						 */
						String finalResponseString = response.getResonseString() ; 
						if (TextUtils.isEmpty(finalResponseString)) {
							if (mEnableDebugging) {
								Log.e(mDebugTag, url + " MODEL NAME Not Passed: failed for Url : ");
							}
							response.setSucessStatus(false);
							response.setStatusCode(-1201);
						}
					}
				}
			}

			@Override
			public void onBackGroundTaskCompleted() {
				// Same rule as for get requests: a removed task gets no callback and no error
				// notification.
				if (hasCallbackRemoved(activityTaskId)) {
					return;	
				} 

				/*
				 * Checking status code.
				 */
				if (response.hasSucceeded()) {
					if (mEnableDebugging) {
						Log.i(mDebugTag, url + " SERVER: success.");
					}
				} else {
					if (mErrorListner != null) {
						mErrorListner.onErrorListner(response);
					}
					if (mEnableDebugging) {
						Log.i(mDebugTag, url + " FAILURE.");
					}
				}
				postReqFeedParam.onDataProcessed.onDataProcessed(response) ;
			}
		});
	}
	
	/**
	 * This method throws NullPointerException if url is null or empty OR Callback handler is null,
	 * only when debugging is enabled; otherwise nothing is thrown.
	 * 
	 * @param objFeedParam base param
	 */
	private void checkForMendatoryParams(FeedParams.FeedParam objFeedParam) {
    	String url = objFeedParam.url ; 
    	FeedManager.OnDataProcessed callbackHandler =  objFeedParam.onDataProcessed ;
    	// The url check wins, so the callback is not checked when the url is empty.
    	if (url == null || url.length() == 0) {
    		if (mEnableDebugging) {
        		throw new NullPointerException("URL is null or url length is 0.");
        	}
    	} else if (callbackHandler == null && mEnableDebugging) {
    		throw new NullPointerException("Callbackhandler can't be null.");
    	}
    }

	public static FeedManager getInstance() {
		// Created on first call; clearFeedManager resets it so the next call builds a new
		// instance.
		if (mInstance == null) {
			mInstance = new FeedManager();
		}
		return mInstance;
	}

	/**
	 * if the in-memory cache is empty, sets the debugging flag from the application's
	 * debuggable flag and initializes the DB helper.
	 * 
	 * @param context
	 */
	public void checkSetCache(Context context) {
		// Only runs while nothing is cached, so once data is cached the debug flag and DB helper
		// are not set again here.
		if (hmpCache.size() == 0) {
			int flags = context.getApplicationInfo().flags;
			mEnableDebugging = ((flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) ;
			initDBHelper(context) ;
		}
	}
	
	/**
	 * cache time can be set by checkSetCache(context,FEED_CACHED_TIME_THRESHOLD_MINS),
	 * if this function is not called then it will be default 4 hours.
	 * 
	 * @param context
	 * @param FEED_CACHED_TIME_THRESHOLD_MINS
	 */
	public void checkSetCache(Context context, int FEED_CACHED_TIME_THRESHOLD_MINS) {
		// The threshold is set every time, even when the cache is not empty and the rest is
		// skipped.
		this.FEED_CACHED_TIME_THRESHOLD_MINS  = FEED_CACHED_TIME_THRESHOLD_MINS ; 
		checkSetCache(context);
	}
	
	/**
	 * clear up feedmanager. clears all map, url mapping and DB data
	 */
	public void clearFeedManager() {
		// Static maps are shared, so clearing them also affects any instance still held elsewhere.
		mInstance = null ; 
		arrListTaskUrlMap.clear();
		synchronized (hmpCache) {
			hmpCache.clear();
			hmpUrlTimeStamp.clear();
		}
		// Requires initDBHelper to have run on this instance first.
		mFeedDBHelper.clearData(); 
	}
	
	/**
	 * Whenever activity may destroy, it must be removed from URL callback mapping to avoid memory leak
	 * and callback crashed due to activity destroyed by OS.
	 * 
	 * @param intActivityTaskId
	 */
	public void removeCallBacks(int intActivityTaskId) {
		int i = -1 ;
		// Removal is done after the loop, since removing inside a for-each would throw
		// ConcurrentModificationException.
		for (TaskURLMap objTaskUrlMap : arrListTaskUrlMap) {
			i = objTaskUrlMap.getTaskId() == intActivityTaskId ? arrListTaskUrlMap
					.indexOf(objTaskUrlMap) : i ;
		}
		// At most one entry matches, because addTaskUrlMapping keeps one entry per task id.
		if (i != -1) {
			arrListTaskUrlMap.remove(i);
		}
	}
	
	
	/**
	 * Sets the global AppErrorListner and initializes the DB helper.
	 * 
	 * @param context
	 * 
	 * @param appErrorListner
	 */
	public void initDBHelper(Context context, FeedManager.AppErrorListner appErrorListner) {
		this.mErrorListner = appErrorListner ;
		initDBHelper(context) ; 
	}
	
	/**
	 * this function initialize FeedDbHelper, called from Application object
	 * 
	 * @param context
	 */
	public void initDBHelper(Context context) {
		if (mFeedDBHelper == null) {
			// The application context is kept so the helper does not hold an activity.
			mFeedDBHelper = new FeedDBHelper(context.getApplicationContext());
		}
	}

	/*** 
	 * takes inputs from activity and dispatches to the Get, Post or Put flow
	 * depending on the type of the param.
	 * 
	 * @param objFeedParam 
	 */
	public void executeRequest(FeedParams objFeedParam) {
		// Any other param type is ignored without a callback.
		if (objFeedParam instanceof FeedParams.GetReqFeedParam) {
			executeGetRequest((FeedParams.GetReqFeedParam) objFeedParam);
		} else if (objFeedParam instanceof FeedParams.PostReqFeedParam) {
			executePostRequest((FeedParams.PostReqFeedParam) objFeedParam);
		} else if (objFeedParam instanceof FeedParams.PutReqFeedParam) {
			executePutRequest((FeedParams.PutReqFeedParam) objFeedParam) ;
		}
	}
	
	
	/**
	 * Return Object from Local cache.
	 *  
	 * @param url
	 * @return
	 */
	public Object getDataObjectFromLocalCache(String url) {
		// Returns a BusinessObject or a String depending on how the url was fetched, or null if
		// not cached.
		synchronized (hmpCache) {
			return hmpCache.get(url) ; 
		}
	}
	
	/**
	 * Callback which receives the result of a request.
	 */
	
	public interface OnDataProcessed {
		public void onDataProcessed(Response taskResponse);
	}
	
	/**
	 * Callback which is notified when a request fails.
	 */
	
	public interface AppErrorListner {
		public void onErrorListner(FeedResponse taskResponse);
	}

}
