// Stand-in for Helpshift's date formats (the Helpshift SDK is not served): the server's timestamp format.
package com.helpshift.notify;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.TimeZone;

public final class DateFormats {
    public static final DateFormat serverFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);

    static {
        serverFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
    }
}
