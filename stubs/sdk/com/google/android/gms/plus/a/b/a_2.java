// Stand-in for Google Play services' Google+ Person (Play services are not served): the one user
// the stand-in is set up with.
package com.google.android.gms.plus.a.b;

public class a_2 {

    public static final String STAND_IN_ID = "110000000000000000001";
    public static final String STAND_IN_DISPLAY_NAME = "Stand-in Google User";
    public static final String STAND_IN_IMAGE_URL = "http://localhost:8765/images/google_user.png?sz=50";
    /** 0 is male, 1 female. */
    public static final int STAND_IN_GENDER = 0;

    /** Birthday. */
    public String e() {
        return null;
    }

    /** Has a birthday. */
    public boolean f() {
        return false;
    }

    /** Display name. */
    public String g() {
        return STAND_IN_DISPLAY_NAME;
    }

    /** Gender. */
    public int h() {
        return STAND_IN_GENDER;
    }

    /** Has a gender. */
    public boolean i() {
        return true;
    }

    /** Id. */
    public String j() {
        return STAND_IN_ID;
    }

    /** Image. */
    public b_2 k() {
        return new b_2(STAND_IN_IMAGE_URL);
    }
}
