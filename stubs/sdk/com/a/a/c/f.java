// Stand-in for the Outbrain SDK's recommendations request (obfuscated com.a.a.c.f; the Outbrain SDK is not served):
// the widget id and the article URL.
package com.a.a.c;

public class f {
    private String widgetId;
    private String url;

    /** Sets the widget id. */
    public void b(String widgetId) {
        this.widgetId = widgetId;
    }

    /** Sets the URL of the article the recommendations go with. */
    public void a(String url) {
        this.url = url;
    }

    public String getWidgetId() {
        return widgetId;
    }

    public String getUrl() {
        return url;
    }
}
