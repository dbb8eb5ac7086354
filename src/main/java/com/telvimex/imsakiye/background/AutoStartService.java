/*
 * Reacts to device boot by scheduling AlarmService to start repeatedly, beginning at the next
 * whole minute. onReceive cancels any earlier schedule for the same PendingIntent, then sets a
 * repeating RTC_WAKEUP alarm whose interval is INTERVAL_FIFTEEN_MINUTES / 15, which is one minute.
 */
package com.telvimex.imsakiye.background;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.format.Time;

public class AutoStartService extends BroadcastReceiver {
	private final String BOOT_COMPLETED_ACTION = Intent.ACTION_BOOT_COMPLETED;

	public AutoStartService() {

	}

	/**
	 * Example: 10:59:42 becomes 10:60:00, which normalize rolls over to 11:00:00; the return value
	 * is in milliseconds since the epoch.
	 */
	public long utcMillisNextMin() {
		Time t = new Time();
		t.setToNow(); // get the current time and date
		t.second = 0; // zero out the seconds field
		t.minute++; // bump up to the next minute
		return t.normalize(true); // convert to a UTC clock time
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		boolean isBootCompleted = intent.getAction().equals(BOOT_COMPLETED_ACTION);
		try {
			if (isBootCompleted) {
				Intent myIntent = new Intent(context, AlarmService.class);
				PendingIntent pendingIntent = PendingIntent.getService(context, 0, myIntent, 0);

				AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
				// Cancelling first means that a repeated boot broadcast does not leave an older
				// schedule in place.
				alarmManager.cancel(pendingIntent);

				// From KitKat on, the inexact form lets the system shift and batch deliveries, so
				// starts may not land on every minute.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
					alarmManager.setInexactRepeating(AlarmManager.RTC_WAKEUP, utcMillisNextMin(), AlarmManager.INTERVAL_FIFTEEN_MINUTES / 15, pendingIntent);
				} else {
					alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, utcMillisNextMin(), AlarmManager.INTERVAL_FIFTEEN_MINUTES / 15, pendingIntent);
				}

			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
