// Stand-in for Helpshift's Conversation (the Helpshift SDK is not served): the state of one support conversation.
package com.helpshift;

public class Conversation {
    private final boolean closed;
    private final boolean bodyRequired;
    private final String actionText;
    private final String body;
    private final Boolean archived;

    public Conversation(boolean closed, boolean bodyRequired, String actionText, String body, Boolean archived) {
        this.closed = closed;
        this.bodyRequired = bodyRequired;
        this.actionText = actionText;
        this.body = body;
        this.archived = archived;
    }

    public boolean isClosed() {
        return closed;
    }

    public boolean isBodyRequired() {
        return bodyRequired;
    }

    public String getActionText() {
        return actionText;
    }

    public String getBody() {
        return body;
    }

    public Boolean isArchived() {
        return archived;
    }
}
