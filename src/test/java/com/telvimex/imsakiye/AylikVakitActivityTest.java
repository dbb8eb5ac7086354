/*
 * Robolectric tests of the monthly prayer-time list. The first test parses city 6's month through
 * Services, inserts it with DBProcedures and stores Ankara as the active city. It then checks the
 * row count, the first row's date and imsak, and the tip text. The second test starts with no
 * stored city and expects a toast and a closed screen.
 */
package com.telvimex.imsakiye;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.*;

import com.telvimex.imsakiye.aylik_vakit.Services;
import com.telvimex.imsakiye.db.DBProcedures;
import com.telvimex.imsakiye.model.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.*;

import java.util.*;

@RunWith(RobolectricTestRunner.class)
public class AylikVakitActivityTest {

    /** Job 9: the chosen city's stored days from today on (at most 30), and the tip naming the city. */
    @Test
    public void listsTheMonthFromTodayAndTipNamesCity() throws Exception {
        ServiceStandIn.answer();
        ArrayList<VakitModel> month = new Services().parseJsonVakitler_new(6);
        DBProcedures db = new DBProcedures(RuntimeEnvironment.getApplication());
        db.connectDB();
        // Rows go straight into the database the activity reads, before the activity starts.
        db.insertAylikVakit(month);
        SehirModel ankara = new SehirModel();
        ankara.SehirId = 6; ankara.SehirAdi = "ANKARA"; ankara.UlkeId = 185; ankara.UlkeAdi = "TÜRKİYE";
        BaseActionBarActivity.preferences_setActiveSehir(ankara, RuntimeEnvironment.getApplication());

        AylikVakitActivity a = Robolectric.buildActivity(AylikVakitActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        Calendar now = Calendar.getInstance();
        int today = now.get(Calendar.DAY_OF_YEAR);
        ListView list = a.findViewById(R.id.listView_AylikVakit);
        // The count is the days left in the year, today included, capped at 30. For example, 20
        // December in a 365-day year is day 354, which gives 365 − 354 + 1 = 12 rows.
        assertEquals(Math.min(30, now.getActualMaximum(Calendar.DAY_OF_YEAR) - today + 1), list.getAdapter().getCount());
        View row = list.getChildAt(0);
        // The expected date label is built by the same converter the screen uses.
        assertEquals(new MiladiHicriCeviriciModel(a).toStringByGunIdAylikVakit(today, now.get(Calendar.YEAR)),
                ((TextView) row.findViewById(R.id.textView_christiandate_aylikVakit)).getText().toString());
        TableRow times = row.findViewById(R.id.tablerow_times_aylikVakit);
        // The first time cell is compared with the imsak of the first parsed day.
        assertEquals(month.get(0).Imsak, ((TextView) times.getChildAt(0)).getText().toString());

        a.onOptionsItemSelected(new RoboMenuItem(R.id.menu_ekranipuclari));
        // The tip puts the country first, then the city.
        assertEquals("TÜRKİYE / ANKARA " + a.getString(R.string.aylikvakit_info),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    /** Job 9: without a chosen city, a toast and the screen closes. */
    @Test
    public void noCityToastsAndCloses() {
        // Robolectric starts each test with empty preferences, so no city is set here.
        AylikVakitActivity a = Robolectric.buildActivity(AylikVakitActivity.class).setup().get();
        assertEquals(a.getString(R.string.aktifsehir_noninfo), ShadowToast.getTextOfLatestToast());
        assertTrue(a.isFinishing());
    }
}
