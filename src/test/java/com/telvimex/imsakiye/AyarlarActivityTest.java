/*
 * Robolectric tests of the settings screen and the reminder preference screen. counter opens the
 * dialog behind a row and presses one of its buttons a given number of times, and started reads
 * the next activity the screen launched. The tests check row navigation, clamped counters that
 * save only on OK, the language switch with its relaunch, and the list-preference summaries with
 * the help tip.
 */
package com.telvimex.imsakiye;

import static com.telvimex.imsakiye.BaseActionBarActivity.*;
import static com.telvimex.imsakiye.background.SharedPreferenceManager.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.Intent;
import android.os.Looper;
import android.preference.*;
import android.widget.*;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class AyarlarActivityTest {

    private AyarlarActivity a;

    @Before
    public void setUp() {
        a = Robolectric.buildActivity(AyarlarActivity.class).setup().get();
    }

    private Dialog counter(int row, int button, int presses) {
        a.findViewById(row).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        // Returns the same dialog so the caller can read its counter or press OK.
        for (int i = 0; i < presses; i++) d.findViewById(button).performClick();
        return d;
    }

    private static String shown(Dialog d) {
        return ((TextView) d.findViewById(R.id.textViewSayac)).getText().toString();
    }

    private String started() {
        return shadowOf(a).getNextStartedActivity().getComponent().getClassName();
    }

    /** Job 14: the rows open location and reminder settings. */
    @Test
    public void rowsOpenLocationAndReminderSettings() {
        a.findViewById(R.id.lnr_konum_ayarlari).performClick();
        assertEquals(KonumAyarlariActivity.class.getName(), started());
        a.findViewById(R.id.lnr_hatirlatma_ayarlari).performClick();
        assertEquals(HatirlatmaAyariActivity.class.getName(), started());
    }

    /** Job 14: time offset and Hijri correction step within -60..60 and are kept only on OK, each in its own value. */
    @Test
    public void offsetAndHijriCorrectionKeptOnlyOnOk() {
        // 61 presses from the stored 0 would reach 61, but the counter stops at 60.
        Dialog d = counter(R.id.lnr_sapma_suresi, R.id.buttonPlus, 61);
        assertEquals("60", shown(d));
        d.findViewById(R.id.buttonTamam).performClick();
        assertFalse(d.isShowing());
        assertEquals(60, (int) preferences_getSapmaDakika(a));

        // 130 presses down from the saved 60 stop at −60; cancelling saves nothing, so reopening
        // shows 60 again.
        d = counter(R.id.lnr_sapma_suresi, R.id.buttonMinus, 130);
        assertEquals("-60", shown(d));
        d.cancel();
        assertEquals("60", shown(counter(R.id.lnr_sapma_suresi, R.id.buttonMinus, 0)));

        // The Hijri correction starts at its own 0, so two presses give −2, and it leaves the time
        // offset at 60.
        d = counter(R.id.lnr_hicri_gun_duzeltme, R.id.buttonMinus, 2);
        d.findViewById(R.id.buttonTamam).performClick();
        assertEquals(-2, (int) preferences_getHicriSapma(a));
        assertEquals(60, (int) preferences_getSapmaDakika(a));
    }

    /** Job 14: the language choice is stored, switches the locale and relaunches the app only when it changed. */
    @Test
    public void languageChangeRelaunchesInNewLanguage() {
        a.findViewById(R.id.lnr_dil_ayari).performClick();
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        // Picking the language that is already active only closes the dialog and starts nothing.
        shadowOf(d).clickOnItem(0); // Türkçe, already active
        assertFalse(d.isShowing());
        assertNull(shadowOf(a).getNextStartedActivity());

        a.findViewById(R.id.lnr_dil_ayari).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1); // English
        assertEquals(2, getActiveLanguage(a));
        assertEquals("en", a.getResources().getConfiguration().locale.getLanguage());
        Intent relaunch = shadowOf(a).getNextStartedActivity();
        assertEquals(VakitActivity.class.getName(), relaunch.getComponent().getClassName());
        // CLEAR_TOP shows that the relaunch clears the screens above VakitActivity.
        assertTrue((relaunch.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
    }

    /** Job 15: the reminder preferences load, a list summary follows its value, and "help" shows the tip. */
    @Test
    public void reminderSettingsSummariesAndHelp() {
        HatirlatmaAyariActivity h = Robolectric.buildActivity(HatirlatmaAyariActivity.class).setup().get();
        // Lets the preference screen finish the work it posted before the preferences are read.
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(h.findPreference(ALL_ALARM));
        ListPreference early = (ListPreference) h.findPreference(LISTVIEW_EARLY_MIDDAY);
        // At start the summary already shows the entry for the current value.
        assertEquals(early.getEntry(), early.getSummary());
        String[] values = h.getResources().getStringArray(R.array.dakika_values);
        early.setValue(values[1]);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(h.getResources().getStringArray(R.array.dakika_entries)[1], early.getSummary().toString());
        // The stored list value is read back as a number of minutes.
        assertEquals(Long.parseLong(values[1]), getMiddayEarlyMinutes(h));

        ListView list = h.getListView();
        for (int i = 0; i < list.getCount(); i++)
            if (list.getItemAtPosition(i) == h.findPreference("help")) list.performItemClick(null, i, i);
        assertEquals(h.getString(R.string.ipucu_hatirlatma_ayari),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }
}
