/*
 * Tests the page-by-page Quran screen with the helpers from KuranActivityTest. The pager holds 604
 * pages laid out right to left, so pager position 603 is page 1 and position 0 is page 604. The
 * page helper finds each page's list by the view id position + 1000, which the tests expect every
 * page view to carry. Tests cover the opening page and its persistence across recreation and
 * relaunch, the seek bar's info toast and the juz jump dialog, and font size limits with the
 * switch back to the list view.
 */
package com.telvimex.imsakiye;

import static com.telvimex.imsakiye.KuranActivityTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.SeekBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class KuranSayfaActivityTest {

    static ListView page(KuranSayfaActivity a, int position) {
        // Only pages the pager has already created can be found by this id.
        return a.findViewById(R.id.pager).findViewById(position + 1000).findViewById(R.id.listView_KuranSayfa);
    }

    static ListView juzList(KuranSayfaActivity a) {
        a.onOptionsItemSelected(new RoboMenuItem(R.id.menu_git));
        return dialogList();
    }

    static float arabicSize(KuranSayfaActivity a) {
        // Row 1 of page 1 holds the Arabic verses; row 0 is the sura header.
        return ((android.widget.TextView) row(page(a, 603), 1).findViewById(R.id.textViewKuranArapca)).getTextSize();
    }

    /** Job 7: 604 pages, page 1 at the right end with its verses, a swipe, and the page kept on rotation and remembered. */
    @Test
    public void opensOnPageOneAndRemembersThePage() {
        ActivityController<KuranSayfaActivity> c = Robolectric.buildActivity(KuranSayfaActivity.class).setup();
        KuranSayfaActivity a = c.get();
        ViewPager pager = a.findViewById(R.id.pager);
        assertEquals(604, pager.getAdapter().getCount());
        assertEquals(603, pager.getCurrentItem());
        ListView lv = page(a, 603);
        // Page 1 has a header row and one row holding the sura's verses together.
        assertEquals(2, lv.getAdapter().getCount());
        assertEquals(a.getResources().getStringArray(R.array.arapcasureler)[0], text(row(lv, 0), R.id.textViewSureAdiArapca));
        String verses = text(row(lv, 1), R.id.textViewKuranArapca);
        assertTrue(verses.contains("الْحَمْدُ لِلَّهِ رَبِّ الْعَالَمِينَ") && verses.contains("وَلَا الضَّالِّينَ"));

        pager.setCurrentItem(0);
        idle();
        // Position 0, the last page, is expected to show six rows.
        assertEquals(6, page(a, 0).getAdapter().getCount());
        // recreate rebuilds the activity as a rotation does; the new instance must still be on the
        // same page.
        c.recreate();
        assertEquals(6, page(c.get(), 0).getAdapter().getCount());
        c.pause().stop().destroy();
        KuranSayfaActivity again = start(KuranSayfaActivity.class);
        assertEquals(0, ((ViewPager) again.findViewById(R.id.pager)).getCurrentItem());
    }

    /** Job 7: the right-to-left seek bar's page/juz/sura toast when touched, and the juz jump. */
    @Test
    public void seekBarToastAndJuzJump() {
        KuranSayfaActivity a = start(KuranSayfaActivity.class);
        ViewPager pager = a.findViewById(R.id.pager);
        SeekBar bar = a.findViewById(R.id.seekBarSayfaSecim);
        // Setting progress from code is not a touch, so no toast may appear yet.
        bar.setProgress(300);
        assertEquals(0, ShadowToast.shownToastCount());

        long t = SystemClock.uptimeMillis();
        // A down/up pair at x=1 counts as a touch at the bar's left end; with the bar reversed
        // that is the last page, so the toast names sura index 111, juz 30 and page 604, and the
        // pager ends at position 0.
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 5, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 1, 5, 0));
        idle();
        View info = ShadowToast.getLatestToast().getView();
        assertEquals(a.getResources().getStringArray(R.array.sureler)[111], text(info, R.id.infoSures));
        assertEquals(a.getString(R.string.cuz) + ": 30", text(info, R.id.infoCuz));
        assertEquals(a.getString(R.string.sayfa) + ": 604", text(info, R.id.infoAyet));
        assertEquals(0, pager.getCurrentItem());

        ListView juz = juzList(a);
        assertEquals(30, juz.getAdapter().getCount());
        // On the last page the dialog preselects juz 30, index 29.
        assertEquals(29, juz.getCheckedItemPosition());
        // Picking an item must close the dialog.
        pick(14);
        assertEquals(0, pager.getCurrentItem());
        assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        juzList(a);
        // Juz 1 starts on page 1, which is pager position 603.
        pick(0);
        assertEquals(603, pager.getCurrentItem());
    }

    /** Job 7: font size within 10-80 on the shown page; the menu switches to the list view. */
    @Test
    public void fontSizeAndSwitchToListView() {
        KuranSayfaActivity a = start(KuranSayfaActivity.class);
        tap(a, "A+", 70);
        // Arabic text is expected at 9/5 of the font setting, so the bounds 80 and 10 give 144 and
        // 18; the integer arithmetic is exact for both.
        assertEquals(80 * 9 / 5, arabicSize(a), 0.01);
        tap(a, "A-", 80);
        assertEquals(10 * 9 / 5, arabicSize(a), 0.01);

        // Switching back stores mode 1 and starts the list screen.
        a.onOptionsItemSelected(new RoboMenuItem(R.id.menu_gorunum_modu));
        assertEquals(KuranActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertEquals(Integer.valueOf(1), a.preferences_getActiveKuranGorunumModu());
    }
}
