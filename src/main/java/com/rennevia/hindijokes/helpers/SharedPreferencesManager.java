/*
 * Saves and reads one integer counter in a private preferences file through static methods. Each
 * call reopens the file from the given context, and the private constructor blocks instances.
 */
package com.rennevia.hindijokes.helpers;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPreferencesManager {

    private static final String SHARED_PREF_NAME = "MAARTI_SHARED_PREF";
    private static final String ADD_COUNT = "ADD_COUNT";

    private SharedPreferencesManager() {

    }

    private static SharedPreferences getSharedPreferences(Context context) {

        return context.getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE);
    }

    public static int getAddCounter(Context context) {
        SharedPreferences preferences = getSharedPreferences(context);

        // Gives 0 when no count has been saved yet.
        return preferences.getInt(ADD_COUNT, 0);
    }

    public static void setAddCounter(Context context, int count) {
        SharedPreferences preferences = getSharedPreferences(context);

        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt(ADD_COUNT, count);
        // commit writes synchronously, so the value is stored before this method returns.
        editor.commit();
    }
}
