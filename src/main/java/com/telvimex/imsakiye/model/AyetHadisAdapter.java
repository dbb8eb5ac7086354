/*
 * Binds AyetHadisModel items to list rows with five text fields: two text/source pairs and a day
 * line built from GunId through a formatted string resource. getView inflates a row only when no
 * recycled view is passed, and otherwise reuses the holder stored in the row's tag. The context
 * given to the constructor must be an Activity, because it is used both to get the inflater and to
 * format the day line.
 */
package com.telvimex.imsakiye.model;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.telvimex.imsakiye.R;

import java.util.ArrayList;
import java.util.List;

/**
 * List adapter for verse and hadith rows. It recycles row views through a ViewHolder kept in the
 * view tag.
 */
public class AyetHadisAdapter extends ArrayAdapter<AyetHadisModel>{
	/**
	 * The layout id is kept so that getView inflates the same layout the superclass was given; the
	 * list field is replaced in the constructor by the caller's list.
	 */
	int layoutResourceId;   
    Context context;
    List<AyetHadisModel> ayetHadisList = new ArrayList<AyetHadisModel>();
    
    public AyetHadisAdapter(Context context, int layoutResourceId, List<AyetHadisModel> ayetHadisListData) {   
        super(context, layoutResourceId, ayetHadisListData);   
        this.layoutResourceId = layoutResourceId;   
        this.context = context;  
        this.ayetHadisList = ayetHadisListData;
    }   
    
    
    @Override   
    public View getView(int position, View convertView, ViewGroup parent) {   
        View row = convertView;   
        ViewHolder holder = null;   

        if(row == null)   
        {   
            // The cast throws ClassCastException if the adapter was built with a context that is
            // not an Activity.
            LayoutInflater inflater = ((Activity)context).getLayoutInflater();   
            row = inflater.inflate(layoutResourceId, parent, false);   
            holder = new ViewHolder();  
            holder.textView_gunBilgileriAyet_ayethadisList = (TextView)row.findViewById(R.id.textView_gunBilgileriAyet_ayethadisList);   
            holder.textView_gunBilgileriAyetKaynak_ayethadisList = (TextView)row.findViewById(R.id.textView_gunBilgileriAyetKaynak_ayethadisList);
            holder.textView_gunBilgileriHadis_ayethadisList = (TextView)row.findViewById(R.id.textView_gunBilgileriHadis_ayethadisList);
    		holder.textView_gunBilgileriHadisKaynak_ayethadisList = (TextView)row.findViewById(R.id.textView_gunBilgileriHadisKaynak_ayethadisList);
    		holder.textView_gunBilgileriGunSayac = (TextView)row.findViewById(R.id.textView_gunBilgileriGunSayac);
    		
            row.setTag(holder);   
        }   
        else   
        {   
            holder = (ViewHolder)row.getTag();   
        }   
           
        // The position indexes the list passed to the constructor, so it must be below that list's
        // size.
        AyetHadisModel ayetHadis = ayetHadisList.get(position);   
        holder.textView_gunBilgileriAyet_ayethadisList.setText(ayetHadis.AyetBaslik);
        holder.textView_gunBilgileriAyetKaynak_ayethadisList.setText(ayetHadis.AyetKaynak);
        holder.textView_gunBilgileriHadis_ayethadisList.setText(ayetHadis.HadisBaslik);
        holder.textView_gunBilgileriHadisKaynak_ayethadisList.setText(ayetHadis.HadisKaynak);
        // GunId is passed as the format argument of the string resource and the result is wrapped
        // in parentheses, so GunId 12 shows as "(" + formatted text + ")".
        holder.textView_gunBilgileriGunSayac.setText("(" +context.getString(R.string.yilin_gunu_gozukecektir, ayetHadis.GunId) +")");
        row.setTag(holder);
        return row;   
    }   
       
    /**
     * The holder keeps the five TextViews so that findViewById runs only once per inflated row.
     */
    static class ViewHolder  
    {   
    	TextView textView_gunBilgileriAyet_ayethadisList;
    	TextView textView_gunBilgileriAyetKaynak_ayethadisList;
		TextView textView_gunBilgileriHadis_ayethadisList;
		TextView textView_gunBilgileriHadisKaynak_ayethadisList;
		TextView textView_gunBilgileriGunSayac;
    }   
}
