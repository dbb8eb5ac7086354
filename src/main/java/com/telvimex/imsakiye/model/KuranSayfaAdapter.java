/*
 * Binds KuranModel items to rows of an Arabic-only Quran list. A row whose Ayet is 1 shows the
 * sure-name header and Besmele in place of the ayet text view, and every other row shows the ayet
 * text with the header hidden. Rows are reused through a ViewHolder kept in the row's tag. All
 * Arabic views use the asset font at fontSize*9/5 sp.
 */
package com.telvimex.imsakiye.model;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.text.Html;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telvimex.imsakiye.R;

import java.util.ArrayList;
import java.util.List;

public class KuranSayfaAdapter extends ArrayAdapter<KuranModel> {

    /**
     * Must be an Activity, because getView casts it to reach a LayoutInflater.
     */
    Context context;
    int layoutResourceId;
    List<KuranModel> kuranListData = new ArrayList<KuranModel>();
    /**
     * Base size in sp; every Arabic view here is shown at nine fifths of it.
     */
    int fontSize;

    public KuranSayfaAdapter(Context context, int layoutResourceId, List<KuranModel> kuranListData, int fontsize) {
        super(context, layoutResourceId, kuranListData);
        this.layoutResourceId = layoutResourceId;
        this.context = context;
        this.kuranListData = kuranListData;
        this.fontSize = fontsize;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView;
        ViewHolder holder = null;
        Typeface typefaceArabic = Typeface.createFromAsset(context.getAssets(), "arabicfont.ttf");

        // Child views are looked up only when a row is first inflated; a reused row gets its
        // holder back from the tag.
        if (row == null) {
            LayoutInflater inflater = ((Activity) context).getLayoutInflater();
            row = inflater.inflate(layoutResourceId, parent, false);

            holder = new ViewHolder();
            holder.textViewKuranArapca = (TextView) row.findViewById(R.id.textViewKuranArapca);
            holder.textViewSureAdiArapca = (TextView) row.findViewById(R.id.textViewSureAdiArapca);
            holder.textViewBesmele = (TextView) row.findViewById(R.id.textViewBesmele);
            holder.linearLayoutSureAdiBolumu = (LinearLayout) row.findViewById(R.id.linearLayoutSureAdiBolumu);

            row.setTag(holder);
        } else {
            holder = (ViewHolder) row.getTag();
        }

        KuranModel kuranModel = kuranListData.get(position);

        // On a first-ayet row the header replaces the ayet text view, whose text is still set
        // below but stays hidden; both branches set both visibilities so reused rows are correct.
        if (kuranModel.Ayet == 1) {
            holder.textViewSureAdiArapca.setTypeface(typefaceArabic);
            holder.textViewSureAdiArapca.setText(kuranModel.SureAdiArapca);
            holder.textViewSureAdiArapca.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize * 9 / 5);

            holder.textViewBesmele.setTypeface(typefaceArabic);
            holder.textViewBesmele.setLineSpacing(1, 1.3f);
            holder.textViewBesmele.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize * 9 / 5);
            // Besmele is hidden for Sure 1 or 9 and shown for any other value, and is only touched
            // on Ayet 1 rows, where the header is visible.
            if (kuranModel.Sure == 1 || kuranModel.Sure == 9) {
                holder.textViewBesmele.setVisibility(View.GONE);
            } else
                holder.textViewBesmele.setVisibility(View.VISIBLE);

            holder.linearLayoutSureAdiBolumu.setVisibility(View.VISIBLE);
            holder.textViewKuranArapca.setVisibility(View.GONE);
        } else {
            holder.linearLayoutSureAdiBolumu.setVisibility(View.GONE);
            holder.textViewKuranArapca.setVisibility(View.VISIBLE);
        }

        holder.textViewKuranArapca.setTypeface(typefaceArabic);
        holder.textViewKuranArapca.setLineSpacing(1, 1.3f);
        holder.textViewKuranArapca.setText(Html.fromHtml(kuranModel.htmlTextArapca));
        // Integer arithmetic: fontSize 20 gives 36 sp, while 17 gives 153/5 = 30 sp.
        holder.textViewKuranArapca.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize * 9 / 5);

        row.setTag(holder);

        return row;
    }

    static class ViewHolder {
        TextView textViewKuranArapca;
        TextView textViewSureAdiArapca;
        TextView textViewBesmele;
        LinearLayout linearLayoutSureAdiBolumu;
    }

}
