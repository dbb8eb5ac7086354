/*
 * Converts a Gregorian date picked on a DatePicker into a Hijri date text through
 * MiladiHicriCeviriciModel and shows it in a TextView. The screen starts at today, and buguneGit
 * resets it to today. The ad view is paused, resumed and destroyed along with the activity.
 */
package com.telvimex.imsakiye;

import android.os.Bundle;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;

import com.telvimex.imsakiye.model.MiladiHicriCeviriciModel;

import java.util.Calendar;

public class MiladiHicriCeviriciActivity extends BaseActionBarActivity {

    TextView tvDisplayDate;
    DatePicker dpResult;
    int year;
    int month;
    int day;
    MiladiHicriCeviriciModel miladiHicriCeviriciModel;

    @Override
    protected void onResume() {
        super.onResume();
        adViewResume();
    }

    @Override
    protected void onDestroy() {
        // The ad is released before the activity is torn down.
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
        setTitle(getString(R.string.activity_miladi_hicri_cevirici_label));
        setContentView(R.layout.activity_miladi_hicri_cevirici);
        setStartState(true);
        miladiHicriCeviriciModel = new MiladiHicriCeviriciModel(this);
        tvDisplayDate = (TextView) findViewById(R.id.tvDate);
        dpResult = (DatePicker) findViewById(R.id.dpResult);

        getToday();
    }


    public void getToday() {
        Calendar c = Calendar.getInstance();
        year = c.get(Calendar.YEAR);
        month = c.get(Calendar.MONTH);
        day = c.get(Calendar.DAY_OF_MONTH);

        // Calendar months are 0-based while the converter receives a 1-based month, hence month +
        // 1; June is passed as 6.
        tvDisplayDate.setText(miladiHicriCeviriciModel.miladiToHicri(day, month + 1, year));

        // init resets the picker to today and registers the listener again, so every later change
        // of the picker redraws the Hijri text.
        dpResult.init(year, month, day, new DatePicker.OnDateChangedListener() {

            @Override
            public void onDateChanged(DatePicker view, int selectedYear,
                                      int selectedMonth, int selectedDay) {
                year = selectedYear;
                month = selectedMonth;
                day = selectedDay;

                // set selected date into textview
                tvDisplayDate.setText(miladiHicriCeviriciModel.miladiToHicri(day, month + 1, year));
            }
        });
    }

    /**
     * Takes a View so the layout can call it on a click; it only jumps back to today.
     */
    public void buguneGit(View view) {
        getToday();
    }
}
