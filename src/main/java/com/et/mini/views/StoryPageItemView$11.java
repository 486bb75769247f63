/*
 * Handles a feed response by hiding the progress dialog, reading the text under "output" from the
 * JSON body, appending a fixed suffix, and sending the result through the Twitter app with an
 * explicit SEND intent. The captured message goes in as the subject and the built text as the
 * body. A failed response, a missing key, a parse exception or having no matching app all end in
 * one short error toast. The static helpers log each Intent or Context call and then pass it
 * through, with special handling for a null intent.
 */
package com.et.mini.views;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.widget.Toast;

import com.et.mini.activities.BaseActivity;
import com.library.basemodels.Response;
import com.library.helpers.FeedResponse;
import com.library.managers.FeedManager$OnDataProcessed;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

class StoryPageItemView$11 implements FeedManager$OnDataProcessed {
    final StoryPageItemView this$0;
    final String val$message;

    StoryPageItemView$11(StoryPageItemView storyPageItemView, String message) {
        this.this$0 = storyPageItemView;
        this.val$message = message;
    }

    @Override
    public void onDataProcessed(Response response) {
        ((BaseActivity) this.this$0.mContext).hideProgressDialog();
        // The cast assumes the response is a FeedResponse; any other subtype throws
        // ClassCastException here, after the progress dialog is already hidden.
        FeedResponse feedResponse = (FeedResponse) response;
        // posted stays false on every path that does not start the activity, so the single check
        // at the end covers failed responses, missing keys, JSON errors and the case of no
        // matching app.
        boolean posted = false;
        if (feedResponse.hasSucceeded()) {
            String responseString = feedResponse.getResonseString();
            String message = null;
            try {
                String temp = null;
                JSONObject jsonObject = new JSONObject(responseString);
                // If "output" is absent, the code falls back to a key whose name itself contains
                // quote characters; if neither key exists, temp stays null and nothing is shared.
                if (jsonObject.has("output")) {
                    temp = jsonObject.getString("output");
                } else if (jsonObject.has("\"output\"")) {
                    temp = jsonObject.getString("\"output\"");
                }
                if (temp != null) {
                    // Example: an output of "Markets rally" becomes "Markets rally @DailyBrief".
                    message = temp + " @DailyBrief";
                    Intent shareWithNativeTwitterIntent = new Intent("android.intent.action.SEND");
                    safedk_Intent_setType(shareWithNativeTwitterIntent, "text/plain");
                    // The query runs before a component is set, so it lists every activity that
                    // accepts a plain-text SEND intent.
                    List<ResolveInfo> matches = this.this$0.mContext.getPackageManager().queryIntentActivities(shareWithNativeTwitterIntent, 0);
                    Iterator<ResolveInfo> matchIterator = matches.iterator();
                    // Share through the first installed Twitter app that handles the intent
                    while (matchIterator.hasNext()) {
                        ResolveInfo info = (ResolveInfo) matchIterator.next();
                        // endsWith rather than equals also matches any package name that ends with
                        // this string.
                        if (info.activityInfo.packageName.endsWith("com.twitter.android")) {
                            ActivityInfo activity = info.activityInfo;
                            // Setting the component makes the intent explicit, so startActivity
                            // opens the matched activity directly.
                            safedk_Intent_setComponent(shareWithNativeTwitterIntent, new ComponentName(activity.applicationInfo.packageName, activity.name));
                            safedk_Intent_addCategory(shareWithNativeTwitterIntent, "android.intent.category.LAUNCHER");
                            safedk_Intent_setFlags(shareWithNativeTwitterIntent, 270532608);
                            safedk_Intent_putExtra(shareWithNativeTwitterIntent, "android.intent.extra.SUBJECT", this.val$message);
                            safedk_Intent_putExtra(shareWithNativeTwitterIntent, "android.intent.extra.TEXT", message);
                            safedk_Context_startActivity(this.this$0.mContext, shareWithNativeTwitterIntent);
                            posted = true;
                            // Only the first match is used; the loop stops here.
                            break;
                        }
                    }
                }
            } catch (Exception e) {
            }
        }
        if (!posted) {
            // Duration 0 is Toast.LENGTH_SHORT.
            Toast.makeText(this.this$0.mContext, "Some error occurred in posting on twitter", 0).show();
        }
    }

    /**
     * Logs the call, then starts the activity; a null intent is skipped silently instead of
     * throwing.
     */
    public static void safedk_Context_startActivity(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }

    /**
     * Each Intent wrapper below logs its call, applies the change to a non-null intent and returns
     * the result. For a null intent it returns DexBridge's placeholder Intent, and the change is
     * lost.
     */
    public static Intent safedk_Intent_setType(Intent intent, String type) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Intent;->setType(Ljava/lang/String;)Landroid/content/Intent;");
        if (intent == null) {
            return (Intent) DexBridge.generateEmptyObject("Landroid/content/Intent;");
        }
        return intent.setType(type);
    }

    public static Intent safedk_Intent_setComponent(Intent intent, ComponentName componentName) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Intent;->setComponent(Landroid/content/ComponentName;)Landroid/content/Intent;");
        if (intent == null) {
            return (Intent) DexBridge.generateEmptyObject("Landroid/content/Intent;");
        }
        return intent.setComponent(componentName);
    }

    public static Intent safedk_Intent_addCategory(Intent intent, String category) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Intent;->addCategory(Ljava/lang/String;)Landroid/content/Intent;");
        if (intent == null) {
            return (Intent) DexBridge.generateEmptyObject("Landroid/content/Intent;");
        }
        return intent.addCategory(category);
    }

    public static Intent safedk_Intent_setFlags(Intent intent, int flags) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Intent;->setFlags(I)Landroid/content/Intent;");
        if (intent == null) {
            return (Intent) DexBridge.generateEmptyObject("Landroid/content/Intent;");
        }
        return intent.setFlags(flags);
    }

    public static Intent safedk_Intent_putExtra(Intent intent, String name, String value) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Intent;->putExtra(Ljava/lang/String;Ljava/lang/String;)Landroid/content/Intent;");
        if (intent == null) {
            return (Intent) DexBridge.generateEmptyObject("Landroid/content/Intent;");
        }
        return intent.putExtra(name, value);
    }
}
