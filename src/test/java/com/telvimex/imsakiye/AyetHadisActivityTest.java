/*
 * Robolectric test of the daily verse and hadith list, using start, row, text and idle from
 * KuranActivityTest. It checks the row count, the first day's texts, the three share choices
 * behind a long press, and the English texts after language 2 is stored.
 */
package com.telvimex.imsakiye;

import static com.telvimex.imsakiye.KuranActivityTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class AyetHadisActivityTest {

    /** Job 10: the rows in the chosen language; a long press shares the verse, the hadith or both. */
    @Test
    public void rowsInChosenLanguageSharedByLongPress() {
        AyetHadisActivity a = start(AyetHadisActivity.class);
        ListView lv = a.findViewById(R.id.listView_AyetHadis);
        // One row for each day of a leap year.
        assertEquals(366, lv.getAdapter().getCount());
        View first = row(lv, 0);
        String ayet = "Allah hiç kimseye taşıyamayacağı bir yük yüklemez.\nBakara, 2/286";
        String hadis = "İşler niyetlere göre değer bulur, herkes niyet ettiğinin karşılığını alır.\nBuhârî, Bed'ü'l-vahy 1";
        assertEquals(ayet, text(first, R.id.textView_gunBilgileriAyet_ayethadisList) + "\n"
                + text(first, R.id.textView_gunBilgileriAyetKaynak_ayethadisList));
        // The first row is day 1 of the year.
        assertEquals("(" + a.getString(R.string.yilin_gunu_gozukecektir, 1) + ")", text(first, R.id.textView_gunBilgileriGunSayac));

        // The menu items come in this order: verse, hadith, then both joined by three newlines.
        String[] shared = {ayet, hadis, ayet + "\n\n\n" + hadis};
        for (int i = 0; i < 3; i++) {
            lv.getChildAt(0).performLongClick();
            idle();
            AlertDialog menu = ShadowAlertDialog.getLatestAlertDialog();
            assertEquals(3, menu.getListView().getCount());
            shadowOf(menu).clickOnItem(i);
            idle();
            Intent chooser = shadowOf(a).getNextStartedActivity();
            assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
            // The chooser wraps the actual ACTION_SEND intent that carries the text.
            Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
            assertEquals(Intent.ACTION_SEND, send.getAction());
            assertEquals(shared[i], send.getStringExtra(Intent.EXTRA_TEXT));
        }

        BaseActionBarActivity.setActiveLanguage(2, a);
        // A fresh start reads the newly stored language, so row 0 now shows English.
        lv = start(AyetHadisActivity.class).findViewById(R.id.listView_AyetHadis);
        assertEquals("God does not place on any soul a burden greater than it can carry.",
                text(row(lv, 0), R.id.textView_gunBilgileriAyet_ayethadisList));
    }
}
