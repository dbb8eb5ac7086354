/*
 * Shows each OnemliGunlerModel as a row of three texts: its title, MiladiGun and KalanGun. All
 * three are set as the ready-made strings the model holds, with no formatting here. Rows are
 * reused through a ViewHolder kept as the row's tag, so the three views are looked up only when a
 * row is first inflated.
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

public class OnemliGunlerAdapter extends ArrayAdapter<OnemliGunlerModel> {

    /**
     * Must be an Activity, because getView casts it to get a LayoutInflater.
     */
    Context context;
    int layoutResourceId;
    /**
     * The same list given to the superclass, which counts rows from it; getView indexes it by
     * position.
     */
    List<OnemliGunlerModel> onemliGunlerList = new ArrayList<OnemliGunlerModel>();

    public OnemliGunlerAdapter(Context context, int layoutResourceId, List<OnemliGunlerModel> onemliGunlerListData) {
        super(context, layoutResourceId, onemliGunlerListData);
        this.layoutResourceId = layoutResourceId;
        this.context = context;
        this.onemliGunlerList = onemliGunlerListData;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView;
        ViewHolder holder = null;

        // The row is inflated with attachToRoot false so the list attaches it; a reused row
        // returns its holder from the tag.
        if (row == null) {
            LayoutInflater inflater = ((Activity) context).getLayoutInflater();
            row = inflater.inflate(layoutResourceId, parent, false);

            holder = new ViewHolder();
            holder.textView_onemliGunlerAdi = (TextView) row.findViewById(R.id.textView_onemliGunlerAdi);
            holder.textView_onemliGunlerMiladi = (TextView) row.findViewById(R.id.textView_onemliGunlerMiladi);
            holder.textView_kalanGun = (TextView) row.findViewById(R.id.textView_kalanGun);

            row.setTag(holder);
        } else {
            holder = (ViewHolder) row.getTag();
        }

        // Each of the three views is overwritten for every position, so a reused row keeps nothing
        // from its last item.
        OnemliGunlerModel onemliGunlerModel = onemliGunlerList.get(position);

        holder.textView_onemliGunlerAdi.setText(onemliGunlerModel.GunBaslik);
        holder.textView_onemliGunlerMiladi.setText(onemliGunlerModel.MiladiGun);
        holder.textView_kalanGun.setText(onemliGunlerModel.KalanGun);

        row.setTag(holder);

        return row;
    }

    /**
     * The row layout must contain all three ids, as getView uses these fields unchecked.
     */
    static class ViewHolder {
        TextView textView_onemliGunlerAdi;
        TextView textView_onemliGunlerMiladi;
        TextView textView_kalanGun;
    }
}
