/*
 * Fills each row of a sure list with a KuranSureModel's Arabic name and its SureAdiTurkceSureli
 * text, reusing rows through a ViewHolder kept as the row's tag.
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

public class KuranSureAdapter extends ArrayAdapter<KuranSureModel> {

    /**
     * Must be an Activity, since getView casts it to get a LayoutInflater.
     */
    Context context;
    int layoutResourceId;
    /**
     * Given to the superclass as well, which counts rows from it; getView reads from it by
     * position.
     */
    List<KuranSureModel> kuranSureListData = new ArrayList<KuranSureModel>();

    public KuranSureAdapter(Context context, int layoutResourceId, List<KuranSureModel> kuranSureListData) {
        super(context, layoutResourceId, kuranSureListData);
        this.layoutResourceId = layoutResourceId;
        this.context = context;
        this.kuranSureListData = kuranSureListData;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView;
        ViewHolder holder = null;

        // The two text views are looked up once, when the row is first inflated, and are read back
        // from the tag afterwards.
        if (row == null) {
            LayoutInflater inflater = ((Activity) context).getLayoutInflater();
            row = inflater.inflate(layoutResourceId, parent, false);

            holder = new ViewHolder();
            holder.textViewSureAdiArapca = (TextView) row.findViewById(R.id.textViewSureAdiArapca);
            holder.textViewSureAdiTurkce = (TextView) row.findViewById(R.id.textViewSureAdiTurkce);

            row.setTag(holder);
        } else {
            holder = (ViewHolder) row.getTag();
        }

        KuranSureModel kuranSureModel = kuranSureListData.get(position);

        holder.textViewSureAdiArapca.setText(kuranSureModel.SureAdiArapca);
        // The view with the Turkish-name id shows SureAdiTurkceSureli, not SureAdiTurkce.
        holder.textViewSureAdiTurkce.setText(kuranSureModel.SureAdiTurkceSureli);

        row.setTag(holder);

        return row;
    }

    /**
     * The row layout must contain both ids, as getView uses these fields unchecked.
     */
    static class ViewHolder {
        TextView textViewSureAdiArapca;
        TextView textViewSureAdiTurkce;
    }
}
