package com.helpshift.notify;

import android.text.TextUtils;

import com.helpshift.Conversation;
import com.helpshift.resources.config.FlagStore;

/**
 * Checks on the "rne" and "pfe" flags for a conversation.
 */
public final class NotifyConditions {
    /**
     * A closed conversation never qualifies. Otherwise "rne" alone is enough, while "pfe" also
     * needs a required body.
     */
    public static boolean isRneOrPfeUnread(Conversation conv) {
        return !conv.isClosed() && ((Boolean) FlagStore.flags.get("rne") || ((Boolean) FlagStore.flags.get("pfe") && conv.isBodyRequired()));
    }

    public static boolean shouldShowAlert(Conversation conv) {
        // For a closed conversation only "pfe" decides, and "rne" is ignored.
        if (conv.isClosed()) {
            if ((Boolean) FlagStore.flags.get("pfe")) {
                return true;
            } else {
                return false;
            }
        } else {
            String actionText = conv.getActionText();
            String body = conv.getBody();
            Boolean isArchived = conv.isArchived();
            if ((Boolean) FlagStore.flags.get("rne")) {
                // Under "rne", alerts unless the conversation is archived and has both action text
                // and a body.
                return TextUtils.isEmpty(actionText) || TextUtils.isEmpty(body) || !isArchived;
            } else if ((Boolean) FlagStore.flags.get("pfe")) {
                // An archived conversation whose body is optional or filled alerts only when it
                // lacks action text. Every other case alerts.
                if (isArchived && (!conv.isBodyRequired() || !TextUtils.isEmpty(body))) {
                    return TextUtils.isEmpty(actionText);
                } else {
                    return true;
                }
            } else {
                return false;
            }
        }
    }

    /**
     * The conversation is not read, so the result depends only on the flag.
     */
    public static boolean isPfeEnabled(Conversation conv) {
        return (Boolean) FlagStore.flags.get("pfe");
    }
}
