/*
 * Drives the location settings screen under Robolectric, with requests routed to the local
 * prayer-times server that ServiceStandIn starts. Each test opens the activity through start,
 * which also drains the main looper so the country and city spinners are filled before any
 * assertion reads them. The first test picks a country and a city, confirms, and checks the toast,
 * the stored preferences, the stored times and a second launch that must reselect the pair. The
 * second test cuts the network, then the service, and expects a warning whose OK closes the
 * screen.
 */
package com.telvimex.imsakiye;

import static org.junit.Assert.*;
import static com.telvimex.imsakiye.BaseActionBarActivity.preferences_getActiveSehir;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.*;
import android.net.*;
import android.os.Looper;
import android.widget.Spinner;

import com.telvimex.imsakiye.db.DBProcedures;
import com.telvimex.imsakiye.model.*;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.*;

import java.net.ServerSocket;

@RunWith(RobolectricTestRunner.class)
public class KonumAyarlariActivityTest {

    @Before
    public void setUp() throws Exception {
        // Points the JVM proxy at the local server before each test; the second test redirects the
        // proxy port, so this call restores it for later tests.
        ServiceStandIn.answer();
    }

    private static KonumAyarlariActivity start() {
        KonumAyarlariActivity a = Robolectric.buildActivity(KonumAyarlariActivity.class).setup().get();
        // Runs work queued on the main thread during setup, so the lists the screen loads are in
        // place before the test reads them.
        shadowOf(Looper.getMainLooper()).idle();
        return a;
    }

    private static void select(Spinner s, int position) {
        s.setSelection(position);
        // Spinner selection callbacks arrive through the main looper; idling lets the city list
        // reload for the new country before the next read.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Job 2: country/city lists from the service; confirm stores the city and its month; reopening shows it. */
    @Test
    public void confirmStoresChosenCityAndItsMonth() {
        KonumAyarlariActivity a = start();
        Spinner ulke = a.findViewById(R.id.spinnerUlke), sehir = a.findViewById(R.id.spinnerSehir);
        // The server is expected to list three countries, the first with id 185 and five cities.
        assertEquals(3, ulke.getCount());
        assertEquals(185, ((UlkeModel) ulke.getItemAtPosition(0)).UlkeId);
        assertEquals(5, sehir.getCount());

        select(ulke, 1); // Almanya
        UlkeModel almanya = (UlkeModel) ulke.getSelectedItem();
        assertEquals(13, almanya.UlkeId);
        // Changing the country replaces the city list: the second country has two cities, and
        // position 1 holds id 1302.
        assertEquals(2, sehir.getCount());
        select(sehir, 1);
        SehirModel koln = (SehirModel) sehir.getSelectedItem();
        assertEquals(1302, koln.SehirId);

        // Confirming through the menu item should toast country/city plus the info text, finish
        // the screen, save the city with its country, and store that city's times.
        a.onOptionsItemSelected(new RoboMenuItem(R.id.menu_konum_onay));
        assertEquals(almanya.UlkeAdi + "/" + koln.SehirAdi + " " + a.getString(R.string.secilenkonum_info),
                ShadowToast.getTextOfLatestToast());
        assertTrue(a.isFinishing());
        SehirModel saved = preferences_getActiveSehir(a);
        assertEquals(1302, saved.SehirId);
        assertEquals(13, saved.UlkeId);
        assertEquals(almanya.UlkeAdi, saved.UlkeAdi);
        DBProcedures db = new DBProcedures(a);
        db.connectDB();
        // Non-null only if confirmation fetched and saved a row for today's day of year and year.
        assertNotNull(db.getAllSehirVakitBySehirId_andGunId(1302, a.getYearOfDay(), a.getYear()));

        // A fresh launch reads the saved city, so both spinners must come up on the chosen pair
        // rather than on position 0.
        KonumAyarlariActivity again = start();
        assertEquals(13, ((UlkeModel) ((Spinner) again.findViewById(R.id.spinnerUlke)).getSelectedItem()).UlkeId);
        assertEquals(1302, ((SehirModel) ((Spinner) again.findViewById(R.id.spinnerSehir)).getSelectedItem()).SehirId);
    }

    /** Job 2: no network, or no countries from the service: a warning whose OK closes the screen. */
    @Test
    public void noNetworkOrNoCountriesWarnsAndCloses() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo connected = cm.getActiveNetworkInfo();
        // Clearing the active network makes the connectivity check fail; the saved info is put
        // back so the second case runs on a connected device.
        shadowOf(cm).setActiveNetworkInfo(null);
        assertWarnsAndCloses();
        shadowOf(cm).setActiveNetworkInfo(connected);

        // Binding port 0 takes a free port, and closing it at once leaves a port nothing listens
        // on, so every request through the proxy fails while the device still reports a network.
        try (ServerSocket closed = new ServerSocket(0)) {
            System.setProperty("http.proxyPort", String.valueOf(closed.getLocalPort()));
        }
        try {
            assertWarnsAndCloses();
        } finally {
            // Restores the proxy to the local server even when the assertion above fails.
            ServiceStandIn.answer();
        }
    }

    private static void assertWarnsAndCloses() {
        // Clears earlier dialogs so getLatestAlertDialog returns the one this launch shows.
        ShadowAlertDialog.reset();
        KonumAyarlariActivity a = start();
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(a.getString(R.string.internet_yok_uyari), shadowOf(d).getMessage().toString());
        // The warning alone must not close the screen; only its positive button does.
        assertFalse(a.isFinishing());
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(a.isFinishing());
    }
}
