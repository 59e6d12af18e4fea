package com.bumptech.glide;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's preference store: every value lives in the "appName" preferences.
 */
public final class e_2 {
    private e_2() {
    }

    public static SharedPreferences q(Context context) {
        return context.getSharedPreferences("appName", Context.MODE_PRIVATE);
    }

    /** Clears every stored value, which also signs the user out. */
    public static void y(Context context) {
        q(context).edit().clear().apply();
    }

    public static void E(Context context, String key, String value) {
        q(context).edit().putString(key, value).apply();
    }

    public static void F(Context context, String key, String value) {
        E(context, key, value);
    }

    public static void G(Context context, String key, String value) {
        E(context, key, value);
    }

    public static void z(Context context, String key, String value) {
        E(context, key, value);
    }

    public static void J(Context context, String token) {
        E(context, "SignInToken", token);
    }

    public static void I(Context context, boolean signedIn) {
        q(context).edit().putBoolean("isSignedIn", signedIn).apply();
    }
}
