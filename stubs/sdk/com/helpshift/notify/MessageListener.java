// Stand-in for Helpshift's new-message listener (the Helpshift SDK is not served).
package com.helpshift.notify;

public interface MessageListener {
    void onMessagesReceived();
}
