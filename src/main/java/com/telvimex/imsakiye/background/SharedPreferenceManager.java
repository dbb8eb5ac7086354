/*
 * Reads alarm settings from the app's default shared preferences through static getters, each
 * keyed by one of the public constant names. There are three groups of keys: boolean on/off
 * switches, ringtone strings, and early-warning minute counts that are stored as strings and
 * parsed to long. Every getter fetches the preferences again on each call and caches nothing, so a
 * value written elsewhere is seen on the next read. Whatever code writes these settings must use
 * exactly these key strings, or the getters fall back to their defaults.
 */
package com.telvimex.imsakiye.background;

import android.content.Context;
import android.preference.PreferenceManager;

/**
 * The class is final and all its members are static, so it is used without creating an instance.
 */
public final class SharedPreferenceManager {

	/**
	 * These are the on/off keys, one early key and one on-time key per named time; the boolean
	 * getters read them with a default of false, so an unset key reads as off.
	 */
	public static final String EARLY_SUN = "EARLY_SUN";
	public static final String ONTIME_SUN = "ONTIME_SUN";
	public static final String EARLY_FASTING = "EARLY_FASTING";
	public static final String ONTIME_FASTING = "ONTIME_FASTING";
	public static final String EARLY_MIDDAY = "EARLY_MIDDAY";
	public static final String ONTIME_MIDDAY = "ONTIME_MIDDAY";
	public static final String EARLY_MIDAFTERNOON = "EARLY_MIDAFTERNOON";
	public static final String ONTIME_MIDAFTERNOON = "ONTIME_MIDAFTERNOON";
	public static final String EARLY_NIGHT = "EARLY_NIGHT";
	public static final String ONTIME_NIGHT = "ONTIME_NIGHT";
	public static final String EARLY_ISHA = "EARLY_ISHA";
	public static final String ONTIME_ISHA = "ONTIME_ISHA";
	/**
	 * Unlike the other switches, this key is read with a default of true, so it reads as on until
	 * something stores false.
	 */
	public static final String ALL_ALARM = "ALL_ALARM";

	/**
	 * These are the ringtone keys, read as strings with an empty-string default; callers get an
	 * empty string, never null from the default, when nothing has been stored.
	 */
	public static final String RINGTONE_EARLY_SUN = "RINGTONE_EARLY_SUN";
	public static final String RINGTONE_ONTIME_SUN = "RINGTONE_ONTIME_SUN";
	public static final String RINGTONE_EARLY_FASTING = "RINGTONE_EARLY_FASTING";
	public static final String RINGTONE_ONTIME_FASTING = "RINGTONE_ONTIME_FASTING";
	public static final String RINGTONE_EARLY_MIDDAY = "RINGTONE_EARLY_MIDDAY";
	public static final String RINGTONE_ONTIME_MIDDAY = "RINGTONE_ONTIME_MIDDAY";
	public static final String RINGTONE_EARLY_MIDAFTERNOON = "RINGTONE_EARLY_MIDAFTERNOON";
	public static final String RINGTONE_ONTIME_MIDAFTERNOON = "RINGTONE_ONTIME_MIDAFTERNOON";
	public static final String RINGTONE_EARLY_NIGHT = "RINGTONE_EARLY_NIGHT";
	public static final String RINGTONE_ONTIME_NIGHT = "RINGTONE_ONTIME_NIGHT";
	public static final String RINGTONE_EARLY_ISHA = "RINGTONE_EARLY_ISHA";
	public static final String RINGTONE_ONTIME_ISHA = "RINGTONE_ONTIME_ISHA";
	
	/**
	 * There are early-minute keys only, with no on-time counterparts; their values are stored as
	 * strings and turned into numbers by the minute getters.
	 */
	public static final String LISTVIEW_EARLY_SUN = "LISTVIEW_EARLY_SUN";
	public static final String LISTVIEW_EARLY_FASTING = "LISTVIEW_EARLY_FASTING";
	public static final String LISTVIEW_EARLY_MIDDAY = "LISTVIEW_EARLY_MIDDAY";
	public static final String LISTVIEW_EARLY_MIDAFTERNOON = "LISTVIEW_EARLY_MIDAFTERNOON";
	public static final String LISTVIEW_EARLY_NIGHT = "LISTVIEW_EARLY_NIGHT";
	public static final String LISTVIEW_EARLY_ISHA = "LISTVIEW_EARLY_ISHA";
	
	/**
	 * This is the fallback lead time used when a minute key is unset; it is turned into the string
	 * "45" and then parsed back to 45.
	 */
	private static long defaultEarlyMinutes = 45;
	
	
	/**
	 * The ringtone getters differ only in their key, and none of them checks that the stored
	 * string names a playable sound.
	 */
	public static String getSunEarlyRingtone(Context context) {
		return PreferenceManager.getDefaultSharedPreferences(context)
				.getString(RINGTONE_EARLY_SUN, "");
	}

	public static String getMiddayEarlyRingtone(Context context) {
		return PreferenceManager.getDefaultSharedPreferences(context)
				.getString(RINGTONE_EARLY_MIDDAY, "");
	}

	public static String getMiddayOntimeRingtone(Context context) {
		return PreferenceManager.getDefaultSharedPreferences(context)
				.getString(RINGTONE_ONTIME_MIDDAY, "");
	}

	public static String getFastingEarlyRingtone(Context context) {
		return PreferenceManager.getDefaultSharedPreferences(context)
				.getString(RINGTONE_EARLY_FASTING, "");
	}

	public static String getFastingOntimeRingtone(Context context) {
		return PreferenceManager.getDefaultSharedPreferences(context)
				.getString(RINGTONE_ONTIME_FASTING, "");
	}

	public static String getMiddayAfternoonEarlyRingtone(Context context) {
		return PreferenceManager.getDefaultSharedPreferences(context)
				.getString(RINGTONE_EARLY_MIDAFTERNOON, "");
	}

	public static String getMiddayAfternoonOntimeRingtone(Context context) {
		return PreferenceManager.getDefaultSharedPreferences(context)
				.getString(RINGTONE_ONTIME_MIDAFTERNOON, "");
	}

	public static String getNightEarlyRingtone(Context context) {
		return PreferenceManager.getDefaultSharedPreferences(context)
				.getString(RINGTONE_EARLY_NIGHT, "");
	}

	public static String getNightOntimeRingtone(Context context) {
		return PreferenceManager.getDefaultSharedPreferences(context)
				.getString(RINGTONE_ONTIME_NIGHT, "");
	}

	public static String getIshaEarlyRingtone(Context context) {
		return PreferenceManager.getDefaultSharedPreferences(context)
				.getString(RINGTONE_EARLY_ISHA, "");
	}

	public static String getIshaOntimeRingtone(Context context) {
		return PreferenceManager.getDefaultSharedPreferences(context)
				.getString(RINGTONE_ONTIME_ISHA, "");
	}

	public static String getSunOntimeRingtone(Context context) {
		return PreferenceManager.getDefaultSharedPreferences(context)
				.getString(RINGTONE_ONTIME_SUN, "");
	}

	/**
	 * The alarm switch getters return false when the key was never written.
	 */
	public static boolean getSunEarlyAlarm(Context context) {
		return PreferenceManager.getDefaultSharedPreferences(context)
				.getBoolean(EARLY_SUN, false);
	}

	public static boolean getMiddayEarlyAlarm(Context context) {
		return PreferenceManager.getDefaultSharedPreferences(context)
				.getBoolean(EARLY_MIDDAY, false);
	}

	public static boolean getMiddayOntimeAlarm(Context context) {
		return PreferenceManager.getDefaultSharedPreferences(context)
				.getBoolean(ONTIME_MIDDAY, false);
	}

	public static boolean getFastingEarlyAlarm(Context context) {
		return PreferenceManager.getDefaultSharedPreferences(context)
				.getBoolean(EARLY_FASTING, false);
	}

	public static boolean getFastingOntimeAlarm(Context context) {
		return PreferenceManager.getDefaultSharedPreferences(context)
				.getBoolean(ONTIME_FASTING, false);
	}

	public static boolean getMiddayAfternoonEarlyAlarm(Context context) {
		return PreferenceManager.getDefaultSharedPreferences(context)
				.getBoolean(EARLY_MIDAFTERNOON, false);
	}

	public static boolean getMiddayAfternoonOntimeAlarm(Context context) {
		return PreferenceManager.getDefaultSharedPreferences(context)
				.getBoolean(ONTIME_MIDAFTERNOON, false);
	}

	public static boolean getNightEarlyAlarm(Context context) {
		return PreferenceManager.getDefaultSharedPreferences(context)
				.getBoolean(EARLY_NIGHT, false);
	}

	public static boolean getNightOntimeAlarm(Context context) {
		return PreferenceManager.getDefaultSharedPreferences(context)
				.getBoolean(ONTIME_NIGHT, false);
	}

	public static boolean getIshaEarlyAlarm(Context context) {
		return PreferenceManager.getDefaultSharedPreferences(context)
				.getBoolean(EARLY_ISHA, false);
	}

	public static boolean getIshaOntimeAlarm(Context context) {
		return PreferenceManager.getDefaultSharedPreferences(context)
				.getBoolean(ONTIME_ISHA, false);
	}

	public static boolean getSunOntimeAlarm(Context context) {
		return PreferenceManager.getDefaultSharedPreferences(context)
				.getBoolean(ONTIME_SUN, false);
	}

	/**
	 * This returns true when the key is absent, because it uses the one true default in this
	 * class.
	 */
	public static boolean getAll_Alarm(Context context) {
		return PreferenceManager.getDefaultSharedPreferences(context)
				.getBoolean(ALL_ALARM, true);
	}
	
	/**
	 * A stored value such as "10" gives 10, and an unset key gives 45. A stored value that is not
	 * a plain integer makes Long.parseLong throw NumberFormatException to the caller.
	 */
	public static long getNightEarlyMinutes(Context context) {
		return Long.parseLong(PreferenceManager
				.getDefaultSharedPreferences(context).getString(
						LISTVIEW_EARLY_NIGHT, defaultEarlyMinutes+""));
	}
	
	public static long getSunEarlyMinutes(Context context) {
		return Long.parseLong(PreferenceManager
				.getDefaultSharedPreferences(context).getString(
						LISTVIEW_EARLY_SUN, defaultEarlyMinutes+""));
	}
	
	public static long getMiddayEarlyMinutes(Context context) {
		return Long.parseLong(PreferenceManager
				.getDefaultSharedPreferences(context).getString(
						LISTVIEW_EARLY_MIDDAY, defaultEarlyMinutes+""));
	}
	
	public static long getMiddayAfternoonEarlyMinutes(Context context) {
		return Long.parseLong(PreferenceManager
				.getDefaultSharedPreferences(context).getString(
						LISTVIEW_EARLY_MIDAFTERNOON, defaultEarlyMinutes+""));
	}
	
	public static long getIshaEarlyMinutes(Context context) {
		return Long.parseLong(PreferenceManager
				.getDefaultSharedPreferences(context).getString(
						LISTVIEW_EARLY_ISHA, defaultEarlyMinutes+""));
	}
	
	/**
	 * This follows the same pattern as the other minute getters: it reads a string, defaults to
	 * "45", and parses it to a long.
	 */
	public static long getFastingEarlyMinutes(Context context) {
		return Long.parseLong(PreferenceManager
				.getDefaultSharedPreferences(context).getString(
						LISTVIEW_EARLY_FASTING, defaultEarlyMinutes+""));
	}

}
