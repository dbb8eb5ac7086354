/*
 * Shared base for the app's screens: it turns on the action bar's up button, optionally creates a
 * banner, opens a DBProcedures connection, checks the network, shows a tip dialog, reads asset
 * text, converts sizes, reads the date and wraps every stored setting in typed getters and
 * setters. Static accessors take a Context, so services and tests can reach the same values
 * without an activity. Instance accessors use the activity itself as that Context. Every setter
 * writes with commit(), so a read that follows in any component sees the new value. Subclasses
 * must call setDbConnect before using dbProcedures, and setStartState(true) before the adView*
 * lifecycle calls can do anything.
 */
package com.telvimex.imsakiye;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;

import com.telvimex.imsakiye.ads.AdStandIn;
import com.telvimex.imsakiye.background.AlarmModel;
import com.telvimex.imsakiye.db.DBProcedures;
import com.telvimex.imsakiye.model.KazaNamaziModel;
import com.telvimex.imsakiye.model.SehirModel;
import com.telvimex.imsakiye.model.VakitKazaNamaziModel;

import java.io.IOException;
import java.util.Calendar;
import java.util.Scanner;

/**
 * Base of every screen but HatirlatmaAyariActivity: the action bar, the database connection, the
 * ad hooks, and all values kept in the default SharedPreferences (the store that
 * background/SharedPreferenceManager reads too).
 */
public class BaseActionBarActivity extends AppCompatActivity {

    /**
     * Fallback city id for activeSehirId when nothing has been stored, so a never-chosen city
     * reads back with id 0.
     */
    public static final int preferences_activeKonumId_defaultValue = 0;
    /**
     * Boxed, but getInt unboxes it as its default, so it must stay non-null.
     */
    public static final Integer preferences_sapmaDakika_defaultValue = 0;
    /**
     * Used as the default for the kuranTextSize key, in points as the screen applies them.
     */
    public static final int preferences_KitapTextSize_defaultValue = 20;

    /**
     * Null until setDbConnect runs; subclasses share this one connection.
     */
    protected DBProcedures dbProcedures;
    /**
     * Stays null unless setStartState(true) ran; the null checks below then make resume, pause and
     * destroy do nothing.
     */
    private AdStandIn adView;

    /**
     * Called right after setContentView: the action bar shows its home/up button, and screens
     * that show ads get their banner.
     */
    public void setStartState(boolean showAds) {
        // The support action bar is null when the theme has none, and the up button is then
        // skipped.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        if (showAds) {
            // Each call with true makes a new banner and drops the reference to any earlier one.
            adView = new AdStandIn(this);
        }
    }

    public void setDbConnect() {
        dbProcedures = new DBProcedures(this);
        dbProcedures.connectDB();
    }

    public void setStartAppInterstitialAd() {
        // Static and independent of adView, so it works whether or not a banner was made.
        AdStandIn.showInterstitial(this);
    }

    public void adViewResume() {
        if (adView != null) adView.resume();
    }

    public void adViewPause() {
        if (adView != null) adView.pause();
    }

    public void adViewDestroy() {
        if (adView != null) adView.destroy();
    }

    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // Null when there is no default network, which gives false.
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // isConnected is false while a connection is still being set up, so "connecting" counts as
        // unavailable.
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    public void dialogShowEkranIpuclari(String ipucu) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.ipucu_title));
        builder.setMessage(ipucu)
                .setCancelable(true)
                .setIcon(R.drawable.ic_preference_ipucu)
                .setPositiveButton(getString(R.string.tamam), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // Cancelling also dismisses the dialog, so OK only closes it.
                        dialog.cancel();
                    }
                });
        builder.create().show();
    }

    public String baseReadAssetsTxt(String fileName) {
        // The \A delimiter makes the whole stream one token; try-with-resources closes the asset
        // stream on every path.
        try (Scanner scanner = new Scanner(getAssets().open(fileName), "UTF-8")) {
            // An empty file has no token and gives "", the same result as a missing file, so
            // callers cannot tell the two apart.
            return scanner.useDelimiter("\\A").hasNext() ? scanner.next() : "";
        } catch (IOException e) {
            return "";
        }
    }

    public int pxTodp(int dp) {
        // Despite the name, this turns dp into pixels: it multiplies by the density and rounds
        // half up by adding 0.5 before truncating. For example, 10 dp at density 2.75 gives 27.5 +
        // 0.5 = 28.0, so 28. Negative input truncates toward zero, so it rounds differently.
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }

    public int getYearOfDay() {
        // Ranges from 1 to 365 or 366 in the device's time zone. Each call builds its own
        // Calendar, so this and getYear called across midnight at New Year can disagree.
        return Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
    }

    public int getYear() {
        return Calendar.getInstance().get(Calendar.YEAR);
    }

    private static SharedPreferences preferences(Context context) {
        // Both static and instance accessors come through here, so they share one file and one set
        // of keys.
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    private SharedPreferences preferences() {
        return preferences(this);
    }

    /** 1 Türkçe, 2 English. */
    public static int getActiveLanguage(Context context) {
        // Gives 1 (Türkçe) while no language has been stored.
        return preferences(context).getInt("activeLanguage", 1);
    }

    public static void setActiveLanguage(int language, Context context) {
        // commit() writes synchronously; its boolean result is ignored, so a failed write goes
        // unreported.
        preferences(context).edit().putInt("activeLanguage", language).commit();
    }

    public static Integer preferences_getSapmaDakika(Context context) {
        return preferences(context).getInt("sapmaDakika", preferences_sapmaDakika_defaultValue);
    }

    /**
     * A null value throws NullPointerException when unboxed for putInt.
     */
    public static void preferences_setSapmaDakika(Integer value, Context context) {
        preferences(context).edit().putInt("sapmaDakika", value).commit();
    }

    public static Integer preferences_getHicriSapma(Context context) {
        return preferences(context).getInt("hicriSapma", 0);
    }

    public static void preferences_setHicriSapma(Integer value, Context context) {
        preferences(context).edit().putInt("hicriSapma", value).commit();
    }

    public static SehirModel preferences_getActiveSehir(Context context) {
        SharedPreferences preferences = preferences(context);
        SehirModel sehirModel = new SehirModel();
        // Each field is read on its own with its own default, so a city never set reads back as id
        // 0 with null names.
        sehirModel.SehirId = preferences.getInt("activeSehirId", preferences_activeKonumId_defaultValue);
        sehirModel.SehirAdi = preferences.getString("activeSehirAdi", null);
        sehirModel.UlkeId = preferences.getInt("activeUlkeId", 0);
        sehirModel.UlkeAdi = preferences.getString("activeUlkeAdi", null);
        return sehirModel;
    }

    public static void preferences_setActiveSehir(SehirModel sehirModel, Context context) {
        // All four fields go into one editor and one commit, so they are written together.
        preferences(context).edit()
                .putInt("activeSehirId", sehirModel.SehirId)
                .putString("activeSehirAdi", sehirModel.SehirAdi)
                .putInt("activeUlkeId", sehirModel.UlkeId)
                .putString("activeUlkeAdi", sehirModel.UlkeAdi)
                .commit();
    }

    public static AlarmModel preferences_getAlarmModel(Context context) {
        SharedPreferences preferences = preferences(context);
        AlarmModel alarmModel = new AlarmModel();
        // The six names hold times as strings and the sn* fields hold them as ints; everything
        // defaults to 0 or null when nothing has been stored.
        alarmModel.GunId = preferences.getInt("alarmGunId", 0);
        alarmModel.SehirId = preferences.getInt("alarmSehirId", 0);
        alarmModel.Imsak = preferences.getString("alarmImsak", null);
        alarmModel.Gunes = preferences.getString("alarmGunes", null);
        alarmModel.Ogle = preferences.getString("alarmOgle", null);
        alarmModel.Ikindi = preferences.getString("alarmIkindi", null);
        alarmModel.Aksam = preferences.getString("alarmAksam", null);
        alarmModel.Yatsi = preferences.getString("alarmYatsi", null);
        alarmModel.snImsak = preferences.getInt("alarmSnImsak", 0);
        alarmModel.snGunes = preferences.getInt("alarmSnGunes", 0);
        alarmModel.snOgle = preferences.getInt("alarmSnOgle", 0);
        alarmModel.snIkindi = preferences.getInt("alarmSnIkindi", 0);
        alarmModel.snAksam = preferences.getInt("alarmSnAksam", 0);
        alarmModel.snYatsi = preferences.getInt("alarmSnYatsi", 0);
        return alarmModel;
    }

    public static void preferences_setAlarmModel(AlarmModel alarmModel, Context context) {
        // All fourteen keys are written in one commit, so a reader never sees a mix of two days.
        preferences(context).edit()
                .putInt("alarmGunId", alarmModel.GunId)
                .putInt("alarmSehirId", alarmModel.SehirId)
                .putString("alarmImsak", alarmModel.Imsak)
                .putString("alarmGunes", alarmModel.Gunes)
                .putString("alarmOgle", alarmModel.Ogle)
                .putString("alarmIkindi", alarmModel.Ikindi)
                .putString("alarmAksam", alarmModel.Aksam)
                .putString("alarmYatsi", alarmModel.Yatsi)
                .putInt("alarmSnImsak", alarmModel.snImsak)
                .putInt("alarmSnGunes", alarmModel.snGunes)
                .putInt("alarmSnOgle", alarmModel.snOgle)
                .putInt("alarmSnIkindi", alarmModel.snIkindi)
                .putInt("alarmSnAksam", alarmModel.snAksam)
                .putInt("alarmSnYatsi", alarmModel.snYatsi)
                .commit();
    }

    public int preferences_getKuranTextSize() {
        // The key says kuran while the default comes from the Kitap constant; both names refer to
        // the same stored size.
        return preferences().getInt("kuranTextSize", preferences_KitapTextSize_defaultValue);
    }

    public void preferences_setKuranTextSize(int value) {
        preferences().edit().putInt("kuranTextSize", value).commit();
    }

    public boolean preferences_getKuranTurkce() {
        return preferences().getBoolean("kuranTurkce", true);
    }

    public void preferences_setKuranTurkce(boolean value) {
        preferences().edit().putBoolean("kuranTurkce", value).commit();
    }

    public boolean preferences_getKuranMeal() {
        return preferences().getBoolean("kuranMeal", true);
    }

    public void preferences_setKuranMeal(boolean value) {
        preferences().edit().putBoolean("kuranMeal", value).commit();
    }

    /** Suras start at 1. */
    public int preferences_getActiveSureId() {
        // Defaults to the first sura.
        return preferences().getInt("activeSureId", 1);
    }

    public void preferences_setActiveSureId(int value) {
        preferences().edit().putInt("activeSureId", value).commit();
    }

    /** 1 list view, 2 page view. */
    public Integer preferences_getActiveKuranGorunumModu() {
        // Returned boxed, but it is never null because getInt supplies a default.
        return preferences().getInt("activeKuranGorunumModu", 1);
    }

    public void preferences_setActiveKuranGorunumModu(int value) {
        preferences().edit().putInt("activeKuranGorunumModu", value).commit();
    }

    /** A pager position: 603 is page 1. */
    public int preferences_getActiveKuranSayfa() {
        // With nothing stored the pager opens at position 603, which the comment above calls page
        // 1.
        return preferences().getInt("activeKuranSayfa", 603);
    }

    public void preferences_setActiveKuranSayfa(int value) {
        preferences().edit().putInt("activeKuranSayfa", value).commit();
    }

    public int preferences_getActiveZikirId() {
        // Defaults to zikir id 1.
        return preferences().getInt("activeZikirId", 1);
    }

    public void preferences_setActiveZikirId(int value) {
        preferences().edit().putInt("activeZikirId", value).commit();
    }

    public boolean preferences_getZikirSes() {
        return preferences().getBoolean("zikirSes", true);
    }

    public void preferences_setZikirSes(boolean value) {
        preferences().edit().putBoolean("zikirSes", value).commit();
    }

    public boolean preferences_getZikirSesImame() {
        // Sound and vibration default to on, while their imame variants default to off.
        return preferences().getBoolean("zikirSesImame", false);
    }

    public void preferences_setZikirSesImame(boolean value) {
        preferences().edit().putBoolean("zikirSesImame", value).commit();
    }

    public boolean preferences_getZikirTitresim() {
        return preferences().getBoolean("zikirTitresim", true);
    }

    public void preferences_setZikirTitresim(boolean value) {
        preferences().edit().putBoolean("zikirTitresim", value).commit();
    }

    public boolean preferences_getZikirTitresimImame() {
        return preferences().getBoolean("zikirTitresimImame", false);
    }

    public void preferences_setZikirTitresimImame(boolean value) {
        preferences().edit().putBoolean("zikirTitresimImame", value).commit();
    }

    public KazaNamaziModel preferences_getKazaNamazi() {
        SharedPreferences preferences = preferences();
        KazaNamaziModel kazaNamaziModel = new KazaNamaziModel();
        // All six counters read 0 until they are first saved.
        kazaNamaziModel.kazaSabah = preferences.getInt("kazaSabah", 0);
        kazaNamaziModel.kazaOgle = preferences.getInt("kazaOgle", 0);
        kazaNamaziModel.kazaIkindi = preferences.getInt("kazaIkindi", 0);
        kazaNamaziModel.kazaAksam = preferences.getInt("kazaAksam", 0);
        kazaNamaziModel.kazaYatsi = preferences.getInt("kazaYatsi", 0);
        kazaNamaziModel.kazaVitr = preferences.getInt("kazaVitr", 0);
        return kazaNamaziModel;
    }

    public void preferences_setKazaNamazi(KazaNamaziModel kazaNamaziModel) {
        // The six counters are saved together in one commit.
        preferences().edit()
                .putInt("kazaSabah", kazaNamaziModel.kazaSabah)
                .putInt("kazaOgle", kazaNamaziModel.kazaOgle)
                .putInt("kazaIkindi", kazaNamaziModel.kazaIkindi)
                .putInt("kazaAksam", kazaNamaziModel.kazaAksam)
                .putInt("kazaYatsi", kazaNamaziModel.kazaYatsi)
                .putInt("kazaVitr", kazaNamaziModel.kazaVitr)
                .commit();
    }

    public VakitKazaNamaziModel preferences_getVakitKazaNamazi() {
        SharedPreferences preferences = preferences();
        VakitKazaNamaziModel vakitKazaNamaziModel = new VakitKazaNamaziModel();
        // Every prayer flag defaults to false.
        vakitKazaNamaziModel.vakitKazaSabah = preferences.getBoolean("vakitKazaSabah", false);
        vakitKazaNamaziModel.vakitKazaOgle = preferences.getBoolean("vakitKazaOgle", false);
        vakitKazaNamaziModel.vakitKazaIkindi = preferences.getBoolean("vakitKazaIkindi", false);
        vakitKazaNamaziModel.vakitKazaAksam = preferences.getBoolean("vakitKazaAksam", false);
        vakitKazaNamaziModel.vakitKazaYatsi = preferences.getBoolean("vakitKazaYatsi", false);
        return vakitKazaNamaziModel;
    }

    public void preferences_setVakitKazaNamazi(VakitKazaNamaziModel vakitKazaNamaziModel) {
        preferences().edit()
                .putBoolean("vakitKazaSabah", vakitKazaNamaziModel.vakitKazaSabah)
                .putBoolean("vakitKazaOgle", vakitKazaNamaziModel.vakitKazaOgle)
                .putBoolean("vakitKazaIkindi", vakitKazaNamaziModel.vakitKazaIkindi)
                .putBoolean("vakitKazaAksam", vakitKazaNamaziModel.vakitKazaAksam)
                .putBoolean("vakitKazaYatsi", vakitKazaNamaziModel.vakitKazaYatsi)
                .commit();
    }

    public int preferences_getVakitKazaActiveGunId() {
        // Gives 0 until a day id has been stored.
        return preferences().getInt("vakitKazaActiveGunId", 0);
    }

    public void preferences_setVakitKazaActiveGunId(int value) {
        preferences().edit().putInt("vakitKazaActiveGunId", value).commit();
    }
}
