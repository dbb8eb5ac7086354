/*
 * Binds each KuranModel in the list to one row of an Android list, showing the Arabic text in an
 * asset font (parsed as HTML), the Turkish reading, the meal text, a counter and a cüz and page
 * line. Rows are reused through a ViewHolder stored as the row's tag, so child views are looked up
 * once at inflation and refilled on every getView call. The sure-name header appears only on rows
 * whose Ayet is 1. Every text size except the header's comes from the single fontSize given at
 * construction, and two flags set at the same time hide the Turkish and meal views.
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

public class KuranAdapter extends ArrayAdapter<KuranModel> {

    /**
     * Must be an Activity, since getView casts it to get a LayoutInflater; it also supplies the
     * font asset and the cüz and sayfa string resources.
     */
    Context context;
    int layoutResourceId;
    /**
     * The same list reference is handed to the superclass, which counts rows from it, while
     * getView indexes it by position.
     */
    List<KuranModel> kuranListData = new ArrayList<KuranModel>();
    /**
     * Base text size in sp; getView scales the other sizes from it with integer arithmetic.
     */
    int fontSize;
    /**
     * When false, the Turkish reading label and text are hidden on every row; like visibleMeal, it
     * is fixed for the adapter's life.
     */
    boolean visibleTurkce;
    boolean visibleMeal;

    public KuranAdapter(Context context, int layoutResourceId, List<KuranModel> kuranListData, int fontsize, boolean visibleTurkce, boolean visibleMeal) {
        super(context, layoutResourceId, kuranListData);
        this.layoutResourceId = layoutResourceId;
        this.context = context;
        this.kuranListData = kuranListData;
        this.fontSize = fontsize;
        this.visibleTurkce = visibleTurkce;
        this.visibleMeal = visibleMeal;
    }

    /**
     * Returns the row for one position: it reuses convertView when given, or else inflates a new
     * one, and then sets every view's text, size, font and visibility from that position's model.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView;
        ViewHolder holder = null;
        Typeface typefaceArabic = Typeface.createFromAsset(context.getAssets(), "arabicfont.ttf");

        // A new row is inflated with attachToRoot false so that the list attaches it itself; the
        // holder goes into the tag so a reused row can give it back without findViewById.
        if (row == null) {
            LayoutInflater inflater = ((Activity) context).getLayoutInflater();
            row = inflater.inflate(layoutResourceId, parent, false);

            holder = new ViewHolder();
            holder.textViewKuranArapca = (TextView) row.findViewById(R.id.textViewKuranArapca);
            holder.textViewTurkceOkunus = (TextView) row.findViewById(R.id.textViewTurkceOkunus);
            holder.textViewKuranTurkce = (TextView) row.findViewById(R.id.textViewKuranTurkce);
            holder.textViewMeal = (TextView) row.findViewById(R.id.textViewMeal);
            holder.textViewKuranMeal = (TextView) row.findViewById(R.id.textViewKuranMeal);
            holder.textViewSureAyetSayac = (TextView) row.findViewById(R.id.textViewSureAyetSayac);
            holder.textViewSureAdiArapca = (TextView) row.findViewById(R.id.textViewSureAdiArapca);
            holder.textViewSureAdiTurkce = (TextView) row.findViewById(R.id.textViewSureAdiTurkce);
            holder.textViewSureAyetSayfaCuz = (TextView) row.findViewById(R.id.textViewSureAyetSayfaCuz);
            holder.textViewBesmele = (TextView) row.findViewById(R.id.textViewBesmele);
            holder.linearLayoutSureAdiBolumu = (LinearLayout) row.findViewById(R.id.linearLayoutSureAdiBolumu);

            row.setTag(holder);
        } else {
            holder = (ViewHolder) row.getTag();
        }

        final KuranModel kuranModel = kuranListData.get(position);

        // Both branches set the header's visibility, because a reused row may come from an item in
        // the other state; header sizes are fixed at 32 and 22 sp and ignore fontSize.
        if (kuranModel.Ayet == 1) {
            holder.linearLayoutSureAdiBolumu.setVisibility(View.VISIBLE);
            holder.textViewSureAdiArapca.setTypeface(typefaceArabic);
            holder.textViewSureAdiArapca.setText(kuranModel.SureAdiArapca);
            holder.textViewSureAdiArapca.setTextSize(TypedValue.COMPLEX_UNIT_SP, 32);
            holder.textViewSureAdiTurkce.setText(kuranModel.SureAdiTurkce);
            holder.textViewSureAdiTurkce.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
        } else {
            holder.linearLayoutSureAdiBolumu.setVisibility(View.GONE);
        }

        // These views are only ever hidden, never made visible, which works because the flags are
        // the same for every row, so a reused row was already hidden the same way.
        if (!visibleTurkce) {
            holder.textViewTurkceOkunus.setVisibility(View.GONE);
            holder.textViewKuranTurkce.setVisibility(View.GONE);
        }

        if (!visibleMeal) {
            holder.textViewMeal.setVisibility(View.GONE);
            holder.textViewKuranMeal.setVisibility(View.GONE);
        }

        // Yields text such as "( <cuz>: 3 - <sayfa>: 45 )", with both labels taken from string
        // resources.
        holder.textViewSureAyetSayfaCuz.setText("( " + context.getString(R.string.cuz) + ": " + kuranModel.Cuz
                + " - " + context.getString(R.string.sayfa) + ": " + kuranModel.Sayfa + " )");
        holder.textViewKuranArapca.setTypeface(typefaceArabic);
        // Adds 1 px of extra spacing and multiplies line height by 1.3; the Besmele view below
        // uses the same values.
        holder.textViewKuranArapca.setLineSpacing(1, 1.3f);
        holder.textViewKuranArapca.setText(Html.fromHtml(kuranModel.htmlTextArapca));
        holder.textViewKuranTurkce.setText(kuranModel.textTurkce);
        holder.textViewKuranMeal.setText(kuranModel.textMeal);
        holder.textViewSureAyetSayac.setText(kuranModel.sureAyetSayac);

        holder.textViewKuranTurkce.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize);
        holder.textViewKuranMeal.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize);
        // Integer division cuts before the float conversion: with fontSize 16, Arabic is 144/5 =
        // 28 sp, the two labels 48/5 = 9 sp and the counter 112/10 = 11 sp.
        holder.textViewKuranArapca.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize * 9 / 5);
        holder.textViewTurkceOkunus.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize * 3 / 5);
        holder.textViewMeal.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize * 3 / 5);
        holder.textViewSureAyetSayac.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize * 7 / 10);

        holder.textViewBesmele.setTypeface(typefaceArabic);
        holder.textViewBesmele.setLineSpacing(1, 1.3f);
        holder.textViewBesmele.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize * 9 / 5);
        // Hidden when Sure is 1 or 9 and shown for any other value; both branches set it so a
        // reused row does not keep the last item's state.
        if (kuranModel.Sure == 1 || kuranModel.Sure == 9) {
            holder.textViewBesmele.setVisibility(View.GONE);
        } else
            holder.textViewBesmele.setVisibility(View.VISIBLE);

        row.setTag(holder);

        return row;
    }

    /**
     * The layout must contain every one of these ids, since getView uses each field without a null
     * check.
     */
    static class ViewHolder {
        TextView textViewKuranArapca;
        TextView textViewTurkceOkunus;
        TextView textViewKuranTurkce;
        TextView textViewMeal;
        TextView textViewKuranMeal;
        TextView textViewSureAyetSayac;
        TextView textViewSureAdiArapca;
        TextView textViewSureAdiTurkce;
        TextView textViewSureAyetSayfaCuz;
        TextView textViewBesmele;
        LinearLayout linearLayoutSureAdiBolumu;
    }

}
