/*
 * Wraps one private SharedPreferences file behind a process-wide singleton. Every setter writes
 * with apply, so the value is visible to the next read at once while the disk write finishes in
 * the background. The getters differ only in their default: booleans fall back to membership in
 * ON_BY_DEFAULT, long times to 0 or FIRST_UNIX_DATE, the user id to NO_USER_ID and strings to "".
 * cleanAllPreference wipes every key, after which every getter returns those defaults.
 */
package com.sa.wws.setting;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/**
 * The app's settings and session, in one SharedPreferences file. The first argument of every
 * method is the key; the typed methods are names for the same storage (getIsSoundOn(k) is
 * getBooleanValue(k)). Switches the settings screen shows as on by default read true until set.
 */
public class ApplicationSharedPreference {

    /**
     * Changing this name would start a new, empty file and lose all stored settings and the
     * session.
     */
    private static final String PREFS_NAME = "wws_preferences";
    /**
     * Returned by getLoggedInUserID when no id is stored, for example after cleanAllPreference.
     */
    private static final long NO_USER_ID = -1000L;
    /** First-run marker of the slang word sync: words newer than this date are fetched. */
    private static final long FIRST_UNIX_DATE = 1485964063L;
    /**
     * Keys in this set read true when never stored, and any other key reads false, so getIsMusicOn
     * on a key not listed here is off until set.
     */
    private static final Set<String> ON_BY_DEFAULT = new HashSet<String>(Arrays.asList(
            "pref_is_sound_on", "pref_is_invalid", "pref_on_off_slang_word",
            "pref_on_off_slang_sharing", "pref_on_off_sharing"));

    /**
     * Created lazily by getInstance and kept for the life of the process.
     */
    private static ApplicationSharedPreference instance;
    private final SharedPreferences preferences;

    private ApplicationSharedPreference(Context appContext) {
        this.preferences = appContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * A null context (parsers have none) reuses the application context of the first call.
     */
    public static synchronized ApplicationSharedPreference getInstance(Context context) {
        if (instance == null) {
            // Keeping the application context stops the singleton from holding on to the Activity
            // or Service passed in. Only the first call uses the context, and later calls ignore
            // it.
            instance = new ApplicationSharedPreference(context.getApplicationContext());
        }
        return instance;
    }

    public void cleanAllPreference() {
        // Removes every key at once, including the logged-in user id and data and the stored slang
        // word sync date.
        preferences.edit().clear().apply();
    }

    public boolean getBooleanValue(String key) {
        // Example: "pref_is_sound_on" with nothing stored returns true, while an unlisted key
        // returns false.
        return getBooleanValue(key, ON_BY_DEFAULT.contains(key));
    }

    public boolean getBooleanValue(String key, boolean defValue) {
        return preferences.getBoolean(key, defValue);
    }

    public void setBooleanValue(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    public boolean getChatFromGCM(String key) {
        return getBooleanValue(key);
    }

    public boolean getIsAppPro(String key) {
        return getBooleanValue(key);
    }

    public void setIsAppPro(String key, boolean value) {
        setBooleanValue(key, value);
    }

    public boolean getIsMusicOn(String key) {
        return getBooleanValue(key);
    }

    public boolean getIsSoundOn(String key) {
        return getBooleanValue(key);
    }

    public boolean getOnOffInvalidSharing(String key) {
        return getBooleanValue(key);
    }

    public boolean getOnOffSlangSharing(String key) {
        return getBooleanValue(key);
    }

    public boolean getOnOffSlangWord(String key) {
        return getBooleanValue(key);
    }

    public boolean getVolumeOnResume(String key) {
        return getBooleanValue(key);
    }

    public void setVolumeOnResume(String key, boolean value) {
        setBooleanValue(key, value);
    }

    /**
     * defValue is returned when the key is absent; if a different type is stored under the same
     * key, the getter throws ClassCastException.
     */
    public int getIntegerValue(String key, int defValue) {
        return preferences.getInt(key, defValue);
    }

    public void setIntegerValue(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }

    public void setIntValue(String key, int value) {
        setIntegerValue(key, value);
    }

    public void setGameTypeValue(String key, int value) {
        setIntegerValue(key, value);
    }

    public void setFloatValue(String key, float value) {
        preferences.edit().putFloat(key, value).apply();
    }

    private long getLongValue(String key, long defValue) {
        return preferences.getLong(key, defValue);
    }

    private void setLongValue(String key, long value) {
        preferences.edit().putLong(key, value).apply();
    }

    public long getLastSystemTime(String key) {
        // 0 means no time has been stored yet.
        return getLongValue(key, 0L);
    }

    public void setLastSystemTime(String key, long value) {
        setLongValue(key, value);
    }

    public long getLastUnixDate(String key) {
        // Before the first setLastUnixDate, the sync starts from FIRST_UNIX_DATE.
        return getLongValue(key, FIRST_UNIX_DATE);
    }

    public void setLastUnixDate(String key, long value) {
        setLongValue(key, value);
    }

    /**
     * -1000 when nobody is logged in.
     */
    public long getLoggedInUserID(String key) {
        return getLongValue(key, NO_USER_ID);
    }

    public void setLoggedInUserID(String key, long value) {
        setLongValue(key, value);
    }

    public void setPlayer1ID(String key, long value) {
        setLongValue(key, value);
    }

    public String getStringValue(String key) {
        return getStringValue(key, "");
    }

    public String getStringValue(String key, String defValue) {
        return preferences.getString(key, defValue);
    }

    public void setStringValue(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    public String getActivityChangeInApp(String key) {
        return getStringValue(key);
    }

    /**
     * Gson JSON of the logged-in UserModel; "" when logged out (a null value removes it).
     */
    public String getLoggedInUserData(String key) {
        return getStringValue(key);
    }

    public void setLoggedInUserData(String key, String value) {
        setStringValue(key, value);
    }

    public void setLoggedInUserEmail(String key, String value) {
        setStringValue(key, value);
    }
}
