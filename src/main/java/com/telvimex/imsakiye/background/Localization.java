/*
 * Switches the app's resource locale to the language chosen in the app's settings, so that later
 * string lookups return text in that language.
 */
package com.telvimex.imsakiye.background;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.DisplayMetrics;

import com.telvimex.imsakiye.BaseActionBarActivity;

import java.util.Locale;

public class Localization {
	private Context context;
	public Localization(Context c) {
		context = c;
	}

	/**
	 * Sets the JVM default locale and updates the resources configuration in place, so strings
	 * fetched afterward through this context follow the new locale.
	 */
	public void ChangeLocale(Locale locale) {
		Locale.setDefault(locale);
		Resources res = context.getResources();
		DisplayMetrics dm = res.getDisplayMetrics();
		Configuration conf = res.getConfiguration();
		conf.locale = locale;
		res.updateConfiguration(conf, dm);
	}

	/**
	 * A stored language of 1 maps to "tr" and 2 maps to "en".
	 */
	public void InitLocale() {
		String lang = "";
		int selectedLanguage = BaseActionBarActivity.getActiveLanguage(context);

		if (selectedLanguage == 1) {
			lang = "tr";
		} else if (selectedLanguage == 2) {
			lang = "en";
		}

		Locale locale = new Locale(lang);
		ChangeLocale(locale);
	}
}
