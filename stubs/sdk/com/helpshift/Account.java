// Stand-in for Helpshift's Account (the Helpshift SDK is not served): its storage holds the conversations in memory.
package com.helpshift;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class Account {
    /** The conversations of this account and the one open now. */
    public static class Storage {
        private final Map<String, JSONObject> conversations = new HashMap<String, JSONObject>();
        private String currentConversationId = "";

        public String getCurrentConversationId() {
            return currentConversationId;
        }

        /** The stored conversation, or an empty one. */
        public JSONObject getConversation(String conversationId) {
            JSONObject conversation = conversations.get(conversationId);
            return conversation != null ? conversation : new JSONObject();
        }
    }

    public final Storage storage = new Storage();
}
