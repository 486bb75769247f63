// Stand-in for the page of an Outbrain recommendation (the Outbrain SDK is not served): its image, address and type.
package com.a.a.b;

public class e {
    private final String imageUrl;
    private final String url;
    private final String itemType;

    public e(String imageUrl, String url, String itemType) {
        this.imageUrl = imageUrl;
        this.url = url;
        this.itemType = itemType;
    }

    /** The image URL. */
    public String a() {
        return imageUrl;
    }

    public String getURL() {
        return url;
    }

    public String getItemType() {
        return itemType;
    }
}
