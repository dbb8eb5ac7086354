/*
 * Drives ZikirActivity in Robolectric the way a user would: press clicks views by their exact
 * visible text, and then runs the main looper so that posted work finishes. shown() joins the
 * entry name and the first three cells of the detail row. The forms show that these cells hold
 * target, imame and count: adding "Allahu Ekber" with 99 and 2 shows "Allahu Ekber 99 2 0". Every
 * MediaPlayer the activity creates is collected through a create listener. assertSignal checks the
 * length of the latest vibration and the sound of the newest player.
 */
package com.telvimex.imsakiye;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Looper;
import android.os.Vibrator;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TableRow;
import android.widget.TextView;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVibrator;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class ZikirActivityTest {
    /**
     * Controller of the activity built in start(). The tests pause it to make the activity save
     * its state.
     */
    private ActivityController<ZikirActivity> c;
    private ZikirActivity a;
    /**
     * Shadows of the players in creation order; assertSignal reads only the last one.
     */
    private final List<ShadowMediaPlayer> players = new ArrayList<>();

    @Before
    public void start() {
        // Registers media info for each of the three sounds so the shadow player can accept and
        // prepare that data source.
        for (int raw : new int[] {R.raw.zikirclick, R.raw.zikirperiod, R.raw.zikirhedef})
            ShadowMediaPlayer.addMediaInfo(sound(raw), new ShadowMediaPlayer.MediaInfo(200, 0));
        // Installed before the activity is built, so players created during setup are recorded
        // too.
        ShadowMediaPlayer.setCreateListener((mp, shadow) -> players.add(shadow));
        // setup() takes the activity through create, start and resume before each test.
        c = Robolectric.buildActivity(ZikirActivity.class).setup();
        a = c.get();
    }

    /**
     * Must equal the data source the activity gives the player, or the comparison in assertSignal
     * fails.
     */
    private DataSource sound(int raw) { return DataSource.toDataSource("android.resource://com.telvimex.imsakiye/" + raw); }

    private void press(int label) { press(a.getString(label)); }

    private void press(String text) {
        ArrayList<View> found = new ArrayList<>();
        // findViewsWithText matches case-insensitive substrings, so the equality check below keeps
        // only exact labels. Every exact match is clicked.
        a.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        for (View v : found) if (((TextView) v).getText().toString().equals(text)) v.performClick();
        // Idling runs the work the click posted, such as dialogs and count updates, before the
        // caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void tap(int times) { for (int i = 0; i < times; i++) press(R.string.layout_zikir_cek); }

    private String shown() {
        TableRow r = a.findViewById(R.id.tablerow_zikir_detay);
        StringBuilder s = new StringBuilder(((TextView) a.findViewById(R.id.textViewZikirAdi)).getText());
        // Reads only cells 0 to 2 of the row; a fourth cell, read in the list test, is left out.
        for (int i = 0; i < 3; i++) s.append(' ').append(((TextView) r.getChildAt(i)).getText());
        return s.toString();
    }

    private void answer(int button) {
        // Clicks a button of the newest alert dialog, so the confirmation must have been opened
        // just before.
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Opens the add or edit dialog by its button label, fills in the three fields and presses
     * save. It returns the dialog so the caller can check whether a rejected entry left it open.
     */
    private Dialog form(int label, String name, String target, String imame) {
        press(label);
        Dialog d = ShadowDialog.getLatestDialog();
        ((EditText) d.findViewById(R.id.editTextZikirAdi)).setText(name);
        ((EditText) d.findViewById(R.id.editTextZikirHedef)).setText(target);
        ((EditText) d.findViewById(R.id.editTextZikirEsigi)).setText(imame);
        d.findViewById(R.id.buttonZikirKaydet).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return d;
    }

    private void assertSignal(long ms, int raw) {
        ShadowVibrator v = shadowOf((Vibrator) a.getSystemService(Context.VIBRATOR_SERVICE));
        // getMilliseconds gives the duration of the most recent vibrate call.
        assertEquals(ms, v.getMilliseconds());
        ShadowMediaPlayer p = players.get(players.size() - 1);
        assertEquals(sound(raw), p.getDataSource());
        assertEquals(ShadowMediaPlayer.State.STARTED, p.getState());
    }

    /** Job 8: taps count with click and 20 ms pulse, the imame and target signals, options and count kept on pause. */
    @Test
    public void tapsCountWithSignalsSavedOnPause() {
        // The default entry at start: target 33, imame 11, count 0.
        assertEquals("Sübhanallah 33 11 0", shown());
        tap(1);
        assertEquals("Sübhanallah 33 11 1", shown());
        // A plain tap gives a 20 ms pulse and the click sound.
        assertSignal(20, R.raw.zikirclick);
        a.findViewById(R.id.checkBoxSes).performClick();
        a.findViewById(R.id.checkBoxTitresim).performClick();
        // Turns sound and vibration off. Idling one second lets the earlier 20 ms pulse end, so
        // isVibrating below reflects only the next tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        int before = players.size();
        tap(1);
        assertFalse(shadowOf((Vibrator) a.getSystemService(Context.VIBRATOR_SERVICE)).isVibrating());
        // With sound off, the tap must create no new player.
        assertEquals(before, players.size());
        a.findViewById(R.id.checkBoxSesUyariEsigi).performClick();
        a.findViewById(R.id.checkBoxTitresimUyariEsigi).performClick();
        // The count goes from 2 to 11, equal to the imame, so the 300 ms period signal plays even
        // though plain sound and vibration are off.
        tap(9);
        assertSignal(300, R.raw.zikirperiod);
        // 11 plus 22 gives 33, the target, which gives the 1000 ms target signal.
        tap(22);
        assertEquals("Sübhanallah 33 11 33", shown());
        assertSignal(1000, R.raw.zikirhedef);
        c.pause();
        // Pausing must have stored the count in entry 1.
        assertEquals(33, a.dbProcedures.getZikirById(1).ZikirCekilen);
        // A new activity must read back the count and the options: sound unchecked, imame
        // vibration checked.
        a = Robolectric.buildActivity(ZikirActivity.class).setup().get();
        assertEquals("Sübhanallah 33 11 33", shown());
        assertFalse(((CheckBox) a.findViewById(R.id.checkBoxSes)).isChecked());
        assertTrue(((CheckBox) a.findViewById(R.id.checkBoxTitresimUyariEsigi)).isChecked());
    }

    /** Job 8: undo never goes below 0; reset only when confirmed. */
    @Test
    public void undoAndConfirmedReset() {
        // Undo at 0 leaves the count at 0.
        press("-1");
        assertEquals("Sübhanallah 33 11 0", shown());
        tap(3);
        // Three taps then undo: 3 minus 1 gives 2.
        press("-1");
        assertEquals("Sübhanallah 33 11 2", shown());
        press(R.string.layout_sifirla);
        assertEquals(a.getString(R.string.zikir_sifirla_uyari), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        // Cancelling the reset keeps the count.
        answer(DialogInterface.BUTTON_NEGATIVE);
        assertEquals("Sübhanallah 33 11 2", shown());
        press(R.string.layout_sifirla);
        answer(DialogInterface.BUTTON_POSITIVE);
        assertEquals("Sübhanallah 33 11 0", shown());
    }

    /** Job 8: add and edit need all fields and an imame from 2 to the target; the edit is kept on pause. */
    @Test
    public void addAndEditWithChecks() {
        // These five taps stay on entry 1, as checked after the add.
        tap(5);
        // Empty target: the all-fields warning is shown and the dialog stays open.
        Dialog d = form(R.string.layout_ekle, "Allahu Ekber", "", "3");
        assertEquals(a.getString(R.string.zikir_kayit_uyari_tumalanlar), ShadowToast.getTextOfLatestToast());
        assertTrue(d.isShowing());
        // Imame 1 is below 2 and 100 is above the target 99; both are refused.
        for (String imame : new String[] {"1", "100"}) {
            d = form(R.string.layout_ekle, "Allahu Ekber", "99", imame);
            assertEquals(a.getString(R.string.zikir_kayit_uyari_esik_hedef), ShadowToast.getTextOfLatestToast());
            assertTrue(d.isShowing());
        }
        // The padded name is shown trimmed, and imame 2, the lower bound, is accepted. The new
        // entry starts at count 0.
        d = form(R.string.layout_ekle, " Allahu Ekber ", "99", "2");
        assertEquals(a.getString(R.string.zikir_kayit_info), ShadowToast.getTextOfLatestToast());
        assertFalse(d.isShowing());
        assertEquals("Allahu Ekber 99 2 0", shown());
        assertEquals(5, a.dbProcedures.getZikirById(1).ZikirCekilen);
        tap(4);
        // Edits the new entry after four taps. An imame equal to the target is accepted, and the
        // count 4 is kept.
        d = form(R.string.layout_duzenle, "Tekbir", "100", "100");
        assertEquals(a.getString(R.string.zikir_guncelleme_info), ShadowToast.getTextOfLatestToast());
        assertFalse(d.isShowing());
        assertEquals("Tekbir 100 100 4", shown());
        assertEquals("Tekbir", a.dbProcedures.getZikirById(a.activeZikir.ZikirId).ZikirAdi);
        c.pause();
        a = Robolectric.buildActivity(ZikirActivity.class).setup().get();
        assertEquals("Tekbir 100 100 4", shown());
    }

    /** Job 8: pick an entry from the list; delete is confirmed and the last entry is refused. */
    @Test
    public void pickAndDeleteButNotTheLast() {
        // Gives the first entry count 2, which the list row must show in its fourth cell.
        tap(2);
        press(R.string.layout_sec);
        ListView list = (ListView) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView();
        // Inflates the first list row directly from the adapter to read its cells.
        TableRow row = (TableRow) list.getAdapter().getView(0, null, list).findViewById(R.id.tablerow_zikir_detay);
        assertEquals("Sübhanallah", ((TextView) row.getChildAt(0)).getText().toString());
        assertEquals("2", ((TextView) row.getChildAt(3)).getText().toString());
        assertEquals(2, list.getAdapter().getCount());
        // Picking the second entry makes it active with count 0.
        shadowOf(list).performItemClick(1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Elhamdülillah 33 11 0", shown());
        press(R.string.layout_sil);
        // Cancelling leaves both entries.
        answer(DialogInterface.BUTTON_NEGATIVE);
        assertEquals(2, a.dbProcedures.getZikirList().size());
        press(R.string.layout_sil);
        // After the delete, the remaining entry is shown with its count 2 intact.
        answer(DialogInterface.BUTTON_POSITIVE);
        assertEquals(a.getString(R.string.zikir_silindi_info), ShadowToast.getTextOfLatestToast());
        assertEquals("Sübhanallah 33 11 2", shown());
        press(R.string.layout_sil);
        // Deleting the only remaining entry is refused with a warning, and it stays shown.
        answer(DialogInterface.BUTTON_POSITIVE);
        assertEquals(a.getString(R.string.zikir_sil_enaz_uyari), ShadowToast.getTextOfLatestToast());
        assertEquals(1, a.dbProcedures.getZikirList().size());
        assertEquals("Sübhanallah 33 11 2", shown());
    }
}
