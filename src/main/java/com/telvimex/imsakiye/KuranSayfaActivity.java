/*
 * Shows the Quran one page per swipe in a ViewPager whose positions run backwards: position 0 is
 * page 604 and position 603 is page 1. A SeekBar runs the other way (progress 0 is page 1), and a
 * toast shows the page, juz and sura while it is dragged. Each fragment fills its ListView through
 * setSayfaListView, which groups verse rows into text blocks around sura headers. The selected
 * position and font size are saved on pause and read back in onCreate, and a dialog lets the user
 * jump straight to a juz.
 */
package com.telvimex.imsakiye;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.telvimex.imsakiye.model.KuranModel;
import com.telvimex.imsakiye.model.KuranSayfaAdapter;
import com.telvimex.imsakiye.model.KuranSureModel;

import java.util.ArrayList;
import java.util.List;

public class KuranSayfaActivity extends BaseActionBarActivity {
    /**
     * Inflated once in onCreate and given to the shared toast on every seek bar move, so only one
     * info view ever exists.
     */
    public View infoBar;
    Toast toastInfoView;
    ViewPager pager;
    /**
     * Kept between 10 and 80 by fontArtir and fontEksilt, passed to every page adapter and saved
     * in onPause.
     */
    int fontSize = preferences_KitapTextSize_defaultValue;
    TextView infoCuz, infoSures, infoAyet;
    SeekBar seekBarSayfaSecim;
    String[] cuzList = new String[30];
    /**
     * Held as a field so the juz list's click listener can dismiss the dialog that contains it.
     */
    AlertDialog dialogKuranCuzList = null;
    AlertDialog dialogKuranFavoriList = null;

    List<KuranSureModel> kuranSureModelList = null;

    int seekBarSayfaSecimValue = 0;
    /**
     * The first verse of each page, loaded once; getKuranSayfaBilgisi and the juz jump search this
     * list in order.
     */
    List<KuranModel> listKuranSayfaIlkAyet = new ArrayList<>();

    final int pageCount = 604;
    /**
     * Pager position, not page number; 603 is page 1, which is used until onCreate reads the saved
     * position.
     */
    int seciliPage = 603;

    @SuppressLint({"ShowToast", "InflateParams"})
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getString(R.string.activity_kuran_okuma_label));
        setContentView(R.layout.activity_kuran_sayfa);
        setStartState(false);
        setDbConnect();
        // Must be loaded before any seek bar or page title lookup, since both read this list.
        listKuranSayfaIlkAyet = dbProcedures.getKuranSayfaIlkAyet();

        fontSize = preferences_getKuranTextSize();
        seekBarSayfaSecim = (SeekBar) findViewById(R.id.seekBarSayfaSecim);
        pager = (ViewPager) findViewById(R.id.pager);

        toastInfoView = new Toast(getApplicationContext());
        toastInfoView.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
        toastInfoView.setDuration(Toast.LENGTH_SHORT);
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        infoBar = inflater.inflate(R.layout.popup_kuran_info, null);
        infoCuz = (TextView) infoBar.findViewById(R.id.infoCuz);
        infoSures = (TextView) infoBar.findViewById(R.id.infoSures);
        infoAyet = (TextView) infoBar.findViewById(R.id.infoAyet);

        pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // The position is saved in onPause and used by gitCuz to preselect the current
                // juz; its page is what a touch of the seek bar without a drag goes back to.
                seciliPage = position;
                seekBarSayfaSecimValue = 603 - position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        seekBarSayfaSecim.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // The pager moves only when the drag ends, using the last progress the user set
                // or the current page; progress 10 (page 11) becomes position 593.
                pager.setCurrentItem(603 - seekBarSayfaSecimValue);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Progress set from code, as in getPageTitle or gitCuz, is ignored here, so no
                // toast appears and seekBarSayfaSecimValue does not change.
                if (fromUser) {
                    seekBarSayfaSecimValue = progress;
                    KuranModel kuranModel = getKuranSayfaBilgisi(progress);
                    infoSures.setText(kuranModel.SureAdiTurkce + "");
                    infoCuz.setText(getString(R.string.cuz) + ": " + kuranModel.Cuz);
                    infoAyet.setText(getString(R.string.sayfa) + ": " + kuranModel.Sayfa);
                    toastInfoView.setView(infoBar);
                    toastInfoView.show();
                }
            }
        });

        final String[] sureler_turkce = getResources().getStringArray(R.array.sureler);
        final String[] sureler_arapca = getResources().getStringArray(R.array.arapcasureler);
        int sureCount = sureler_turkce.length;
        kuranSureModelList = new ArrayList<>();
        // Builds the sura list from two parallel string arrays by index, so the Arabic array must
        // have at least as many entries as the Turkish one; index 0 is labelled "1. ...".
        for (int i = 0; i < sureCount; i++) {
            KuranSureModel kuranSureModel = new KuranSureModel();
            kuranSureModel.SureAdiArapca = sureler_arapca[i];
            kuranSureModel.SureAdiTurkce = sureler_turkce[i];
            kuranSureModel.SureId = i;
            kuranSureModel.SureAdiTurkceSureli = (kuranSureModel.SureId + 1) + ". " + kuranSureModel.SureAdiTurkce;
            kuranSureModelList.add(kuranSureModel);
        }

        final DemoCollectionPagerAdapter adapter = new DemoCollectionPagerAdapter(getSupportFragmentManager());
        pager.setAdapter(adapter);
        pager.setPageMargin(pxTodp(5));

        // The saved value is a pager position, so the seek bar is set to its mirror: saved
        // position 600 gives progress 3, which is page 4.
        seciliPage = preferences_getActiveKuranSayfa();
        seekBarSayfaSecimValue = 603 - seciliPage;
        seekBarSayfaSecim.setProgress(seekBarSayfaSecimValue);
        pager.setCurrentItem(seciliPage);

    }

    /**
     * Turns a 0-based page index into that page's first-verse record, where index 0 is page 1. If
     * no record matches, a new empty KuranModel is returned, so callers always get an object but
     * its fields keep their defaults.
     */
    public KuranModel getKuranSayfaBilgisi(int sayfaNo) {
        KuranModel kuranModel = new KuranModel();
        for (KuranModel item : listKuranSayfaIlkAyet) {
            if (item.Sayfa == sayfaNo + 1) {
                kuranModel = item;
                break;
            }
        }
        return kuranModel;
    }

    public class DemoCollectionPagerAdapter extends FragmentPagerAdapter {
        public DemoCollectionPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int i) {
            // Each fragment only receives its position; the page content is loaded later in
            // onCreateView.
            Fragment fragment = new DemoObjectFragment();
            Bundle args = new Bundle();
            args.putInt(DemoObjectFragment.ARG_OBJECT, i);
            fragment.setArguments(args);
            return fragment;
        }

        @Override
        public int getCount() {
            return pageCount;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Besides building the title, this also moves the seek bar to match the pager
            // position.
            int sayfa = 603 - position;
            seekBarSayfaSecim.setProgress(sayfa);
            KuranModel kuranModel = getKuranSayfaBilgisi(sayfa);
            return getString(R.string.sayfa) + ": " + kuranModel.Sayfa + "  " + getString(R.string.cuz) + ": " + kuranModel.Cuz + "  " + kuranModel.SureAdiTurkce;
        }
    }

    public static class DemoObjectFragment extends Fragment {
        public static final String ARG_OBJECT = "object";

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                 Bundle savedInstanceState) {
            View rootView = inflater.inflate(R.layout.kuran_sayfa_view_object, container, false);
            Bundle args = getArguments();
            final int itemPosition = args.getInt(ARG_OBJECT);
            // The id is the position plus 1000 so setFontSize can find this page's view again with
            // pager.findViewById.
            rootView.setId(itemPosition + 1000);
            ListView listView_KuranSayfa = (ListView) rootView.findViewById(R.id.listView_KuranSayfa);
            ((KuranSayfaActivity) getActivity()).setSayfaListView(listView_KuranSayfa, itemPosition);

            return rootView;
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_kuran_sayfa, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
            case R.id.menu_git:
                gitCuz();
                break;
            case R.id.menu_gorunum_modu:
                startActivity(new Intent(getApplicationContext(), KuranActivity.class));
                preferences_setActiveKuranGorunumModu(1);
                finish();
                break;
            default:
                break;
        }
        // Returns true for every item, including ones with no case here.
        return true;
    }

    public void gitCuz() {
        // Rebuilds the 30 juz labels each time the dialog opens, so they follow the current
        // language resources.
        for (int i = 0; i < 30; i++) {
            cuzList[i] = (i + 1) + ". " + getString(R.string.cuz);
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.cuzler));
        ListView listViewInput = new ListView(this);
        ArrayAdapter<String> mAdapter = new ArrayAdapter<String>(getApplicationContext(), R.layout.list_item_cevsen_ukde_and_konum, cuzList);
        listViewInput.setBackgroundColor(getResources().getColor(R.color.cevsen_kuran_bg));
        listViewInput.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        listViewInput.setDivider(new ColorDrawable(getResources().getColor(R.color.kuran_sure_adi)));
        listViewInput.setDividerHeight(pxTodp(1));
        listViewInput.setAdapter(mAdapter);

        // Converts the pager position to a page index, syncs the seek bar and marks the current
        // page's juz as checked; juz 1 is row 0.
        int sayfa = 603 - seciliPage;
        seekBarSayfaSecim.setProgress(sayfa);
        KuranModel kuranModel = getKuranSayfaBilgisi(sayfa);
        listViewInput.setSelection(kuranModel.Cuz - 1);
        listViewInput.setItemChecked(kuranModel.Cuz - 1, true);

        listViewInput.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                int value = position + 1;
                // Jumps to the first page whose first verse is in the chosen juz; a matching entry
                // with Sayfa 22 would give position 604 - 22 = 582. If no page matches, the pager
                // stays where it is and the dialog still closes.
                for (KuranModel item : listKuranSayfaIlkAyet) {
                    if(item.Cuz == value) {
                        pager.setCurrentItem(pageCount - item.Sayfa);
                        break;
                    }
                }
                dialogKuranCuzList.dismiss();
            }
        });

        builder.setView(listViewInput);
        builder.setPositiveButton(getString(R.string.iptal), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        dialogKuranCuzList = builder.create();
        dialogKuranCuzList.show();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Saves the pager position, not the page number, which is why onCreate mirrors it for the
        // seek bar.
        preferences_setActiveKuranSayfa(seciliPage);
        preferences_setKuranTextSize(fontSize);
    }

    public void fontArtir(View v) {
        if (fontSize < 80) {
            fontSize++;
        }
        setFontSize();
    }

    public void fontEksilt(View v) {
        if (fontSize > 10) {
            fontSize--;
        }
        setFontSize();
    }

    private void setFontSize() {
        // Rebuilds every page view the pager currently holds, so they redraw with the new font
        // size. Pages without a live view are skipped and pick up fontSize when they are next
        // created.
        for (int i = 0; i < pageCount; i++) {
            View rootView = pager.findViewById(i + 1000);
            if (rootView != null) {
                ListView listView_KuranSayfa = (ListView) rootView.findViewById(R.id.listView_KuranSayfa);

                setSayfaListView(listView_KuranSayfa, i);
            }
        }
    }

    public void setSayfaListView(ListView listView_KuranSayfa, int pageNumber) {
        if (listView_KuranSayfa != null) {
            // Tapping any row shows or hides both the action bar and the linearLayoutKuranOzellik
            // panel, giving a full-screen reading mode.
            listView_KuranSayfa.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    LinearLayout linearLayoutKuranOzellik = (LinearLayout) findViewById(R.id.linearLayoutKuranOzellik);
                    if (linearLayoutKuranOzellik.getVisibility() == View.VISIBLE) {
                        getSupportActionBar().hide();
                        linearLayoutKuranOzellik.setVisibility(View.GONE);
                    } else if (linearLayoutKuranOzellik.getVisibility() == View.GONE) {
                        getSupportActionBar().show();
                        linearLayoutKuranOzellik.setVisibility(View.VISIBLE);
                    }
                }
            });

            // Maps the pager position back to a 1-based page: position 0 is page 604 and position
            // 603 is page 1.
            int sayfa = pageCount - pageNumber;
            List<KuranModel> tempkuranSayfaAyetList = dbProcedures.getKuranSayfaList(sayfa);
            List<KuranModel> kuranSayfaAyetList = new ArrayList<>();
            String arapcaBlok = "";
            // Collapses verse rows into display items. A verse numbered 1 first flushes any text
            // gathered so far as a block (Sure and Ayet 0). Its own text then starts the next
            // block, and the row is added with empty text as a sura header. For example, verses 5
            // and 6 of one sura followed by verses 1 and 2 of the next give [text 5+6, header,
            // text 1+2].
            for (KuranModel kuranModel : tempkuranSayfaAyetList) {
                if (kuranModel.Ayet == 1) {
                    if (!arapcaBlok.equals("")) {
                        KuranModel mKuranModel = new KuranModel();
                        mKuranModel.Sure = 0;
                        mKuranModel.Ayet = 0;
                        mKuranModel.htmlTextArapca = arapcaBlok;
                        kuranSayfaAyetList.add(mKuranModel);
                    }
                    arapcaBlok = kuranModel.htmlTextArapca;
                    kuranModel.htmlTextArapca = "";
                    kuranSayfaAyetList.add(kuranModel);
                } else {
                    arapcaBlok = arapcaBlok + kuranModel.htmlTextArapca;
                }
            }
            // Flushes the last block; a page with no rows yields an empty list.
            if (!arapcaBlok.equals("")) {
                KuranModel mKuranModel = new KuranModel();
                mKuranModel.Sure = 0;
                mKuranModel.Ayet = 0;
                mKuranModel.htmlTextArapca = arapcaBlok;
                kuranSayfaAyetList.add(mKuranModel);
            }

            KuranSayfaAdapter kuranSayfaAdapter = new KuranSayfaAdapter(this, R.layout.list_item_kuran_sayfa, kuranSayfaAyetList, fontSize);

            listView_KuranSayfa.setAdapter(kuranSayfaAdapter);
            listView_KuranSayfa.setSelection(0);
        }
    }
}
