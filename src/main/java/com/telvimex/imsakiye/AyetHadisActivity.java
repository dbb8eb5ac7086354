/*
 * Shows a list of verse and hadith entries loaded from the database and lets the user share parts
 * of one through a long-press context menu. onCreate connects to the database before getAyetHadis
 * runs, because the list comes from dbProcedures. Context menu item ids 0, 1 and 2 choose which
 * fields of the pressed row are joined into plain text, which is handed to the system share
 * chooser.
 */
package com.telvimex.imsakiye;

import android.content.Intent;
import android.os.Bundle;
import android.view.ContextMenu;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.telvimex.imsakiye.model.AyetHadisAdapter;
import com.telvimex.imsakiye.model.AyetHadisModel;

import java.util.List;

public class AyetHadisActivity extends BaseActionBarActivity {
	ListView listView_AyetHadis;
	List<AyetHadisModel> ayetHadisList;
	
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
		getMenuInflater().inflate(R.menu.menu_ayethadis, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:
			finish();
			break;
		case R.id.menu_ekranipuclari:
			dialogShowEkranIpuclari(getString(R.string.ipucu_ayet_hadis));
			break;
		}
		return true;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle(getString(R.string.activity_ayet_hadis_label));
		setContentView(R.layout.activity_ayet_hadis);
		setStartState(true);
		setDbConnect();
		
		listView_AyetHadis = (ListView) findViewById(R.id.listView_AyetHadis);
		// Registering the list view makes a long press on a row call onCreateContextMenu with the
		// list view as v.
		registerForContextMenu(listView_AyetHadis);
		
		getAyetHadis();
				
	}
	
	public void getAyetHadis(){
		// Needs setDbConnect to have run first, since the query goes through dbProcedures.
		ayetHadisList = dbProcedures.getAyetHadisList();
		AyetHadisAdapter ayetHadisAdapter = new AyetHadisAdapter(this, R.layout.list_item_ayet_hadis, ayetHadisList);
		listView_AyetHadis.setAdapter(ayetHadisAdapter);
	}
	
	@Override
	public void onCreateContextMenu(ContextMenu menu, View v,
	                                ContextMenu.ContextMenuInfo menuInfo) {
	    // The menu is only filled for the list view; the item ids 0, 1 and 2 are the cases checked
	    // in onContextItemSelected.
	    if (v.getId()==R.id.listView_AyetHadis) {
	        menu.setHeaderTitle(getString(R.string.paylas));
	        menu.add(Menu.NONE, 0, Menu.NONE, getString(R.string.ayet_paylas));
	        menu.add(Menu.NONE, 1, Menu.NONE, getString(R.string.hadis_paylas));
	        menu.add(Menu.NONE, 2, Menu.NONE, getString(R.string.ayet_hadis_paylas));
	    }
	}
	
	@Override
	public boolean onContextItemSelected(MenuItem item) {
		// The pressed row is looked up by adapter position, so the shared text always belongs to
		// the long-pressed entry.
		AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();
		AyetHadisModel obj = (AyetHadisModel) listView_AyetHadis.getItemAtPosition(info.position);
		
		int menuItemIndex = item.getItemId();
		// Stays empty for any item id other than 0, 1 or 2.
		String content = "";
		if(menuItemIndex== 0) {
			content = obj.AyetBaslik+"\n"+obj.AyetKaynak;
		}
		else if(menuItemIndex== 1){
			content = obj.HadisBaslik+"\n"+obj.HadisKaynak;
		}
		else if(menuItemIndex== 2){
			// Id 2 joins both pairs: title and source of the verse, three line breaks, then title
			// and source of the hadith.
			content = obj.AyetBaslik+"\n"+obj.AyetKaynak+"\n\n\n"+obj.HadisBaslik+"\n"+obj.HadisKaynak;
		}
	    
		Intent sharingIntent = new Intent(Intent.ACTION_SEND);
		sharingIntent.setType("text/plain");	
		sharingIntent.putExtra(Intent.EXTRA_TEXT, content);
		// The chooser lists every app that accepts ACTION_SEND with type text/plain.
		startActivity(Intent.createChooser(sharingIntent, getString(R.string.paylasma_secenekleri)));
		
	    return true;
	    
	}
	
}
