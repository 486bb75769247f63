package com.helpshift.notify;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import java.text.DateFormat;
import java.text.ParseException;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.helpshift.Account;

/**
 * Expects the message obj to be a JSONArray of conversation items, each with "id" and
 * "created_at".
 */
final class NewMessageHandler extends Handler {
    final MessageListener listener;
    final Account account;
    final Context context;

    NewMessageHandler(final MessageListener listener, final Account account, final Context context) {
        this.listener = listener;
        this.account = account;
        this.context = context;
    }

    @Override
    public void handleMessage(final Message inmsg) {
        JSONObject item;
        DateFormat iFormat;
        final JSONArray array = (JSONArray) inmsg.obj;
        try {
            if (this.listener != null) {
                // The listener is told once per message, before any item is read, even when the
                // array is empty.
                this.listener.onMessagesReceived();
            }
            for (int i = 0 ; i < array.length() ; i++) {
                item = array.getJSONObject(i);
                final String conversationId = item.getString("id");
                // Items for the current conversation are skipped and never notify.
                if (!this.account.storage.getCurrentConversationId().equals(conversationId)) {
                    final JSONObject conversation = this.account.storage.getConversation(conversationId);
                    // Throws JSONException when the stored conversation has no "messages" array,
                    // which ends the loop.
                    conversation.getJSONArray("messages");
                    // A missing count reads as 0, which suppresses the notification.
                    final int newMessageCount = conversation.optInt("newMessagesCnt", 0);
                    if (newMessageCount != 0) {
                        try {
                            iFormat = DateFormats.serverFormat;
                            final Date parse = iFormat.parse(item.getString("created_at"));
                            NotifyHelper.showNotification(this.context, item.getString("id"), (int) parse.getTime(), newMessageCount, "inapp", NotifyHelper.getAppName(this.context));
                        } catch (ParseException value) {
                            Log.d(NotifyHelper.TAG, value.toString());
                        }
                    }
                }
            }
        } catch (JSONException ex) {
            // Any JSON error stops the whole loop, so later items get no notification.
            Log.d(NotifyHelper.TAG, ex.getMessage());
        }
    }
}
