/*
 * Tests the important-days screen, reusing start, row and text from KuranActivityTest. One test
 * compares the pager's page count with the number of years from 2015 to 2017 that are not before
 * the current year. The other inserts a row dated 31 December of the current year straight into
 * the DiniGunler table, then builds its own adapter over the rows for 2016 and the current year to
 * check what each row shows.
 */
package com.telvimex.imsakiye;

import static com.telvimex.imsakiye.KuranActivityTest.*;
import static org.junit.Assert.*;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;

import com.telvimex.imsakiye.db.DBHelper;
import com.telvimex.imsakiye.model.OnemliGunlerAdapter;
import com.telvimex.imsakiye.model.OnemliGunlerModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class OnemliGunlerActivityTest {

    /** Job 13: one page per year 2015-2017 not before this year (none from 2018 on), no crash. */
    @Test
    public void pagesOnlyForYearsNotBeforeThisYear() {
        OnemliGunlerActivity a = start(OnemliGunlerActivity.class);
        // Worked values: in 2015 this gives min(3, 3) = 3 pages, in 2016 two, in 2017 one, in 2018
        // zero, and later years go negative and are clamped to 0.
        int expected = Math.max(0, Math.min(3, 2017 - LocalDate.now().getYear() + 1));
        assertEquals(expected, ((ViewPager) a.findViewById(R.id.pager)).getAdapter().getCount());
    }

    /** Job 13: each row's name, Gregorian date and days left (only for days still ahead this year). */
    @Test
    public void rowsShowNameDateAndDaysLeft() {
        OnemliGunlerActivity a = start(OnemliGunlerActivity.class);
        LocalDate today = LocalDate.now();
        DBHelper.getHelper(a).getWritableDatabase()
                .execSQL("INSERT INTO DiniGunler VALUES ('31.12." + today.getYear() + "', 16)");
        List<OnemliGunlerModel> rows = new ArrayList<>();
        // Keeps only 2016's rows and the current year's, in the order the query returns them; the
        // inserted row is expected last.
        for (OnemliGunlerModel m : a.dbProcedures.getOnemliGunlerList())
            if (m.SeneId == 2016 || m.SeneId == today.getYear()) rows.add(m);
        ListView lv = new ListView(a);
        lv.setAdapter(new OnemliGunlerAdapter(a, R.layout.list_item_onemli_gunler, rows));

        // The first 2016 row shows the second name on 7 April 2016, index 3 in both the month and
        // weekday arrays; being in a past year, it has no days-left text.
        View first = row(lv, 0);
        String[] names = a.getResources().getStringArray(R.array.dinigunler);
        assertEquals(names[1], text(first, R.id.textView_onemliGunlerAdi));
        assertEquals("7 " + a.getResources().getStringArray(R.array.miladiaylar)[3] + " 2016 - "
                + a.getResources().getStringArray(R.array.haftaningunleri)[3], text(first, R.id.textView_onemliGunlerMiladi));
        assertEquals("", text(first, R.id.textView_kalanGun));

        View last = row(lv, rows.size() - 1);
        assertEquals(names[15], text(last, R.id.textView_onemliGunlerAdi));
        // Days left exclude today: on 29 December between gives 2, less 1 is 1 day left, while on
        // 30 or 31 December the field stays empty.
        long left = ChronoUnit.DAYS.between(today, LocalDate.of(today.getYear(), 12, 31)) - 1;
        assertEquals(left > 0 ? left + " " + a.getString(R.string.gun_kalmistir) : "", text(last, R.id.textView_kalanGun));
    }
}
