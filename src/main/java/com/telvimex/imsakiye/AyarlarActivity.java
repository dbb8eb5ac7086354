/*
 * Builds the settings screen: each row either opens another settings activity or pops up an editor
 * whose result is saved through the base class's preference helpers. Two rows open the same
 * counter popup layout; each keeps a signed minute value between -60 and 60 and shares the
 * activity's counter fields. The language row shows a single-choice list, stores a 1-based
 * language code, switches the locale through Localization, and relaunches the app when the choice
 * differs from the stored one. Lifecycle callbacks only forward to the base class's ad view hooks.
 */
package com.telvimex.imsakiye;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telvimex.imsakiye.background.Localization;

import java.util.Locale;

public class AyarlarActivity extends BaseActionBarActivity 
{
	/**
	 * Shared by both counter popups: opening either one overwrites the value and the label
	 * reference, so only the most recently opened popup's state is live.
	 */
	TextView textViewSayac;
	Integer selectedSayacValue = 0;
	/**
	 * 1-based language code as stored by setActiveLanguage: 1 for Turkish, 2 for English; the list
	 * index is always this value minus one.
	 */
	int selectedLanguageValue = 1;
	/**
	 * Held as a field because the choice listener is built before builder.create() returns the
	 * dialog it has to dismiss.
	 */
	AlertDialog alertDialog_dilSecimi;
	
	
	/**
	 * Ad view hooks run after super on resume, before super on destroy, and after super on pause.
	 */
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
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle(getString(R.string.activity_ayarlar_label));
		setContentView(R.layout.activity_ayarlar);
		setStartState(true);
		
		LinearLayout lnr_konum_ayarlari = (LinearLayout) findViewById(R.id.lnr_konum_ayarlari);
		lnr_konum_ayarlari.setOnClickListener(new View.OnClickListener() 
		{
			@Override
			public void onClick(View v) {
				Intent myint_konum_ayarlari = new Intent(AyarlarActivity.this.getApplicationContext(), KonumAyarlariActivity.class);
				// Launched with request code 0.
				startActivityForResult(myint_konum_ayarlari, 0);
			}
		});
		
		LinearLayout lnr_hatirlatma_ayarlari = (LinearLayout) findViewById(R.id.lnr_hatirlatma_ayarlari);
		lnr_hatirlatma_ayarlari.setOnClickListener(new View.OnClickListener() 
		{
			@Override
			public void onClick(View v) {
				startActivity(new Intent(AyarlarActivity.this.getApplicationContext(), HatirlatmaAyariActivity.class));
			}
		});
		
		LinearLayout lnr_sapma_suresi = (LinearLayout) findViewById(R.id.lnr_sapma_suresi);
		
		/*Sayaç onClick - Algoritma Sapma Süresi*/
		lnr_sapma_suresi.setOnClickListener(new View.OnClickListener() 
		{
			@Override
			public void onClick(View v) 
			{
				// A new dialog is built on every tap, so no popup state carries over between
				// openings.
				final Dialog dialog = new Dialog(AyarlarActivity.this);
				dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
				dialog.setContentView(R.layout.popup_sayac_sapma_suresi);

				// Reloaded from preferences on each opening, so +/- presses from a popup closed
				// without OK are discarded.
				selectedSayacValue = preferences_getSapmaDakika(getApplicationContext());
				

				/*Sayacı ayarla*/
				textViewSayac = (TextView) dialog.findViewById(R.id.textViewSayac);
				textViewSayac.setText(selectedSayacValue.toString());

				/*Buton değişkenlerini tanımla*/
				Button buttonMinus = (Button) dialog.findViewById(R.id.buttonMinus);
				Button buttonPlus = (Button) dialog.findViewById(R.id.buttonPlus);
				Button buttonTamam = (Button) dialog.findViewById(R.id.buttonTamam);

				dialog.show();

				buttonMinus.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// The step is only taken inside the range: from -59 one press gives -60,
						// and a further press leaves -60. A stored value outside the range, such
						// as 70, can still be lowered but not raised.
						if(selectedSayacValue>-60)
							selectedSayacValue--;

						textViewSayac.setText(selectedSayacValue.toString());	
					}
				});

				buttonPlus.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if(selectedSayacValue<60)
							selectedSayacValue++;

						textViewSayac.setText(selectedSayacValue.toString());	
					}
				});

				buttonTamam.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Only OK persists the value; closing the popup any other way leaves the
						// stored preference as it was.
						preferences_setSapmaDakika(selectedSayacValue,getApplicationContext());
						dialog.dismiss();
					}
				});

			}
		});
		
		LinearLayout lnr_hicri_gun_duzeltme = (LinearLayout) findViewById(R.id.lnr_hicri_gun_duzeltme);
		
		/*Sayaç onClick - Hicri Gün Düzeltme*/
		lnr_hicri_gun_duzeltme.setOnClickListener(new View.OnClickListener() 
		{
			@Override
			public void onClick(View v) 
			{
				final Dialog dialog = new Dialog(AyarlarActivity.this);
				dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
				// Reuses the same popup layout and counter logic as the row above; only the
				// preference read and written differs.
				dialog.setContentView(R.layout.popup_sayac_sapma_suresi);

				// Same -60 to 60 clamp as above, applied to this row's separate stored value.
				selectedSayacValue = preferences_getHicriSapma(getApplicationContext());
				

				/*Sayacı ayarla*/
				textViewSayac = (TextView) dialog.findViewById(R.id.textViewSayac);
				textViewSayac.setText(selectedSayacValue.toString());

				/*Buton değişkenlerini tanımla*/
				Button buttonMinus = (Button) dialog.findViewById(R.id.buttonMinus);
				Button buttonPlus = (Button) dialog.findViewById(R.id.buttonPlus);
				Button buttonTamam = (Button) dialog.findViewById(R.id.buttonTamam);

				dialog.show();

				buttonMinus.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if(selectedSayacValue>-60)
							selectedSayacValue--;

						textViewSayac.setText(selectedSayacValue.toString());	
					}
				});

				buttonPlus.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if(selectedSayacValue<60)
							selectedSayacValue++;

						textViewSayac.setText(selectedSayacValue.toString());	
					}
				});

				buttonTamam.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						preferences_setHicriSapma(selectedSayacValue,getApplicationContext());
						dialog.dismiss();
					}
				});

			}
		});
		
		LinearLayout lnr_reklam_hakkinda = (LinearLayout) findViewById(R.id.lnr_reklam_hakkinda);
		lnr_reklam_hakkinda.setOnClickListener(new View.OnClickListener() 
		{
			@Override
			public void onClick(View v) 
			{
				
			}
		});
		
		//Dil Ayarı
				LinearLayout lnr_dil_ayari = (LinearLayout) findViewById(R.id.lnr_dil_ayari);
				lnr_dil_ayari.setOnClickListener(new View.OnClickListener() 
				{
					@Override
					public void onClick(View v) 
					{
						// Read fresh each time so the checked item matches the stored code, not an
						// earlier unsaved pick.
						selectedLanguageValue = getActiveLanguage(AyarlarActivity.this);

						final CharSequence[] items = {"Türkçe", "English"};
						AlertDialog.Builder builder = new AlertDialog.Builder(AyarlarActivity.this);
						builder.setTitle(getString(R.string.udili));
						// Example: stored code 2 checks index 1, "English"; tapping index 0 stores
						// code 1 and switches the locale to "tr".
						builder.setSingleChoiceItems(items, selectedLanguageValue - 1, new DialogInterface.OnClickListener()
						{
							public void onClick(DialogInterface dialog, int item)
							{
								switch(item)
								{
								case 0:
									setActiveLanguage(1,AyarlarActivity.this);
									Localization lc = new Localization(AyarlarActivity.this);
									lc.ChangeLocale(new Locale("tr"));
									break;

								case 1:
									setActiveLanguage(2,AyarlarActivity.this);
									Localization lc2 = new Localization(AyarlarActivity.this);
									lc2.ChangeLocale(new Locale("en"));
									break;

								}
								// Example: with stored code 2 and index 0 chosen, 2 - 1 != 0, so
								// the launch activity is started with FLAG_ACTIVITY_CLEAR_TOP;
								// picking the already active language skips the relaunch.
								if(selectedLanguageValue-1 != item){
									//restart app if anything changed
									Intent i = getBaseContext().getPackageManager()
											.getLaunchIntentForPackage( getBaseContext().getPackageName() );
									i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
									startActivity(i);
								}
								// Dismissed in every case, whether or not a relaunch was started.
								alertDialog_dilSecimi.dismiss();
							}
						});

						alertDialog_dilSecimi = builder.create();
						alertDialog_dilSecimi.show();
					}
				});
		
		
	}	
	
	
}
