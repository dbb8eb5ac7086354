/*
 * Runs a tap counter over saved ZikirModel entries: it loads the entry whose id is kept in
 * preferences, shows its name and its ZikirHedef, ZikirImame and ZikirCekilen values, and changes
 * the count on button taps. activeZikir is the shared state; every handler changes it in memory
 * and then calls setActiveZikir to repaint and remember its id. The count reaches the database
 * only through updateZikir, which runs from onPause, before the selection list opens and before a
 * new entry is created. Four checkboxes mirror preference flags that zikirCek reads on each tap to
 * pick its sound and vibration. Dialogs add, edit, delete, reset or select entries through
 * dbProcedures.
 */
package com.telvimex.imsakiye;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import com.telvimex.imsakiye.model.ZikirAdapter;
import com.telvimex.imsakiye.model.ZikirModel;

import java.util.List;

public class ZikirActivity extends BaseActionBarActivity
{
	/**
	 * Expected to hold three TextViews, in the order hedef, imame, cekilen; setActiveZikir writes
	 * them only when exactly three children exist.
	 */
	TableRow tablerow_zikir_detay ;
	TextView textViewZikirAdi ;
	/**
	 * These four flags are loaded from preferences in onCreate and kept in step by the checkbox
	 * listeners, so zikirCek never reads preferences itself.
	 */
	boolean isVibrate = false ;
	boolean isVibrateUyariEsigi = false ;
	boolean isVolume = false ;
	boolean isVolumeUyariEsigi = false ;

	/**
	 * Stays null until the stored id matches a row or an entry is selected or created; every
	 * handler checks for null before touching it.
	 */
	ZikirModel activeZikir = null ;
	/**
	 * Holds the list from the most recent database read; the selection dialog maps a clicked
	 * position straight into it.
	 */
	List<ZikirModel> zikirList = null ;
	/**
	 * Kept as a field so the list's item click listener can dismiss the dialog that contains it.
	 */
	AlertDialog dialogZikirList = null ;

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
		// Taps only change memory, so leaving the screen is where the current count gets written
		// back.
		updateZikir();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setTitle(getString(R.string.activity_zikirmatik_label));
		setContentView(R.layout.activity_zikircek);
		setStartState(true);
		setDbConnect();

		textViewZikirAdi = (TextView)findViewById(R.id.textViewZikirAdi) ;
		tablerow_zikir_detay = (TableRow)findViewById(R.id.tablerow_zikir_detay) ;
		CheckBox checkBoxSes = (CheckBox)findViewById(R.id.checkBoxSes) ;
		CheckBox checkBoxSesUyariEsigi = (CheckBox)findViewById(R.id.checkBoxSesUyariEsigi) ;
		CheckBox checkBoxTitresim = (CheckBox)findViewById(R.id.checkBoxTitresim) ;
		CheckBox checkBoxTitresimUyariEsigi = (CheckBox)findViewById(R.id.checkBoxTitresimUyariEsigi) ;

		// Each checkbox is set before its listener is attached, so loading the saved state does
		// not write the same values back to preferences.
		isVolume = preferences_getZikirSes() ;
		checkBoxSes.setChecked(isVolume);

		isVolumeUyariEsigi = preferences_getZikirSesImame() ;
		checkBoxSesUyariEsigi.setChecked(isVolumeUyariEsigi);

		isVibrate = preferences_getZikirTitresim() ;
		checkBoxTitresim.setChecked(isVibrate);

		isVibrateUyariEsigi = preferences_getZikirTitresimImame() ;
		checkBoxTitresimUyariEsigi.setChecked(isVibrateUyariEsigi);

		checkBoxSes.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				isVolume = isChecked ;
				preferences_setZikirSes(isChecked);
			}
		});
		checkBoxSesUyariEsigi.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				isVolumeUyariEsigi = isChecked ;
				preferences_setZikirSesImame(isChecked);
			}
		});
		checkBoxTitresim.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				isVibrate = isChecked ;
				preferences_setZikirTitresim(isChecked);
			}
		});
		checkBoxTitresimUyariEsigi.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				isVibrateUyariEsigi = isChecked ;
				preferences_setZikirTitresimImame(isChecked);
			}
		});

		//zikir bilgisi yükle
		activeZikir = dbProcedures.getZikirById(preferences_getActiveZikirId()) ;
		// If no row matches the stored id, the name and detail cells stay empty and the counting
		// buttons do nothing until an entry is selected or added.
		if(activeZikir != null)
		{
			setActiveZikir() ;
		}


	}

	public void zikirEksilt(View view)
	{
		// The count never drops below zero.
		if(activeZikir != null && activeZikir.ZikirCekilen > 0)
		{
			activeZikir.ZikirCekilen -- ;
			setActiveZikir() ;
		}
	}

	/**
	 * Resets only after the user confirms, and the zero is saved later by updateZikir, like any
	 * other change.
	 */
	public void zikirSifirla(View view)
	{
		if(activeZikir != null)
		{
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setCancelable(true) ;
			builder.setMessage(getString(R.string.zikir_sifirla_uyari)) ;
			builder.setPositiveButton(getString(R.string.evet),
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog,int id) {
							activeZikir.ZikirCekilen = 0 ;
							setActiveZikir() ;
						}
					});
			builder.setNegativeButton(getString(R.string.hayir),
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int id) {
							dialog.cancel();
						}
					});
			AlertDialog alert = builder.create();
			alert.show();
		}
	}

	public void zikirCek(View view)
	{
		if(activeZikir != null)
		{
			activeZikir.ZikirCekilen ++ ;
			setActiveZikir() ;

			// The target check runs first, so the exact target tap always gets the long 1000 ms
			// vibration, whatever the vibration flags say. Example with hedef 33 and imame 11:
			// taps 11 and 22 take the imame branch, and tap 33 takes this one even though 33 % 11
			// is 0.
			if (activeZikir.ZikirCekilen == activeZikir.ZikirHedef) //hedefine ulaştın tebrikler!
			{
				if (isVolume | isVolumeUyariEsigi) setVolume(R.raw.zikirhedef);
				setVibrate(1000);
			}
			else if ((activeZikir.ZikirCekilen % activeZikir.ZikirImame == 0) & (isVolumeUyariEsigi | isVibrateUyariEsigi)) //imame ulaştı uyarı
			{
				// This branch runs only when the count is a multiple of ZikirImame and at least
				// one UyariEsigi flag is on. Each channel uses its threshold effect if its
				// UyariEsigi flag is set, and otherwise falls back to the normal click settings.
				if(isVolumeUyariEsigi) setVolume(R.raw.zikirperiod);
				else if(isVolume) setVolume(R.raw.zikirclick);
				if(isVibrateUyariEsigi) setVibrate(300);
				else if(isVibrate) setVibrate(20);
			}
			else //normal zikir hakketme
			{
				// Plain tap: the short click and 20 ms pulse, each only if its own flag is on.
				if(isVolume) setVolume(R.raw.zikirclick);
				if(isVibrate) setVibrate(20);
			}
		}
	}

	/**
	 * Saves the id to preferences on every repaint, so whatever was shown last reopens next time;
	 * counts are not saved here.
	 */
	public void setActiveZikir()
	{
		if(activeZikir != null)
		{
			preferences_setActiveZikirId(activeZikir.ZikirId);
			textViewZikirAdi.setText(activeZikir.ZikirAdi);
			if(tablerow_zikir_detay.getChildCount() == 3)
			{
				((TextView)tablerow_zikir_detay.getChildAt(0)).setText(Integer.toString(activeZikir.ZikirHedef));
				((TextView)tablerow_zikir_detay.getChildAt(1)).setText(Integer.toString(activeZikir.ZikirImame));
				((TextView)tablerow_zikir_detay.getChildAt(2)).setText(Integer.toString(activeZikir.ZikirCekilen));
			}
		}
	}

	/**
	 * Deletion is refused when only one entry exists, which keeps the list non-empty so that
	 * get(0) below always has an entry to return.
	 */
	public void zikirSil(View view)
	{
		if(activeZikir != null)
		{
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setCancelable(true) ;
			builder.setMessage(getString(R.string.zikir_sil_uyari)) ;
			builder.setPositiveButton(getString(R.string.evet),
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog,int id) {

							// The list is read before the delete, so the deleted row is still in
							// it and must be removed by id below. Example: with ids 4, 7 and 9 and
							// 7 active, 7 is deleted and 4 becomes active.
							zikirList = dbProcedures.getZikirList() ;
							if(zikirList.size() != 1)
							{
								dbProcedures.deleteZikir(activeZikir.ZikirId);
								Toast.makeText(getApplicationContext(),getString(R.string.zikir_silindi_info), Toast.LENGTH_SHORT).show();
								for(int x=0; x < zikirList.size(); x++)
								{
									if(zikirList.get(x).ZikirId == activeZikir.ZikirId)
									{
										zikirList.remove(x) ;
										break ;
									}
								}
								activeZikir = zikirList.get(0) ;
								setActiveZikir() ;
							}
							else
							{
								Toast.makeText(getApplicationContext(),getString(R.string.zikir_sil_enaz_uyari), Toast.LENGTH_SHORT).show();
							}
						}
					});
			builder.setNegativeButton(getString(R.string.hayir),
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int id) {
							dialog.cancel();
						}
					});
			AlertDialog alert = builder.create();
			alert.show();
		}
	}

	public void zikirSec(View view)
	{
		// Saves the current count first, so the list read next shows up-to-date numbers.
		updateZikir();
		zikirList = dbProcedures.getZikirList() ;
		// An empty list only shows a notice; otherwise the dialog is built from the list just
		// read.
		if(zikirList != null && zikirList.size() == 0)
		{
			Toast.makeText(getApplicationContext(),getString(R.string.zikir_sec_uyari), Toast.LENGTH_SHORT).show();
		}
		else {
			//zikir seçme listesini göster
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			ListView listViewZikirList = new ListView(this);
			listViewZikirList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long arg3) {
					// The position indexes zikirList, the same list the adapter was given, so the
					// two stay aligned while the dialog is open.
					activeZikir = zikirList.get(position);
					setActiveZikir();
					dialogZikirList.dismiss();
				}
			});
			ZikirAdapter zikirAdapter = new ZikirAdapter(this, R.layout.list_item_zikir, zikirList);
			listViewZikirList.setBackgroundColor(getResources().getColor(R.color.cevsen_kuran_bg));
			listViewZikirList.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
			listViewZikirList.setDivider(new ColorDrawable(getResources().getColor(R.color.kuran_sure_adi)));
			listViewZikirList.setDividerHeight(1);
			listViewZikirList.setAdapter(zikirAdapter);
			// Scrolls to the current entry and marks it as checked in the single-choice list.
			if (activeZikir != null) {
				for (int x = 0; x < zikirAdapter.getCount(); x++) {
					if (zikirAdapter.getItem(x).ZikirId == activeZikir.ZikirId) {
						listViewZikirList.setSelection(x);
						listViewZikirList.setItemChecked(x, true);
						break;
					}
				}
			}
			builder.setView(listViewZikirList);
			builder.setPositiveButton(getString(R.string.iptal),
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int id) {
							dialog.cancel();
						}
					});
			dialogZikirList = builder.create();
			dialogZikirList.show();
		}
	}

	/**
	 * Writes the in-memory count and fields of the active entry; does nothing when none is active.
	 */
	public void updateZikir()
	{
		if(activeZikir != null)
		{
			dbProcedures.updateZikir(activeZikir) ;
		}
	}

	public void zikirEkle(View view)
	{
		zikirEkleGuncelle(null);
	}

	public void zikirGuncelle(View view)
	{
		if(activeZikir != null)
		{
			zikirEkleGuncelle(activeZikir);
		}
	}

	/**
	 * A null guncellenecekZikir means create a new entry, and a non-null one means edit it; both
	 * paths share the same popup and validation.
	 */
	public void zikirEkleGuncelle(final ZikirModel guncellenecekZikir)
	{
		final Dialog dialog = new Dialog(this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.popup_zikirmatik_zikirekle);
		final EditText editTextZikirAdi = (EditText)dialog.findViewById(R.id.editTextZikirAdi) ;
		final EditText editTextZikirHedef = (EditText)dialog.findViewById(R.id.editTextZikirHedef) ;
		final EditText editTextZikirEsigi = (EditText)dialog.findViewById(R.id.editTextZikirEsigi) ;
		if(guncellenecekZikir != null) //güncellencek
		{
			editTextZikirAdi.setText(guncellenecekZikir.ZikirAdi);
			// Filled from activeZikir, which is the only object zikirGuncelle passes in.
			editTextZikirHedef.setText(Integer.toString(activeZikir.ZikirHedef));
			editTextZikirEsigi.setText(Integer.toString(activeZikir.ZikirImame));
		}
		Button buttonZikirKaydet = (Button)dialog.findViewById(R.id.buttonZikirKaydet) ;
		buttonZikirKaydet.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				//girilen verilerin validasyon işlemleri
				String zikirAdi = editTextZikirAdi.getText().toString().trim();
				String zikirHedef = editTextZikirHedef.getText().toString().trim();
				String zikirImame = editTextZikirEsigi.getText().toString().trim();

				// All three fields must be filled in after trimming before any number is parsed.
				if(zikirAdi.isEmpty() || zikirHedef.isEmpty() || zikirImame.isEmpty())
				{
					Toast.makeText(getApplicationContext(),getString(R.string.zikir_kayit_uyari_tumalanlar), Toast.LENGTH_SHORT).show();
				}
				else if(Integer.parseInt(zikirImame) > Integer.parseInt(zikirHedef) || Integer.parseInt(zikirImame) <= 1)
				{
					// ZikirImame must lie between 2 and ZikirHedef. For example, with hedef 33,
					// imame 11 is accepted, while 1 or 40 is rejected; keeping it above zero also
					// keeps the modulo in zikirCek valid.
					Toast.makeText(getApplicationContext(),getString(R.string.zikir_kayit_uyari_esik_hedef), Toast.LENGTH_SHORT).show();
				}
				else
				{
					//kayıt işlemlerine başlıyoruz
					long id = -1 ;
					ZikirModel zikirModel = new ZikirModel() ; //kayıt için bilgileri dolduruyoruz..
					zikirModel.ZikirAdi = zikirAdi ;
					zikirModel.ZikirHedef = Integer.parseInt(zikirHedef);
					zikirModel.ZikirImame = Integer.parseInt(zikirImame);
					// Editing keeps the existing count and reuses the entry's id.
					if(guncellenecekZikir != null) //güncellencek
					{
						id = zikirModel.ZikirId = guncellenecekZikir.ZikirId ;
						zikirModel.ZikirCekilen = guncellenecekZikir.ZikirCekilen ;
						if(!dbProcedures.updateZikir(zikirModel))
						{
							Toast.makeText(getApplicationContext(),getString(R.string.zikir_guncelleme_hata), Toast.LENGTH_SHORT).show();
							return ;
						}
						else
						{
							Toast.makeText(getApplicationContext(),getString(R.string.zikir_guncelleme_info), Toast.LENGTH_SHORT).show();
							dialog.dismiss();
						}
					}
					else
					{
						// The current entry's count is saved before activeZikir is overwritten
						// below, and the new entry starts at zero. A createZikir result of -1
						// keeps the dialog open.
						updateZikir() ;
						zikirModel.ZikirCekilen = 0 ;
						id = dbProcedures.createZikir(zikirModel);
						if(id == -1)
						{
							Toast.makeText(getApplicationContext(),getString(R.string.zikir_kayit_hata), Toast.LENGTH_SHORT).show();
							return ;
						}
						else
						{
							Toast.makeText(getApplicationContext(),getString(R.string.zikir_kayit_info), Toast.LENGTH_SHORT).show();
							dialog.dismiss();
						}
					}
					// The saved values are copied into activeZikir rather than replacing it, and
					// an object is created when nothing was active.
					if(activeZikir == null)
					{
						activeZikir = new ZikirModel() ;
					}
					activeZikir.ZikirId = (int)id ;
					activeZikir.ZikirAdi = zikirModel.ZikirAdi;
					activeZikir.ZikirHedef = zikirModel.ZikirHedef;
					activeZikir.ZikirImame = zikirModel.ZikirImame;
					activeZikir.ZikirCekilen = zikirModel.ZikirCekilen;
					setActiveZikir();
				}
			}
		});
		dialog.show();
	}

	/**
	 * Any exception is swallowed, so a device without a vibrator does not break the tap handlers.
	 */
	public void setVibrate(long milliseconds)
	{
		try
		{
			Vibrator v = (Vibrator) this.getSystemService(Context.VIBRATOR_SERVICE);
			v.vibrate(milliseconds);
		} catch (Exception ex) {}
	}

	/**
	 * Creates a player for each call and releases it when playback completes, so quick taps can
	 * overlap; failures are ignored.
	 */
	public void setVolume(int volumeId)
	{
		try
		{
			MediaPlayer ses_btnClickEfekt = MediaPlayer.create(this, volumeId);
			ses_btnClickEfekt.start();
			ses_btnClickEfekt.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
				public void onCompletion(MediaPlayer mp) {
					mp.release();
				}
			});
		}
		catch (Exception e){}
	}
	/**
	 * Adds the screen's menu, which includes the screen tips item handled below.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.menu_zikirmatik, menu);
		return true;
	}

	/**
	 * Home closes the screen and the tips item shows the zikirmatik hint; true is returned for
	 * every item, handled or not.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle item selection
		switch (item.getItemId()) {
			case android.R.id.home:
				finish();
				break;
			case R.id.menu_ekranipuclari:
				dialogShowEkranIpuclari(getString(R.string.ipucu_zikirmatik));
				break;
		}
		return true ;
	}
}
