/*
 * Lists the prayer times of the active city in a list view, loaded from the database for the
 * values of getYearOfDay() and getYear(). When no city is set, meaning its id still equals the
 * preference default, the screen shows a toast and closes instead of querying. The options menu
 * hint names the active country and city only when one is set.
 */
package com.telvimex.imsakiye;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ListView;
import android.widget.Toast;

import com.telvimex.imsakiye.model.AylikVakitAdapter;
import com.telvimex.imsakiye.model.SehirModel;
import com.telvimex.imsakiye.model.VakitModel;

import java.util.List;

public class AylikVakitActivity extends BaseActionBarActivity {
	ListView listView_AylikVakit;
	List<VakitModel> aylikVakitList;
	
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
		setTitle(getString(R.string.activity_aylik_vakit_label));
		setContentView(R.layout.activity_aylik_vakit);
		setStartState(true);
		setDbConnect();
		
		listView_AylikVakit = (ListView) findViewById(R.id.listView_AylikVakit);
		
		getAylikVakit();		
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) 
	{
		getMenuInflater().inflate(R.menu.menu_aylikvakit, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:
			finish();
			break;
		case R.id.menu_ekranipuclari:
			SehirModel sehir = preferences_getActiveSehir(this);
			// No hint dialog appears while no city is chosen.
			if(sehir.SehirId!=preferences_activeKonumId_defaultValue)
				dialogShowEkranIpuclari(sehir.UlkeAdi+" / "+sehir.SehirAdi+" "+getString(R.string.aylikvakit_info));
			break;
		}
		return true;
	}
	
	public void getAylikVakit(){
		SehirModel aktifsehir = preferences_getActiveSehir(this);
		// The default id marks that no city has been stored yet.
		if(aktifsehir.SehirId==preferences_activeKonumId_defaultValue){
			Toast.makeText(getApplicationContext(), getString(R.string.aktifsehir_noninfo), Toast.LENGTH_SHORT).show();
			// finish() ends the screen; the else branch keeps the query from running with the
			// default id.
			finish();
		}
		else{
			// Uses the active city's id together with getYearOfDay() and getYear() to select the
			// rows for the adapter.
			aylikVakitList = dbProcedures.getImsakiyeVakit(aktifsehir.SehirId,getYearOfDay(),getYear());
			AylikVakitAdapter aylikVakitAdapter = new AylikVakitAdapter(this, R.layout.list_item_aylik_vakit, aylikVakitList);
			listView_AylikVakit.setAdapter(aylikVakitAdapter);
		}
	}
	
}
