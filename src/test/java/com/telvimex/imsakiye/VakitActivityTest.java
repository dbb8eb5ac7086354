/*
 * Covers the main prayer-times screen: the first-run welcome, today's times fetched and stored,
 * the countdown and highlighting, Ramadan info, manual update and its warnings, kaza marks per
 * prayer, sharing, the navigation drawer, and the tip and About dialogs. Most tests call start,
 * which saves a city in preferences before building the activity, so the screen loads that city's
 * month on launch. setUp first points the JVM proxy at the local server from ServiceStandIn, so
 * every fetch is answered locally. Helpers read texts, find buttons by label, and report the
 * dialog or activity the screen produced last.
 */
package com.telvimex.imsakiye;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.support.v4.widget.DrawerLayout;
import android.text.Html;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.telvimex.imsakiye.aylik_vakit.Services;
import com.telvimex.imsakiye.db.DBHelper;
import com.telvimex.imsakiye.model.AyetHadisModel;
import com.telvimex.imsakiye.model.GunBilgileri;
import com.telvimex.imsakiye.model.OnemliGunlerModel;
import com.telvimex.imsakiye.model.SehirModel;
import com.telvimex.imsakiye.model.VakitKazaNamaziModel;
import com.telvimex.imsakiye.model.VakitModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.time.LocalTime;
import java.util.ArrayList;
import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class VakitActivityTest {

    /**
     * The three arrays are parallel in prayer order from imsak to yatsı; the countdown test
     * indexes all of them with the number of times already passed.
     */
    private static final int[] TITLES = {R.id.imsakTitle, R.id.gunesTitle, R.id.ogleTitle, R.id.ikindiTitle, R.id.aksamTitle, R.id.yatsiTitle},
            TIMES = {R.id.imsakTime, R.id.gunesTime, R.id.ogleTime, R.id.ikindiTime, R.id.aksamTime, R.id.yatsiTime},
            LABELS = {R.string.remaining_time_to_imsak, R.string.remaining_time_to_gunes, R.string.remaining_time_to_ogle,
                    R.string.remaining_time_to_ikindi, R.string.remaining_time_to_aksam, R.string.remaining_time_to_yatsi};

    @Before
    public void setUp() throws Exception {
        ServiceStandIn.answer();
    }

    /**
     * Each saved city has the same name and country id; only the id changes, and 999 is used where
     * the server is expected to have no data.
     */
    private VakitActivity start(int sehirId) {
        SehirModel sehir = new SehirModel();
        sehir.SehirId = sehirId;
        sehir.SehirAdi = "İSTANBUL";
        sehir.UlkeId = 185;
        BaseActionBarActivity.preferences_setActiveSehir(sehir, RuntimeEnvironment.getApplication());
        return Robolectric.buildActivity(VakitActivity.class).setup().get();
    }

    private static void idle(long ms) {
        // Advances the looper clock by ms and runs the delayed posts due in that span, such as
        // countdown ticks, with no real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** The host draws no frames; the drawer's slide settles in draws. */
    private static void frames(VakitActivity a) {
        // Ten rounds of 100 ms each, with a draw after every round, give the drawer one second of
        // frames to finish sliding.
        Canvas canvas = new Canvas(Bitmap.createBitmap(320, 480, Bitmap.Config.ARGB_8888));
        for (int i = 0; i < 10; i++) {
            idle(100);
            a.getWindow().getDecorView().draw(canvas);
        }
    }

    private static String text(VakitActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static View button(VakitActivity a, int textRes) {
        ArrayList<View> found = new ArrayList<>();
        a.getWindow().getDecorView().findViewsWithText(found, a.getString(textRes), View.FIND_VIEWS_WITH_TEXT);
        // A label can show the same text as a button, so only a Button is returned; if none is
        // found the test fails, naming the missing text.
        for (View v : found) if (v instanceof Button) return v;
        throw new AssertionError(a.getString(textRes));
    }

    private static int nowSecond() {
        Calendar c = Calendar.getInstance();
        // Seconds since local midnight, so 13:05:07 gives 7 + 300 + 46800 = 47107.
        return c.get(Calendar.SECOND) + c.get(Calendar.MINUTE) * 60 + c.get(Calendar.HOUR_OF_DAY) * 3600;
    }

    private static String started(VakitActivity a) {
        return shadowOf(a).getNextStartedActivity().getComponent().getClassName();
    }

    private static String message() {
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    private static String title() {
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString();
    }

    private static void pick(ListView list, int pos) {
        list.performItemClick(list.getAdapter().getView(pos, null, list), pos, pos);
    }

    private static int background(View row) {
        // Reports which drawable resource the row's background came from, which tells the selected
        // shape from the default one.
        return shadowOf(row.getBackground()).getCreatedFromResId();
    }

    /** Job 1: no city yet, the welcome dialog's OK opens the location settings. */
    @Test
    public void withoutCityWelcomeDialogOpensLocationSettings() {
        // No city has been saved here, so launching must show the welcome message.
        VakitActivity a = Robolectric.buildActivity(VakitActivity.class).setup().get();
        assertEquals(a.getString(R.string.str_hosgeldiniz_mesaj), message());
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(KonumAyarlariActivity.class.getName(), started(a));
    }

    /** Job 1, issue 5: the fetched month is stored and shown with the offset, the passed time highlighted, the countdown running. */
    @Test
    public void homeScreenShowsFetchedTimesAndCountsDown() throws InterruptedException {
        // A 5-minute offset is stored before launch, so the shown noon time must be the service's
        // value plus five minutes.
        BaseActionBarActivity.preferences_setSapmaDakika(5, RuntimeEnvironment.getApplication());
        VakitActivity a = start(34);
        int day = a.getYearOfDay(), year = a.getYear();
        assertNotNull(a.dbProcedures.getAllSehirVakitBySehirId_andGunId(34, day, year));
        VakitModel service = null;
        // Parses the server's month for city 34 directly to find the entry for today's day of year
        // and year.
        for (VakitModel v : new Services().parseJsonVakitler_new(34))
            if (v.Tarih.get(Calendar.DAY_OF_YEAR) == day && v.Tarih.get(Calendar.YEAR) == year) service = v;
        assertEquals(LocalTime.parse(service.Ogle).plusMinutes(5).toString(), text(a, R.id.ogleTime));
        assertEquals("İSTANBUL", text(a, R.id.textViewUlkeSehir));
        assertFalse(text(a, R.id.gunBilgileriMiladiHicri).isEmpty());
        assertFalse(text(a, R.id.gunBilgileriAyet).isEmpty());
        assertFalse(text(a, R.id.gunBilgileriHadis).isEmpty());
        // The Ramadan block is expected to show exactly on days 169 to 197 of the year in the
        // server's data.
        assertEquals(day >= 169 && day <= 197 ? View.VISIBLE : View.GONE, a.findViewById(R.id.linearLayoutRamazanGunBilgileri).getVisibility());

        int s;
        do { // a tick seen in one second that is not exactly a prayer time
            s = nowSecond();
            idle(500);
        } while (s != nowSecond() || text(a, R.id.counter).isEmpty());
        // Counting shown times before s gives the next prayer's index: with three passed, ikindi's
        // title (3) is white, öğle's ((3 + 5) % 6 = 2) yellow, and the label names ikindi; with
        // all six passed, 6 wraps to imsak.
        int passed = 0;
        for (int id : TIMES) if (LocalTime.parse(text(a, id)).toSecondOfDay() < s) passed++;
        assertEquals(Color.YELLOW, ((TextView) a.findViewById(TITLES[(passed + 5) % 6])).getCurrentTextColor());
        assertEquals(Color.WHITE, ((TextView) a.findViewById(TITLES[passed % 6])).getCurrentTextColor());
        assertEquals(a.getString(LABELS[passed % 6]), text(a, R.id.textViewGelecekVakit));

        String counter = text(a, R.id.counter);
        // The countdown must also move when real time passes, so the test sleeps just over a
        // second and then runs the pending ticks.
        Thread.sleep(1100);
        idle(600);
        assertNotEquals(counter, text(a, R.id.counter));
    }

    /** Job 1 rule: a day with Ramadan data shows the Ramadan block and its dua; a day without hides it. */
    @Test
    public void ramadanBlockFollowsDayInfo() {
        VakitActivity a = start(34);
        VakitModel day = new VakitModel();
        // All six times are set to the same value, so only gunBilgileri decides whether the
        // Ramadan block shows.
        day.Imsak = day.Gunes = day.Ogle = day.Ikindi = day.Aksam = day.Yatsi = "12:00";
        day.ayetHadisModel = new AyetHadisModel();
        day.onemliGunlerModel = new OnemliGunlerModel();
        day.gunBilgileri = new GunBilgileri();
        day.gunBilgileri.HicriGun = "- Ramazan 5 -";
        day.gunBilgileri.GunlukDuaTurkce = "Türkçe dua";
        a.setGunlukVakit(day);
        assertEquals(View.VISIBLE, a.findViewById(R.id.linearLayoutRamazanGunBilgileri).getVisibility());
        assertEquals("- Ramazan 5 -", text(a, R.id.gunBilgileriRamazanHicriGun));
        assertEquals("Türkçe dua", text(a, R.id.gunBilgileriDua));
        // With no day info, both the Ramadan block and the iftar countdown must be hidden.
        day.gunBilgileri = null;
        a.setGunlukVakit(day);
        assertEquals(View.GONE, a.findViewById(R.id.linearLayoutRamazanGunBilgileri).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.linearLayoutIftaraKalan).getVisibility());
    }

    /** Job 3: the menu's update fetches and stores the month again and confirms with a toast. */
    @Test
    public void updateTimesStoresMonthAgain() {
        VakitActivity a = start(34);
        // Deleting every stored time first makes the later non-null lookup show that the update
        // wrote the month again.
        DBHelper.getHelper(a).getWritableDatabase().delete("Vakit", null, null);
        a.onOptionsItemSelected(new RoboMenuItem(R.id.menu_vakitleri_guncelle));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(a.getString(R.string.vakit_guncelleme_info), ShadowToast.getTextOfLatestToast());
        assertNotNull(a.dbProcedures.getAllSehirVakitBySehirId_andGunId(34, a.getYearOfDay(), a.getYear()));
        assertFalse(text(a, R.id.counter).isEmpty());
    }

    /** Job 3 error paths: no network, then no data for the city, each warns. */
    @Test
    public void updateTimesWarnsWithoutNetworkOrData() {
        VakitActivity a = start(999);
        // City 999 has no data, so the times come up empty on launch.
        assertEquals("", text(a, R.id.ogleTime));
        ConnectivityManager cm = (ConnectivityManager) a.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo connected = cm.getActiveNetworkInfo();
        // With no active network the update warns about the connection; once the network is back,
        // the server has no month for 999, so it warns about the data instead.
        shadowOf(cm).setActiveNetworkInfo(null);
        a.onOptionsItemSelected(new RoboMenuItem(R.id.menu_vakitleri_guncelle));
        assertEquals(a.getString(R.string.internet_yok_uyari), message());
        shadowOf(cm).setActiveNetworkInfo(connected);
        a.onOptionsItemSelected(new RoboMenuItem(R.id.menu_vakitleri_guncelle));
        assertEquals(a.getString(R.string.veri_problemi_aylik), message());
    }

    /** Job 4: a time row's tap marks today's kaza and counts it, a second tap undoes both; güneş only warns. */
    @Test
    public void kazaMarkTogglesAndCounts() {
        VakitActivity a = start(34);
        View ogle = a.findViewById(R.id.linearLayoutOgle);
        // A tap toggles the mark and the running total together, and the second tap must return
        // both to their earlier state.
        ogle.performClick();
        assertEquals(R.drawable.shape_segment_vakit_selected, background(ogle));
        assertTrue(a.preferences_getVakitKazaNamazi().vakitKazaOgle);
        assertEquals(1, a.preferences_getKazaNamazi().kazaOgle);
        ogle.performClick();
        assertEquals(R.drawable.shape_segment_vakit_default, background(ogle));
        assertFalse(a.preferences_getVakitKazaNamazi().vakitKazaOgle);
        assertEquals(0, a.preferences_getKazaNamazi().kazaOgle);

        ((View) a.findViewById(R.id.gunesTitle).getParent()).performClick();
        // Tapping the güneş row only shows a warning toast, and the sabah count must stay 0.
        assertEquals(a.getString(R.string.vakit_kazagiris_uyari), ShadowToast.getTextOfLatestToast());
        assertEquals(0, a.preferences_getKazaNamazi().kazaSabah);
    }

    /** Job 4 rule: marks are restored for today only; another day's marks are cleared before a tap. */
    @Test
    public void kazaMarksBelongToTheirDay() {
        VakitActivity a = start(34);
        VakitKazaNamaziModel marks = new VakitKazaNamaziModel();
        marks.vakitKazaYatsi = true;
        // Marks and the day they belong to are stored apart; setting that day to today makes a new
        // launch restore the yatsı mark.
        a.preferences_setVakitKazaNamazi(marks);
        a.preferences_setVakitKazaActiveGunId(a.getYearOfDay());
        VakitActivity today = Robolectric.buildActivity(VakitActivity.class).setup().get();
        assertEquals(R.drawable.shape_segment_vakit_selected, background(today.findViewById(R.id.linearLayoutYatsi)));

        // day % 366 + 1 names another day of year, wrapping 366 to 1 (day 120 gives 121), so the
        // saved marks belong elsewhere and must not show.
        a.preferences_setVakitKazaActiveGunId(a.getYearOfDay() % 366 + 1);
        VakitActivity next = Robolectric.buildActivity(VakitActivity.class).setup().get();
        View yatsi = next.findViewById(R.id.linearLayoutYatsi);
        assertEquals(R.drawable.shape_segment_vakit_default, background(yatsi));
        // Tapping after the marks are cleared marks today afresh, counts one, and moves the stored
        // day to today.
        yatsi.performClick();
        assertTrue(next.preferences_getVakitKazaNamazi().vakitKazaYatsi);
        assertEquals(1, next.preferences_getKazaNamazi().kazaYatsi);
        assertEquals(next.getYearOfDay(), next.preferences_getVakitKazaActiveGunId());
    }

    /** Job 11: the share list's three items send the verse, the hadith, or both through a chooser. */
    @Test
    public void shareVerseHadithThroughChooser() {
        VakitActivity a = start(34);
        String ayet = text(a, R.id.gunBilgileriAyet), hadis = text(a, R.id.gunBilgileriHadis);
        // Item 0 shares only the verse, item 1 only the hadith, and item 2 both; each click starts
        // its own chooser, read in turn from the started-activity queue.
        for (int item = 0; item < 3; item++) {
            button(a, R.string.paylas).performClick();
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            assertEquals(3, shadowOf(dialog).getItems().length);
            shadowOf(dialog).clickOnItem(item);
            Intent chooser = shadowOf(a).getNextStartedActivity();
            assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
            Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
            assertEquals(Intent.ACTION_SEND, send.getAction());
            String shared = send.getStringExtra(Intent.EXTRA_TEXT);
            assertEquals(item != 1, shared.contains(ayet));
            assertEquals(item != 0, shared.contains(hadis));
        }
    }

    /** Job 18, issue 5: drawer items open their screens, the menu key toggles the drawer; tip and About dialogs. */
    @Test
    public void drawerMenuKeyTipAndAbout() {
        VakitActivity a = start(34);
        ListView list = a.findViewById(R.id.home_drawer_list);
        // Indexed by drawer position: position 0 is not checked, and position 9 is checked below
        // as a market link.
        Class<?>[] screens = {null, AyarlarActivity.class, KuranActivity.class, ZikirActivity.class, KazaTakipActivity.class,
                AylikVakitActivity.class, AyetHadisActivity.class, MiladiHicriCeviriciActivity.class, OnemliGunlerActivity.class};
        for (int pos = 1; pos < screens.length; pos++) {
            pick(list, pos);
            assertEquals(screens[pos].getName(), started(a));
        }
        // With page mode stored, the Quran item must open the page screen instead of the list.
        a.preferences_setActiveKuranGorunumModu(2);
        pick(list, 2);
        assertEquals(KuranSayfaActivity.class.getName(), started(a));
        pick(list, 9);
        Intent market = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        assertEquals("market", market.getData().getScheme());

        DrawerLayout drawer = a.findViewById(R.id.drawer_layout);
        // Two menu-key presses open and then close the drawer, and the action bar title changes
        // with each.
        a.onKeyDown(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
        frames(a);
        assertTrue(drawer.isDrawerOpen(list));
        assertEquals(a.getString(R.string.secenekler), a.getSupportActionBar().getTitle());
        a.onKeyDown(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
        frames(a);
        assertFalse(drawer.isDrawerOpen(list));
        assertEquals(a.getString(R.string.app_name), a.getSupportActionBar().getTitle());

        button(a, R.string.layout_ipuclari).performClick();
        assertEquals(a.getString(R.string.ipucu_title), title());
        assertEquals(a.getString(R.string.ipucu_vakit), message());

        a.onOptionsItemSelected(new RoboMenuItem(R.id.menu_hakkimizda));
        assertEquals(a.getString(R.string.hakkimizda), title());
        // The About dialog is expected to show this asset file's HTML rendered as plain text.
        String html = a.baseReadAssetsTxt("hakkimizda.txt");
        assertFalse(html.isEmpty());
        assertEquals(Html.fromHtml(html).toString(), ((TextView) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView()).getText().toString());
    }
}
