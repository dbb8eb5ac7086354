/*
 * Shows the selected city's prayer times for today, counts down to the next one and tracks which
 * of the day's five prayers the user has marked as made up. onResume reads the city from
 * preferences. resumeSehirSeciliyse then loads today's row from the database, fetching a list from
 * Services when the row is missing, and applies the user's minute offset. It also stores an
 * AlarmModel copy and starts a half-second Handler loop that highlights the running time and
 * formats the countdown. onCreate also schedules a once-a-minute AlarmService alarm and builds the
 * navigation drawer, while tapped rows flip per-day flags and move matching totals, both kept in
 * preferences.
 */
package com.telvimex.imsakiye;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.StrictMode;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.text.Html;
import android.text.format.DateFormat;
import android.text.format.Time;
import android.text.method.LinkMovementMethod;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.telvimex.imsakiye.aylik_vakit.Services;
import com.telvimex.imsakiye.background.AlarmModel;
import com.telvimex.imsakiye.background.AlarmService;
import com.telvimex.imsakiye.background.Localization;
import com.telvimex.imsakiye.model.DrawerAdapter;
import com.telvimex.imsakiye.model.KazaNamaziModel;
import com.telvimex.imsakiye.model.MiladiHicriCeviriciModel;
import com.telvimex.imsakiye.model.SehirModel;
import com.telvimex.imsakiye.model.VakitKazaNamaziModel;
import com.telvimex.imsakiye.model.VakitModel;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * The lifecycle callbacks, click handlers, dialog listeners and timer runnable here all run on the
 * main thread, so the fields below are shared between them without locking.
 */
public class VakitActivity extends BaseActionBarActivity {

    /**
     * Created with the activity on the main thread, so it posts to the main looper;
     * updateTimerThread is the only runnable posted to it, and stopTimer removes it again.
     */
    private Handler customHandler = new Handler();

    // Drawer
    private DrawerLayout mDrawerLayout;
    private ListView mDrawerList;

    private ActionBarDrawerToggle mDrawerToggle;

    /**
     * Today's times for activeSehir after the offset and second counts are applied; null until
     * resumeSehirSeciliyse finds a row, and read by the timer and the share dialog.
     */
    private VakitModel real_gunlukVakit;
    MiladiHicriCeviriciModel miladiHicriCeviriciModel;
    /**
     * Reloaded from preferences on each onResume; its SehirId picks the rows to load and the list
     * to fetch.
     */
    SehirModel activeSehir;

    /**
     * Public and written by setActiveVakitStyle on timer ticks; nothing in this class reads it.
     */
    public int activeVakitId = 0;

    /**
     * Rows for the five prayers the user can mark; getVakitKaza and vakitKazaClick swap their
     * backgrounds between the selected and default shapes.
     */
    LinearLayout linearLayoutImsak;
    LinearLayout linearLayoutOgle;
    LinearLayout linearLayoutIkindi;
    LinearLayout linearLayoutAksam;
    LinearLayout linearLayoutYatsi;
    /**
     * Set by setGunlukVakit from whether today's model carries Ramadan data, and read by
     * setIftarVakitStyle so the akşam row only turns blue in Ramadan.
     */
    boolean inRamazan = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before setTitle and setContentView, so any locale it sets is in place when their
        // strings and the layout are read.
        new Localization(this).InitLocale();
        setTitle(getString(R.string.app_name));
        setContentView(R.layout.activity_vakit);
        setStartState(true);
        miladiHicriCeviriciModel = new MiladiHicriCeviriciModel(this);
        // Called here, before onResume reaches the dbProcedures calls in resumeSehirSeciliyse.
        setDbConnect();
        setStartAppInterstitialAd();
        // Rescheduled on every creation; startAlarmManager cancels the matching earlier alarm
        // first, so rotations or relaunches do not stack alarms.
        startAlarmManager();
        //  SDK 10 options
        if (Build.VERSION.SDK_INT > 9) {
            // permitAll lifts every thread-policy check for the main thread, where
            // resumeSehirSeciliyse and dialogVakitGuncelle call Services and the database
            // directly.
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);
        }

        linearLayoutImsak = (LinearLayout) findViewById(R.id.linearLayoutImsak);
        linearLayoutOgle = (LinearLayout) findViewById(R.id.linearLayoutOgle);
        linearLayoutIkindi = (LinearLayout) findViewById(R.id.linearLayoutIkindi);
        linearLayoutAksam = (LinearLayout) findViewById(R.id.linearLayoutAksam);
        linearLayoutYatsi = (LinearLayout) findViewById(R.id.linearLayoutYatsi);


        // Drawer
        mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        mDrawerList = (ListView) findViewById(R.id.home_drawer_list);
        // The toggle switches the action bar title between the app name and the options label and
        // asks for the options menu to be rebuilt on each change.
        mDrawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout, R.string.drawer_open, R.string.drawer_close) {
            public void onDrawerClosed(View view) {
                getSupportActionBar().setTitle(getString(R.string.app_name));
                supportInvalidateOptionsMenu();
            }

            public void onDrawerOpened(View drawerView) {
                getSupportActionBar().setTitle(getString(R.string.secenekler));
                supportInvalidateOptionsMenu();
            }
        };
        mDrawerLayout.setDrawerListener(mDrawerToggle);
        // Drawer rows come from the drawer_items string array; their positions are the case
        // numbers in selectItem.
        DrawerAdapter mDrawerAdapter = new DrawerAdapter(VakitActivity.this, R.layout.list_item_drawer, getResources().getStringArray(R.array.drawer_items));
        mDrawerList.setAdapter(mDrawerAdapter);
        // Position 0 falls to the default case, so this only closes the drawer and checks the
        // first row without starting any screen.
        selectItem(0);

        mDrawerList.setOnItemClickListener(new ListView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                selectItem(position);
            }
        });

        // Paints today's marked rows; it runs once per creation, so a day change while the
        // activity lives is first noticed by vakitKazaClick.
        getVakitKaza();
    }

    public void hatirlatmaAyarlari(View v) {
        startActivity(new Intent(getApplicationContext(), HatirlatmaAyariActivity.class));
    }

    public void konumAyarlari(View v) {
        startActivity(new Intent(getApplicationContext(), KonumAyarlariActivity.class));
    }

    public void ekranIpuclari(View v) {
        dialogShowEkranIpuclari(getString(R.string.ipucu_vakit));
    }

    /**
     * Restores the five row backgrounds from the stored flags only when they were stored today,
     * comparing day-of-year numbers; on any other day the rows keep the backgrounds the layout
     * gives them and the old flags stay stored until the next tap resets them.
     */
    public void getVakitKaza() {
        int VakitKazaActiveGunId = preferences_getVakitKazaActiveGunId();
        int nowGunId = getYearOfDay();
        VakitKazaNamaziModel vakitKazaNamaziModel = preferences_getVakitKazaNamazi();
        if (nowGunId == VakitKazaActiveGunId) {
            setLinearLayoutVakitKazaBackground(linearLayoutImsak, vakitKazaNamaziModel.vakitKazaSabah);
            setLinearLayoutVakitKazaBackground(linearLayoutOgle, vakitKazaNamaziModel.vakitKazaOgle);
            setLinearLayoutVakitKazaBackground(linearLayoutIkindi, vakitKazaNamaziModel.vakitKazaIkindi);
            setLinearLayoutVakitKazaBackground(linearLayoutAksam, vakitKazaNamaziModel.vakitKazaAksam);
            setLinearLayoutVakitKazaBackground(linearLayoutYatsi, vakitKazaNamaziModel.vakitKazaYatsi);
        }
    }

    /**
     * Two-state background: true shows the selected shape, false the default one.
     */
    public void setLinearLayoutVakitKazaBackground(LinearLayout linearLayout, boolean value) {
        if (value) {
            linearLayout.setBackgroundResource(R.drawable.shape_segment_vakit_selected);
        } else {
            linearLayout.setBackgroundResource(R.drawable.shape_segment_vakit_default);
        }
    }

    /**
     * Toggles one prayer's made-up mark for today from the tapped view's tag and keeps the running
     * kaza totals in step. Tag 0 only shows a warning; 1 to 5 are sabah, öğle, ikindi, akşam and
     * yatsı. A tag that is not an integer makes parseInt throw.
     */
    public void vakitKazaClick(View v) {
        int tagId = Integer.parseInt(v.getTag().toString());
        if (tagId == 0) {
            Toast.makeText(getApplicationContext(), getString(R.string.vakit_kazagiris_uyari), Toast.LENGTH_SHORT).show();
        } else {
            int VakitKazaActiveGunId = preferences_getVakitKazaActiveGunId();
            int nowGunId = getYearOfDay();
            // Flags belong to a single day: when the stored day id is not today, the else branch
            // resets them before the tap is applied.
            if (nowGunId == VakitKazaActiveGunId) {
                KazaNamaziModel kazaNamaziModel = preferences_getKazaNamazi();

                VakitKazaNamaziModel vakitKazaNamaziModel = preferences_getVakitKazaNamazi();

                // Each branch flips a flag and moves the matching total the same way, so marking
                // then unmarking nets zero: tapping öğle with kazaOgle at 10 gives true and 11,
                // and tapping again gives false and 10.
                if (tagId == 1) {
                    vakitKazaNamaziModel.vakitKazaSabah = !vakitKazaNamaziModel.vakitKazaSabah;
                    if (vakitKazaNamaziModel.vakitKazaSabah) {
                        kazaNamaziModel.kazaSabah = kazaNamaziModel.kazaSabah + 1;
                    } else {
                        kazaNamaziModel.kazaSabah = kazaNamaziModel.kazaSabah - 1;
                    }
                    setLinearLayoutVakitKazaBackground(linearLayoutImsak, vakitKazaNamaziModel.vakitKazaSabah);

                } else if (tagId == 2) {
                    vakitKazaNamaziModel.vakitKazaOgle = !vakitKazaNamaziModel.vakitKazaOgle;
                    if (vakitKazaNamaziModel.vakitKazaOgle) {
                        kazaNamaziModel.kazaOgle = kazaNamaziModel.kazaOgle + 1;
                    } else {
                        kazaNamaziModel.kazaOgle = kazaNamaziModel.kazaOgle - 1;
                    }
                    setLinearLayoutVakitKazaBackground(linearLayoutOgle, vakitKazaNamaziModel.vakitKazaOgle);
                } else if (tagId == 3) {
                    vakitKazaNamaziModel.vakitKazaIkindi = !vakitKazaNamaziModel.vakitKazaIkindi;
                    if (vakitKazaNamaziModel.vakitKazaIkindi) {
                        kazaNamaziModel.kazaIkindi = kazaNamaziModel.kazaIkindi + 1;
                    } else {
                        kazaNamaziModel.kazaIkindi = kazaNamaziModel.kazaIkindi - 1;
                    }
                    setLinearLayoutVakitKazaBackground(linearLayoutIkindi, vakitKazaNamaziModel.vakitKazaIkindi);
                } else if (tagId == 4) {
                    vakitKazaNamaziModel.vakitKazaAksam = !vakitKazaNamaziModel.vakitKazaAksam;
                    if (vakitKazaNamaziModel.vakitKazaAksam) {
                        kazaNamaziModel.kazaAksam = kazaNamaziModel.kazaAksam + 1;
                    } else {
                        kazaNamaziModel.kazaAksam = kazaNamaziModel.kazaAksam - 1;
                    }
                    setLinearLayoutVakitKazaBackground(linearLayoutAksam, vakitKazaNamaziModel.vakitKazaAksam);
                } else if (tagId == 5) {
                    vakitKazaNamaziModel.vakitKazaYatsi = !vakitKazaNamaziModel.vakitKazaYatsi;
                    if (vakitKazaNamaziModel.vakitKazaYatsi) {
                        kazaNamaziModel.kazaYatsi = kazaNamaziModel.kazaYatsi + 1;
                    } else {
                        kazaNamaziModel.kazaYatsi = kazaNamaziModel.kazaYatsi - 1;
                    }
                    setLinearLayoutVakitKazaBackground(linearLayoutYatsi, vakitKazaNamaziModel.vakitKazaYatsi);
                }
                // Both models are written back even for a tag above 5, where nothing changed.
                preferences_setVakitKazaNamazi(vakitKazaNamaziModel);
                preferences_setKazaNamazi(kazaNamaziModel);
            } else {
                // Starts the day with a fresh flag model and records today's day id, then repeats
                // the click; the repeated call compares against the id just stored and applies the
                // toggle to the fresh flags.
                preferences_setVakitKazaNamazi(new VakitKazaNamaziModel());
                preferences_setVakitKazaActiveGunId(nowGunId);
                vakitKazaClick(v);
            }
        }
    }

    /**
     * Returns the epoch milliseconds of the start of the next minute. Seconds are zeroed and the
     * minute bumped; normalize carries the overflow, so 14:59:37 becomes minute 60 and then
     * 15:00:00. Passing true makes normalize ignore the isDst field.
     */
    public long utcMillisNextMin() {
        Time t = new Time();
        t.setToNow();    // get the current time
        t.second = 0;
        t.minute = t.minute + 1;
        return t.normalize(true /* ignore DST */);
    }

    /**
     * Schedules AlarmService every 60 000 ms from the next whole minute, waking the device through
     * RTC_WAKEUP. The PendingIntent uses request code 0 and no flags, so it matches one built the
     * same way earlier and cancel removes that alarm first. From KitKat the inexact call lets the
     * system batch deliveries; any exception is caught and ignored.
     */
    public void startAlarmManager() {
        try {
            Intent myIntent = new Intent(VakitActivity.this, AlarmService.class);
            PendingIntent pendingIntent = PendingIntent.getService(VakitActivity.this, 0, myIntent, 0);
            AlarmManager alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
            alarmManager.cancel(pendingIntent);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                alarmManager.setInexactRepeating(AlarmManager.RTC_WAKEUP, utcMillisNextMin(), 60000L, pendingIntent);
            } else {
                alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, utcMillisNextMin(), 60000L, pendingIntent);
            }
        } catch (Exception ex) {

        }
    }

    /**
     * Drawer navigation: closes the drawer, then starts the screen for the tapped row; position 0
     * and any unknown position start nothing. Row 2 depends on the stored Quran view mode: 1 opens
     * KuranActivity, 2 KuranSayfaActivity, any other value nothing.
     */
    private void selectItem(int position) {
        mDrawerLayout.closeDrawer(mDrawerList);
        switch (position) {
            case 1: // Ayarlar
                startActivity(new Intent(getApplicationContext(), AyarlarActivity.class));
                break;
            case 2: //Kuran-ı Kerim
                if (preferences_getActiveKuranGorunumModu().equals(1)) {
                    startActivity(new Intent(getApplicationContext(), KuranActivity.class));
                } else if (preferences_getActiveKuranGorunumModu().equals(2)) {
                    startActivity(new Intent(getApplicationContext(), KuranSayfaActivity.class));
                }
                break;
            case 3: // Dua - Zikir
                startActivity(new Intent(getApplicationContext(), ZikirActivity.class));
                break;
            case 4: // Kaza Takip
                startActivity(new Intent(getApplicationContext(), KazaTakipActivity.class));
                break;
            case 5: // Aylık Vakit
                startActivity(new Intent(getApplicationContext(), AylikVakitActivity.class));
                break;
            case 6: // Ayet - Hadis
                startActivity(new Intent(getApplicationContext(), AyetHadisActivity.class));
                break;
            case 7: // Miladi & Hicri
                startActivity(new Intent(getApplicationContext(), MiladiHicriCeviriciActivity.class));
                break;
            case 8: // Önemli Günler
                startActivity(new Intent(getApplicationContext(), OnemliGunlerActivity.class));
                break;
            case 9: // Daha Fazla Uygulama
                moreApps();
                break;
            default:
                break;
        }


        // Row 0 is checked again whatever position was tapped, so the highlight stays on it after
        // returning from another screen.
        mDrawerList.setItemChecked(0, true);
    }

    /**
     * Mağazadaki daha fazla uygulama kısmına link olusturuyor. Kullanıcı direk yönlendiriliyor.
     */
    private void moreApps() {
        final String DEVELOPER_NAME = "ExampleDeveloper";
        // The market scheme opens the store app at the publisher search; if no app can handle it,
        // startActivity throws ActivityNotFoundException and the same page opens through the https
        // store link in a browser.
        try {
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("market://search?q=pub:" + DEVELOPER_NAME)));
        } catch (ActivityNotFoundException anfe) {
            startActivity(new Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/developer?id="
                            + DEVELOPER_NAME)));
        }
    }


    /**
     * Offers three share choices: index 0 sends the verse and its source, 1 the hadith and its
     * source, 2 both with blank lines between. Nothing is sent if today's model or its
     * verse-hadith part is null, as when no city has been loaded yet.
     */
    public void gunAyetHadisPaylas(View view) {

        String[] array = new String[]{getString(R.string.ayet_paylas), getString(R.string.hadis_paylas), getString(R.string.ayet_hadis_paylas)};
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(true);
        builder.setTitle(getString(R.string.ayet_hadis_paylas_title));

        builder.setItems(array, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int item) {
                if (real_gunlukVakit != null) {
                    if (real_gunlukVakit.ayetHadisModel != null) {
                        String content = "";
                        if (item == 0) {
                            content = real_gunlukVakit.ayetHadisModel.AyetBaslik + "\n" + real_gunlukVakit.ayetHadisModel.AyetKaynak;
                        } else if (item == 1) {
                            content = real_gunlukVakit.ayetHadisModel.HadisBaslik + "\n" + real_gunlukVakit.ayetHadisModel.HadisKaynak;
                        } else if (item == 2) {
                            content = real_gunlukVakit.ayetHadisModel.AyetBaslik + "\n" + real_gunlukVakit.ayetHadisModel.AyetKaynak + "\n\n\n" + real_gunlukVakit.ayetHadisModel.HadisBaslik + "\n" + real_gunlukVakit.ayetHadisModel.HadisKaynak;
                        }
                        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                        sharingIntent.setType("text/plain");
                        sharingIntent.putExtra(Intent.EXTRA_TEXT, content);
                        // createChooser shows the app picker each time instead of reusing a
                        // default sharing app.
                        startActivity(Intent.createChooser(sharingIntent, getString(R.string.paylasma_secenekleri)));
                    }

                }
            }
        });
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    /**
     * Butona basıldığı zaman çalışacak metod.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware menu key toggles the drawer; the event still goes on to super, so the
        // default menu-key handling also runs.
        switch (keyCode) {
            case KeyEvent.KEYCODE_MENU:
                if (mDrawerLayout.isDrawerOpen(mDrawerList)) {
                    mDrawerLayout.closeDrawer(mDrawerList);
                } else {
                    mDrawerLayout.openDrawer(mDrawerList);
                }
                break;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Syncs the drawer indicator with the drawer's restored open or closed state once the
        // activity is set up.
        mDrawerToggle.syncState();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_vakit_activity, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Both menu items are handled here, then the item still passes to the toggle and super;
        // the toggle returns true only for the home icon, which opens or closes the drawer.
        if (item.getItemId() == R.id.menu_vakitleri_guncelle) {
            dialogVakitGuncelle();
        } else if (item.getItemId() == R.id.menu_hakkimizda) {
            dialogShowHakkinda();
        }
        return mDrawerToggle.onOptionsItemSelected(item) || super.onOptionsItemSelected(item);
    }

    /**
     * İlk açılışta çalışacak ondan sonraki açılışlarda da çalışacak.
     */
    @Override
    protected void onResume() {
        // Runs after every return to the screen, including from KonumAyarlariActivity, so a newly
        // chosen city takes effect here.
        super.onResume();
        adViewResume();
        activeSehir = preferences_getActiveSehir(this);
        // A city id equal to the preference default means none was chosen: the non-cancelable
        // welcome dialog's only button opens location settings, and no times or timer are started
        // until the user comes back with a city.
        if (activeSehir.SehirId == preferences_activeKonumId_defaultValue) { // default değer - konum ayarı yapılmamış..
            // Şehir Seçimi için uyarı verme ...
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(getString(R.string.hos_geldiniz) + " :)");
            builder.setMessage(R.string.str_hosgeldiniz_mesaj)
                    .setCancelable(false)
                    .setPositiveButton(getString(R.string.tamam), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            startActivity(new Intent(getApplicationContext(), KonumAyarlariActivity.class));
                            dialog.cancel();
                        }
                    });
            AlertDialog alert = builder.create();
            alert.show();
        } else {
            resumeSehirSeciliyse();
        }
    }

    /**
     * Reloads everything for activeSehir: resets highlights, shows the city name, then loads
     * today's row keyed by city, day of year and year. When the row is missing it fetches a list
     * from Services, stores it and queries once more; if that still yields null the previous
     * screen content stays and no timer starts.
     */
    public void resumeSehirSeciliyse() {
        beginTime();
        ((TextView) findViewById(R.id.textViewUlkeSehir)).setText(activeSehir.SehirAdi);
        real_gunlukVakit = dbProcedures.getAllSehirVakitBySehirId_andGunId(activeSehir.SehirId, getYearOfDay(), getYear());

        if (real_gunlukVakit == null) { // günün vakti veritabanında yoksa servisten çekiliyor
            Services services = new Services();
            ArrayList<VakitModel> vakitModelList = services.parseJsonVakitler_new(activeSehir.SehirId);
            if (vakitModelList != null) {
                if (vakitModelList.size() > 0) {
                    dbProcedures.insertAylikVakit(vakitModelList);
                    real_gunlukVakit = dbProcedures.getAllSehirVakitBySehirId_andGunId(activeSehir.SehirId, getYearOfDay(), getYear());
                }
            }
        }

        if (real_gunlukVakit != null) {
            // The offset must be applied before the second counts below, so the countdown, the
            // shown times and the stored AlarmModel all use the shifted times.
            setSapmaDakika(real_gunlukVakit); // Vakitler de sapma var mı ?  Varsa vakitleri değiştir.
            real_gunlukVakit.snImsak = getVakitSn(real_gunlukVakit.Imsak);
            real_gunlukVakit.snGunes = getVakitSn(real_gunlukVakit.Gunes);
            real_gunlukVakit.snOgle = getVakitSn(real_gunlukVakit.Ogle);
            real_gunlukVakit.snIkindi = getVakitSn(real_gunlukVakit.Ikindi);
            real_gunlukVakit.snAksam = getVakitSn(real_gunlukVakit.Aksam);
            real_gunlukVakit.snYatsi = getVakitSn(real_gunlukVakit.Yatsi);

            // AlarmModel copies today's shifted times, both as strings and as seconds since
            // midnight, so they persist in preferences beyond this screen.
            AlarmModel alarmModel = new AlarmModel();
            alarmModel.GunId = real_gunlukVakit.GunId;
            alarmModel.SehirId = real_gunlukVakit.SehirId;
            alarmModel.Imsak = real_gunlukVakit.Imsak;
            alarmModel.Gunes = real_gunlukVakit.Gunes;
            alarmModel.Ogle = real_gunlukVakit.Ogle;
            alarmModel.Ikindi = real_gunlukVakit.Ikindi;
            alarmModel.Aksam = real_gunlukVakit.Aksam;
            alarmModel.Yatsi = real_gunlukVakit.Yatsi;
            alarmModel.snImsak = real_gunlukVakit.snImsak;
            alarmModel.snGunes = real_gunlukVakit.snGunes;
            alarmModel.snOgle = real_gunlukVakit.snOgle;
            alarmModel.snIkindi = real_gunlukVakit.snIkindi;
            alarmModel.snAksam = real_gunlukVakit.snAksam;
            alarmModel.snYatsi = real_gunlukVakit.snYatsi;

            preferences_setAlarmModel(alarmModel, this);
            // The timer is started last because updateTimerThread dereferences real_gunlukVakit
            // and its second counts, which are only set by this point.
            setGunlukVakit(real_gunlukVakit);
            startTimer();
        }
    }

    /**
     * Shifts all six times in the model, in place, by the stored minute offset unless it equals
     * the default. Each HH:mm value is set on today's Calendar, the offset is added and the time
     * is formatted back, so an offset of 5 turns 23:58 into 00:03, dropping the day change, and
     * -10 turns 05:04 into 04:54.
     */
    public void setSapmaDakika(VakitModel real_gunlukVakitModel) {
        Integer sapmaDegeri = preferences_getSapmaDakika(getApplicationContext());
        if (!sapmaDegeri.equals(preferences_sapmaDakika_defaultValue)) { // Vakitler de sapma var mı ?  Varsa vakitleri değiştir.
            String[] array = null;
            // Index i selects the field: 0 İmsak, 1 Güneş, 2 Öğle, 3 İkindi, 4 Akşam, 5 Yatsı; the
            // same order is used when writing back.
            for (int i = 0; i < 6; i++) {
                if (i == 0) {
                    array = real_gunlukVakitModel.Imsak.split(":");
                }
                if (i == 1) {
                    array = real_gunlukVakitModel.Gunes.split(":");
                }
                if (i == 2) {
                    array = real_gunlukVakitModel.Ogle.split(":");
                }
                if (i == 3) {
                    array = real_gunlukVakitModel.Ikindi.split(":");
                }
                if (i == 4) {
                    array = real_gunlukVakitModel.Aksam.split(":");
                }
                if (i == 5) {
                    array = real_gunlukVakitModel.Yatsi.split(":");
                }
                if (array == null) {
                    return;
                }

                Calendar calendar = Calendar.getInstance();
                calendar.set(Calendar.HOUR_OF_DAY, Integer.parseInt(array[0]));
                calendar.set(Calendar.MINUTE, Integer.parseInt(array[1]));
                // Calendar.add rolls the hour and the day, so positive and negative offsets cross
                // hour and midnight boundaries.
                calendar.add(Calendar.MINUTE, sapmaDegeri); // sapma değerini ekliyoruz..
                // Android's DateFormat reads "kk" as "HH": the hour in the 00–23 range.
                String hour = DateFormat.format("kk", calendar).toString();
                String minute = DateFormat.format("mm", calendar).toString();

                if (i == 0) {
                    real_gunlukVakitModel.Imsak = hour + ":" + minute;
                }
                if (i == 1) {
                    real_gunlukVakitModel.Gunes = hour + ":" + minute;
                }
                if (i == 2) {
                    real_gunlukVakitModel.Ogle = hour + ":" + minute;
                }
                if (i == 3) {
                    real_gunlukVakitModel.Ikindi = hour + ":" + minute;
                }
                if (i == 4) {
                    real_gunlukVakitModel.Aksam = hour + ":" + minute;
                }
                if (i == 5) {
                    real_gunlukVakitModel.Yatsi = hour + ":" + minute;
                }
            }
        }
    }

    /**
     * Seconds since midnight for an HH:mm string, ignoring any seconds part: 05:30 gives 5*3600 +
     * 30*60 = 19800. The string needs both parts as integers, or parseInt or the array index
     * throws.
     */
    public int getVakitSn(String vakit) {
        String[] array = vakit.split(":");
        return (Integer.parseInt(array[0]) * 60 * 60) + (Integer.parseInt(array[1]) * 60);
    }

    /**
     * Fills the screen from the day's model: six times, the Hijri date for today's day of year, an
     * important-day banner shown only when its title is non-null, and the Ramadan block, shown and
     * filled only when gunBilgileri is present. It expects onemliGunlerModel and ayetHadisModel to
     * be non-null.
     */
    public void setGunlukVakit(VakitModel item) {
        ((TextView) findViewById(R.id.imsakTime)).setText(item.Imsak);
        ((TextView) findViewById(R.id.gunesTime)).setText(item.Gunes);
        ((TextView) findViewById(R.id.ogleTime)).setText(item.Ogle);
        ((TextView) findViewById(R.id.ikindiTime)).setText(item.Ikindi);
        ((TextView) findViewById(R.id.aksamTime)).setText(item.Aksam);
        ((TextView) findViewById(R.id.yatsiTime)).setText(item.Yatsi);

        int dayOfYear = getYearOfDay();

        // Miladi Hicri Çevirici
        ((TextView) findViewById(R.id.gunBilgileriMiladiHicri)).setText(miladiHicriCeviriciModel.toStringByGunId(dayOfYear));

        if (item.onemliGunlerModel.GunBaslik != null) {
            ((TextView) findViewById(R.id.gunBilgileriOnemliGun)).setText("** " + item.onemliGunlerModel.GunBaslik + " **");
            ((TextView) findViewById(R.id.gunBilgileriOnemliGun)).setVisibility(View.VISIBLE);
        } else {
            ((TextView) findViewById(R.id.gunBilgileriOnemliGun)).setVisibility(View.GONE);
        }

        // Ramazan günü bilgileri varsa
        if (item.gunBilgileri != null) {
            // Recorded for setIftarVakitStyle, which the timer calls on each tick.
            inRamazan = true;
            ((LinearLayout) findViewById(R.id.linearLayoutRamazanGunBilgileri)).setVisibility(View.VISIBLE);

            ((TextView) findViewById(R.id.gunBilgileriRamazanHicriGun)).setText(item.gunBilgileri.HicriGun);
            ((TextView) findViewById(R.id.gunBilgileriRamazanHicriGun)).setVisibility(View.VISIBLE);
            ((LinearLayout) findViewById(R.id.linearLayoutIftaraKalan)).setVisibility(View.VISIBLE);

            ((TextView) findViewById(R.id.gunBilgileriDuaOkunus)).setText(item.gunBilgileri.GunlukDuaOkunus);
            // When the day has no teravih text a fixed farewell message is shown; otherwise
            // escaped line breaks in the stored text are turned into real ones.
            if (item.gunBilgileri.GununTeravihFazileti != null) {
                ((TextView) findViewById(R.id.gunBilgileriTeravih)).setText(unescape(item.gunBilgileri.GununTeravihFazileti));
            } else {
                ((TextView) findViewById(R.id.gunBilgileriTeravih)).setText("Teravih namazı artık geride kaldı :)\nHayırlı bayramlar dileriz. :)");
            }

            // The Arabic prayer uses a font loaded from the assets file on every call, set at 35sp
            // with 1.2 line spacing.
            Typeface typefaceArabic = Typeface.createFromAsset(getAssets(), "arabicfont.ttf");
            ((TextView) findViewById(R.id.gunBilgileriDuaArapca)).setTypeface(typefaceArabic);
            ((TextView) findViewById(R.id.gunBilgileriDuaArapca)).setText(item.gunBilgileri.GunlukDuaArapca);
            ((TextView) findViewById(R.id.gunBilgileriDuaArapca)).setTextSize(TypedValue.COMPLEX_UNIT_SP, 35);
            ((TextView) findViewById(R.id.gunBilgileriDuaArapca)).setLineSpacing(1.0F, 1.2F);

            int selectedLanguage = BaseActionBarActivity.getActiveLanguage(getApplicationContext());
            // Language 1 shows the Turkish prayer text and 2 the English one; any other value
            // leaves the view's earlier text.
            if (selectedLanguage == 1) {
                ((TextView) findViewById(R.id.gunBilgileriDua)).setText(item.gunBilgileri.GunlukDuaTurkce);
            } else if (selectedLanguage == 2) {
                ((TextView) findViewById(R.id.gunBilgileriDua)).setText(item.gunBilgileri.GunlukDuaIngilizce);
            }
        } else { // Ramazan günü değilse
            // Outside Ramadan the whole block and the iftar countdown row are hidden.
            inRamazan = false;
            ((LinearLayout) findViewById(R.id.linearLayoutRamazanGunBilgileri)).setVisibility(View.GONE);
            ((TextView) findViewById(R.id.gunBilgileriRamazanHicriGun)).setVisibility(View.GONE);
            ((LinearLayout) findViewById(R.id.linearLayoutIftaraKalan)).setVisibility(View.GONE);
        }

        ((TextView) findViewById(R.id.gunBilgileriAyet)).setText(item.ayetHadisModel.AyetBaslik);
        ((TextView) findViewById(R.id.gunBilgileriAyetKaynak)).setText(item.ayetHadisModel.AyetKaynak);
        ((TextView) findViewById(R.id.gunBilgileriHadis)).setText(item.ayetHadisModel.HadisBaslik);
        ((TextView) findViewById(R.id.gunBilgileriHadisKaynak)).setText(item.ayetHadisModel.HadisKaynak);
    }

    /**
     * Turns each two-character backslash-n sequence in stored text into a real line break. The
     * regex matches a literal backslash followed by n, and in the replacement the backslash
     * escapes the newline character after it, so that newline is inserted as is.
     */
    private String unescape(String description) {
        return description.replaceAll("\\\\n", "\\\n");
    }

    /**
     * Ondestroy çalışınca reklamı yok ediyoruz
     */
    @Override
    protected void onDestroy() {
        // The ad is released before super.onDestroy tears down the activity.
        adViewDestroy();
        super.onDestroy();
    }

    /**
     * Pause durumuna geçince çalışacak.
     */
    @Override
    protected void onPause() {
        // Stopping the timer here keeps the runnable from ticking while the screen is not visible;
        // onResume starts it again through resumeSehirSeciliyse.
        super.onPause();
        adViewPause();
        stopTimer();
    }

    /**
     * Posts the runnable with no delay, so the first tick runs on the next pass of the main loop.
     * Each call adds another pending post, while stopTimer removes all of them at once.
     */
    public void startTimer() {
        customHandler.postDelayed(updateTimerThread, 0);
    }

    public void stopTimer() {
        customHandler.removeCallbacks(updateTimerThread);
    }

    /**
     * Timer olayımızı başlatma
     */
    private Runnable updateTimerThread = new Runnable() {
        // One tick: find which interval the current second of the day falls in, highlight the time
        // that began it and count down to the next one; in Ramadan also count down to akşam, then
        // repost.
        public void run() {

            Calendar cal = Calendar.getInstance();
            // Seconds since midnight, 0 to 86399, in the same units as the sn fields from
            // getVakitSn.
            int nowSecond =
                    (cal.get(Calendar.SECOND)) + (cal.get(Calendar.MINUTE) * 60) + (cal.get(Calendar.HOUR_OF_DAY) * 60 * 60);
            int kalanSaniye = 0;

            // Intervals use strict comparisons, so when nowSecond equals a time exactly no branch
            // matches and kalanSaniye stays 0, the case handled at the bottom. Before imsak and
            // after yatsı the yatsı row stays highlighted with id 6.
            if (real_gunlukVakit.snImsak > nowSecond && nowSecond >= 0) { // İmsak
                kalanSaniye = real_gunlukVakit.snImsak - nowSecond;
                setActiveVakitStyle((TextView) findViewById(R.id.yatsiTitle), (TextView) findViewById(R.id.yatsiTime), 6);
            } else if (real_gunlukVakit.snImsak < nowSecond && nowSecond < real_gunlukVakit.snGunes) {  // Güneş
                kalanSaniye = real_gunlukVakit.snGunes - nowSecond;
                setActiveVakitStyle((TextView) findViewById(R.id.imsakTitle), (TextView) findViewById(R.id.imsakTime), 1);
            } else if (real_gunlukVakit.snGunes < nowSecond && nowSecond < real_gunlukVakit.snOgle) {  // Öğle
                kalanSaniye = real_gunlukVakit.snOgle - nowSecond;
                setActiveVakitStyle((TextView) findViewById(R.id.gunesTitle), (TextView) findViewById(R.id.gunesTime), 2);
            } else if (real_gunlukVakit.snOgle < nowSecond && nowSecond < real_gunlukVakit.snIkindi) { // İkindi
                kalanSaniye = real_gunlukVakit.snIkindi - nowSecond;
                setActiveVakitStyle((TextView) findViewById(R.id.ogleTitle), (TextView) findViewById(R.id.ogleTime), 3);
            } else if (real_gunlukVakit.snIkindi < nowSecond && nowSecond < real_gunlukVakit.snAksam) { // Akşam
                kalanSaniye = real_gunlukVakit.snAksam - nowSecond;
                setActiveVakitStyle((TextView) findViewById(R.id.ikindiTitle), (TextView) findViewById(R.id.ikindiTime), 4);
            } else if (real_gunlukVakit.snAksam < nowSecond && nowSecond < real_gunlukVakit.snYatsi) { // Yatsı
                kalanSaniye = real_gunlukVakit.snYatsi - nowSecond;
                setActiveVakitStyle((TextView) findViewById(R.id.aksamTitle), (TextView) findViewById(R.id.aksamTime), 5);
            } else if (real_gunlukVakit.snYatsi < nowSecond) { // yatsıdan büyük
                // After yatsı the countdown wraps past midnight: at 23:00:00 (82800) with imsak at
                // 05:00 (18000) it is 86400 - 82800 + 18000 = 21600, shown as 6:00:00.
                kalanSaniye = 86400 - nowSecond + real_gunlukVakit.snImsak; // 86.400 saniye toplam bir gün.. tekrar en başa dönüyoruz :)
                setActiveVakitStyle((TextView) findViewById(R.id.yatsiTitle), (TextView) findViewById(R.id.yatsiTime), 6);
            }

            // Seconds to akşam, negative once it has passed.
            int kalanSaniyeIftar = real_gunlukVakit.snAksam - nowSecond;
            // Akşam başlamamışsa
            if (kalanSaniye != kalanSaniyeIftar) {
                // Akşam is still ahead but not next, for example before imsak: the row is styled,
                // blue only in Ramadan, and its counter filled. Once hidden here, only
                // setGunlukVakit shows the row again.
                if (real_gunlukVakit.snAksam > nowSecond) { // iftar vaktini mavi yap.
                    setIftarVakitStyle((TextView) findViewById(R.id.aksamTitle), (TextView) findViewById(R.id.aksamTime));

                    // Hours are left out when zero and not padded; minutes and seconds are padded
                    // to two digits, so 3725 s reads 1:02:05 and 754 s reads 12:34.
                    int saatIftar = kalanSaniyeIftar / 3600;
                    String saat_strIftar = "";
                    if (saatIftar != 0) {
                        saat_strIftar = saat_strIftar + saatIftar + ":";
                    }
                    int dakikaIftar = (kalanSaniyeIftar - (saatIftar * 60 * 60)) / 60; // burada dakikayı hesaplıyoruz.

                    String dakika_strIftar = "";
                    if (dakikaIftar < 10) {
                        dakika_strIftar = dakika_strIftar + "0" + dakikaIftar;
                    } else {
                        dakika_strIftar = dakika_strIftar + dakikaIftar;
                    }

                    int saniyeIftar = kalanSaniyeIftar - (saatIftar * 60 * 60) - (dakikaIftar * 60); // burada saniyeyi hesaplıyoruz
                    String saniye_strIftar = "";
                    if (saniyeIftar < 10) {
                        saniye_strIftar = saniye_strIftar + "0" + saniyeIftar;
                    } else {
                        saniye_strIftar = saniye_strIftar + saniyeIftar;
                    }
                    ((TextView) findViewById(R.id.counterIftar)).setText(saat_strIftar + dakika_strIftar + ":" + saniye_strIftar);
                } else { // iftar saati geçmişse
                    ((LinearLayout) findViewById(R.id.linearLayoutIftaraKalan)).setVisibility(View.GONE);
                }
            } else { // sıradaki vakit akşam
                ((LinearLayout) findViewById(R.id.linearLayoutIftaraKalan)).setVisibility(View.GONE);
            }

            // Sıradaki vakte ulaşıldıysa
            if (kalanSaniye == 0) {
                ((TextView) findViewById(R.id.counter)).setText("");
                // A time has just been reached: the counter is cleared and all highlights reset; a
                // later tick, once the second has moved on, highlights the new interval.
                beginTime();
            } else { // sıradaki vakte kalan süre
                // Same layout as the iftar counter: 3600 s or more gets an unpadded hour prefix,
                // while minutes and seconds always have two digits.
                int saat = kalanSaniye / 3600;
                String saat_str = "";
                if (saat != 0) {
                    saat_str = saat_str + saat + ":";
                }
                int dakika = (kalanSaniye - (saat * 60 * 60)) / 60; // burada dakikayı hesaplıyoruz.
                String dakika_str = "";
                if (dakika < 10) {
                    dakika_str = dakika_str + "0" + dakika;
                } else {
                    dakika_str = dakika_str + dakika;
                }
                int saniye = kalanSaniye - (saat * 60 * 60) - (dakika * 60); // burada saniyeyi hesaplıyoruz
                String saniye_str = "";
                if (saniye < 10) {
                    saniye_str = saniye_str + "0" + saniye;
                } else {
                    saniye_str = saniye_str + saniye;
                }
                ((TextView) findViewById(R.id.counter)).setText(saat_str + dakika_str + ":" + saniye_str);
            }
            // The runnable reposts itself every 500 ms, so no second of the display is skipped
            // and the main thread can idle between ticks, until stopTimer removes it. onPause
            // calls stopTimer, and dialogVakitGuncelle calls it before restarting.
            customHandler.postDelayed(this, 500);
        }
    };

    /**
     * Geri tuşuna basıldığı zaman çalışacak metod.  Drawer açıksa drawer'i kapatacak.
     */
    @Override
    public void onBackPressed() {
        // An open drawer takes the back press; only when it is closed does back leave the screen.
        if (mDrawerLayout.isDrawerOpen(mDrawerList)) {
            mDrawerLayout.closeDrawer(mDrawerList);
        } else
            super.onBackPressed();
    }

    /**
     * Makes the akşam row bold blue, but only during Ramadan; outside it the call does nothing.
     */
    public void setIftarVakitStyle(TextView activeVakitTitle, TextView activeVakitTime) {
        if (inRamazan) {
            activeVakitTitle.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
            activeVakitTime.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
            activeVakitTitle.setTextColor(getResources().getColor(R.color.blue));
            activeVakitTime.setTextColor(getResources().getColor(R.color.blue));
        }
    }

    /**
     * @param activeVakitTitle
     * @param activeVakitTime
     * @param vakitId          Timer'da bir sonraki vakti ayarlamak.
     *                         6- İmsak
     *                         1- Güneş
     *                         2- Öğle
     *                         3- İkindi
     *                         4- Akşam
     *                         5- Yatsı
     */
    public void setActiveVakitStyle(TextView activeVakitTitle, TextView activeVakitTime, int vakitId) {
        // Sets the remaining-time label for the next time and turns the given row bold yellow;
        // beginTime is what returns rows to normal white. A vakitId outside 1 to 6 clears the
        // label but still highlights the row.
        TextView textViewGelecekVakit = (TextView) findViewById(R.id.textViewGelecekVakit);
        switch (vakitId) {
            case 1:// güneş
                textViewGelecekVakit.setText(R.string.remaining_time_to_gunes);
                activeVakitId = 0;
                break;
            case 2:// öğle
                textViewGelecekVakit.setText(R.string.remaining_time_to_ogle);
                break;
            case 3:// ikindi
                textViewGelecekVakit.setText(R.string.remaining_time_to_ikindi);
                activeVakitId = 1;
                break;
            case 4:// akşam
                textViewGelecekVakit.setText(R.string.remaining_time_to_aksam);
                activeVakitId = 2;
                break;
            case 5:// yatsi
                textViewGelecekVakit.setText(R.string.remaining_time_to_yatsi);
                activeVakitId = 3;
                break;
            case 6:// imsak
                textViewGelecekVakit.setText(R.string.remaining_time_to_imsak);
                activeVakitId = 4;
                break;
            default:
                textViewGelecekVakit.setText("");
                break;
        }
        activeVakitTitle.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
        activeVakitTime.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
        activeVakitTitle.setTextColor(Color.YELLOW);
        activeVakitTime.setTextColor(Color.YELLOW);
    }

    /**
     * About dialog: reads HTML text from the hakkimizda.txt asset, renders it and makes its links
     * clickable through LinkMovementMethod.
     */
    public void dialogShowHakkinda() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.hakkimizda));
        TextView textView = new TextView(this);
        textView.setPadding(pxTodp(5), pxTodp(5), pxTodp(5), pxTodp(5));
        textView.setText(Html.fromHtml(baseReadAssetsTxt("hakkimizda.txt")));
        textView.setTextSize(19f);
        textView.setLinkTextColor(Color.parseColor("#33b5e5"));
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        builder.setView(textView);
        builder.setCancelable(true)
                .setIcon(R.drawable.ic_dialog_hakkinda)
                .setPositiveButton(getString(R.string.tamam), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });
        AlertDialog alertHakkinda = builder.create();
        alertHakkinda.show();
    }

    /**
     * Baseline style: all twelve title and time views go back to normal weight and white, clearing
     * highlights from setActiveVakitStyle and setIftarVakitStyle. Called when a city is loaded and
     * whenever the timer reaches a time exactly.
     */
    public void beginTime() {
        ((TextView) findViewById(R.id.imsakTitle)).setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
        ((TextView) findViewById(R.id.imsakTime)).setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
        ((TextView) findViewById(R.id.gunesTitle)).setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
        ((TextView) findViewById(R.id.gunesTime)).setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
        ((TextView) findViewById(R.id.ogleTitle)).setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
        ((TextView) findViewById(R.id.ogleTime)).setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
        ((TextView) findViewById(R.id.ikindiTitle)).setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
        ((TextView) findViewById(R.id.ikindiTime)).setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
        ((TextView) findViewById(R.id.aksamTitle)).setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
        ((TextView) findViewById(R.id.aksamTime)).setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
        ((TextView) findViewById(R.id.yatsiTitle)).setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
        ((TextView) findViewById(R.id.yatsiTime)).setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
        ((TextView) findViewById(R.id.imsakTitle)).setTextColor(Color.WHITE);
        ((TextView) findViewById(R.id.imsakTime)).setTextColor(Color.WHITE);
        ((TextView) findViewById(R.id.gunesTitle)).setTextColor(Color.WHITE);
        ((TextView) findViewById(R.id.gunesTime)).setTextColor(Color.WHITE);
        ((TextView) findViewById(R.id.ogleTitle)).setTextColor(Color.WHITE);
        ((TextView) findViewById(R.id.ogleTime)).setTextColor(Color.WHITE);
        ((TextView) findViewById(R.id.ikindiTitle)).setTextColor(Color.WHITE);
        ((TextView) findViewById(R.id.ikindiTime)).setTextColor(Color.WHITE);
        ((TextView) findViewById(R.id.aksamTitle)).setTextColor(Color.WHITE);
        ((TextView) findViewById(R.id.aksamTime)).setTextColor(Color.WHITE);
        ((TextView) findViewById(R.id.yatsiTitle)).setTextColor(Color.WHITE);
        ((TextView) findViewById(R.id.yatsiTime)).setTextColor(Color.WHITE);
    }

    /**
     * Manual refresh from the menu: with no network it only warns. Otherwise it fetches the city's
     * list from Services, stores it, stops the running timer and reloads through
     * resumeSehirSeciliyse, which starts it again; a null or empty result shows a data warning and
     * leaves the screen as it is.
     */
    public void dialogVakitGuncelle() {

        if (!isNetworkAvailable()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(getString(R.string.uyari));
            builder.setMessage(getString(R.string.internet_yok_uyari))
                    .setCancelable(true)
                    .setPositiveButton(getString(R.string.tamam), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.cancel();
                        }
                    });
            AlertDialog alert_yardim = builder.create();
            alert_yardim.show();
        } else {
            Services services = new Services();
            ArrayList<VakitModel> vakitModelList = services.parseJsonVakitler_new(activeSehir.SehirId);
            if (vakitModelList != null && vakitModelList.size() > 0) {
                dbProcedures.insertAylikVakit(vakitModelList);
                // Without stopping first, startTimer would add a second pending post and the
                // screen would tick twice as often.
                stopTimer();
                resumeSehirSeciliyse();
                Toast.makeText(getApplicationContext(), getString(R.string.vakit_guncelleme_info), Toast.LENGTH_SHORT).show();
            } else {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle(getString(R.string.uyari));
                builder.setMessage(getString(R.string.veri_problemi_aylik))
                        .setCancelable(true)
                        .setPositiveButton(getString(R.string.tamam), new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.cancel();
                            }
                        });
                AlertDialog alert_yardim = builder.create();
                alert_yardim.show();
            }
        }
    }
}
