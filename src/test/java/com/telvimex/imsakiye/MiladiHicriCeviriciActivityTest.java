/*
 * Checks the Gregorian-to-Hijri converter by setting its date picker and reading the text view
 * that shows the result. The hijri helper builds the expected text: the day, the Hijri month name
 * from a resource array, the fixed year 1437 that both test dates fall in, a newline, then the
 * weekday name. The second test stores a Hijri correction before launch and expects the same date
 * to move by that many days.
 */
package com.telvimex.imsakiye;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;
import java.util.ArrayList;
import java.util.Calendar;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MiladiHicriCeviriciActivityTest {
    private MiladiHicriCeviriciActivity a;

    private String shown() { return ((TextView) a.findViewById(R.id.tvDate)).getText().toString(); }

    /**
     * month is 1-based and becomes an array index by subtracting one; weekday is used directly as
     * an index into the weekday array.
     */
    private String hijri(int day, int month, int weekday) {
        return day + " " + a.getResources().getStringArray(R.array.hicriaylar)[month - 1] + " 1437\n"
                + a.getResources().getStringArray(R.array.haftaningunleri)[weekday];
    }

    /** Job 12: a picked date shows its Hijri date and weekday; "today" puts the picker and text back to today. */
    @Test
    public void pickedDateConvertsAndTodayResets() {
        a = Robolectric.buildActivity(MiladiHicriCeviriciActivity.class).setup().get();
        String today = shown();
        DatePicker dp = a.findViewById(R.id.dpResult);
        // Month 0 is January; updating the picker alone must refresh the text, with 1 January 2016
        // expected as day 20 of month 3 and weekday index 4.
        dp.updateDate(2016, 0, 1);
        assertEquals(hijri(20, 3, 4), shown());
        ArrayList<View> found = new ArrayList<>();
        a.getWindow().getDecorView().findViewsWithText(found, a.getString(R.string.layout_bugune_git), View.FIND_VIEWS_WITH_TEXT);
        found.get(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Calendar now = Calendar.getInstance();
        assertEquals(now.get(Calendar.YEAR), dp.getYear());
        assertEquals(now.get(Calendar.MONTH), dp.getMonth());
        assertEquals(now.get(Calendar.DAY_OF_MONTH), dp.getDayOfMonth());
        // The text captured at launch must return once the button resets the picker to today.
        assertEquals(today, shown());
    }

    /** Job 12: the Hijri correction moves the Hijri day by the set number of days; the weekday stays the date's own. */
    @Test
    public void hijriCorrectionShiftsTheDay() {
        // A correction of +1 is stored before launch, so the same date moves from day 20 to day 21
        // while the weekday index stays 4.
        BaseActionBarActivity.preferences_setHicriSapma(1, RuntimeEnvironment.getApplication());
        a = Robolectric.buildActivity(MiladiHicriCeviriciActivity.class).setup().get();
        ((DatePicker) a.findViewById(R.id.dpResult)).updateDate(2016, 0, 1);
        assertEquals(hijri(21, 3, 4), shown());
    }
}
