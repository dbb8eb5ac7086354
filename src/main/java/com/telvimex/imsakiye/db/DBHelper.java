package com.telvimex.imsakiye.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.IOException;
import java.util.Scanner;

/**
 * The app's database, created once on first use from the schema and rows in assets/database.sql.
 */
public class DBHelper extends SQLiteOpenHelper {

	private static final String DB_NAME = "imsakiye.db";
	private static final String DB_SQL_ASSET = "database.sql";
	private static DBHelper helper;

	private final Context context;
	private String databaseSql;

	private DBHelper(Context context) {
		super(context, DB_NAME, null, 1);
		this.context = context;
	}

	/** One helper per process (per application context). */
	public static synchronized DBHelper getHelper(Context context) {
		Context appContext = context.getApplicationContext();
		if (helper == null || helper.context != appContext) {
			helper = new DBHelper(appContext);
		}
		return helper;
	}

	/** Creates the database from the assets when it does not exist yet; a kept one stays. */
	public synchronized void createDataBase() throws IOException {
		if (!context.getDatabasePath(DB_NAME).exists()) {
			databaseSql = readAsset(DB_SQL_ASSET);
			getWritableDatabase();
			databaseSql = null;
		}
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// Each statement of the file ends with ';' at the end of a line.
		for (String statement : databaseSql.split(";\\s*\n")) {
			if (!statement.trim().isEmpty()) {
				db.execSQL(statement);
			}
		}
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	private String readAsset(String fileName) throws IOException {
		try (Scanner scanner = new Scanner(context.getAssets().open(fileName), "UTF-8")) {
			return scanner.useDelimiter("\\A").next();
		}
	}
}
