package com.telvimex.imsakiye.model;

import android.content.Context;

import com.telvimex.imsakiye.BaseActionBarActivity;
import com.telvimex.imsakiye.R;

import java.util.Calendar;

/**
 * Turns day-of-year values into Gregorian and Hijri date text, using resources and preferences
 * from the given context.
 */
public class MiladiHicriCeviriciModel {
    Context context;

    public MiladiHicriCeviriciModel(Context con) {
        context = con;
    }

    /**
     * Uses the current year, and GunId is taken as the 1-based day of that year. The
     * remaining-days figure counts to the year's own last day, 365 or 366.
     */
    public String toStringByGunId(int GunId) {
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.DAY_OF_YEAR, GunId);
        int yil = cal.get(Calendar.YEAR);
        int ay = cal.get(Calendar.MONTH);
        ay++;
        int gun = cal.get(Calendar.DAY_OF_MONTH);
        // miladiToHicri returns two lines: the Hijri date, then the weekday.
        String hicriarray[] = miladiToHicri(gun, ay, yil).split("\n");
        String hicri = hicriarray[0];
        String haftaningunu = hicriarray[1];
        String ayadi = yearMonth_Miladi(ay);
        return gun + " " + ayadi + " " + yil + " - " + haftaningunu + "\n"
                + hicri + "\n\n" + context.getString(R.string.vakit_gun_bilgileri, GunId, cal.getActualMaximum(Calendar.DAY_OF_YEAR)-GunId);
    }

    public String toStringByGunIdAylikVakit(int GunId, int SeneId) {
        Calendar cal = Calendar.getInstance();
        // The year is set before the day of year, so GunId is resolved within SeneId.
        cal.set(Calendar.YEAR, SeneId);
        cal.set(Calendar.DAY_OF_YEAR, GunId);
        int yil = cal.get(Calendar.YEAR);
        int ay = cal.get(Calendar.MONTH);
        ay++;
        int gun = cal.get(Calendar.DAY_OF_MONTH);
        String hicriarray[] = miladiToHicri(gun, ay, yil).split("\n");
        String haftaningunu = hicriarray[1];
        String ayadi = yearMonth_Miladi(ay);
        return gun + " " + ayadi + " " + yil + " - " + haftaningunu;
    }

    // Returns "day month year\nweekday": the date is turned into a Julian day number
    // (Gregorian after 15.10.1582, Julian before), shifted by the user's Hijri offset,
    // then converted to the Hijri calendar; the weekday is the given date's own.
    public String miladiToHicri(int dd, int mm, int yyyy) {
        int z;
        // Dates after 14 October 1582 use the Gregorian formula and earlier dates the Julian one.
        // Integer division truncates toward zero, which the (mm - 14) / 12 terms rely on: it gives
        // -1 for January and February and 0 otherwise.
        if (yyyy > 1582 || (yyyy == 1582 && (mm > 10 || (mm == 10 && dd > 14)))) {
            z = ((1461 * (yyyy + 4800 + ((mm - 14) / 12))) / 4)
                    + ((367 * (mm - 2 - 12 * ((mm - 14) / 12))) / 12)
                    - ((3 * ((yyyy + 4900 + ((mm - 14) / 12)) / 100)) / 4) + dd
                    - 32075;
        } else {
            z = (367 * yyyy)
                    - ((7 * (yyyy + 5001 + ((mm - 9) / 7))) / 4)
                    + ((275 * mm) / 9) + dd + 1729777;
        }

        // The user's Hijri offset in days is added before conversion; the weekday below takes it
        // off again, since the offset moves only the Hijri date.
        int hicriSapma = BaseActionBarActivity.preferences_getHicriSapma(context);
        z += hicriSapma;

        int c = z - 1948440 + 10632;
        // n counts whole 30-year Hijri cycles of 10631 days each.
        int n = ((c - 1) / 10631);
        c = c - 10631 * n + 354;
        int q = ((((10985 - c) / 5316)) * ((50 * c) / 17719))
                + (((c / 5670)) * ((43 * c) / 15238));
        c = c
                - (((30 - q) / 15) * ((17719 * q) / 50))
                - (((q / 16)) * ((15238 * q) / 43)) + 29;
        int m = ((24 * c) / 709);
        int d = c - ((709 * m) / 24);
        int y = (30 * n) + q - 30;
        // The unshifted z % 7 indexes the weekday array, so it must have 7 entries in that order.
        // A negative z would give a negative index.
        String gun = weekDay((z - hicriSapma) % 7);
        // m runs from 1 to 12, and yearMonth_Hicri subtracts 1 from it.
        String ay = yearMonth_Hicri(m);
        return d + " " + ay + " " + y + "\n" + gun;
    }

    public String weekDay(int x) {
        String[] haftaningunleri_dizi = context.getResources().getStringArray(R.array.haftaningunleri);
        return haftaningunleri_dizi[x];
    }

    public String yearMonth_Hicri(int x) {
        String[] aylar_dizi = context.getResources().getStringArray(R.array.hicriaylar);
        return aylar_dizi[x - 1];
    }

    public String yearMonth_Miladi(int x) {
        String[] aylar_dizi = context.getResources().getStringArray(R.array.miladiaylar);
        return aylar_dizi[x - 1];
    }
}
