/*
 * Wraps the app's SQLite database in one object: callers must open a connection with connectDB
 * before any query or write, and release it with closeDB. Each read method builds a SQL string,
 * walks the cursor from the first row to the last, copies the columns into new model objects,
 * closes the cursor and returns a list or a single object. Write methods update, insert or delete
 * rows of the Kuran, Zikir and Vakit tables through ContentValues. The active language picks
 * between Turkish and English tables, and resource string arrays supply localized names. Prayer
 * times read for alarms are shifted by the user's minute offset, turned into seconds since
 * midnight and saved to preferences.
 */
package com.telvimex.imsakiye.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.text.format.DateFormat;

import com.telvimex.imsakiye.BaseActionBarActivity;
import com.telvimex.imsakiye.R;
import com.telvimex.imsakiye.background.AlarmModel;
import com.telvimex.imsakiye.model.AyetHadisModel;
import com.telvimex.imsakiye.model.CevsenModel;
import com.telvimex.imsakiye.model.GunBilgileri;
import com.telvimex.imsakiye.model.KuranModel;
import com.telvimex.imsakiye.model.MiladiHicriCeviriciModel;
import com.telvimex.imsakiye.model.OnemliGunlerModel;
import com.telvimex.imsakiye.model.VakitModel;
import com.telvimex.imsakiye.model.ZikirModel;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.StringTokenizer;

public class DBProcedures {

	/**
	 * Obtained once from DBHelper.getHelper; it is used only to create the database file and to
	 * open connections.
	 */
	private final DBHelper dbHelper;
	private final Context context;
	/**
	 * Stays null until connectDB runs, and every query, write and closeDB dereferences it, so
	 * calling any of them first throws NullPointerException.
	 */
	private SQLiteDatabase db;

	/**
	 * Copying or creating the database file happens here. An IOException is printed and rethrown,
	 * so no object is built on a missing database.
	 */
	public DBProcedures(Context ctx) {
		// Kept for the preferences, resource arrays and localized strings used later while rows
		// are mapped.
		this.context = ctx;
		dbHelper = DBHelper.getHelper(context);

		try {

			dbHelper.createDataBase();

		} catch (IOException e) {

			e.printStackTrace();
			throw new RuntimeException(e);
		}

	}

	public void closeDB() {
		// The field still holds the closed connection afterwards, so callers must run connectDB
		// again before the next query.
		this.db.close();
	}

	/**
	 * Prefers a writable connection and falls back to getReadableDatabase when opening for writing
	 * throws SQLiteException; an exception from the fallback reaches the caller, as the throws
	 * clause declares.
	 */
	public void connectDB() throws SQLiteException {
		try {
			this.db = dbHelper.getWritableDatabase();
		} catch (SQLiteException ex) {
			this.db = dbHelper.getReadableDatabase();
		}
	}

	public Boolean stringToBoolean(String value) {
		// Only the exact text "1" gives true; "0", "true" or any other text gives false, and a
		// null value throws NullPointerException.
		return value.equals("1");
	}

	// Shifts every prayer time by the user's offset in minutes
	public void setSapmaDakika(AlarmModel real_gunlukVakitModel) {

		// Offset in minutes from preferences; when it equals the default value no time is touched.
		Integer sapmaDegeri = BaseActionBarActivity.preferences_getSapmaDakika(context);

		if (!sapmaDegeri.equals(BaseActionBarActivity.preferences_sapmaDakika_defaultValue)) {

			// Six passes, one per time field: index 0 is Imsak, then Gunes, Ogle, Ikindi, Aksam
			// and 5 is Yatsi; the same index selects the field to read and the one written back.
			for (int i = 0; i < 6; i++) {
				String[] array = null;

				if (i == 0) {
					array = real_gunlukVakitModel.Imsak.split(":");
				}
				if (i == 1) {
					array = real_gunlukVakitModel.Gunes.split(":");
				}
				if (i == 2) {
					array = real_gunlukVakitModel.Ogle.split(":");
				}
				if (i == 3) {
					array = real_gunlukVakitModel.Ikindi.split(":");
				}
				if (i == 4) {
					array = real_gunlukVakitModel.Aksam.split(":");
				}
				if (i == 5) {
					array = real_gunlukVakitModel.Yatsi.split(":");
				}
				if (array == null)
					return;

				// Only hour and minute are replaced on today's calendar, so adding the offset can
				// roll into the next or previous day while just hour and minute are kept: "23:50"
				// with +20 becomes "00:10", and "00:05" with -10 becomes "23:55". Each time must
				// have at least two numeric fields, or parseInt throws NumberFormatException.
				Calendar calendar = Calendar.getInstance();
				calendar.set(Calendar.HOUR_OF_DAY, Integer.parseInt(array[0]));
				calendar.set(Calendar.MINUTE, Integer.parseInt(array[1]));
				calendar.add(Calendar.MINUTE, sapmaDegeri);

				// android.text.format.DateFormat reads "kk" as the hour of day 0–23, like "HH", so
				// a result in the midnight hour is written as "00".
				String hour = DateFormat.format("kk", calendar).toString();
				String minute = DateFormat.format("mm", calendar).toString();

				if (i == 0) {
					real_gunlukVakitModel.Imsak = hour + ":" + minute;
				}
				if (i == 1) {
					real_gunlukVakitModel.Gunes = hour + ":" + minute;
				}
				if (i == 2) {
					real_gunlukVakitModel.Ogle = hour + ":" + minute;
				}
				if (i == 3) {
					real_gunlukVakitModel.Ikindi = hour + ":" + minute;
				}
				if (i == 4) {
					real_gunlukVakitModel.Aksam = hour + ":" + minute;
				}
				if (i == 5) {
					real_gunlukVakitModel.Yatsi = hour + ":" + minute;
				}
			}
		}
	}

	public int getVakitSn(String vakit) {

		// Counts seconds since midnight from the first two colon-separated fields, so "05:30"
		// gives 5*3600 + 30*60 = 19800; any seconds field is ignored.
		String[] array = vakit.split(":");

		int sec = 0;

		sec += (Integer.parseInt(array[0]) * 60 * 60);
		sec += (Integer.parseInt(array[1]) * 60);

		return sec;
	}

	public List<CevsenModel> getCevsenList() {

		List<CevsenModel> cevsenList = new ArrayList<CevsenModel>();

		String selectQuery = "SELECT  * FROM Cevsen ";
		// Every row of Cevsen in the order the database returns it; the id column is read as text
		// and parsed, so a non-numeric value throws.
		Cursor cursor = this.db.rawQuery(selectQuery, null);

		if (cursor.moveToFirst()) {
			do {

				CevsenModel data = new CevsenModel();

				data.CevsenId = Integer.parseInt(cursor.getString(cursor
						.getColumnIndex("CevsenId")));
				data.CevsenTurkce = cursor.getString(cursor.getColumnIndex("CevsenTurkce"));
				data.CevsenMeal = cursor.getString(cursor.getColumnIndex("CevsenMeal"));
				data.CevsenArapca = cursor.getString(cursor.getColumnIndex("CevsenArapca"));

				cevsenList.add(data);
			} while (cursor.moveToNext());
		}
		cursor.close();

		return cevsenList;
	}

	public List<OnemliGunlerModel> getOnemliGunlerList() {

		List<OnemliGunlerModel> onemliGunlerList = new ArrayList<OnemliGunlerModel>();

		String selectQuery = "SELECT  * FROM DiniGunler";
		Cursor cursor = this.db.rawQuery(selectQuery, null);

		if (cursor.moveToFirst()) {
			do {

				OnemliGunlerModel data = new OnemliGunlerModel();

				// MiladiGun is stored as day.month.year text and is replaced below by the
				// converter's formatted text.
				data.MiladiGun = cursor.getString(cursor
						.getColumnIndex("MiladiGun"));

				data.DiniGunTypeId = Integer.parseInt(cursor.getString(cursor
						.getColumnIndex("DiniGunTypeId")));

				Calendar calendar = Calendar.getInstance();

				StringTokenizer tokens = new StringTokenizer(data.MiladiGun,
						".");

				// Rows whose date does not split into exactly three tokens on '.' are left out of
				// the result.
				if (tokens.countTokens() == 3) {

					int day = Integer.parseInt(tokens.nextToken());
					// Calendar months are zero-based, so the stored month is reduced by one.
					int month = Integer.parseInt(tokens.nextToken()) - 1;
					int year = Integer.parseInt(tokens.nextToken());

					// Only the date fields are set; the time of day stays at the current clock
					// time and is not used.
					calendar.set(year, month, day);

					MiladiHicriCeviriciModel miladiHicriCeviriciModel = new MiladiHicriCeviriciModel(
							context);

					// GunId becomes the day of the year, which with the year is handed to the
					// converter to produce the displayed date.
					data.GunId = calendar.get(Calendar.DAY_OF_YEAR);
					data.SeneId = year;
					data.MiladiGun = miladiHicriCeviriciModel
							.toStringByGunIdAylikVakit(data.GunId, data.SeneId);
					// DiniGunTypeId is a 1-based index into the dinigunler array, so 0 or a value
					// past its length throws ArrayIndexOutOfBoundsException.
					data.GunBaslik = context.getResources().getStringArray(
							R.array.dinigunler)[data.DiniGunTypeId - 1];

					// Remaining days are shown only for events in the current calendar year, one
					// day is subtracted, and only a positive count sets KalanGun: an event on day
					// 100 seen on day 90 gives 100 - 90 - 1 = 9, while an event on the next day
					// gives 0 and leaves KalanGun unset.
					if (getYear() == year) {
						int kalanGun = ((data.GunId - getYearOfDay()) - 1);
						if (kalanGun > 0)
							data.KalanGun = kalanGun + " " + context.getString(R.string.gun_kalmistir);
					}

					onemliGunlerList.add(data);

				}
			} while (cursor.moveToNext());
		}
		cursor.close();

		return onemliGunlerList;
	}

	public int getYearOfDay() {
		// Day of the year from the device clock, starting at 1.
		return Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
	}

	public int getYear() {
		return Calendar.getInstance().get(Calendar.YEAR);
	}

	public List<AyetHadisModel> getAyetHadisList() {

		// Language code 1 reads AyetHadis and 2 reads AyetHadis_en; with any other code the query
		// string stays empty.
		int activeLanguage = BaseActionBarActivity.getActiveLanguage(context);

		List<AyetHadisModel> ayetHadisList = new ArrayList<AyetHadisModel>();

		String selectQuery = "";
		if (activeLanguage == 1)
			selectQuery = "SELECT  * FROM AyetHadis Order BY GunId ASC";
		else if (activeLanguage == 2)
			selectQuery = "SELECT  * FROM AyetHadis_en Order BY GunId ASC";

		Cursor cursor = this.db.rawQuery(selectQuery, null);

		if (cursor.moveToFirst()) {
			do {

				AyetHadisModel data = new AyetHadisModel();

				// Rows are ordered by GunId, so the list index follows the day number the table
				// stores.
				data.GunId = Integer.parseInt(cursor.getString(cursor
						.getColumnIndex("GunId")));
				data.AyetBaslik = cursor.getString(cursor.getColumnIndex("AyetBaslik"));
				data.AyetKaynak = cursor.getString(cursor.getColumnIndex("AyetKaynak"));
				data.HadisBaslik = cursor.getString(cursor
						.getColumnIndex("HadisBaslik"));
				data.HadisKaynak = cursor.getString(cursor
						.getColumnIndex("HadisKaynak"));

				ayetHadisList.add(data);
			} while (cursor.moveToNext());
		}
		cursor.close();
		return ayetHadisList;
	}

	public List<KuranModel> getKuranSureAyetList(int sura) {

		int activeLanguage = BaseActionBarActivity.getActiveLanguage(context);
		// Both name arrays are indexed with sura - 1, so sura is 1-based and must not exceed the
		// array length.
		String[] surelerTurkce = context.getResources().getStringArray(
				R.array.sureler);
		String[] surelerArapca = context.getResources().getStringArray(
				R.array.arapcasureler);

		List<KuranModel> kuranSureAyetList = new ArrayList<KuranModel>();

		String selectQuery = "";
		// The INNER JOIN with the translation table drops any verse that has no translation row
		// with the same Id.
		if (activeLanguage == 1)
			selectQuery = "SELECT  k.*,tr.text as textMeal FROM Kuran k INNER JOIN translation_tr tr ON tr.Id=k.Id WHERE Sure="
					+ sura + " ORDER BY id ASC";
		else if (activeLanguage == 2)
			selectQuery = "SELECT  k.*,en.text as textMeal FROM Kuran k INNER JOIN translation_en en ON en.Id=k.Id WHERE Sure="
					+ sura + " ORDER BY id ASC";

		Cursor cursor = this.db.rawQuery(selectQuery, null);

		if (cursor.moveToFirst()) {
			do {

				KuranModel data = new KuranModel();

				data.Id = Integer.parseInt(cursor.getString(cursor
						.getColumnIndex("Id")));
				data.Sayfa = Integer.parseInt(cursor.getString(cursor
						.getColumnIndex("Sayfa")));
				data.Sure = Integer.parseInt(cursor.getString(cursor
						.getColumnIndex("Sure")));
				data.Ayet = Integer.parseInt(cursor.getString(cursor
						.getColumnIndex("Ayet")));
				data.Favori = stringToBoolean(cursor.getString(cursor
						.getColumnIndex("Favori")));
				data.Secde = stringToBoolean(cursor.getString(cursor
						.getColumnIndex("Secde")));
				data.textArapca = cursor.getString(cursor
						.getColumnIndex("textArapca"));
				data.textTurkce = cursor.getString(cursor
						.getColumnIndex("textTurkce"));
				data.textMeal = cursor
						.getString(cursor.getColumnIndex("textMeal"));
				data.Cuz = Integer.parseInt(cursor.getString(cursor
						.getColumnIndex("Cuz")));
				data.SureAdiArapca = surelerArapca[sura - 1];
				data.SureAdiTurkce = surelerTurkce[sura - 1];
				// Appends the character from getFontnumber for the verse number, wrapped in a red
				// font tag for HTML display.
				data.htmlTextArapca = data.textArapca + " " + "<font color=red> " + getFontnumber(data.Ayet) + "</font>";
				// Label is the sura name and verse number, with a localized prostration note added
				// when Secde is true.
				data.sureAyetSayac = data.SureAdiTurkce + " " + data.Ayet;

				if (data.Secde) {
					data.sureAyetSayac += "  **(" + context.getString(R.string.secde_ayeti) + ")**";
				}

				kuranSureAyetList.add(data);
			} while (cursor.moveToNext());
		}
		cursor.close();

		return kuranSureAyetList;
	}

	public String getArabicNumber(int number) {
		// Converts to decimal text and reuses the string overload, so a negative number keeps its
		// minus sign.
		return getArabicNumber("" + number);
	}

	public String getArabicNumber(String number) {
		char[] arabicChars = {'٠', '١', '٢', '٣', '٤', '٥', '٦', '٧', '٨', '٩'};
		StringBuilder builder = new StringBuilder();
		// Each character that Character.isDigit accepts is replaced by the entry at its offset
		// from '0' in arabicChars; every other character is copied as is, so "12:5" keeps its
		// colon.
		for (int i = 0; i < number.length(); i++) {
			if (Character.isDigit(number.charAt(i)))
				builder.append(arabicChars[number.charAt(i) - '0']);
			else
				builder.append(number.charAt(i));
		}
		return builder.toString();
	}

	public char getFontnumber(int ayet){

		// Returns the first char of the code point 1280 + ayet; toChars yields two chars only
		// above the basic plane, and index 0 takes the first.
		return Character.toChars(1280+ayet)[0];
	}

	public List<KuranModel> getKuranSayfaList(int sayfaNo) {

		String[] surelerTurkce = context.getResources().getStringArray(
				R.array.sureler);
		String[] surelerArapca = context.getResources().getStringArray(
				R.array.arapcasureler);

		List<KuranModel> kuranSayfaList = new ArrayList<KuranModel>();

		// Only the listed columns are selected; the favorite, prostration and translation fields
		// of each model are left at their defaults.
		String selectQuery = "SELECT  Id,Sayfa,Sure,Ayet,textArapca,Cuz FROM Kuran WHERE Sayfa="
				+ sayfaNo + " ORDER BY id ASC";
		Cursor cursor = this.db.rawQuery(selectQuery, null);

		if (cursor.moveToFirst()) {
			do {

				KuranModel data = new KuranModel();

				data.Id = Integer.parseInt(cursor.getString(cursor
						.getColumnIndex("Id")));
				data.Sayfa = Integer.parseInt(cursor.getString(cursor
						.getColumnIndex("Sayfa")));
				data.Sure = Integer.parseInt(cursor.getString(cursor
						.getColumnIndex("Sure")));
				data.Ayet = Integer.parseInt(cursor.getString(cursor
						.getColumnIndex("Ayet")));
				data.textArapca = cursor.getString(cursor
						.getColumnIndex("textArapca"));
				data.Cuz = Integer.parseInt(cursor.getString(cursor
						.getColumnIndex("Cuz")));
				// A page can hold verses from more than one sura, so names are looked up by each
				// row's Sure rather than by a parameter.
				data.SureAdiArapca = surelerArapca[data.Sure - 1];
				data.SureAdiTurkce = surelerTurkce[data.Sure - 1];
				// The trailing space lets the verses of a page be joined into one block of text.
				data.htmlTextArapca = data.textArapca + " " + "<font color=red> " + getFontnumber(data.Ayet) +"</font>" + " ";

				kuranSayfaList.add(data);
			} while (cursor.moveToNext());
		}
		cursor.close();
		return kuranSayfaList;
	}

	public List<KuranModel> getKuranSayfaIlkAyet() {

		String[] surelerTurkce = context.getResources().getStringArray(
				R.array.sureler);
		String[] surelerArapca = context.getResources().getStringArray(
				R.array.arapcasureler);

		List<KuranModel> kuranSayfaIlkAyetList = new ArrayList<KuranModel>();

		// One row per page: with a bare min() SQLite takes Cuz, Ayet and Sure from the row holding
		// the smallest id, so each entry is the first verse of its page.
		String selectQuery = "SELECT min(id) as Id,Cuz,Sayfa,Ayet,Sure FROM Kuran GROUP BY Sayfa";
		Cursor cursor = this.db.rawQuery(selectQuery, null);

		if (cursor.moveToFirst()) {
			do {

				KuranModel data = new KuranModel();

				data.Id = Integer.parseInt(cursor.getString(cursor
						.getColumnIndex("Id")));
				data.Sayfa = Integer.parseInt(cursor.getString(cursor
						.getColumnIndex("Sayfa")));
				data.Sure = Integer.parseInt(cursor.getString(cursor
						.getColumnIndex("Sure")));
				data.Ayet = Integer.parseInt(cursor.getString(cursor
						.getColumnIndex("Ayet")));
				data.Cuz = Integer.parseInt(cursor.getString(cursor
						.getColumnIndex("Cuz")));
				data.SureAdiArapca = surelerArapca[data.Sure - 1];
				data.SureAdiTurkce = surelerTurkce[data.Sure - 1];

				kuranSayfaIlkAyetList.add(data);
			} while (cursor.moveToNext());
		}
		cursor.close();
		return kuranSayfaIlkAyetList;
	}

	public boolean setKuranSureAyetFavori(int id, boolean state) {

		// Favori is stored as 1 or 0; the result is true when at least one row with that Id was
		// changed.
		int stateValue = 0;
		if (state)
			stateValue = 1;

		ContentValues args = new ContentValues();
		args.put("Favori", stateValue);

		return db.update("Kuran", args, "Id=" + id, null) > 0;
	}

	public List<KuranModel> getKuranSureAyetFavori() {

		String[] surelerTurkce = context.getResources().getStringArray(
				R.array.sureler);

		List<KuranModel> kuranSureAyetFavoriList = new ArrayList<KuranModel>();

		// Only Sure and Ayet are read; FavoriText joins the sura name, the verse number with a
		// period and a localized suffix.
		String selectQuery = "SELECT  Sure,Ayet FROM Kuran WHERE Favori=1";
		Cursor cursor = this.db.rawQuery(selectQuery, null);

		if (cursor.moveToFirst()) {
			do {

				KuranModel data = new KuranModel();

				data.Sure = Integer.parseInt(cursor.getString(cursor
						.getColumnIndex("Sure")));
				data.Ayet = Integer.parseInt(cursor.getString(cursor
						.getColumnIndex("Ayet")));

				data.FavoriText = surelerTurkce[data.Sure - 1] + " " + data.Ayet + ". "
						+ context.getString(R.string.ayet_meali);

				kuranSureAyetFavoriList.add(data);
			} while (cursor.moveToNext());
		}
		cursor.close();

		return kuranSureAyetFavoriList;
	}

	public boolean updateZikir(ZikirModel zikirModel) {
		ContentValues args = new ContentValues();

		// All four columns are overwritten from the model; ZikirId is only used in the WHERE
		// clause, and the result is true when a row changed.
		args.put("ZikirAdi", zikirModel.ZikirAdi);
		args.put("ZikirHedef", zikirModel.ZikirHedef);
		args.put("ZikirImame", zikirModel.ZikirImame);
		args.put("ZikirCekilen", zikirModel.ZikirCekilen);

		return db.update("Zikir", args,
				"ZikirId=" + zikirModel.ZikirId, null) > 0;
	}

	public long createZikir(ZikirModel zikirModel) {
		ContentValues initialValues = new ContentValues();

		// ZikirId is not supplied, so the database assigns it; insert returns the new row id or -1
		// when the insert fails.
		initialValues.put("ZikirAdi", zikirModel.ZikirAdi);
		initialValues.put("ZikirHedef", zikirModel.ZikirHedef);
		initialValues.put("ZikirImame", zikirModel.ZikirImame);
		initialValues.put("ZikirCekilen", zikirModel.ZikirCekilen);

		return this.db.insert("Zikir", null, initialValues);
	}

	public boolean deleteZikir(long rowId) {

		// True when at least one row with that id was deleted.
		return this.db.delete("Zikir", "ZikirId=" + rowId, null) > 0;
	}

	public List<ZikirModel> getZikirList() {

		List<ZikirModel> zikirList = new ArrayList<ZikirModel>();
		String selectQuery = "SELECT * FROM Zikir";
		Cursor cursor = this.db.rawQuery(selectQuery, null);

		if (cursor.moveToFirst()) {
			do {
				ZikirModel data = new ZikirModel();
				data.ZikirId = Integer.parseInt(cursor.getString(cursor
						.getColumnIndex("ZikirId")));
				data.ZikirCekilen = Integer.parseInt(cursor.getString(cursor
						.getColumnIndex("ZikirCekilen")));
				data.ZikirHedef = Integer.parseInt(cursor.getString(cursor
						.getColumnIndex("ZikirHedef")));
				data.ZikirImame = Integer.parseInt(cursor.getString(cursor
						.getColumnIndex("ZikirImame")));
				data.ZikirAdi = cursor.getString(cursor
						.getColumnIndex("ZikirAdi"));

				zikirList.add(data);
			} while (cursor.moveToNext());
		}
		cursor.close();
		return zikirList;
	}

	public ZikirModel getZikirById(int zikirId) {

		String selectQuery = "SELECT * FROM Zikir WHERE ZikirId=" + zikirId;

		// A new model is returned even when no row matches, with its fields at their defaults; if
		// several rows matched, the last one read would win.
		ZikirModel zikirModel = new ZikirModel();

		Cursor cursor = this.db.rawQuery(selectQuery, null);

		if (cursor.moveToFirst()) {
			do {

				zikirModel.ZikirId = Integer.parseInt(cursor.getString(cursor
						.getColumnIndex("ZikirId")));
				zikirModel.ZikirCekilen = Integer.parseInt(cursor
						.getString(cursor.getColumnIndex("ZikirCekilen")));
				zikirModel.ZikirHedef = Integer.parseInt(cursor.getString(cursor
						.getColumnIndex("ZikirHedef")));
				zikirModel.ZikirImame = Integer.parseInt(cursor.getString(cursor
						.getColumnIndex("ZikirImame")));
				zikirModel.ZikirAdi = cursor.getString(cursor
						.getColumnIndex("ZikirAdi"));

			} while (cursor.moveToNext());
		}
		cursor.close();

		return zikirModel;
	}

	private int getVakitID(VakitModel model) {
		// Answers only whether a row exists: 1 when a Vakit row has the model's year, day of year
		// and city, otherwise -1.
		int id = -1;

		String selectQuery = "SELECT * FROM Vakit WHERE SeneId="
				+ model.Tarih.get(Calendar.YEAR) + " AND GunId="
				+ model.Tarih.get(Calendar.DAY_OF_YEAR) + " AND SehirId="
				+ model.SehirId;

		Cursor cursor = this.db.rawQuery(selectQuery, null);

		if (cursor.moveToFirst()) {
			id = 1;
		}

		cursor.close();

		return id;
	}

	public void insertAylikVakit(ArrayList<VakitModel> modelList) {

		for (VakitModel model : modelList) {

			// Days already stored are skipped, so sending the same month twice adds no duplicate
			// rows; the result of each insert is not checked.
			if (getVakitID(model) == -1) {

				ContentValues values = new ContentValues();

				values.put("SeneId", model.Tarih.get(Calendar.YEAR));
				values.put("GunId", model.Tarih.get(Calendar.DAY_OF_YEAR));
				values.put("SehirId", model.SehirId);
				values.put("Imsak", model.Imsak);
				values.put("Gunes", model.Gunes);
				values.put("Ogle", model.Ogle);
				values.put("Ikindi", model.Ikindi);
				values.put("Aksam", model.Aksam);
				values.put("Yatsi", model.Yatsi);
				values.put("Kible", model.Kible);

				db.insert("Vakit", null, values);
			}

		}

	}

	public VakitModel getAllSehirVakitBySehirId_andGunId(int sehirId, int gunId, int seneId) {

		int activeLanguage = BaseActionBarActivity.getActiveLanguage(context);
		VakitModel vakitModel = null;
		String AyetHadisTableName = "";
		if (activeLanguage == 1)
			AyetHadisTableName = "AyetHadis";
		else if (activeLanguage == 2)
			AyetHadisTableName = "AyetHadis_en";

		// The date text is built from the device's current date as day.month.year without zero
		// padding, and must match the DiniGunler.MiladiGun text exactly for the join to hit.
		String day = "";
		Calendar calendar = Calendar.getInstance();

		day += (calendar.get(Calendar.DAY_OF_MONTH)) + ".";
		day += ((calendar.get(Calendar.MONTH)) + 1) + ".";
		day += (calendar.get(Calendar.YEAR));

		// The LEFT JOINs keep the Vakit row when no religious day, verse or day-info row matches;
		// those columns then come back null.
		String selectQuery = "SELECT  v.*,gb.HicriGun,gb.GunlukDuaArapca,gb.GunlukDuaOkunus, gb.GununTeravihFazileti," +
				"gb.GunlukDuaIngilizce,gb.GunlukDuaTurkce,  dg.DiniGunTypeId,ah.AyetBaslik,ah.AyetKaynak, " +
				" ah.HadisBaslik,ah.HadisKaynak  " +
				" FROM Vakit v " +
				" LEFT JOIN DiniGunler dg ON dg.MiladiGun='" + day + "' " +
				" LEFT JOIN " + AyetHadisTableName + " ah ON ah.GunId=v.GunId LEFT JOIN GunBilgileri gb ON gb.GunId=v.GunId" +
				" WHERE v.SehirId=" + sehirId + " AND v.GunId=" + gunId + " AND v.SeneId=" + seneId;


		Cursor cursor = this.db.rawQuery(selectQuery, null);

		// Only the first row is read; the method returns null when no Vakit row exists for that
		// city, day and year.
		if (cursor.moveToFirst()) {
			vakitModel = new VakitModel();

			vakitModel.GunId = Integer.parseInt(cursor.getString(cursor.getColumnIndex("GunId")));
			vakitModel.SehirId = Integer.parseInt(cursor.getString(cursor.getColumnIndex("SehirId")));
			vakitModel.Imsak = cursor.getString(cursor.getColumnIndex("Imsak"));
			vakitModel.Gunes = cursor.getString(cursor.getColumnIndex("Gunes"));
			vakitModel.Ogle = cursor.getString(cursor.getColumnIndex("Ogle"));
			vakitModel.Ikindi = cursor.getString(cursor.getColumnIndex("Ikindi"));
			vakitModel.Aksam = cursor.getString(cursor.getColumnIndex("Aksam"));
			vakitModel.Yatsi = cursor.getString(cursor.getColumnIndex("Yatsi"));

			vakitModel.ayetHadisModel = new AyetHadisModel();

			vakitModel.ayetHadisModel.AyetBaslik = cursor.getString(cursor.getColumnIndex("AyetBaslik"));
			vakitModel.ayetHadisModel.AyetKaynak = cursor.getString(cursor.getColumnIndex("AyetKaynak"));
			vakitModel.ayetHadisModel.HadisBaslik = cursor.getString(cursor.getColumnIndex("HadisBaslik"));
			vakitModel.ayetHadisModel.HadisKaynak = cursor.getString(cursor.getColumnIndex("HadisKaynak"));

			vakitModel.onemliGunlerModel = new OnemliGunlerModel();

			String string_DiniGunTypeId = cursor.getString(cursor.getColumnIndex("DiniGunTypeId"));

			// Null means no DiniGunler row matched today's date, and onemliGunlerModel then keeps
			// its default fields.
			if (string_DiniGunTypeId != null) {
				vakitModel.onemliGunlerModel.DiniGunTypeId = Integer.parseInt(string_DiniGunTypeId);
				vakitModel.onemliGunlerModel.GunBaslik = context.getResources().getStringArray(R.array.dinigunler)[vakitModel.onemliGunlerModel.DiniGunTypeId - 1];
			}

			// Day-of-year values from 169 through 197 inclusive get a gunBilgileri object whose
			// HicriGun is wrapped in dashes with entry 8 of hicriaylar; any other day leaves it
			// null.
			if (gunId >= 169 && gunId <= 197) {

				vakitModel.gunBilgileri = new GunBilgileri();

				vakitModel.gunBilgileri.HicriGun = cursor.getString(cursor.getColumnIndex("HicriGun"));
				vakitModel.gunBilgileri.HicriGun = "- " + context.getResources().getStringArray(R.array.hicriaylar)[8] + " " + vakitModel.gunBilgileri.HicriGun + " -";
				vakitModel.gunBilgileri.GunlukDuaArapca = cursor.getString(cursor.getColumnIndex("GunlukDuaArapca"));
				vakitModel.gunBilgileri.GunlukDuaIngilizce = cursor.getString(cursor.getColumnIndex("GunlukDuaIngilizce"));
				vakitModel.gunBilgileri.GunlukDuaOkunus = cursor.getString(cursor.getColumnIndex("GunlukDuaOkunus"));
				vakitModel.gunBilgileri.GunlukDuaTurkce = cursor.getString(cursor.getColumnIndex("GunlukDuaTurkce"));
				vakitModel.gunBilgileri.GununTeravihFazileti = cursor.getString(cursor.getColumnIndex("GununTeravihFazileti"));

			} else {
				vakitModel.gunBilgileri = null;
			}

		}
		cursor.close();

		return vakitModel;
	}

	public AlarmModel getAlarmSehirVakitBySehirId_andGunId(int sehirId, int gunId, int seneId) {
		AlarmModel alarmModel = null;

		String selectQuery = "SELECT * FROM Vakit v WHERE v.SehirId=" + sehirId + " AND v.GunId=" + gunId + " AND v.SeneId=" + seneId;


		Cursor cursor = this.db.rawQuery(selectQuery, null);

		if (cursor.moveToFirst()) {
			alarmModel = new AlarmModel();

			alarmModel.GunId = Integer.parseInt(cursor.getString(cursor.getColumnIndex("GunId")));
			alarmModel.SehirId = Integer.parseInt(cursor.getString(cursor.getColumnIndex("SehirId")));
			alarmModel.Imsak = cursor.getString(cursor.getColumnIndex("Imsak"));
			alarmModel.Gunes = cursor.getString(cursor.getColumnIndex("Gunes"));
			alarmModel.Ogle = cursor.getString(cursor.getColumnIndex("Ogle"));
			alarmModel.Ikindi = cursor.getString(cursor.getColumnIndex("Ikindi"));
			alarmModel.Aksam = cursor.getString(cursor.getColumnIndex("Aksam"));
			alarmModel.Yatsi = cursor.getString(cursor.getColumnIndex("Yatsi"));
			// The offset is applied before the seconds are computed, so the sn fields match the
			// shifted time strings.
			setSapmaDakika(alarmModel);
			alarmModel.snImsak = getVakitSn(alarmModel.Imsak);
			alarmModel.snGunes = getVakitSn(alarmModel.Gunes);
			alarmModel.snOgle = getVakitSn(alarmModel.Ogle);
			alarmModel.snIkindi = getVakitSn(alarmModel.Ikindi);
			alarmModel.snAksam = getVakitSn(alarmModel.Aksam);
			alarmModel.snYatsi = getVakitSn(alarmModel.Yatsi);

			// Every successful lookup also stores the shifted model in preferences as a side
			// effect.
			BaseActionBarActivity.preferences_setAlarmModel(alarmModel, context);
		}
		cursor.close();

		return alarmModel;
	}

	public List<VakitModel> getImsakiyeVakit(int sehirId, int gunId, int seneId) {

		List<VakitModel> vakitList = new ArrayList<VakitModel>();

		// Up to 30 days from gunId on within the same year; the query does not continue into the
		// next year, so near the year's end fewer rows come back.
		String selectQuery = "SELECT  * FROM Vakit  WHERE  SehirId=" + sehirId
				+ " AND SeneId=" + seneId + " AND GunId>=" + gunId + " ORDER BY GunId ASC LIMIT 30";
		Cursor cursor = this.db.rawQuery(selectQuery, null);

		if (cursor.moveToFirst()) {
			do {

				VakitModel data = new VakitModel();

				data.GunId = Integer.parseInt(cursor.getString(cursor
						.getColumnIndex("GunId")));
				data.SeneId = Integer.parseInt(cursor.getString(cursor
						.getColumnIndex("SeneId")));
				data.SehirId = Integer.parseInt(cursor.getString(cursor
						.getColumnIndex("SehirId")));
				data.Imsak = cursor.getString(cursor.getColumnIndex("Imsak"));
				data.Gunes = cursor.getString(cursor.getColumnIndex("Gunes"));
				data.Ogle = cursor.getString(cursor.getColumnIndex("Ogle"));
				data.Ikindi = cursor.getString(cursor.getColumnIndex("Ikindi"));
				data.Aksam = cursor.getString(cursor.getColumnIndex("Aksam"));
				data.Yatsi = cursor.getString(cursor.getColumnIndex("Yatsi"));

				vakitList.add(data);
			} while (cursor.moveToNext());
		}
		cursor.close();

		return vakitList;
	}
}
