package com.video.app.prefs;

import android.content.Context;
import android.content.SharedPreferences;

/** The player's saved settings, kept in the package-named preferences. */
public class AppPreferences {
    private static AppPreferences instance;
    private final Context context;
    public final SharedPreferences prefs;

    private AppPreferences(Context context) {
        this.context = context;
        prefs = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
    }

    public static synchronized AppPreferences getInstance(Context context) {
        Context app = context.getApplicationContext();
        if (instance == null || instance.context != app) {
            instance = new AppPreferences(app);
        }
        return instance;
    }

    /** Stores the repeat mode under "start", where the repeat button reads it. */
    public static void setRepeatOne(Context context, boolean repeatOne) {
        getInstance(context).prefs.edit().putBoolean("start", repeatOne).commit();
    }
}
