package com.telvimex.imsakiye.background;

/**
 * Per-run alarm settings. The boxed Boolean fields are unboxed in conditions, so a null value
 * throws.
 */
public class AlarmStatusModel {
	Boolean ALL_ALARM;

	// here is for preference early
	Boolean EARLY_SUN;
	Boolean EARLY_FASTING;
	Boolean EARLY_ISHA;
	Boolean EARLY_MIDAFTERNOON;
	Boolean EARLY_MIDDAY;
	Boolean EARLY_NIGHT;

	// here is for preference ontime
	Boolean ONTIME_SUN;
	Boolean ONTIME_FASTING;
	Boolean ONTIME_ISHA;
	Boolean ONTIME_MIDAFTERNOON;
	Boolean ONTIME_MIDDAY;
	Boolean ONTIME_NIGHT;

	// here is for listView early (minutes)
	long LISTVIEW_EARLY_SUN;
	long LISTVIEW_EARLY_FASTING;
	long LISTVIEW_EARLY_ISHA;
	long LISTVIEW_EARLY_MIDAFTERNOON;
	long LISTVIEW_EARLY_MIDDAY;
	long LISTVIEW_EARLY_NIGHT;

	// here is for listView early ringtones
	String RINGTONE_EARLY_SUN;
	String RINGTONE_EARLY_FASTING;
	String RINGTONE_EARLY_ISHA;
	String RINGTONE_EARLY_MIDAFTERNOON;
	String RINGTONE_EARLY_MIDDAY;
	String RINGTONE_EARLY_NIGHT;

	// here is for listView ontime ringtones
	String RINGTONE_ONTIME_SUN;
	String RINGTONE_ONTIME_FASTING;
	String RINGTONE_ONTIME_ISHA;
	String RINGTONE_ONTIME_MIDAFTERNOON;
	String RINGTONE_ONTIME_MIDDAY;
	String RINGTONE_ONTIME_NIGHT;
}
