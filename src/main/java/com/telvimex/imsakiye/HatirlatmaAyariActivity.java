/*
 * Shows the reminder preferences from an XML resource and keeps each list and ringtone
 * preference's summary in step with its stored value. onCreate fills the summaries once by walking
 * the screen's categories, and the activity registers itself as a change listener on the default
 * shared preferences so onSharedPreferenceChanged refreshes a summary whenever a value is saved. A
 * "help" preference opens a hint dialog.
 */
package com.telvimex.imsakiye;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceCategory;
import android.preference.PreferenceManager;
import android.preference.PreferenceScreen;
import android.preference.RingtonePreference;

public class HatirlatmaAyariActivity extends PreferenceActivity implements SharedPreferences.OnSharedPreferenceChangeListener{
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getString(R.string.activity_hatirlatma_ayarlari_label));
        addPreferencesFromResource(R.xml.screen_preference);
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(this);
        // Registering on the default preferences makes every saved change call
        // onSharedPreferenceChanged with the changed key.
        settings.registerOnSharedPreferenceChangeListener(this);
        
        Preference help = getPreferenceScreen().findPreference("help");
        help.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() { 
        	 public boolean onPreferenceClick(Preference preference) {
        		 dialogShowEkranIpuclari();
                 return true; 
        		} }); 
        
    
        // loop through preference categories
        PreferenceScreen prefScreen = getPreferenceScreen();
        // Only preferences nested one level inside a PreferenceCategory are visited; items placed
        // directly on the screen or deeper keep their XML summary.
        for (int i = 0; i < prefScreen.getPreferenceCount(); i++) {
            Preference p = prefScreen.getPreference(i);
            if (p instanceof PreferenceCategory) {
                PreferenceCategory cat = (PreferenceCategory) p;
                // loop through preferences in category
                for (int j = 0; j < cat.getPreferenceCount(); j++) {
                    Preference pref = cat.getPreference(j);
                    if (pref instanceof ListPreference) { 
                        ListPreference listPref = (ListPreference) pref;
                        // Shows the label of the selected entry instead of its stored value.
                        listPref.setSummary(listPref.getEntry());
                    }
                    if (pref instanceof RingtonePreference) {
                    	RingtonePreference ringtone = (RingtonePreference) pref;
                    	// An unset ringtone key reads as "", which is parsed to a Uri like any
                    	// other stored value.
                    	String strRingtonePreference = getPreferenceManager().getSharedPreferences().getString(ringtone.getKey(), "");
                    	Ringtone currentRingtone = RingtoneManager.getRingtone(this, Uri.parse(strRingtonePreference));
                    	// If no ringtone is found for the Uri, the summary from the XML stays
                    	// unchanged.
                    	if (currentRingtone != null){
                            ringtone.setSummary(currentRingtone.getTitle(this));
                            // An empty stored string replaces the title just set with the
                            // R.string.sessiz text.
                            if(strRingtonePreference.isEmpty())
                            	ringtone.setSummary(getString(R.string.sessiz));
                    	}
                    }                
                }
            }
        }
        
        
    }

    @Override
    protected void onDestroy() {
        // Registered in onCreate, so the finished screen gets no more change callbacks.
        PreferenceManager.getDefaultSharedPreferences(this).unregisterOnSharedPreferenceChangeListener(this);
        super.onDestroy();
    }

	public void dialogShowEkranIpuclari(){
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
	    builder.setTitle(getString(R.string.ipucu_title));
	
		builder.setMessage(getString(R.string.ipucu_hatirlatma_ayari))
		       .setCancelable(true)
		       .setIcon(R.drawable.ic_preference_ipucu)
		       .setPositiveButton(getString(R.string.tamam), new DialogInterface.OnClickListener() {
		           public void onClick(final DialogInterface dialog, final int id) {
		        	   dialog.cancel();
		           }
		       });
		
		AlertDialog alert = builder.create();
		alert.show();
    }
    
    /**
     * Called for every key in the default preferences; keys with no matching preference on this
     * screen fall through both checks.
     */
    public void onSharedPreferenceChanged(SharedPreferences prefs, String key) {
        
        // findPreference returns null for unknown keys, and instanceof is false for null, so such
        // keys are skipped.
        if(findPreference(key) instanceof ListPreference) {
            ListPreference listPref = (ListPreference) findPreference(key);
            listPref.setSummary(listPref.getEntry());
        }
        
        if(findPreference(key) instanceof RingtonePreference) {
    		// Read from the prefs passed to the callback, which already hold the new value.
    		String strRingtonePreference = prefs.getString(key, "");
        	Ringtone currentRingtone = RingtoneManager.getRingtone(this, Uri.parse(strRingtonePreference));
        	// Unlike onCreate, a null title also skips the update, leaving the previous summary in
        	// place.
        	if (currentRingtone != null  && currentRingtone.getTitle(this)!= null) {
        		RingtonePreference rp = (RingtonePreference)findPreference(key);
        		if(rp!=null){
        			rp.setSummary(currentRingtone.getTitle(this));
    	            // As in onCreate, an empty stored value overrides the title with the
    	            // R.string.sessiz text.
    	            if(strRingtonePreference.isEmpty())
    	            	rp.setSummary(getString(R.string.sessiz));
        		}
	        }
        }
    }
}
