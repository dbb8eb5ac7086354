/*
 * Robolectric tests of the missed-prayer counter screen. click finds a "+" or "−" button by its
 * text and by a tag from 1 to 6, and count reads counter t from IDS[t−1]. The tests check stepping
 * with a floor of 0, saving on pause and reading back in a new activity, and the long-press dialog
 * with its empty-input warning and cap.
 */
package com.telvimex.imsakiye;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import java.util.ArrayList;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class KazaTakipActivityTest {
    /**
     * Listed in tag order from sabah to vitr, so tag t is IDS[t − 1].
     */
    private static final int[] IDS = {R.id.textViewKazaSabahSayac, R.id.textViewKazaOgleSayac, R.id.textViewKazaIkindiSayac,
            R.id.textViewKazaAksamSayac, R.id.textViewKazaYatsiSayac, R.id.textViewKazaVitrSayac};
    private KazaTakipActivity a;

    private void click(String sign, int tag) {
        ArrayList<View> found = new ArrayList<>();
        a.getWindow().getDecorView().findViewsWithText(found, sign, View.FIND_VIEWS_WITH_TEXT);
        // Presses the first matching view and fails if none has that tag.
        for (View v : found) if (String.valueOf(tag).equals(v.getTag())) { v.performClick(); return; }
        fail("no " + sign + " button tagged " + tag);
    }

    private String count(int tag) { return ((TextView) a.findViewById(IDS[tag - 1])).getText().toString(); }

    /** Job 5: plus/minus move each of the six four-digit counters, never below 0, and a pause saves them. */
    @Test
    public void plusMinusCountersSavedOnPause() {
        ActivityController<KazaTakipActivity> c = Robolectric.buildActivity(KazaTakipActivity.class).setup();
        a = c.get();
        for (int t = 1; t <= 6; t++) {
            assertEquals("0000", count(t));
            // Counter t is pressed t times, so it holds t.
            for (int k = 0; k < t; k++) click("+", t);
        }
        // Counter 1 goes from 1 to 0 and then stays at 0, and counter 6 drops from 6 to 5.
        click("-", 1);
        click("-", 1);
        click("-", 6);
        String[] expected = {"0000", "0002", "0003", "0004", "0005", "0005"};
        for (int t = 1; t <= 6; t++) assertEquals(expected[t - 1], count(t));
        // Pausing saves the counts; a new activity then shows the same values.
        c.pause();
        a = Robolectric.buildActivity(KazaTakipActivity.class).setup().get();
        for (int t = 1; t <= 6; t++) assertEquals(expected[t - 1], count(t));
    }

    /** Job 5: long press types a value (empty warns and keeps the dialog), capped at 9999 where plus stays. */
    @Test
    public void longPressTypedValueKeptInRange() {
        a = Robolectric.buildActivity(KazaTakipActivity.class).setup().get();
        // A long press on the öğle counter opens the typing dialog, titled with its prayer name.
        a.findViewById(IDS[1]).performLongClick();
        Dialog d = ShadowDialog.getLatestDialog();
        assertEquals(a.getString(R.string.lblogle), ((TextView) d.findViewById(R.id.textViewKazaTakipVakitAdi)).getText().toString());
        EditText e = d.findViewById(R.id.editTextKazaTakipVakitKazaSayisi);
        assertEquals("0", e.getText().toString());
        e.setText("");
        // Saving an empty field shows the warning toast and leaves the dialog open.
        d.findViewById(R.id.buttonKazaTakipKaydet).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(a.getString(R.string.veri_giris_uyari), ShadowToast.getTextOfLatestToast());
        assertTrue(d.isShowing());
        // 12000 is above the range, so it is saved as 9999.
        e.setText("12000");
        d.findViewById(R.id.buttonKazaTakipKaydet).performClick();
        assertFalse(d.isShowing());
        assertEquals("9999", count(2));
        click("+", 2);
        // Plus has no effect at the 9999 cap.
        assertEquals("9999", count(2));
        a.findViewById(IDS[4]).performLongClick();
        d = ShadowDialog.getLatestDialog();
        ((EditText) d.findViewById(R.id.editTextKazaTakipVakitKazaSayisi)).setText("42");
        d.findViewById(R.id.buttonKazaTakipKaydet).performClick();
        // The typed 42 is shown padded to four digits, and the other counters stay unchanged.
        assertEquals("0042", count(5));
        assertEquals("0000", count(1));
    }
}
