/*
 * Lets the user pick a country and then a city from two linked spinners filled by Services,
 * starting from the saved active city when there is one. Choosing a country reloads the city list
 * and preselects its first city; the menu's confirm item runs updateSehir, which fetches that
 * city's times, inserts them through dbProcedures, saves the city and closes the screen. The
 * counters checkUlke and checkSehir make the spinner listeners ignore the callback caused by the
 * initial selection, but only when a saved city was restored. If no countries load or the network
 * check fails, a non-cancelable alert closes the screen.
 */
package com.telvimex.imsakiye;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.Toast;

import com.telvimex.imsakiye.aylik_vakit.Services;
import com.telvimex.imsakiye.model.SehirModel;
import com.telvimex.imsakiye.model.UlkeModel;
import com.telvimex.imsakiye.model.VakitModel;

import java.util.ArrayList;

public class KonumAyarlariActivity extends BaseActionBarActivity {

    /**
     * Count selection callbacks per spinner; a callback acts only once its counter exceeds 1,
     * which skips the first callback when both start at 0.
     */
    int checkUlke = 0;
    int checkSehir = 0;

    Spinner spinnerUlke;
    Spinner spinnerSehir;

    ArrayAdapter<UlkeModel> arrayAdapterUlke;
    ArrayAdapter<SehirModel> arrayAdapterSehir;

    /**
     * Working selection shared by the listeners and updateSehir; secilenSehir is replaced from
     * preferences in onCreate.
     */
    UlkeModel secilenUlke = new UlkeModel();
    SehirModel secilenSehir = new SehirModel();

    Services services = new Services();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTitle(getString(R.string.activity_konum_ayari_label));
        setContentView(R.layout.activity_konum_ayarlari);
        setStartState(true);
        setDbConnect();

        spinnerUlke = (Spinner) findViewById(R.id.spinnerUlke);
        spinnerSehir = (Spinner) findViewById(R.id.spinnerSehir);

        // On SDK versions above 9 the thread policy is set to permitAll before the Services calls
        // below, which run on the UI thread.
        if (Build.VERSION.SDK_INT > 9) {
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
                    .permitAll().build();
            StrictMode.setThreadPolicy(policy);
        }

        secilenSehir = preferences_getActiveSehir(getApplicationContext());

        // A null or empty result still gets an empty adapter, so the spinner can be set up and the
        // empty check near the end of onCreate shows the alert.
        ArrayList<UlkeModel> ulkeModelList = services.parseJsonUlkeler_new();
        if (ulkeModelList != null && ulkeModelList.size() > 0) {
            arrayAdapterUlke = new ArrayAdapter<UlkeModel>(this,
                    android.R.layout.simple_spinner_item, ulkeModelList);
        } else {
            arrayAdapterUlke = new ArrayAdapter<UlkeModel>(this,
                    android.R.layout.simple_spinner_item,
                    new ArrayList<UlkeModel>());
        }

        // A SehirId equal to preferences_activeKonumId_defaultValue means no city has been saved;
        // otherwise the saved city's country decides which city list to load.
        if (secilenSehir.SehirId != preferences_activeKonumId_defaultValue) {
            ArrayList<SehirModel> sehirModelList = services
                    .parseJsonSehirler_new(secilenSehir.UlkeId);
            if (sehirModelList != null && sehirModelList.size() > 0) {
                arrayAdapterSehir = new ArrayAdapter<SehirModel>(this,
                        android.R.layout.simple_spinner_item, sehirModelList);
            } else {
                arrayAdapterSehir = new ArrayAdapter<SehirModel>(this,
                        android.R.layout.simple_spinner_item,
                        new ArrayList<SehirModel>());
            }
        } else {
            // Starting at 1 makes the very first callback act, e.g. the country listener's first
            // call moves checkUlke to 2, loads the cities of the country at position 0 and selects
            // the first one.
            checkUlke = 1;
            checkSehir = 1;
            arrayAdapterSehir = new ArrayAdapter<SehirModel>(this,
                    android.R.layout.simple_spinner_item,
                    new ArrayList<SehirModel>());
        }

        arrayAdapterUlke
                .setDropDownViewResource(R.layout.list_item_cevsen_ukde_and_konum);
        arrayAdapterSehir
                .setDropDownViewResource(R.layout.list_item_cevsen_ukde_and_konum);
        spinnerUlke.setAdapter(arrayAdapterUlke);
        spinnerSehir.setAdapter(arrayAdapterSehir);

        // Selects the saved country and city by id; if an id is not found the spinner stays at its
        // default first position.
        if (secilenSehir.SehirId != preferences_activeKonumId_defaultValue) {
            for (int i = 0; i < arrayAdapterUlke.getCount(); i++) {
                UlkeModel item = arrayAdapterUlke.getItem(i);
                if (item.UlkeId == secilenSehir.UlkeId) {
                    spinnerUlke.setSelection(i);
                    break;
                }
            }

            for (int i = 0; i < arrayAdapterSehir.getCount(); i++) {
                SehirModel item = arrayAdapterSehir.getItem(i);
                if (item.SehirId == secilenSehir.SehirId) {
                    spinnerSehir.setSelection(i);
                    break;
                }
            }

            // Seeds the country from the saved city, so confirming without touching the spinners
            // keeps the saved country in updateSehir.
            secilenUlke.UlkeAdi = secilenSehir.UlkeAdi;
            secilenUlke.UlkeId = secilenSehir.UlkeId;
        }

        spinnerUlke.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {

            }

            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1,
                                       int position, long id) {

                checkUlke++;

                // The first callback comes from the initial selection, not from the user
                if (checkUlke > 1) {

                    // Rebuilds the city adapter in place rather than replacing it, so the city
                    // spinner keeps its adapter and drop-down layout.
                    secilenUlke = arrayAdapterUlke.getItem(position);
                    arrayAdapterSehir.clear();

                    ArrayList<SehirModel> sehirModelList = services
                            .parseJsonSehirler_new(secilenUlke.UlkeId);
                    if (sehirModelList != null && sehirModelList.size() > 0) {
                        for (SehirModel item : sehirModelList) {
                            arrayAdapterSehir.add(item);
                        }

                        // The first city is assigned directly instead of waiting for the city
                        // listener, so it is set even if setSelection(0) produces no callback; if
                        // the new list is empty the previous city stays selected.
                        secilenSehir = arrayAdapterSehir.getItem(0);
                        spinnerSehir.setSelection(0);
                    }
                }

            }
        });

        spinnerSehir.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {

            }

            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1,
                                       int position, long id) {
                checkSehir++;

                // With a restored city, checkSehir reaches 1 on the initial callback and is
                // ignored; later callbacks, including those after a country change, update the
                // selection.
                if (checkSehir > 1)
                    secilenSehir = arrayAdapterSehir.getItem(position);
            }
        });

        // Either no country data or no network ends the screen, because OK both cancels the dialog
        // and finishes the activity.
        if (arrayAdapterUlke.getCount() == 0 || !isNetworkAvailable()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(
                    KonumAyarlariActivity.this);
            builder.setTitle("Uyarı");
            builder.setMessage(getString(R.string.internet_yok_uyari))
                    .setCancelable(false)
                    .setPositiveButton(getString(R.string.tamam),
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog,
                                                    int id) {
                                    dialog.cancel();
                                    KonumAyarlariActivity.this.finish();
                                }
                            });

            AlertDialog alert_yardim = builder.create();
            alert_yardim.show();
        }
    }

    /**
     * Copies the chosen country into the city, then hands the city id to Services for its monthly
     * times; only a non-empty result is inserted, yet the city is still saved and the screen still
     * closes when nothing was returned.
     */
    public void updateSehir() {
        secilenSehir.UlkeAdi = secilenUlke.UlkeAdi;
        secilenSehir.UlkeId = secilenUlke.UlkeId;

        ArrayList<VakitModel> vakitModelList = services
                .parseJsonVakitler_new(secilenSehir.SehirId);
        if (vakitModelList != null && vakitModelList.size() > 0) {
            dbProcedures.insertAylikVakit(vakitModelList);
        }

        Toast.makeText(
                this,
                secilenUlke.UlkeAdi + "/" + secilenSehir.SehirAdi + " "
                        + getString(R.string.secilenkonum_info),
                Toast.LENGTH_SHORT).show();

        // Saving after the country fields are copied stores the city with the country that was
        // actually chosen.
        preferences_setActiveSehir(secilenSehir, getApplicationContext());
        finish();

    }

    @Override
    protected void onResume() {
        super.onResume();
        adViewResume();
    }

    @Override
    protected void onDestroy() {
        adViewDestroy();
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        adViewPause();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_konum_ayarlari, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case android.R.id.home:
                finish();
                break;
            // Confirm is the only path that saves a selection; leaving with the home button
            // discards the spinner choices.
            case R.id.menu_konum_onay:
                updateSehir();
                break;
            default:
                break;
        }
        return true;
    }

}
