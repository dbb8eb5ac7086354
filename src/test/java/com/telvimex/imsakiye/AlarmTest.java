/*
 * Robolectric tests of the background reminders. Each test writes switches into the default
 * preferences under SharedPreferenceManager's keys, and runAt also stores today's times with
 * preferences_setAlarmModel. The test then starts AlarmService, drains the main looper and reads
 * what the NotificationManager shadow recorded. setUp makes Istanbul the active city, and its name
 * appears in the notification text. A last test checks that the boot receiver schedules
 * AlarmService again.
 */
package com.telvimex.imsakiye;

import static com.telvimex.imsakiye.BaseActionBarActivity.*;
import static com.telvimex.imsakiye.background.SharedPreferenceManager.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.*;
import android.content.res.Configuration;
import android.os.Looper;
import android.preference.PreferenceManager;

import com.telvimex.imsakiye.background.*;
import com.telvimex.imsakiye.model.SehirModel;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.*;

@RunWith(RobolectricTestRunner.class)
public class AlarmTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The same default store that BaseActionBarActivity and SharedPreferenceManager use.
     */
    private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);

    @Before
    public void setUp() {
        SehirModel s = new SehirModel();
        s.SehirId = 34; s.SehirAdi = "İSTANBUL"; s.UlkeId = 185; s.UlkeAdi = "TÜRKİYE";
        // The expected "İSTANBUL / TÜRKİYE" notification text comes from this city.
        preferences_setActiveSehir(s, app);
    }

    /** Runs AlarmService with today's time at index 0-5 (imsak..yatsı) {@code ahead} s after this minute; again if the minute turned. */
    private List<Notification> runAt(int index, int ahead) {
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        for (int attempt = 0; ; attempt++) {
            Calendar c = Calendar.getInstance();
            AlarmModel m = new AlarmModel();
            // Seconds since midnight at the start of the current minute, plus ahead, wrapped at
            // 86400, then moved back index hours so that the time at index lands there, because
            // each later time is 3600 s further. For example, at 14:30 with index 2 and ahead 0:
            // 52200 − 7200 = 45000 for imsak, and öğle is 45000 + 7200 = 52200, which is 14:30.
            // Early in the day with a large index, the earlier times can go negative.
            m.snImsak = (c.get(Calendar.HOUR_OF_DAY) * 3600 + c.get(Calendar.MINUTE) * 60 + ahead) % 86400 - index * 3600;
            m.snGunes = m.snImsak + 3600; m.snOgle = m.snImsak + 7200; m.snIkindi = m.snImsak + 10800;
            m.snAksam = m.snImsak + 14400; m.snYatsi = m.snImsak + 18000;
            // Today's day of year and the city from setUp, so the stored day matches today.
            m.GunId = c.get(Calendar.DAY_OF_YEAR);
            m.SehirId = 34;
            preferences_setAlarmModel(m, app);
            // Clears the earlier run's notifications so only this run's are returned.
            nm.cancelAll();
            Robolectric.buildService(AlarmService.class).create().startCommand(0, 1);
            // Runs the work the service posted to the main thread before notifications are read.
            shadowOf(Looper.getMainLooper()).idle();
            // If the wall-clock minute turned while the service ran, the times no longer fall on
            // "now", so one retry is made; the second attempt returns whatever it finds.
            if (attempt == 1 || c.getTimeInMillis() / 60000 == System.currentTimeMillis() / 60000)
                return shadowOf(nm).getAllNotifications();
        }
    }

    /** A text in Turkish, the app's default language (the host's own locale is English). */
    private String tr(int id) {
        // A copy of the configuration with Turkish locale resolves the expected strings in
        // Turkish, whatever locale the host runs in.
        Configuration c = new Configuration(app.getResources().getConfiguration());
        c.setLocale(new Locale("tr"));
        return app.createConfigurationContext(c).getString(id);
    }

    /** Job 16: an on-time reminder in the minute of the time, none while the master switch is at its default. */
    @Test
    public void onTimeReminderOnlyWithMasterSwitchOff() {
        prefs.edit().putBoolean(ONTIME_MIDDAY, true).commit();
        // With ALL_ALARM left at its default, even an enabled on-time reminder posts nothing.
        assertTrue(runAt(2, 0).isEmpty());

        prefs.edit().putBoolean(ALL_ALARM, false).commit();
        List<Notification> posted = runAt(2, 0);
        assertEquals(1, posted.size());
        assertEquals(tr(R.string.alarm_vakit_ogle), posted.get(0).extras.getString(Notification.EXTRA_TITLE));
        assertEquals("İSTANBUL / TÜRKİYE", posted.get(0).extras.getString(Notification.EXTRA_TEXT));
        // The time one minute in the past is not this minute, so nothing is posted.
        assertTrue(runAt(2, -60).isEmpty());
    }

    /** Job 16: an early reminder the chosen minutes before the time, not at other minutes. */
    @Test
    public void earlyReminderTheChosenMinutesBefore() {
        prefs.edit().putBoolean(ALL_ALARM, false).putBoolean(EARLY_FASTING, true).putString(LISTVIEW_EARLY_FASTING, "5").commit();
        // An ahead of 300 s puts imsak exactly 5 minutes away, matching the chosen "5".
        List<Notification> posted = runAt(0, 300);
        assertEquals(1, posted.size());
        assertEquals(tr(R.string.alarm_remaining_time_to_imsak) + " 5 " + tr(R.string.alarm_dk_kalmistir),
                posted.get(0).extras.getString(Notification.EXTRA_TITLE));
        // At 10 minutes away the 5-minute reminder does not fire.
        assertTrue(runAt(0, 600).isEmpty());
    }

    /** Job 16: with no stored times for today the run ends quietly and posts nothing. */
    @Test
    public void noTimesForTodayEndsQuietly() {
        prefs.edit().putBoolean(ALL_ALARM, false).putBoolean(ONTIME_MIDDAY, true).commit();
        // No alarm model is stored in this test, so the stored day id keeps its default of 0.
        Robolectric.buildService(AlarmService.class).create().startCommand(0, 1);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications().isEmpty());
    }

    /** Job 17: the receiver is registered for BOOT_COMPLETED and sets the each-minute run of AlarmService again. */
    @Test
    public void bootSetsTheMinuteAlarmAgain() {
        Intent boot = new Intent(Intent.ACTION_BOOT_COMPLETED).setPackage(app.getPackageName());
        // Resolves the boot broadcast against the manifest and expects this receiver first.
        assertEquals(AutoStartService.class.getName(),
                app.getPackageManager().queryBroadcastReceivers(boot, 0).get(0).activityInfo.name);

        new AutoStartService().onReceive(app, new Intent(Intent.ACTION_BOOT_COMPLETED));
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE))
                .getNextScheduledAlarm();
        // Repeats every 60000 ms and starts on a whole-minute boundary.
        assertEquals(60000, alarm.getIntervalMs());
        assertEquals(0, alarm.getTriggerAtMs() % 60000);
        assertEquals(AlarmService.class.getName(), shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());
        // The PendingIntent starts a service, not an activity or broadcast.
        assertTrue(shadowOf(alarm.operation).isServiceIntent());
    }
}
