package com.disawarclub.matka.shareprefclass;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's preference store: every value lives in the "appName" preferences.
 */
public final class SharedPrefs {
    private SharedPrefs() {
    }

    public static SharedPreferences get(Context context) {
        return context.getSharedPreferences("appName", Context.MODE_PRIVATE);
    }

    /** Clears every stored value, which also signs the user out. */
    public static void clear(Context context) {
        get(context).edit().clear().apply();
    }

    public static void putString(Context context, String key, String value) {
        get(context).edit().putString(key, value).apply();
    }

    public static void saveSignInToken(Context context, String token) {
        putString(context, "SignInToken", token);
    }

    public static void setSignedIn(Context context, boolean signedIn) {
        get(context).edit().putBoolean("isSignedIn", signedIn).apply();
    }
}
