/*
 * Tracks six make-up prayer counters (Sabah, Öğle, İkindi, Akşam, Yatsı, Vitr) held in one
 * KazaNamaziModel, shows them as four-digit numbers, and lets them be changed by plus/minus
 * handlers or by a long-press dialog that sets an exact value. Every path that changes a counter
 * ends in setTextViewKazaNamazi, which clamps each counter to 0–9999 before drawing, so the model
 * never leaves that method out of range. The model is loaded with preferences_getKazaNamazi in
 * onCreate and handed back to preferences_setKazaNamazi in onPause, so edits made while the screen
 * is open reach preferences only when it pauses. Each view's tag selects the counter: 1 Sabah, 2
 * Öğle, 3 İkindi, 4 Akşam, 5 Yatsı, 6 Vitr.
 */
package com.telvimex.imsakiye;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.telvimex.imsakiye.model.KazaNamaziModel;

public class KazaTakipActivity extends BaseActionBarActivity implements
        View.OnLongClickListener {
    /**
     * One display per counter; all six are long-click targets whose tags carry the counter number
     * 1–6.
     */
    TextView textViewKazaSabahSayac, textViewKazaOgleSayac,
            textViewKazaIkindiSayac, textViewKazaAksamSayac,
            textViewKazaYatsiSayac, textViewKazaVitrSayac;
    /**
     * Shared state read and written by every handler here; it is replaced wholesale in onCreate,
     * so it must not be used before that.
     */
    KazaNamaziModel kazaNamaziModel;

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
        // Handing the model over on every pause stores the latest clamped counts even if the
        // activity is later killed without onDestroy.
        preferences_setKazaNamazi(kazaNamaziModel);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTitle(getString(R.string.activity_kaza_takip_label));

        setContentView(R.layout.activity_kaza_takip);
        setStartState(true);

        textViewKazaSabahSayac = (TextView) findViewById(R.id.textViewKazaSabahSayac);
        textViewKazaOgleSayac = (TextView) findViewById(R.id.textViewKazaOgleSayac);
        textViewKazaIkindiSayac = (TextView) findViewById(R.id.textViewKazaIkindiSayac);
        textViewKazaAksamSayac = (TextView) findViewById(R.id.textViewKazaAksamSayac);
        textViewKazaYatsiSayac = (TextView) findViewById(R.id.textViewKazaYatsiSayac);
        textViewKazaVitrSayac = (TextView) findViewById(R.id.textViewKazaVitrSayac);

        // The activity itself is the long-click listener, so onLongClick must tell the six views
        // apart by their tags.
        textViewKazaSabahSayac.setOnLongClickListener(this);
        textViewKazaOgleSayac.setOnLongClickListener(this);
        textViewKazaIkindiSayac.setOnLongClickListener(this);
        textViewKazaAksamSayac.setOnLongClickListener(this);
        textViewKazaYatsiSayac.setOnLongClickListener(this);
        textViewKazaVitrSayac.setOnLongClickListener(this);

        // The model loaded here is drawn at once, so out-of-range stored values are clamped before
        // anything is shown.
        kazaNamaziModel = preferences_getKazaNamazi();
        setTextViewKazaNamazi();

    }

    /**
     * Clamps each counter into 0–9999 and then redraws all six views; the clamp writes back into
     * the model, so a later onPause stores the corrected value, e.g. 9999 plus one gives 10000,
     * which is reset to 9999, and 0 minus one gives -1, which is reset to 0.
     */
    public void setTextViewKazaNamazi() {
        final int maxRange = 9999;
        final int minRange = 0;

        if (kazaNamaziModel.kazaSabah > maxRange)
            kazaNamaziModel.kazaSabah = maxRange;
        if (kazaNamaziModel.kazaSabah < minRange)
            kazaNamaziModel.kazaSabah = minRange;

        if (kazaNamaziModel.kazaOgle > maxRange)
            kazaNamaziModel.kazaOgle = maxRange;
        if (kazaNamaziModel.kazaOgle < minRange)
            kazaNamaziModel.kazaOgle = minRange;

        if (kazaNamaziModel.kazaIkindi > maxRange)
            kazaNamaziModel.kazaIkindi = maxRange;
        if (kazaNamaziModel.kazaIkindi < minRange)
            kazaNamaziModel.kazaIkindi = minRange;

        if (kazaNamaziModel.kazaAksam > maxRange)
            kazaNamaziModel.kazaAksam = maxRange;
        if (kazaNamaziModel.kazaAksam < minRange)
            kazaNamaziModel.kazaAksam = minRange;

        if (kazaNamaziModel.kazaYatsi > maxRange)
            kazaNamaziModel.kazaYatsi = maxRange;
        if (kazaNamaziModel.kazaYatsi < minRange)
            kazaNamaziModel.kazaYatsi = minRange;

        if (kazaNamaziModel.kazaVitr > maxRange)
            kazaNamaziModel.kazaVitr = maxRange;
        if (kazaNamaziModel.kazaVitr < minRange)
            kazaNamaziModel.kazaVitr = minRange;

        // Zero-pads to four digits so every counter has the same width, e.g. 42 is shown as
        // "0042"; the 9999 cap keeps the text at four characters.
        textViewKazaSabahSayac.setText(String.format("%04d",
                kazaNamaziModel.kazaSabah));
        textViewKazaOgleSayac.setText(String.format("%04d",
                kazaNamaziModel.kazaOgle));
        textViewKazaIkindiSayac.setText(String.format("%04d",
                kazaNamaziModel.kazaIkindi));
        textViewKazaAksamSayac.setText(String.format("%04d",
                kazaNamaziModel.kazaAksam));
        textViewKazaYatsiSayac.setText(String.format("%04d",
                kazaNamaziModel.kazaYatsi));
        textViewKazaVitrSayac.setText(String.format("%04d",
                kazaNamaziModel.kazaVitr));

    }

    /**
     * Takes a View so it can serve as a click handler; the tag must parse as a decimal integer or
     * parseInt throws, and numbers outside 1–6 change nothing but still trigger a redraw.
     */
    public void kazaPlus(View view) {
        int id = Integer.parseInt(view.getTag().toString());
        switch (id) {
            case 1:
                // No upper check here: the value may briefly reach 10000 and is pulled back to
                // 9999 by the redraw that follows.
                kazaNamaziModel.kazaSabah++;
                break;
            case 2:
                kazaNamaziModel.kazaOgle++;
                break;
            case 3:
                kazaNamaziModel.kazaIkindi++;
                break;
            case 4:
                kazaNamaziModel.kazaAksam++;
                break;
            case 5:
                kazaNamaziModel.kazaYatsi++;
                break;
            case 6:
                kazaNamaziModel.kazaVitr++;
                break;
            default:
                break;
        }
        setTextViewKazaNamazi();
    }

    /**
     * Mirror of kazaPlus; a counter already at 0 drops to -1 here and the redraw below resets it
     * to 0.
     */
    public void kazaMinus(View view) {
        int id = Integer.parseInt(view.getTag().toString());
        switch (id) {
            case 1:
                kazaNamaziModel.kazaSabah--;
                break;
            case 2:
                kazaNamaziModel.kazaOgle--;
                break;
            case 3:
                kazaNamaziModel.kazaIkindi--;
                break;
            case 4:
                kazaNamaziModel.kazaAksam--;
                break;
            case 5:
                kazaNamaziModel.kazaYatsi--;
                break;
            case 6:
                kazaNamaziModel.kazaVitr--;
                break;
            default:
                break;
        }
        setTextViewKazaNamazi();
    }

    /**
     * Maps a counter number to its localized label for the long-press dialog; ids outside 1–6
     * return the initial value unchanged.
     */
    public String getTagName(int _id) {
        String tagName = "";
        switch (_id) {
            case 1:
                tagName = getString(R.string.lblsabah);
                break;
            case 2:
                tagName = getString(R.string.lblogle);
                break;
            case 3:
                tagName = getString(R.string.lblikindi);
                break;
            case 4:
                tagName = getString(R.string.lblaksam);
                break;
            case 5:
                tagName = getString(R.string.lblyatsi);
                break;
            case 6:
                tagName = getString(R.string.lblvitr);
                break;
            default:
                break;
        }
        return tagName;
    }

    /**
     * Reads the current count for a counter number using the same 1–6 mapping as the handlers; ids
     * outside that range give 0.
     */
    public Integer getTagCount(int _id) {
        Integer tagCount = 0;
        switch (_id) {
            case 1:
                tagCount = kazaNamaziModel.kazaSabah;
                break;
            case 2:
                tagCount = kazaNamaziModel.kazaOgle;
                break;
            case 3:
                tagCount = kazaNamaziModel.kazaIkindi;
                break;
            case 4:
                tagCount = kazaNamaziModel.kazaAksam;
                break;
            case 5:
                tagCount = kazaNamaziModel.kazaYatsi;
                break;
            case 6:
                tagCount = kazaNamaziModel.kazaVitr;
                break;
            default:
                break;
        }
        return tagCount;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_kazatakip, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Always returns true, so every menu item, including unhandled ones, counts as consumed
        // here.
        int id = item.getItemId();
        switch (id) {
            case android.R.id.home:
                finish();
                break;
            case R.id.menu_ekranipuclari:
                // Shows the screen tips text for this screen through the inherited dialog helper.
                dialogShowEkranIpuclari(getString(R.string.ipucu_kaza_namazi));
                break;
            default:

                break;
        }
        return true;
    }

    /**
     * Opens a title-less dialog for the pressed counter, filled with its label and current count,
     * whose save button writes the typed value into the model.
     */
    @Override
    public boolean onLongClick(View v) {
        // Captured as final because the save button's listener below uses it after this method has
        // returned.
        final int id = Integer.parseInt(v.getTag().toString());

        final Dialog dialog = new Dialog(KazaTakipActivity.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.popup_kazatakip_verigirisi);

        final EditText editTextKazaTakipVakitKazaSayisi = (EditText) dialog
                .findViewById(R.id.editTextKazaTakipVakitKazaSayisi);
        final TextView textViewKazaTakipVakitAdi = (TextView) dialog
                .findViewById(R.id.textViewKazaTakipVakitAdi);

        final Button buttonKazaTakipKaydet = (Button) dialog
                .findViewById(R.id.buttonKazaTakipKaydet);

        textViewKazaTakipVakitAdi.setText(getTagName(id));
        // Prefills the field with the current, already clamped count, so saving without an edit
        // keeps the value.
        editTextKazaTakipVakitKazaSayisi.setText(getTagCount(id).toString());

        buttonKazaTakipKaydet.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Empty input shows a warning toast and returns early, leaving the dialog open for
                // another try.
                if (editTextKazaTakipVakitKazaSayisi.getText().toString()
                        .isEmpty()) {
                    Toast.makeText(
                            getApplicationContext(),
                            getString(R.string.veri_giris_uyari),
                            Toast.LENGTH_SHORT).show();
                    return;
                } else {

                    // The parsed value is assigned unchecked; any range correction is left to
                    // setTextViewKazaNamazi, e.g. 12345 is stored and then clamped to 9999.
                    int value = Integer
                            .parseInt(editTextKazaTakipVakitKazaSayisi
                                    .getText().toString());
                    switch (id) {
                        case 1:
                            kazaNamaziModel.kazaSabah = value;
                            break;
                        case 2:
                            kazaNamaziModel.kazaOgle = value;
                            break;
                        case 3:
                            kazaNamaziModel.kazaIkindi = value;
                            break;
                        case 4:
                            kazaNamaziModel.kazaAksam = value;
                            break;
                        case 5:
                            kazaNamaziModel.kazaYatsi = value;
                            break;
                        case 6:
                            kazaNamaziModel.kazaVitr = value;
                            break;
                        default:
                            break;
                    }
                    // Redraws (and clamps) before dismissing, so the list is current once the
                    // dialog closes.
                    setTextViewKazaNamazi();
                    dialog.dismiss();
                }
            }
        });

        dialog.show();

        // Returns false, so the long click is reported as not consumed.
        return false;
    }

}
