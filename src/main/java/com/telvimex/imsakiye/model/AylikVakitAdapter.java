/*
 * Binds VakitModel entries to monthly timetable rows: a date line and six time cells held inside a
 * TableRow. The date text comes from MiladiHicriCeviriciModel using the entry's GunId and SeneId.
 * Rows are recycled through a ViewHolder kept in the view tag. The context must be an Activity
 * because of the inflater cast.
 */
package com.telvimex.imsakiye.model;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TableRow;
import android.widget.TextView;

import com.telvimex.imsakiye.R;

import java.util.ArrayList;
import java.util.List;

public class AylikVakitAdapter extends ArrayAdapter<VakitModel>{

	int layoutResourceId;   
    Context context;
    /**
     * This reference is replaced in the constructor by the caller's list, and getView indexes it
     * directly.
     */
    List<VakitModel> aylikVakitList = new ArrayList<VakitModel>();
    
    public AylikVakitAdapter(Context context, int layoutResourceId, List<VakitModel> aylikVakitListData) {   
        super(context, layoutResourceId, aylikVakitListData);   
        this.layoutResourceId = layoutResourceId;   
        this.context = context;  
        this.aylikVakitList = aylikVakitListData;
    }   
    
    
    @Override   
    public View getView(int position, View convertView, ViewGroup parent) {   
        View row = convertView;   
        ViewHolder holder = null;   

        if(row == null)   
        {   
            // The cast throws ClassCastException for a context that is not an Activity.
            LayoutInflater inflater = ((Activity)context).getLayoutInflater();   
            row = inflater.inflate(layoutResourceId, parent, false);   
            holder = new ViewHolder();  
            holder.textView_christiandate_aylikVakit = (TextView)row.findViewById(R.id.textView_christiandate_aylikVakit);   
            holder.tablerow_times_aylikVakit = (TableRow)row.findViewById(R.id.tablerow_times_aylikVakit);

            row.setTag(holder);   
        }   
        else   
        {   
            holder = (ViewHolder)row.getTag();   
        }   
           
        VakitModel vakitModel = aylikVakitList.get(position);   
        // A new converter is created for every row bound, whether the row was just inflated or
        // recycled.
        MiladiHicriCeviriciModel miladiHicriCeviriciModel = new MiladiHicriCeviriciModel(context);
        holder.textView_christiandate_aylikVakit.setText(miladiHicriCeviriciModel.toStringByGunIdAylikVakit(vakitModel.GunId, vakitModel.SeneId));
        
    	// The six cells are written in the order Imsak, Gunes, Ogle, Ikindi, Aksam, Yatsi only
    	// when the row has exactly six children, each of which must be a TextView. With any other
    	// count, the cells keep whatever text they already held.
    	if(holder.tablerow_times_aylikVakit.getChildCount() == 6)
    	{
    		((TextView)holder.tablerow_times_aylikVakit.getChildAt(0)).setText(vakitModel.Imsak);
    		((TextView)holder.tablerow_times_aylikVakit.getChildAt(1)).setText(vakitModel.Gunes);
    		((TextView)holder.tablerow_times_aylikVakit.getChildAt(2)).setText(vakitModel.Ogle);
    		((TextView)holder.tablerow_times_aylikVakit.getChildAt(3)).setText(vakitModel.Ikindi);
    		((TextView)holder.tablerow_times_aylikVakit.getChildAt(4)).setText(vakitModel.Aksam);
    		((TextView)holder.tablerow_times_aylikVakit.getChildAt(5)).setText(vakitModel.Yatsi);
    	}
        
        row.setTag(holder);
        return row;   
    }   
       
    /**
     * The holder keeps the date TextView and the TableRow found at inflation time.
     */
    static class ViewHolder  
    {   
    	TextView textView_christiandate_aylikVakit;   
        TableRow tablerow_times_aylikVakit;
    }   
}
