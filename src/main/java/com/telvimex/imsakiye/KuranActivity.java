/*
 * Shows the verses of one sura in a list and lets the reader pick a sura, jump to a bookmarked
 * verse, toggle bookmarks, resize the text and show or hide the Turkish and meal lines. All screen
 * changes go through the two getKuranSureAyetList overloads: callers first reload
 * kuranSureAyetList from dbProcedures, then one overload builds a new KuranAdapter from the
 * current fontSize and visibility flags. Text size and the active sura are saved in onPause, while
 * the checkbox states are saved as soon as they change.
 */
package com.telvimex.imsakiye;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.ContextMenu;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.telvimex.imsakiye.model.KuranAdapter;
import com.telvimex.imsakiye.model.KuranModel;
import com.telvimex.imsakiye.model.KuranSureAdapter;
import com.telvimex.imsakiye.model.KuranSureModel;

import java.util.ArrayList;
import java.util.List;

public class KuranActivity extends BaseActionBarActivity
{
	/**
	 * Sura ids here start at 1: the picker stores position + 1 and selects activeSureId - 1, while
	 * KuranSureModel.SureId starts at 0.
	 */
	int activeSureId;
	ListView listView_Kuran;
	List<KuranModel> kuranSureAyetList;
	List<KuranModel> kuranSureAyetFavoriList;
	/**
	 * Kept between 10 and 80 by fontArtir and fontEksilt, and saved only in onPause.
	 */
	int fontSize = preferences_KitapTextSize_defaultValue;
	boolean visibleTurkce = true;
	boolean visibleMeal = true;
	ListView listViewSureList;
	AlertDialog dialogKuranSureList = null;
	AlertDialog dialogKuranFavoriList = null;

	/**
	 * Built once in onCreate from the string arrays and reused by every sura picker dialog.
	 */
	List<KuranSureModel> kuranSureModelList = null;

@Override
protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		this.setTitle(getString(R.string.activity_kuran_okuma_label));  
		
		this.setContentView(R.layout.activity_kuran);

		this.setStartState(false);
		this.setDbConnect();
		
		// Preferences are read before the checkboxes are filled so that the boxes match the saved
		// display options.
		fontSize = this.preferences_getKuranTextSize();
		visibleTurkce = this.preferences_getKuranTurkce();
		visibleMeal = this.preferences_getKuranMeal();
		
		CheckBox checkBoxKuranTurkce = (CheckBox) this.findViewById(R.id.checkBoxKuranTurkce);
		CheckBox checkBoxKuranMeal = (CheckBox) this.findViewById(R.id.checkBoxKuranMeal);
		
		// These calls come before the listeners are attached, so they do not trigger a rebuild or
		// a preferences write.
		checkBoxKuranTurkce.setChecked(visibleTurkce);
		checkBoxKuranMeal.setChecked(visibleMeal);
	
		listView_Kuran = (ListView) this.findViewById(R.id.listView_Kuran);
		this.registerForContextMenu(listView_Kuran);
	
	
	// Tapping the list toggles the action bar and the settings panel
	listView_Kuran.setOnItemClickListener(new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) 
		{				
			LinearLayout linearLayoutKuranOzellik = (LinearLayout) findViewById(R.id.linearLayoutKuranOzellik);
			
			// Only VISIBLE and GONE are handled, so a panel set to INVISIBLE would ignore taps.
			if (linearLayoutKuranOzellik.getVisibility() == View.VISIBLE)
			{
				getSupportActionBar().hide();
				linearLayoutKuranOzellik.setVisibility(View.GONE);
			}
			else if (linearLayoutKuranOzellik.getVisibility() == View.GONE)
			{
				getSupportActionBar().show();
				linearLayoutKuranOzellik.setVisibility(View.VISIBLE);
			}
			
		}
	});
	
	checkBoxKuranTurkce.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {     
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) 
        {
        	visibleTurkce = isChecked;
        	// Passing true keeps the reader's scroll position while the adapter is rebuilt with
        	// the new flag.
        	getKuranSureAyetList(true);
        	preferences_setKuranTurkce(visibleTurkce);
      	
        }
    });
	
	checkBoxKuranMeal.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) 
        {
        	visibleMeal = isChecked;
        	getKuranSureAyetList(true);
        	preferences_setKuranMeal(visibleMeal);
        }
    });
	
	String[] surelerTurkce = getResources().getStringArray(R.array.sureler);
	String[] surelerArapca = getResources().getStringArray(R.array.arapcasureler);
	
	// The Arabic array is indexed with the same i, so it must have at least as many entries as the
	// Turkish one.
	int sureCount = surelerTurkce.length;
	
	kuranSureModelList = new ArrayList<KuranSureModel>();
	
	for (int i = 0; i < sureCount; i++) 
	{
		KuranSureModel kuranSureModel = new KuranSureModel();
		kuranSureModel.SureAdiArapca = surelerArapca[i];
		kuranSureModel.SureAdiTurkce = surelerTurkce[i];
		kuranSureModel.SureId = i;
		// SureId starts at 0, so the first entry is labelled "1. " followed by its Turkish name.
		kuranSureModel.SureAdiTurkceSureli = (kuranSureModel.SureId + 1) + ". " + kuranSureModel.SureAdiTurkce;
		
		kuranSureModelList.add(kuranSureModel);
	}
	
	activeSureId = preferences_getActiveSureId();
	// The verse list must be loaded before the first adapter is built on the next line.
	kuranSureAyetList = dbProcedures.getKuranSureAyetList(activeSureId);
	
	// False leaves the list at its top on first display.
	getKuranSureAyetList(false);
}
	
//metodu override ederiz
@Override
public boolean onCreateOptionsMenu(Menu menu) 
{
    getMenuInflater().inflate(R.menu.menu_kuran, menu);
    return true;
}

@Override
public boolean onOptionsItemSelected(MenuItem item) 
{
    switch (item.getItemId()) 
    {
    case R.id.menu_ekranipuclari:	
        dialogShowEkranIpuclari(getString(R.string.ipucu_kuran));
        break;
	
    case R.id.menu_gorunum_modu:    	
        
    	// Opens the page view, records mode 2 and closes this screen so the two views do not
    	// stack.
    	Intent intent = new Intent(getApplicationContext(), KuranSayfaActivity.class);
		startActivity(intent);
    	
        preferences_setActiveKuranGorunumModu(2);
        finish();
	    break;
	    
    case R.id.menu_yer_isaretleri:	
    	getKuranSureAyetFavori();
        break;
        
    case android.R.id.home: 
        finish();
    	break;
    }
    return true;
}


	@Override
	protected void onPause() 
	{
		super.onPause();
		// Saving here lets the next launch reopen the same sura at the same text size.
		preferences_setActiveSureId(activeSureId);
		preferences_setKuranTextSize(fontSize);
	}
  
public void fontArtir(View view) 
{
	// The limit is checked before the increment, so 80 is the largest size reached; the list is
	// still rebuilt at the limit.
	if (fontSize < 80)
		fontSize++;
	getKuranSureAyetList(true);
}

public void fontEksilt(View view) 
{
	// 10 is the smallest size reached; for example, 11 becomes 10 and further taps leave it at 10.
	if (fontSize > 10)
		fontSize--;
	getKuranSureAyetList(true);
}

  public void gitSure(View view)
  {
  	AlertDialog.Builder builder = new AlertDialog.Builder(this);        
      builder.setTitle(this.getString(R.string.sureler));  	
      listViewSureList = new ListView(this);
      
      
	  listViewSureList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

	  	  @Override
	  	  public void onItemClick(AdapterView<?> parent, View view, int position, long id)
	  	  {
	  	  	// Row 0 is sura 1, so tapping the third row loads sura 3.
	  	  	activeSureId = position + 1;
	    		kuranSureAyetList = dbProcedures.getKuranSureAyetList(activeSureId);
	    		getKuranSureAyetList(false);	
	    		// The dialog field is assigned below, before show, so it is set by the time a row
	    		// can be tapped.
	    		dialogKuranSureList.dismiss();
	  	  }
	  });

      KuranSureAdapter kuranSureAdapter= new KuranSureAdapter(KuranActivity.this, R.layout.list_item_kuran_sure, kuranSureModelList);
      
      listViewSureList.setBackgroundColor(getResources().getColor(R.color.cevsen_kuran_bg));
      listViewSureList.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
      listViewSureList.setDivider(new ColorDrawable(getResources().getColor(R.color.kuran_sure_adi)));
      listViewSureList.setDividerHeight(pxTodp(1));
      
      listViewSureList.setAdapter(kuranSureAdapter);
      // Scrolls to and highlights the current sura; for sura 5 this is row 4.
      listViewSureList.setSelection(activeSureId - 1);
      listViewSureList.setItemChecked(activeSureId - 1, true);

     builder.setView(listViewSureList);
     builder.setPositiveButton(this.getString(R.string.iptal), new DialogInterface.OnClickListener()
     {
         @Override
         public void onClick(DialogInterface dialog, int which)
         {
        	 dialog.cancel();
         }
     }); 
     dialogKuranSureList = builder.create();
     dialogKuranSureList.show();
  }  
  
  public void getKuranSureAyetFavori() 
  {
	// Bookmarked verses are read from the database each time, so changes made from the context
	// menu are always included.
	kuranSureAyetFavoriList = dbProcedures.getKuranSureAyetFavori();  
	final ArrayList<String> kuranSureAyetFavoriStringList = new ArrayList<String>();
	  
	// With no bookmarks the dialog is skipped and only a toast is shown.
	if (kuranSureAyetFavoriList.size() != 0) 
	{
		for (KuranModel kuranModel : kuranSureAyetFavoriList) {
			kuranSureAyetFavoriStringList.add(kuranModel.FavoriText);
		}

      	AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(this.getString(R.string.yer_imleri));  
      
      	ListView listViewInput = new ListView(this);

  		ArrayAdapter<String> mAdapter = new ArrayAdapter<String>(getApplicationContext(),
				R.layout.list_item_cevsen_ukde_and_konum, kuranSureAyetFavoriStringList);

      	listViewInput.setBackgroundColor(getResources().getColor(R.color.cevsen_kuran_bg));
      	listViewInput.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
      	listViewInput.setDivider(new ColorDrawable(getResources().getColor(R.color.kuran_sure_adi)));
      	listViewInput.setDividerHeight(pxTodp(1));
      
	    listViewInput.setAdapter(mAdapter);
      
		  listViewInput.setOnItemClickListener(new AdapterView.OnItemClickListener() 
		  {
		      @Override
		      public void onItemClick(AdapterView<?> parent, View view,	int position, long id) 
		      { 
				// The bookmark can belong to any sura, so the active sura switches and its verses
				// are reloaded before the list is positioned.
				activeSureId = kuranSureAyetFavoriList.get(position).Sure;
			    kuranSureAyetList = dbProcedures.getKuranSureAyetList(activeSureId);
			    // Verse numbers start at 1 and rows at 0, so verse 7 is row 6.
			    getKuranSureAyetList(kuranSureAyetFavoriList.get(position).Ayet - 1);
				dialogKuranFavoriList.dismiss();
		      }
		  });
      
      	builder.setView(listViewInput);
      	builder.setPositiveButton(this.getString(R.string.iptal), new DialogInterface.OnClickListener() 
      	{
         	@Override
         	public void onClick(DialogInterface dialog, int which)
         	{
        		dialog.cancel();
         	}
      	}); 
      	dialogKuranFavoriList = builder.create();
      	dialogKuranFavoriList.show();
	}
	else
	{
		Toast.makeText(this.getApplicationContext(), this.getString(R.string.yer_imi_yok), Toast.LENGTH_LONG).show();
	}
  	
  }  
  

  @Override
  public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) 
	{
    if (v.getId() == R.id.listView_Kuran) 
	{
			// The tapped row's item decides which single entry is offered: id 0 removes the
			// bookmark and id 1 adds it.
			AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) menuInfo;
			KuranModel obj = (KuranModel) listView_Kuran.getItemAtPosition(info.position);

			if (obj.Favori)
				menu.add(0, 0, 0, this.getString(R.string.yer_imlerinden_cikar));
			else		
				menu.add(0, 1, 0, this.getString(R.string.yer_imlerine_ekle));
			
			// The header joins the Turkish sura name, the verse number and a label, for example
			// the name followed by " 3. " and the label.
			menu.setHeaderTitle(obj.SureAdiTurkce + " " + obj.Ayet + ". " + this.getString(R.string.ayet_meali));	
    	}
  }

  @Override
  public boolean onContextItemSelected(MenuItem item) 
	{
	  AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();  
	  // The row is looked up again from the long-pressed position to get the verse id to update.
	  KuranModel obj = (KuranModel) listView_Kuran.getItemAtPosition(info.position);
	 
	  int menuItemIndex = item.getItemId();
      
	  if (menuItemIndex == 0)
	  {
		  // Item id 0 clears the bookmark and id 1 sets it, matching the ids given in
		  // onCreateContextMenu.
		  dbProcedures.setKuranSureAyetFavori(obj.Id, false);
	  }
	  else if (menuItemIndex == 1)
	  {
		  dbProcedures.setKuranSureAyetFavori(obj.Id, true);
	  }
	  // Reloading redraws the bookmark state, and positioning at Ayet - 1 keeps the changed verse
	  // in view.
	  kuranSureAyetList = dbProcedures.getKuranSureAyetList(obj.Sure);
	  getKuranSureAyetList(obj.Ayet - 1);
	  return true;
	}
  
	/**
	 * Rebuilds the list from kuranSureAyetList with the current font and visibility settings; true
	 * restores the scroll position.
	 */
	public void getKuranSureAyetList(boolean setCursorPosition) 
	{
		KuranAdapter kuranAdapter = new KuranAdapter(this, R.layout.list_item_kuran, kuranSureAyetList, fontSize,visibleTurkce, visibleMeal);
		// The first visible row is read before setAdapter, which returns the list to its top;
		// restoring this row keeps the reader's place after a font or checkbox change.
		int position = listView_Kuran.getFirstVisiblePosition();
		listView_Kuran.setAdapter(kuranAdapter);
		
		if (setCursorPosition)
			listView_Kuran.setSelection(position);
	}

	/**
	 * Rebuilds the list like the boolean overload but scrolls to a given row, used when a specific
	 * verse must come into view.
	 */
	public void getKuranSureAyetList(int selectionPosition) 
	{
			KuranAdapter kuranAdapter = new KuranAdapter(this, R.layout.list_item_kuran, kuranSureAyetList, fontSize,visibleTurkce, visibleMeal);
		
			listView_Kuran.setAdapter(kuranAdapter);
			listView_Kuran.setSelection(selectionPosition);
	}	
 
}
