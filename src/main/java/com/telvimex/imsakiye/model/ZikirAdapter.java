/*
 * Fills each row with a ZikirModel's name and three counts by writing into the first four children
 * of one TableRow, which the ViewHolder keeps. Rows are reused through the holder stored as the
 * row's tag.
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

public class ZikirAdapter extends ArrayAdapter<ZikirModel> {

    /**
     * Must be an Activity, since getView casts it to get a LayoutInflater.
     */
    Context context;
    int layoutResourceId;
    /**
     * The same list given to the superclass for counting; getView reads it by position.
     */
    List<ZikirModel> zikirList = new ArrayList<ZikirModel>();

    public ZikirAdapter(Context context, int layoutResourceId, List<ZikirModel> zikirListData) {
        super(context, layoutResourceId, zikirListData);
        this.layoutResourceId = layoutResourceId;
        this.context = context;
        this.zikirList = zikirListData;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView;
        ViewHolder holder = null;

        // Only the TableRow is looked up, once at inflation; its cells are reached by child index
        // below.
        if (row == null) {
            LayoutInflater inflater = ((Activity) context).getLayoutInflater();
            row = inflater.inflate(layoutResourceId, parent, false);

            holder = new ViewHolder();
            holder.tablerow_zikir_detay = (TableRow) row.findViewById(R.id.tablerow_zikir_detay);

            row.setTag(holder);
        } else {
            holder = (ViewHolder) row.getTag();
        }

        ZikirModel zikirModel = zikirList.get(position);
        // Cells are written only when the row has exactly four children, in the fixed order name,
        // ZikirHedef, ZikirImame, ZikirCekilen, and each must be a TextView for the casts; counts
        // go through Integer.toString, so 33 shows as "33".
        if (holder.tablerow_zikir_detay.getChildCount() == 4) {
            ((TextView) holder.tablerow_zikir_detay.getChildAt(0)).setText(zikirModel.ZikirAdi);
            ((TextView) holder.tablerow_zikir_detay.getChildAt(1)).setText(Integer.toString(zikirModel.ZikirHedef));
            ((TextView) holder.tablerow_zikir_detay.getChildAt(2)).setText(Integer.toString(zikirModel.ZikirImame));
            ((TextView) holder.tablerow_zikir_detay.getChildAt(3)).setText(Integer.toString(zikirModel.ZikirCekilen));
        }

        row.setTag(holder);

        return row;
    }

    /**
     * Keeps only the TableRow, whose children hold the four cells.
     */
    static class ViewHolder {
        TableRow tablerow_zikir_detay;
    }
}
