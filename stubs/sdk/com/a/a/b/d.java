// Stand-in for one Outbrain recommendation (obfuscated com.a.a.b.d; the Outbrain SDK is not served).
package com.a.a.b;

public class d {
    private final String title;
    private final boolean paid;
    private final String clickUrl;
    private final String source;
    private final e content;

    public d(String title, boolean paid, String clickUrl, String source, e content) {
        this.title = title;
        this.paid = paid;
        this.clickUrl = clickUrl;
        this.source = source;
        this.content = content;
    }

    /** Whether it is a paid recommendation. */
    public boolean a() {
        return paid;
    }

    /** The recommended page's image and address. */
    public e b() {
        return content;
    }

    /** The title. */
    public String c() {
        return title;
    }

    /** The click URL. */
    public String d() {
        return clickUrl;
    }

    /** The source the recommendation comes from. */
    public Object e() {
        return source;
    }
}
