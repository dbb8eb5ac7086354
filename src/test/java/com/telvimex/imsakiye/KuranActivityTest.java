/*
 * Tests the Quran list screen and holds the small helpers that KuranSayfaActivityTest and
 * OnemliGunlerActivityTest import statically. The helpers build activities, idle the main looper,
 * render adapter rows off-screen, click controls in the feature bar by their text, and read the
 * list inside the latest alert dialog. Each test changes something, then starts a new activity to
 * check that it was saved and applied on launch: the checkboxes that hide reading and meal lines,
 * the font size and last sura, and bookmarks.
 */
package com.telvimex.imsakiye;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.*;

import com.telvimex.imsakiye.model.KuranModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.*;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class KuranActivityTest {

    static <T extends Activity> T start(Class<T> c) { return Robolectric.buildActivity(c).setup().get(); }

    static void idle() { shadowOf(Looper.getMainLooper()).idle(); }

    /**
     * Asks the adapter for a new row view with no recycled view, so rows can be checked without
     * the ListView being laid out.
     */
    static View row(ListView lv, int pos) { return lv.getAdapter().getView(pos, null, lv); }

    static String text(View v, int id) { return ((TextView) v.findViewById(id)).getText().toString(); }

    /**
     * Searches only the feature bar for views showing the text, clicks the first match the given
     * number of times, then idles once so every click is processed.
     */
    static void tap(Activity a, String text, int times) {
        ArrayList<View> found = new ArrayList<>();
        a.findViewById(R.id.linearLayoutKuranOzellik).findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        for (int i = 0; i < times; i++) found.get(0).performClick();
        idle();
    }

    /**
     * Returns the content view of the latest dialog as a ListView; the sura picker and the
     * bookmark list are expected to present their choices this way.
     */
    static ListView dialogList() { return (ListView) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView(); }

    /**
     * Clicks the dialog list item at the position, passing the position as its id too.
     */
    static void pick(int position) { dialogList().performItemClick(null, position, position); idle(); }

    /**
     * Long-pressing the first visible row opens a dialog whose first item reads add or remove,
     * depending on whether that verse is already bookmarked.
     */
    static String longPressFirstRow(ListView lv) {
        lv.getChildAt(0).performLongClick();
        idle();
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getAdapter().getItem(0).toString();
    }

    static ListView list(Activity a) { return a.findViewById(R.id.listView_Kuran); }

    static int vis(View row, int id) { return row.findViewById(id).getVisibility(); }
    /**
     * Meal text size of a freshly rendered first row, which reflects the current font setting.
     */
    static float size(Activity a) { return ((TextView) row(list(a), 0).findViewById(R.id.textViewKuranMeal)).getTextSize(); }

    /** Job 6: sura 1 with reading and meal lines that the checkboxes hide (kept); switch to page view. */
    @Test
    public void showsSuraWithLinesTheCheckboxesHide() {
        KuranActivity a = start(KuranActivity.class);
        // The first sura opens by default, with seven verse rows.
        assertEquals(7, list(a).getAdapter().getCount());
        View first = row(list(a), 0);
        assertEquals(a.getResources().getStringArray(R.array.sureler)[0], text(first, R.id.textViewSureAdiTurkce));
        assertEquals("Bismillâhirrahmânirrahîm.", text(first, R.id.textViewKuranTurkce));
        assertTrue(text(first, R.id.textViewKuranMeal).startsWith("Merhameti her şeyi"));
        assertEquals(View.VISIBLE, vis(first, R.id.textViewKuranMeal));

        // Unchecking both boxes must hide the transliteration and meal lines and their labels in
        // every row, while the Arabic line stays.
        a.findViewById(R.id.checkBoxKuranTurkce).performClick();
        a.findViewById(R.id.checkBoxKuranMeal).performClick();
        idle();
        View hidden = row(list(a), 1);
        for (int id : new int[]{R.id.textViewTurkceOkunus, R.id.textViewKuranTurkce, R.id.textViewMeal, R.id.textViewKuranMeal})
            assertEquals(View.GONE, vis(hidden, id));
        assertEquals(View.VISIBLE, vis(hidden, R.id.textViewKuranArapca));

        // A new instance reads the stored checkbox state, so the meal line stays hidden on launch.
        KuranActivity again = start(KuranActivity.class);
        assertFalse(((CheckBox) again.findViewById(R.id.checkBoxKuranMeal)).isChecked());
        assertEquals(View.GONE, vis(row(list(again), 0), R.id.textViewKuranMeal));

        // The view-mode item starts the page screen and stores mode 2; KuranSayfaActivityTest
        // checks the reverse with mode 1.
        again.onOptionsItemSelected(new RoboMenuItem(R.id.menu_gorunum_modu));
        assertEquals(KuranSayfaActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
        assertEquals(Integer.valueOf(2), again.preferences_getActiveKuranGorunumModu());
    }

    /** Job 6: font size kept within 10-80, the sura picker, and sura and size remembered. */
    @Test
    public void fontBoundsSuraPickerAndMemory() {
        ActivityController<KuranActivity> c = Robolectric.buildActivity(KuranActivity.class).setup();
        KuranActivity a = c.get();
        // Far more presses than the range needs must stop at 80 and then at 10, so each press has
        // to be clamped at the bounds.
        tap(a, "A+", 70);
        assertEquals(80f, size(a), 0.01);
        tap(a, "A-", 80);
        assertEquals(10f, size(a), 0.01);

        tap(a, a.getString(R.string.sureler), 1);
        // Position 111 is the 112th sura, expected to have four verse rows.
        pick(111);
        assertEquals(4, list(a).getAdapter().getCount());
        assertEquals(112, ((KuranModel) list(a).getAdapter().getItem(0)).Sure);
        // Pausing, stopping and destroying gives the activity its chance to save the sura and size
        // that the next launch reads.
        c.pause().stop().destroy();

        KuranActivity again = start(KuranActivity.class);
        assertEquals(a.getResources().getStringArray(R.array.sureler)[111], text(row(list(again), 0), R.id.textViewSureAdiTurkce));
        assertEquals(10f, size(again), 0.01);
    }

    /** Job 6 and issue 3: a bookmark set by long press survives a restart, is listed and jumped to. */
    @Test
    public void bookmarkByLongPressSurvivesRestartAndJumps() {
        ActivityController<KuranActivity> c = Robolectric.buildActivity(KuranActivity.class).setup();
        KuranActivity a = c.get();
        a.onOptionsItemSelected(new RoboMenuItem(R.id.menu_yer_isaretleri));
        // With no bookmarks yet, the bookmarks item only shows a toast.
        assertEquals(a.getString(R.string.yer_imi_yok), ShadowToast.getTextOfLatestToast());

        assertEquals(a.getString(R.string.yer_imlerine_ekle), longPressFirstRow(list(a)));
        // Choosing the first item bookmarks verse 1 of sura 1, so the next long press must offer
        // removal instead.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        idle();
        assertEquals(a.getString(R.string.yer_imlerinden_cikar), longPressFirstRow(list(a)));
        tap(a, a.getString(R.string.sureler), 1);
        // Moving to sura 114 before the restart makes the final jump visible: the list must come
        // back to sura 1.
        pick(113);
        c.pause().stop().destroy();

        KuranActivity again = start(KuranActivity.class);
        again.onOptionsItemSelected(new RoboMenuItem(R.id.menu_yer_isaretleri));
        // An entry reads the sura name, the verse number with a dot, and the meal label; exactly
        // one entry is expected.
        assertEquals(a.getResources().getStringArray(R.array.sureler)[0] + " 1. " + a.getString(R.string.ayet_meali), dialogList().getAdapter().getItem(0));
        assertEquals(1, dialogList().getAdapter().getCount());
        pick(0);
        assertEquals(1, ((KuranModel) list(again).getAdapter().getItem(0)).Sure);
    }
}
