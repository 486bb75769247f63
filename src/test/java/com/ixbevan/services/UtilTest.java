/*
 * Exercises Util under Robolectric: setFonts walking a LinearLayout that holds two TextViews, then
 * the checkColor sign rule and round.
 */
package com.ixbevan.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.graphics.Typeface;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UtilTest {

    @Test
    public void setFontsGivesEveryTextInTheTreeTheAssetFontAndKeepsItsStyle() {
        Context context = RuntimeEnvironment.getApplication();
        LinearLayout row = new LinearLayout(context);
        TextView plain = new TextView(context);
        TextView headline = new TextView(context);
        // Made bold first, so the test can see that setFonts keeps an existing style.
        headline.setTypeface(Typeface.DEFAULT_BOLD);
        row.addView(plain);
        row.addView(headline);

        Util.setFonts(context, row, Util.FontFamily.ROBOTO_SLAB_LIGHT);

        // The typeface on the plain view is the very instance getRobotoSlabLight returns, so that
        // getter is expected to give the same object on each call.
        assertSame(Util.getRobotoSlabLight(context), plain.getTypeface());
        assertEquals(Typeface.BOLD, headline.getTypeface().getStyle());
    }

    @Test
    public void changeColourAndRoundingRules() {
        // A leading minus sign gives true, a positive change gives false.
        assertTrue(Util.checkColor("-1.25%"));
        assertFalse(Util.checkColor("1.25%"));
        // Rounding 12.345 to two places must give exactly 12.35f, since the zero delta allows no
        // slack.
        assertEquals(12.35f, Util.round(12.345f, 2), 0f);
    }
}
