// Stand-in for Google Play services' Google+ share builder (PlusShare.Builder; Play services are
// not served): builds a plain ACTION_SEND intent from the type, text and content URL.
package com.google.android.gms.plus;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class j {
    private final Intent intent = new Intent(Intent.ACTION_SEND);

    public j(Context context) {
    }

    public j a(String type) {
        intent.setType(type);
        return this;
    }

    public j a(CharSequence text) {
        intent.putExtra(Intent.EXTRA_TEXT, text);
        return this;
    }

    public j a(Uri contentUrl) {
        intent.putExtra(Intent.EXTRA_STREAM, contentUrl);
        return this;
    }

    public Intent a() {
        return intent;
    }
}
