/*
 * Runs once per start to decide whether a prayer-time reminder is due this minute and, if it is,
 * posts it as a notification. onStartCommand takes a partial wake lock and posts a message to
 * alarmHandler. The handler calls rootFonksiyon, then releases the lock and stops the service.
 * rootFonksiyon reads the alarm preferences into an AlarmStatusModel, checks the active city and
 * the stored day's times, and turns the current hour and minute into seconds since midnight. A
 * time equal to a vakit goes to getSetAlarm_onTime and any other time goes to
 * getSetAlarm_remainingTime; both call setNotification only when the matching preference is on.
 */
package com.telvimex.imsakiye.background;

import android.annotation.SuppressLint;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.PowerManager;
import android.support.v4.app.NotificationCompat;

import com.telvimex.imsakiye.BaseActionBarActivity;
import com.telvimex.imsakiye.R;
import com.telvimex.imsakiye.VakitActivity;
import com.telvimex.imsakiye.db.DBProcedures;
import com.telvimex.imsakiye.model.SehirModel;

import java.util.Calendar;

/**
 * The suppressed lint warning concerns alarmHandler, an anonymous Handler subclass held in a field
 * of the service.
 */
@SuppressLint("HandlerLeak")
public class AlarmService extends Service {

	/**
	 * Held from onStartCommand until alarmHandler has finished, so the CPU stays awake while the
	 * check runs; a partial lock does not turn the screen on.
	 */
	private PowerManager.WakeLock mWakeLock;

	@Override
	public IBinder onBind(Intent arg0) {
		// The service is only started, never bound, so binding gets no interface.
		return null;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {

		// wakelock basladi
		PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
		// One lock serves every start, so a start before the handler has run reuses the held lock
		// instead of leaving it unreleased.
		if (mWakeLock == null)
			mWakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, getApplicationContext().getPackageName());
		// acquire is skipped while the lock is already held, and its exceptions are swallowed so a
		// failed acquire does not stop the check.
		if (mWakeLock != null)
			if (!mWakeLock.isHeld())
				try {
					mWakeLock.acquire();
				} catch (Exception e) {
				}
		// wakelock bitti

		startService();
		// If the process is killed, the service is not recreated; only a later start request runs
		// the check again.
		return Service.START_NOT_STICKY;
	}

	@Override
	public boolean onUnbind(Intent intent) {
		return super.onUnbind(intent);
	}

	private void startService() {
		// The work is deferred to alarmHandler, so onStartCommand returns before the check runs.
		alarmHandler.sendEmptyMessage(0);
	}

	/**
	 * Built with the no-argument constructor in a field initializer, so it is bound to the looper
	 * of the thread that constructs the service, and messages run there one at a time.
	 */
	private Handler alarmHandler = new Handler() {
		public void handleMessage(Message msg) {

			rootFonksiyon();
			// wakelock kapanispasi
			if (mWakeLock != null)
				if (mWakeLock.isHeld()) {
					// Release comes after rootFonksiyon so the lock covers the whole check;
					// stopSelf then ends the service after every run.
					try {
						mWakeLock.release();
					} catch (Exception e) {
					}
				}
			// wakelock kapanispasibitti
			stopSelf();

		};
	};

	/**
	 * Every exception, from preferences, the database or parsing, is swallowed by the outer catch,
	 * so a run either notifies or silently does nothing.
	 */
	public void rootFonksiyon() {
		try {
			// The locale is set first so every getString call below returns text in the selected
			// language.
			new Localization(getApplicationContext()).InitLocale();
			final AlarmStatusModel alarmStatusModel = getPreferenceAlarm();
			// A true ALL_ALARM ends the run before any time is compared.
			if (alarmStatusModel.ALL_ALARM)
				return;
			final SehirModel sehirModel = getActiveSehir();
			// The default city id is treated like having no city, so no times exist to compare
			// against.
			if (sehirModel.SehirId == BaseActionBarActivity.preferences_activeKonumId_defaultValue)
				return;

			AlarmModel alarmModel = getAlarmModel();
			// The stored times belong to one day and city; if either changed, they are reloaded
			// from the database and the method runs again on the refreshed model. If the database
			// holds no times for today, the run ends here without a reminder.
			if (!(alarmModel.GunId.equals(getYearOfDay()) && alarmModel.SehirId.equals(sehirModel.SehirId))) {
				DBProcedures dbProcedures = new DBProcedures(AlarmService.this);
				dbProcedures.connectDB();
				if (dbProcedures.getAlarmSehirVakitBySehirId_andGunId(sehirModel.SehirId, getYearOfDay(), getYear()) != null)
					rootFonksiyon();
				return;
			}

			Calendar cal = Calendar.getInstance();
			// Seconds since midnight from the hour and minute only; the seconds field is dropped,
			// so the value is a multiple of 60 from 0 to 86340. Example: 05:30:41 gives 5*3600 +
			// 30*60 = 19800.
			int nowSecond = (cal.get(Calendar.MINUTE) * 60) + ((cal.get(Calendar.HOUR_OF_DAY)) * 3600);

			// Equality with a stored vakit second means that vakit starts in this minute;
			// otherwise the code works out the next vakit and the seconds left until it.
			if (alarmModel.snYatsi != nowSecond && alarmModel.snAksam != nowSecond && alarmModel.snIkindi != nowSecond
					&& alarmModel.snOgle != nowSecond && alarmModel.snGunes != nowSecond && alarmModel.snImsak != nowSecond) {
				int kalanSaniye = 0;
				int vakitId = 0;

				// The chain expects imsak < gunes < ogle < ikindi < aksam < yatsi. Before imsak,
				// and after yatsi below, the upcoming vakit is imsak, so both set vakitId 6. If
				// the times are not ascending, no branch may match and vakitId 0 falls to the
				// switch default.
				if ((alarmModel.snImsak > nowSecond && nowSecond >= 0)) {
					kalanSaniye = alarmModel.snImsak - nowSecond;
					vakitId = 6;
				} else if (alarmModel.snImsak < nowSecond && nowSecond < alarmModel.snGunes) {
					// Example: gunes at 06:50 = 24600 and now 06:35 = 23700 give kalanSaniye 900
					// and vakitId 1, which is the early gunes check for 15 minutes.
					kalanSaniye = alarmModel.snGunes - nowSecond;
					vakitId = 1;
				} else if (alarmModel.snGunes < nowSecond && nowSecond < alarmModel.snOgle) {
					kalanSaniye = alarmModel.snOgle - nowSecond;
					vakitId = 2;
				} else if (alarmModel.snOgle < nowSecond && nowSecond < alarmModel.snIkindi) {
					kalanSaniye = alarmModel.snIkindi - nowSecond;
					vakitId = 3;
				} else if (alarmModel.snIkindi < nowSecond && nowSecond < alarmModel.snAksam) {
					kalanSaniye = alarmModel.snAksam - nowSecond;
					vakitId = 4;
				} else if (alarmModel.snAksam < nowSecond && nowSecond < alarmModel.snYatsi) {
					kalanSaniye = alarmModel.snYatsi - nowSecond;
					vakitId = 5;
				} else if (alarmModel.snYatsi < nowSecond) {
					// Wraps past midnight to the next imsak, using today's imsak second. Example:
					// now 23:00 = 82800 and imsak 04:30 = 16200 give 3600 + 16200 = 19800 seconds,
					// which is 330 minutes.
					kalanSaniye = (86400 - nowSecond) + alarmModel.snImsak;
					vakitId = 6;
				}
				getSetAlarm_remainingTime(vakitId, kalanSaniye, alarmStatusModel);
			} else {
				// Here vakitId names the vakit starting now, one step ahead of the remaining-time
				// ids: yatsi is 6 and imsak is 1.
				int vakitId = 0;
				if (alarmModel.snYatsi == nowSecond) {
					vakitId = 6;
				} else if (alarmModel.snAksam == nowSecond) {
					vakitId = 5;
				} else if (alarmModel.snIkindi == nowSecond) {
					vakitId = 4;
				} else if (alarmModel.snOgle == nowSecond) {
					vakitId = 3;
				} else if (alarmModel.snGunes == nowSecond) {
					vakitId = 2;
				} else if (alarmModel.snImsak == nowSecond) {
					vakitId = 1;
				}
				getSetAlarm_onTime(vakitId, alarmStatusModel);
			}
		} catch (Exception e) {
		}
	}

	/**
	 * Posts the on-time notice only when that vakit's ONTIME flag is set, using that vakit's own
	 * ringtone; ids outside 1 to 6 do nothing.
	 */
	public void getSetAlarm_onTime(int vakitId, AlarmStatusModel alarmStatusModel) {
		// vakitId: 1 imsak, 2 gunes, 3 ogle, 4 ikindi, 5 aksam, 6 yatsi
		switch (vakitId) {
		case 1:
			if (alarmStatusModel.ONTIME_FASTING)
				setNotification(getString(R.string.alarm_vakit_imsak), alarmStatusModel.RINGTONE_ONTIME_FASTING);
			break;
		case 2:
			if (alarmStatusModel.ONTIME_SUN)
				setNotification(getString(R.string.alarm_vakit_gunes), alarmStatusModel.RINGTONE_ONTIME_SUN);
			break;
		case 3:
			if (alarmStatusModel.ONTIME_MIDDAY)
				setNotification(getString(R.string.alarm_vakit_ogle), alarmStatusModel.RINGTONE_ONTIME_MIDDAY);
			break;
		case 4:
			if (alarmStatusModel.ONTIME_MIDAFTERNOON)
				setNotification(getString(R.string.alarm_vakit_ikindi), alarmStatusModel.RINGTONE_ONTIME_MIDAFTERNOON);
			break;
		case 5:
			if (alarmStatusModel.ONTIME_NIGHT)
				setNotification(getString(R.string.alarm_vakit_aksam), alarmStatusModel.RINGTONE_ONTIME_NIGHT);
			break;
		case 6:
			if (alarmStatusModel.ONTIME_ISHA)
				setNotification(getString(R.string.alarm_vakit_yatsi), alarmStatusModel.RINGTONE_ONTIME_ISHA);
			break;
		default:
			break;
		}
	}

	/**
	 * A notice goes out only when the seconds left equal the chosen minute count times 60 exactly,
	 * so only the run whose minute gives exactly that gap matches. Example: LISTVIEW_EARLY_MIDDAY
	 * set to 15, with 900 seconds left and vakitId 2, gives the ogle title with 15 minutes.
	 */
	public void getSetAlarm_remainingTime(int vakitId, int kalanSaniye, AlarmStatusModel alarmStatusModel) {
		// vakitId is the current vakit; the early alarm is for the one after it
		String kalanSure = "";

		// Integer division by 60; after an exact match below, this is the chosen minute count.
		kalanSure += (kalanSaniye / 60);

		switch (vakitId) {
		case 1:
			if (alarmStatusModel.EARLY_SUN && kalanSaniye == alarmStatusModel.LISTVIEW_EARLY_SUN * 60) {
				setNotification(getString(R.string.alarm_remaining_time_to_gunes) + " " + kalanSure + " " + getString(R.string.alarm_dk_kalmistir),
						alarmStatusModel.RINGTONE_EARLY_SUN);
			}
			break;
		case 2:
			if (alarmStatusModel.EARLY_MIDDAY && kalanSaniye == alarmStatusModel.LISTVIEW_EARLY_MIDDAY * 60) {
				setNotification(getString(R.string.alarm_remaining_time_to_ogle) + " " + kalanSure + " " + getString(R.string.alarm_dk_kalmistir),
						alarmStatusModel.RINGTONE_EARLY_MIDDAY);
			}
			break;
		case 3:
			if (alarmStatusModel.EARLY_MIDAFTERNOON && kalanSaniye == alarmStatusModel.LISTVIEW_EARLY_MIDAFTERNOON * 60) {
				setNotification(getString(R.string.alarm_remaining_time_to_ikindi) + " " + kalanSure + " "
						+ getString(R.string.alarm_dk_kalmistir), alarmStatusModel.RINGTONE_EARLY_MIDAFTERNOON);
			}
			break;
		case 4:
			if (alarmStatusModel.EARLY_NIGHT && kalanSaniye == alarmStatusModel.LISTVIEW_EARLY_NIGHT * 60) {
				setNotification(getString(R.string.alarm_remaining_time_to_aksam) + " " + kalanSure + " " + getString(R.string.alarm_dk_kalmistir),
						alarmStatusModel.RINGTONE_EARLY_NIGHT);
			}
			break;
		case 5:
			if (alarmStatusModel.EARLY_ISHA && kalanSaniye == alarmStatusModel.LISTVIEW_EARLY_ISHA * 60) {
				setNotification(getString(R.string.alarm_remaining_time_to_yatsi) + " " + kalanSure + " " + getString(R.string.alarm_dk_kalmistir),
						alarmStatusModel.RINGTONE_EARLY_ISHA);
			}
			break;
		case 6:
			if (alarmStatusModel.EARLY_FASTING && kalanSaniye == alarmStatusModel.LISTVIEW_EARLY_FASTING * 60) {
				setNotification(getString(R.string.alarm_remaining_time_to_imsak) + " " + kalanSure + " " + getString(R.string.alarm_dk_kalmistir),
						alarmStatusModel.RINGTONE_EARLY_FASTING);
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Parses "HH:mm" into seconds since midnight: "05:30" gives 19800. Parts after the second are
	 * ignored, so "05:30:12" also gives 19800; a missing minute part throws.
	 */
	public int getVakitSn(String vakit) {
		String vakitArray[] = vakit.split(":");
		return Integer.parseInt(vakitArray[0]) * 3600 + Integer.parseInt(vakitArray[1]) * 60;
	}

	public AlarmModel getAlarmModel() {
		return BaseActionBarActivity.preferences_getAlarmModel(getApplicationContext());
	}

	public SehirModel getActiveSehir() {
		return BaseActionBarActivity.preferences_getActiveSehir(getApplicationContext());
	}

	/**
	 * Day of year, 1 to 365 or 366, compared with AlarmModel.GunId.
	 */
	public int getYearOfDay() {
		return Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
	}

	public int getYear() {
		return Calendar.getInstance().get(Calendar.YEAR);
	}

	/**
	 * Every reminder uses the same notification id, and the old one is cancelled first, so at most
	 * one reminder from this service is shown at a time.
	 */
	public void setNotification(String contentTitle, String sound) {
		try {
			Context context = getApplicationContext();
			Localization lZ = new Localization(context);
			lZ.InitLocale();
			SehirModel sehirModel = getActiveSehir();
			String contentText = sehirModel.SehirAdi + " / " + sehirModel.UlkeAdi;

			Intent intent = new Intent(context, VakitActivity.class);
			// CLEAR_TOP brings an existing VakitActivity forward by removing the activities above
			// it.
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			PendingIntent contentIntent = PendingIntent.getActivity(context, 0, intent, 0);

			// The stored ringtone preference string is used directly as the sound URI.
			Uri defaultSoundUri = Uri.parse(sound);

			NotificationManager notifManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
			int notificationId = 20142015;

			notifManager.cancel(notificationId);

			// The vibration starts after one second and then alternates one-second pulses and
			// pauses, three pulses in all. The light blinks yellow, one second on and one off, and
			// auto-cancel removes the notice when it is tapped.
			NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context).setSmallIcon(R.drawable.ic_launcher)
					.setWhen(System.currentTimeMillis()).setVibrate(new long[] { 1000, 1000, 1000, 1000, 1000, 1000 })
					.setLights(Color.YELLOW, 1000, 1000).setSound(defaultSoundUri).setContentTitle(contentTitle).setContentText(contentText)
					.setTicker(context.getString(R.string.app_name)).setAutoCancel(true).setContentIntent(contentIntent);

			notifManager.notify(notificationId, mBuilder.build());
		} catch (Exception e) {
		}
	}

	/**
	 * Reads every alarm preference once into a new model, so the rest of the run reads fields
	 * instead of preferences.
	 */
	public AlarmStatusModel getPreferenceAlarm() {
		AlarmStatusModel alarmStatusModel = new AlarmStatusModel();

		Context c = getApplicationContext();
		alarmStatusModel.ALL_ALARM = SharedPreferenceManager.getAll_Alarm(c);

		// here is for preference early
		alarmStatusModel.EARLY_SUN = SharedPreferenceManager.getSunEarlyAlarm(c);
		alarmStatusModel.EARLY_FASTING = SharedPreferenceManager.getFastingEarlyAlarm(c);
		alarmStatusModel.EARLY_ISHA = SharedPreferenceManager.getIshaEarlyAlarm(c);
		alarmStatusModel.EARLY_MIDAFTERNOON = SharedPreferenceManager.getMiddayAfternoonEarlyAlarm(c);
		alarmStatusModel.EARLY_MIDDAY = SharedPreferenceManager.getMiddayEarlyAlarm(c);
		alarmStatusModel.EARLY_NIGHT = SharedPreferenceManager.getNightEarlyAlarm(c);

		// alarm ontime
		alarmStatusModel.ONTIME_SUN = SharedPreferenceManager.getSunOntimeAlarm(c);
		alarmStatusModel.ONTIME_FASTING = SharedPreferenceManager.getFastingOntimeAlarm(c);
		alarmStatusModel.ONTIME_ISHA = SharedPreferenceManager.getIshaOntimeAlarm(c);
		alarmStatusModel.ONTIME_MIDAFTERNOON = SharedPreferenceManager.getMiddayAfternoonOntimeAlarm(c);
		alarmStatusModel.ONTIME_MIDDAY = SharedPreferenceManager.getMiddayOntimeAlarm(c);
		alarmStatusModel.ONTIME_NIGHT = SharedPreferenceManager.getNightOntimeAlarm(c);

		// listview early
		alarmStatusModel.LISTVIEW_EARLY_SUN = SharedPreferenceManager.getSunEarlyMinutes(c);
		alarmStatusModel.LISTVIEW_EARLY_FASTING = SharedPreferenceManager.getFastingEarlyMinutes(c);
		alarmStatusModel.LISTVIEW_EARLY_ISHA = SharedPreferenceManager.getIshaEarlyMinutes(c);
		alarmStatusModel.LISTVIEW_EARLY_MIDAFTERNOON = SharedPreferenceManager.getMiddayAfternoonEarlyMinutes(c);
		alarmStatusModel.LISTVIEW_EARLY_MIDDAY = SharedPreferenceManager.getMiddayEarlyMinutes(c);
		alarmStatusModel.LISTVIEW_EARLY_NIGHT = SharedPreferenceManager.getNightEarlyMinutes(c);

		// listview ringtones
		alarmStatusModel.RINGTONE_EARLY_SUN = SharedPreferenceManager.getSunEarlyRingtone(c);
		alarmStatusModel.RINGTONE_EARLY_FASTING = SharedPreferenceManager.getFastingEarlyRingtone(c);
		alarmStatusModel.RINGTONE_EARLY_ISHA = SharedPreferenceManager.getIshaEarlyRingtone(c);
		alarmStatusModel.RINGTONE_EARLY_MIDAFTERNOON = SharedPreferenceManager.getMiddayAfternoonEarlyRingtone(c);
		alarmStatusModel.RINGTONE_EARLY_MIDDAY = SharedPreferenceManager.getMiddayEarlyRingtone(c);
		alarmStatusModel.RINGTONE_EARLY_NIGHT = SharedPreferenceManager.getNightEarlyRingtone(c);

		// OnTime ringtone
		alarmStatusModel.RINGTONE_ONTIME_SUN = SharedPreferenceManager.getSunOntimeRingtone(c);
		alarmStatusModel.RINGTONE_ONTIME_FASTING = SharedPreferenceManager.getFastingOntimeRingtone(c);
		alarmStatusModel.RINGTONE_ONTIME_ISHA = SharedPreferenceManager.getIshaOntimeRingtone(c);
		alarmStatusModel.RINGTONE_ONTIME_MIDAFTERNOON = SharedPreferenceManager.getMiddayAfternoonOntimeRingtone(c);
		alarmStatusModel.RINGTONE_ONTIME_MIDDAY = SharedPreferenceManager.getMiddayOntimeRingtone(c);
		alarmStatusModel.RINGTONE_ONTIME_NIGHT = SharedPreferenceManager.getNightOntimeRingtone(c);

		return alarmStatusModel;
	}
}
