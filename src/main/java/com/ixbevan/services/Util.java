/*
 * Static helpers shared across the app. They cover font loading with one cached Typeface per
 * family, MD5 and HMAC digests as text, Base64 and Java serialization round trips, and number
 * parsing with 0 fallbacks. They also give access to the default SharedPreferences, check
 * connectivity, run a single app-wide progress dialog, drive radio-button trees and validate
 * input. The Typeface getters fill their static field on first call, and the set* methods
 * overwrite it, so getTypeface and setFonts use whichever value was stored last. objectToString
 * and stringToObject both read the public clickedIndex as their Base64 flags, so a string decodes
 * only when both calls see the same value.
 */
package com.ixbevan.services;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.preference.PreferenceManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.util.Base64;
import android.util.Base64InputStream;
import android.util.Base64OutputStream;
import android.util.Patterns;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import org.apache.commons.codec.binary.StringUtils;

import com.safedk.android.utils.Logger;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.math.RoundingMode;
import java.net.URLEncoder;
import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Dictionary;
import java.util.Enumeration;
import java.util.Locale;
import java.util.Random;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class Util {

    /**
     * Null until the matching getter first loads the font, or until a set* method stores one.
     */
    private static Typeface        arial        = null;
    private static Typeface          georgia     = null;
    private static Typeface          helvetica    = null;
    private static Typeface    roboto        = null;
    private static Typeface    mayflower    = null;

    private static Typeface    lato        = null;
    private static Typeface    robotoLight        = null;
    private static Typeface    robotoSlabLight        = null;
    private static Typeface    robotoMedium        = null;
    private static Typeface    robotoCondensedRegular        = null;
    /**
     * Also read as the Base64 flags in objectToString and stringToObject. Its initial 0 equals
     * Base64.DEFAULT.
     */
    public static int clickedIndex = 0;
    /**
     * A single dialog shared app-wide; showProgressDialog replaces it when another context asks
     * for it.
     */
    private static ProgressDialog mProgressDialog = null;
    /**
     * Taken from the first context passed to hasInternetAccess and reused after that.
     */
    private static ConnectivityManager mCM;

    /**
     * getTypeface maps each constant to the cached getter of the same family.
     */
    public enum FontFamily {
        ARIAL,
        GEORGIA,
        HELVETICA,
        ROBOTO_REGULAR,
        MAYFLOWER,
        LATO_REGULAR,
        ROBOTO_LIGHT,
        ROBOTO_SLAB_LIGHT,
        ROBOTO_MEDIUM,
        ROBPBOTO_CONDENSED_REGULAR
    }

     /**
     * Convert text to its md5 form.
     */
    public static String GetMD5(final String string) {
        // Stays "" when the platform has no MD5 implementation.
        String md5 = "";
        try {
            final MessageDigest m2 = MessageDigest.getInstance("MD5");
            // getBytes uses the platform default charset, so the digest of non-ASCII text depends
            // on that charset.
            m2.update(string.getBytes());
            // Signum 1 keeps the value non-negative, and %032x pads on the left. A digest whose
            // first byte is 0x0a still yields 32 hex digits beginning "0a".
            final BigInteger i = new BigInteger(1, m2.digest());
            md5 = String.format("%032x", i);
        } catch (final NoSuchAlgorithmException e) {
            e.printStackTrace();
            md5 = "";
        }

        return md5;

    }

    public static void StartActivity(final Context context, final String activityName) {
        // The name is used as an intent action, so the target activity must declare that action in
        // an intent filter.
        final Intent switchActivityIntent = new Intent(activityName);
        safedk_Context_startActivity(context, switchActivityIntent);
    }
    /**
     * Each Serializable value becomes an extra keyed by String.valueOf(key); other values are
     * dropped. A null dictionary starts a plain intent.
     */
    public static void StartActivity(final Context context, final String activityName, final Dictionary aDictionary) {
        final Intent aIntent = new Intent(activityName);
        if (aDictionary != null) {
            for (final Enumeration<?> keys = aDictionary.keys(); keys.hasMoreElements();) {
                final Object key = keys.nextElement();
                final Object value = aDictionary.get(key);
                if (value instanceof Serializable) {
                    aIntent.putExtra(String.valueOf(key), (Serializable) value);
                }
            }
        }
          safedk_Context_startActivity(context, aIntent);
    }

    /**
     * "12.5" gives 12.5f, and unparsable text gives 0.0f. A null argument makes Float.parseFloat
     * throw NullPointerException, which this catch does not handle.
     */
    public static Float StringToFloat(String var) {
        Float price = 0.0f;
        try {
            price = Float.parseFloat(var);
        } catch (NumberFormatException nfe) {

        }
        return price;

    }

    /**
     * "42" gives 42. "4.2", "" and null all give 0, because Integer.parseInt throws
     * NumberFormatException for each of them.
     */
    public static int StringToInt(String var) {
        int count = 0;
        try {
            count = Integer.parseInt(var);
        } catch (NumberFormatException nfe) {

        }
        return count;

    }

    public static String base64Decode(final String text) {
        // Decodes with the DEFAULT flags and reads the bytes as UTF-8.
        return StringUtils.newStringUtf8(Base64.decode(text, Base64.DEFAULT));
    }

    public static String base64Encode(final String text) {
        // Base64.DEFAULT adds a line break after every 76 output characters and at the end. trim
        // removes only the trailing one, so long input keeps its inner breaks.
        final String encoded =
                Base64.encodeToString(text.getBytes(), Base64.DEFAULT);
        return encoded.trim();
    }

    /**
     * Convert array into string with comma separation.
     */
    public static String convertArrayToComaSpratedString(
            final String[] strArray) {
        // {"a","b"} gives "a,b", and an empty array gives "". A null element is appended as
        // "null".
        final StringBuilder sb = new StringBuilder();
        for (final String s : strArray) {
            sb.append(s).append(',');

        }
        if (strArray.length != 0) {
            sb.deleteCharAt(sb.length() - 1);
        }

        return sb.toString();

    }


     /**
     * Convert a string into date.
     */
    public static java.util.Date convertToDate(String strDate) {
        // Input must include the milliseconds part. Surrounding whitespace is trimmed, and
        // unparsable text or null (its NullPointerException is caught here) gives null.
        final SimpleDateFormat aSimpleDateFormat =
                new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");

        java.util.Date aDate = null;
        try {
            aDate = aSimpleDateFormat.parse(strDate.trim());
        } catch (Exception e) {
            e.printStackTrace();
            aDate = null;
        }

        return aDate;

    }

     /**
     * Return Arial Font
     */
    public static Typeface getArial(final Context context) {
        // Loaded once and reused. Typeface.createFromAsset throws a RuntimeException when the
        // asset is missing.
        if (arial == null) {
            arial =
                    Typeface.createFromAsset(context.getAssets(), "fonts/arial.ttf");
        }
        return arial;
    }

    public static String getCamelCase(final String input) {
        // The split is on single whitespace characters, so "hello  WORLD" gives "hello", "" and
        // "WORLD". The result is "Hello World " with a trailing space, and empty words add
        // nothing.
        final String[] array = input.split("\\s");
        String result = "";

        for (final String word : array) {
            if (word.length() == 0) {
                result += word;
                continue;
            }

            result +=
                    word.substring(0, 1).toUpperCase() +
                            word.substring(1).toLowerCase() + " ";
        }

        return result;
    }

    public static String getCountry(final Context context) {
        final TelephonyManager tm =
                (TelephonyManager) context
                        .getSystemService(Context.TELEPHONY_SERVICE);
        // Uses the SIM's country code, falling back to the locale's country in lowercase when the
        // SIM gives none.
        String countryCode = tm.getSimCountryIso();
        if ((countryCode == null) || (countryCode.trim().length() == 0)) {
            final Locale locale =
                    context.getResources().getConfiguration().locale;
            countryCode = locale.getCountry().toLowerCase(Locale.US);
        }
        return countryCode;
    }

      public static String getDateDDMMYYYY(String utcDate) {
        String dateString = null;
        try {
            // Parsed with the deprecated Date(String) parser and formatted in the device time
            // zone. Text that does not parse gives null.
            Date date = new Date(utcDate);
            dateString =
                    DateFormat.format("dd MMM yyyy h:mm aa", date).toString();
        } catch (Exception e) {
            e.printStackTrace();
            dateString = null;
        }

        return dateString;

    }

    public static String getEncodedString(String inputString) {
        // The one-argument URLEncoder.encode uses the platform default charset and turns spaces
        // into '+'.
        return URLEncoder.encode(inputString);
    }

     /**
     * Return Georgia Font
     */
    public static Typeface getGeorgia(final Context context) {
        if (georgia == null) {
            georgia =
                    Typeface.createFromAsset(context.getAssets(),
                            "fonts/georgia.ttf");
        }
        return georgia;
    }

     /**
     * Returns the HmacMD5 signature of baseString keyed with secret, encoded as text.
     */
    public static String getHMACSha1(final String baseString,
                                     final String secret) {
        // The 16-byte HmacMD5 result is Base64-encoded without line breaks into 24 characters
        // ending in "==". The key bytes use the platform default charset.
        try {

            byte[] secretBytes;
            secretBytes = secret.getBytes();
            final SecretKeySpec key = new SecretKeySpec(secretBytes, "HmacMD5");
            final Mac mac = Mac.getInstance("HmacMD5");
            mac.init(key);
            final byte[] mySignedData = mac.doFinal(baseString.getBytes());

            final byte[] encoded =
                    (new org.apache.commons.codec.binary.Base64()).encode(mySignedData);
            return new String(encoded, "UTF-8");

        } catch (final IllegalArgumentException e1) {
            throw new RuntimeException(e1);
        } catch (final NoSuchAlgorithmException e1) {
            e1.printStackTrace();
        } catch (final InvalidKeyException e1) {
            e1.printStackTrace();
        } catch (final UnsupportedEncodingException e1) {
            e1.printStackTrace();
        }
        return null;
    }

     /**
     * Returns a Helvetica Font.
     */
    public static Typeface getHelvetica(final Context context) {
        if (helvetica == null) {
            helvetica =
                    Typeface.createFromAsset(context.getAssets(),
                            "fonts/helvetica_regular.ttf");
        }
        return helvetica;
    }

      /**
     * Returns a Lato Font.
     */
    public static Typeface getLato(final Context context) {
        if (lato == null) {
            lato =
                    Typeface.createFromAsset(context.getAssets(),
                            "fonts/Lato-Reg.ttf");
        }
        return lato;
    }

     public static Typeface getMayflower(final Context context) {
        if (mayflower == null) {
            mayflower =
                    Typeface.createFromAsset(context.getAssets(),
                            "fonts/mayflower.ttf");
        }
        return mayflower;
    }
      public static int getRandomIndex(int listSize) {
        // Returns a value from 0 to listSize - 1; Random.nextInt throws IllegalArgumentException
        // when listSize is 0 or negative.
        final Random aRandom = new Random();
        return aRandom.nextInt(listSize);

    }

    public static Typeface getRoboto(final Context context) {
        if (roboto == null) {
            roboto =
                    Typeface.createFromAsset(context.getAssets(),
                            "fonts/Roboto-Regular.ttf");
        }
        return roboto;
    }
    public static Typeface getRobotoLight(final Context context) {
        if (robotoLight == null) {
            robotoLight =
                    Typeface.createFromAsset(context.getAssets(),
                            "fonts/Roboto-Light.ttf");
        }
        return robotoLight;
    }

    public static Typeface getRobotoSlabLight(final Context context) {
        if (robotoSlabLight == null) {
            robotoSlabLight =
                    Typeface.createFromAsset(context.getAssets(),
                            "fonts/RobotoSlab-Light.ttf");
        }
        return robotoSlabLight;
    }

    public static Typeface getRobotoMedium(final Context context) {
        if (robotoMedium == null) {
            robotoMedium =
                    Typeface.createFromAsset(context.getAssets(),
                            "fonts/Roboto-Medium.ttf");
        }
        return robotoMedium;
    }

    public static Typeface getRobotoCondensedRegular(final Context context) {
        if (robotoCondensedRegular == null) {
            robotoCondensedRegular =
                    Typeface.createFromAsset(context.getAssets(),
                            "fonts/RobotoCondensed-Regular.ttf");
        }
        return robotoCondensedRegular;
    }

    /**
     * Each family goes through its cached getter, so fonts set with the set* methods are honoured
     * here.
     */
    private static Typeface getTypeface(final Context aC,
                                        final FontFamily family) {
        Typeface typeface = null;
        switch (family) {
            case ARIAL:
                typeface = getArial(aC);
                break;
            case GEORGIA:
                typeface = getGeorgia(aC);
                break;
            case HELVETICA:
                typeface = getHelvetica(aC);
                break;
            case ROBOTO_REGULAR:
                typeface = getRoboto(aC);
                break;
            case MAYFLOWER:
                typeface = getMayflower(aC);
                break;

            case LATO_REGULAR:
                typeface = getLato(aC);
                break;
            case ROBOTO_LIGHT:
                typeface = getRobotoLight(aC);
                break;
            case ROBOTO_SLAB_LIGHT:
                typeface = getRobotoSlabLight(aC);
                break;
            case ROBOTO_MEDIUM:
                typeface = getRobotoMedium(aC);
                break;
            case ROBPBOTO_CONDENSED_REGULAR:
                typeface = getRobotoCondensedRegular(aC);
                break;
        }
        return typeface;
    }

    public static boolean hasInternetAccess(Context context) {
        if (mCM == null) {
            mCM =
                    (ConnectivityManager) context
                            .getSystemService(Context.CONNECTIVITY_SERVICE);
        }
        NetworkInfo aActiveNetwork = mCM.getActiveNetworkInfo();
        // A network that is still connecting already counts as access.
        return aActiveNetwork != null &&
                aActiveNetwork.isConnectedOrConnecting();
    }
    public static void hideProgressDialog() {
        // Only a dialog that is showing is dismissed. The IllegalArgumentException that dismiss
        // throws when its window is no longer attached is swallowed.
        try {
            if (mProgressDialog != null) {
                if (mProgressDialog.isShowing()) {
                    mProgressDialog.dismiss();
                }
            }
        } catch (IllegalArgumentException e) {
        }

    }
    public static void mutualExcludeRadioBtns(final View whichRadioBtn,
                                              final int rb_id) {

        // Walks the whole tree, checking the RadioButton whose id is rb_id and unchecking every
        // other RadioButton.
        if (whichRadioBtn instanceof ViewGroup) {
            for (int i = 0;
                 i < ((ViewGroup) whichRadioBtn).getChildCount(); i++) {

                // ---recursive call---
                mutualExcludeRadioBtns(((ViewGroup) whichRadioBtn).getChildAt(i),
                        rb_id);
            }
        } else if (whichRadioBtn instanceof RadioButton) {
            if (whichRadioBtn.getId() == rb_id) {
                ((RadioButton) whichRadioBtn).setChecked(true);
            } else {
                ((RadioButton) whichRadioBtn).setChecked(false);
            }
        }
    }
     /**
      * Repeats the whole list foldIndex times: [a, b] with 3 gives [a, b, a, b, a, b]. Zero or a
      * negative count gives an empty list.
      */
     public static ArrayList<Object> nFoldArrayList(final int foldIndex,
                                                   final ArrayList<?> list) {
        final ArrayList<Object> tempList = new ArrayList<Object>();
        for (int j = 0; j < foldIndex; j++) {
            for (final Object object : list) {
                tempList.add(object);
            }
        }
        return tempList;

    }

     /**
     * Method used to convert a Serializable object instance to string object
     */
    public static String objectToString(Serializable o) {
        // Serializes with Java serialization, Base64-encodes using clickedIndex as the flags, and
        // builds the string with the platform charset. An IOException gives null.
        String SerializedObject = null;
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        ObjectOutputStream oos;
        try {
            oos = new ObjectOutputStream(baos);
            oos.writeObject(o);
            byte[] byteArray = baos.toByteArray();
            baos.close();
            ByteArrayOutputStream b64 = new ByteArrayOutputStream();
            OutputStream output = new Base64OutputStream(b64, clickedIndex);
            output.write(byteArray);
            output.close();
            b64.close();
            SerializedObject = new String(b64.toByteArray());
        } catch (IOException e) {
            e.printStackTrace();
            SerializedObject = null;
        }

        return SerializedObject;

    }

    public static void safedk_Context_startActivity(Context context, Intent intent) {
        // Logs a fixed marker, then starts the intent. A null intent is skipped without error.
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }

     public static void setArial(final Typeface arial1) {
        arial = arial1;
    }

      public static void setFontArial(final Context aC, final int style,
                                    final TextView... arrayTextitem) {
        // Every view passed gets the same Arial typeface with the given style.
        Typeface typeface = getArial(aC);
        for (TextView a_textView : arrayTextitem) {
            a_textView.setTypeface(typeface, style);
        }
    }

     public static void setFontArialOfBtns(final Context aC, final int style,
                                          final Button... arrayOfBtns) {
        Typeface arial = getArial(aC);
        for (int i = 0; i < arrayOfBtns.length; i++) {
            Button a_btn = arrayOfBtns[i];
            a_btn.setTypeface(arial, style);
        }
    }

     public static void setFontGeorgia(final Context aC, final int style,
                                      final TextView... arrayTextitem) {
        Typeface georgia = getGeorgia(aC);
        for (TextView a_textView : arrayTextitem) {
            a_textView.setTypeface(georgia, style);
        }
    }

      public static void setFonts(final Context context, final View view,
                                final FontFamily aFontName) {

        // Recurses through groups first. An exception in one view is printed, and the views
        // already updated keep their font.
        try {
            if (view instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {

                    // ---recursive call---
                    setFonts(context, ((ViewGroup) view).getChildAt(i), aFontName);
                }

            } else if (view instanceof TextView) {
                // Keeps the current bold or italic style when the view already has a typeface;
                // otherwise the font is set without a style.
                if ((((TextView) view).getTypeface()) != null) {
                    ((TextView) view).setTypeface(getTypeface(context,
                            aFontName), ((TextView) view).getTypeface().getStyle());
                } else {
                    ((TextView) view).setTypeface(getTypeface(context, aFontName));
                }
            } else if (view instanceof Button) {
                ((Button) view).setTypeface(getTypeface(context, aFontName),
                        ((Button) view).getTypeface().getStyle());
            } else if (view instanceof EditText) {
                ((EditText) view).setTypeface(getTypeface(context, aFontName),
                        ((EditText) view).getTypeface().getStyle());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

   /**
    * The stored typeface is what later getters and setFonts return. Null makes the next getter
    * reload from assets.
    */
   public static void setGeorgia(final Typeface georgia1) {
        georgia = georgia1;
    }


   public static void setHelvetica(final Typeface helvetica1) {
        helvetica = helvetica1;
    }

     /**
      * Stores the font used by getLato and LATO_REGULAR.
      */
     public static void setLetto(final Typeface lattoFont) {
        lato = lattoFont;
    }

     public static void setMayflower(final Typeface mayflower1) {
        mayflower = mayflower1;
    }

  public static void setRoboto(final Typeface roboto1) {
        roboto = roboto1;
    }

     public static void showProgressDialog(final Context aC) {

        // A new dialog is created when none exists or another activity owns it, and the old one is
        // hidden first. A non-Activity context leaves the owner null, so every call with such a
        // context creates a new dialog.
        if (mProgressDialog == null || mProgressDialog.getOwnerActivity() != aC) {
            hideProgressDialog();
            mProgressDialog = ProgressDialog.show(aC, "", "Updating...\t\t\t\t\t",
                    true, false);
            // show was asked for a non-cancelable dialog; this line makes it cancelable with the
            // back key after all.
            mProgressDialog.setCancelable(true);
            if (aC instanceof Activity)
                mProgressDialog.setOwnerActivity((Activity) aC);
        } else if (!mProgressDialog.isShowing()) {
            // For the same owner, a dismissed dialog is shown again instead of creating a new one.
            mProgressDialog.show();
        }
    }
     /**
      * Reverses objectToString and needs the same clickedIndex flags. Bad Base64, unknown classes
      * and null input all give null.
      */
     public static Object stringToObject(String encodedObjectString) {
        Object object = null;
        try {
            ObjectInputStream ois = null;
            ByteArrayInputStream bais =
                    new ByteArrayInputStream(encodedObjectString.getBytes());
            InputStream b64 = new Base64InputStream(bais, clickedIndex);
            ois = new ObjectInputStream(b64);
            object = ois.readObject();
        } catch (Exception e) {
            e.printStackTrace();
            object = null;
        }

        return object;

    }

    /**
     * Unchecks every RadioButton in the tree; the block after the loop tests the current view
     * itself.
     */
    public static void unCheckAllRadioBtns(final View whichRadioBtn) {

        if (whichRadioBtn instanceof ViewGroup) {
            for (int i = 0;
                 i < ((ViewGroup) whichRadioBtn).getChildCount(); i++) {

                // ---recursive call---
                unCheckAllRadioBtns(((ViewGroup) whichRadioBtn).getChildAt(i));
            }
        }
        {
            // ---unchecks the RadioButton---
            if (whichRadioBtn instanceof RadioButton) {
                ((RadioButton) whichRadioBtn).setChecked(false);
            }

        }
    }

    /**
     * Shared-preference helpers; all values live in the app's default preferences.
     */
    private static SharedPreferences getPreferences(final Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    /**
     * Returns false when the key was never written.
     */
    public static boolean getBooleanDataFromSharedPref(final String key, final Context context) {
        return getPreferences(context).getBoolean(key, false);
    }

    public static void addBooleanToSharedPref(final String key, final boolean value, final Context context) {
        // apply updates the in-memory values at once and writes to disk in the background.
        getPreferences(context).edit().putBoolean(key, value).apply();
    }

    /**
     * Returns "" when the key was never written.
     */
    public static String getStringPrefrences(final Context context, final String key) {
        return getPreferences(context).getString(key, "");
    }

    public static void writeToPrefrences(final Context context, final String key, final String value) {
        getPreferences(context).edit().putString(key, value).apply();
    }

    public static int getIntPrefrences(final Context context, final String key, final int defaultValue) {
        return getPreferences(context).getInt(key, defaultValue);
    }

    public static void writeToPrefrences(final Context context, final String key, final int value) {
        getPreferences(context).edit().putInt(key, value).apply();
    }

    /**
     * Rounds half up to the given number of decimal places, e.g. 12.345f to 2 places gives 12.35f.
     */
    public static float round(final float value, final int places) {
        // Going through Float.toString rounds the value the way it prints. 12.345f becomes
        // "12.345" and then 12.35, whereas the binary expansion 12.3449997… would round to 12.34.
        return new BigDecimal(Float.toString(value)).setScale(places, RoundingMode.HALF_UP).floatValue();
    }

    public static boolean hasHoneycomb() {
        // HONEYCOMB is API level 11, and JELLY_BEAN below is API level 16.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB;
    }

    public static boolean hasJellyBean() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN;
    }

    /**
     * Returns "" when the package is not found.
     */
    public static String getVersionName(final Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "";
        }
    }

    public static String getPackgeName(final Context context) {
        return context.getPackageName();
    }

    public static boolean eMailValidation(final String email) {
        // A null address gives false, and surrounding spaces are trimmed before matching.
        return email != null && Patterns.EMAIL_ADDRESS.matcher(email.trim()).matches();
    }

    /**
     * True when the text is filled in and is not the field's own label (the placeholder).
     */
    public static boolean isvalidText(final String text, final String fieldLabel) {
        // Text "Name" with the label "name" gives false, because the comparison ignores case and
        // surrounding spaces.
        return !TextUtils.isEmpty(text) && !text.trim().equalsIgnoreCase(fieldLabel);
    }

    /**
     * True when the value text is negative (starts with a minus sign), so the negative colour is used.
     */
    public static boolean checkColor(final String valueText) {
        // "-1.2" and " -3" give true, while "0" and null give false.
        return valueText != null && valueText.trim().startsWith("-");
    }


}
