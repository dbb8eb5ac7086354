/*
 * Fetches country, city and monthly prayer-time lists as XML from the namazvakitleri web service
 * and turns them into model lists. Each public method builds a URL, passes it to getResponse for
 * the raw body, parses that body with a factory from newDocumentBuilderFactory, and maps child
 * elements by tag name onto model fields. A null or empty body, or any exception while parsing or
 * mapping, makes the method return null instead of a partial list, so callers must check for null.
 * The methods share no state.
 */
package com.telvimex.imsakiye.aylik_vakit;

import com.telvimex.imsakiye.model.SehirModel;
import com.telvimex.imsakiye.model.UlkeModel;
import com.telvimex.imsakiye.model.VakitModel;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.StringReader;
import java.net.MalformedURLException;
import java.net.URL;
import java.text.Collator;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Locale;
import java.util.StringTokenizer;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

public class Services {
	
	/**
	 * Returns the countries with id 185 placed first under a fixed name, followed by the rest in
	 * the order the service sends them; returns null when nothing could be read or parsed.
	 */
	public ArrayList<UlkeModel> parseJsonUlkeler_new() {
	
		StringBuilder urlString = new StringBuilder();
		urlString.append("http://api.namazvakitleri.com.tr/getCountries/xml");

		String json = getResponse(urlString.toString());

		ArrayList<UlkeModel> ulkeler = null;

		if (json != null && !json.isEmpty())
			try {
				
				DocumentBuilderFactory dbf = newDocumentBuilderFactory();
				DocumentBuilder db = dbf.newDocumentBuilder();
				InputSource is = new InputSource(new StringReader(json));
				Document xmlDoc = db.parse(is);   

				Element docEle = xmlDoc.getDocumentElement();
				NodeList nodelist_country = docEle.getElementsByTagName("country");				
				
				ArrayList<UlkeModel> ulke_list = new ArrayList<UlkeModel>();
				for (int i = 0; i < nodelist_country.getLength(); i++) {

					Node currentNode = nodelist_country.item(i);

				    Element element = (Element) currentNode;
				    String ulkeid = element.getElementsByTagName("id").item(0).getTextContent();

					// An element whose id text is empty is skipped, but a country with no id child
					// at all makes item(0) null and throws, which discards the whole list.
					if(ulkeid == null || ulkeid.isEmpty()) continue;

					UlkeModel ulkeModel = new UlkeModel();
					ulkeModel.UlkeId = Integer.parseInt(ulkeid);
					// Names are upper-cased with the device's default locale, so the same name can
					// come out differently under a Turkish and an English locale because of dotted
					// and dotless I.
					ulkeModel.UlkeAdi = element.getElementsByTagName("name").item(0).getTextContent().toUpperCase(Locale.getDefault());
					/**id 185 uye (Türkiye id si)**/
					if(ulkeModel.UlkeId != 185)
						ulke_list.add(ulkeModel);

				}

				// Id 185 is added here unconditionally with a hard-coded name, even if the service
				// did not list it, because the loop above kept it out of ulke_list.
				ulkeler = new ArrayList<UlkeModel>();
				
				UlkeModel ulkeModel = new UlkeModel();
				ulkeModel.UlkeAdi = "TÜRKİYE";
				ulkeModel.UlkeId = 185;
				ulkeler.add(ulkeModel);

				for (UlkeModel u : ulke_list)
					ulkeler.add(u);
			} catch (Exception e) {
				ulkeler = null;
			}

		return ulkeler;
	}
	

	/**
	 * Returns the cities of one country sorted by name in Turkish collation order, each tagged
	 * with the given ulkeid; returns null on an empty response or any failure.
	 */
	public ArrayList<SehirModel> parseJsonSehirler_new(int ulkeid) {

		StringBuilder urlString = new StringBuilder();
		urlString.append("http://api.namazvakitleri.com.tr/getCities/xml/").append(ulkeid);

		String json = getResponse(urlString.toString());

		ArrayList<SehirModel> sehirler = null;

		if (json != null && !json.isEmpty())
			try {

				DocumentBuilderFactory dbf = newDocumentBuilderFactory();
				DocumentBuilder db = dbf.newDocumentBuilder();
				InputSource is = new InputSource(new StringReader(json));
				Document xmlDoc = db.parse(is);

				Element docEle = xmlDoc.getDocumentElement();
				NodeList nodelist_city = docEle.getElementsByTagName("city");

				ArrayList<SehirModel> sehir_list = new ArrayList<SehirModel>();
				for (int i = 0; i < nodelist_city.getLength(); i++) {

					Node currentNode = nodelist_city.item(i);

					Element element = (Element) currentNode;
					String sehirid = element.getElementsByTagName("id").item(0).getTextContent();

					if(sehirid == null || sehirid.isEmpty()) continue;

					SehirModel sehirModel = new SehirModel();
					sehirModel.SehirId = Integer.parseInt(sehirid);
					sehirModel.SehirAdi = element.getElementsByTagName("name").item(0).getTextContent().toUpperCase(Locale.getDefault());
					sehirModel.UlkeId = ulkeid;

					sehir_list.add(sehirModel);
				}

				Collections.sort(sehir_list, new Comparator<SehirModel>() {
					@Override
					public int compare(SehirModel arg0, SehirModel arg1) {
						// Turkish collation puts letters such as Ç and Ş right after C and S
						// rather than ordering by Unicode value; a new Collator is fetched on
						// every comparison.
						Collator trCollator = Collator.getInstance(new Locale("tr", "TR"));
						return trCollator.compare(arg0.SehirAdi, arg1.SehirAdi);
					}
				});
				
				sehirler = sehir_list;
			
			} catch (Exception e) {
				sehirler = null;
			}

		return sehirler;
	}

	/** Servisten bir aylık vakitleri alır **/
	public ArrayList<VakitModel> parseJsonVakitler_new(int sehirid) {

		StringBuilder urlString = new StringBuilder();
		urlString.append("http://api.namazvakitleri.com.tr/getTimes/xml/").append(sehirid);

		String json = getResponse(urlString.toString());

		ArrayList<VakitModel> vakitler = null;

		if (json != null && !json.isEmpty())
			try {

				DocumentBuilderFactory dbf = newDocumentBuilderFactory();
				DocumentBuilder db = dbf.newDocumentBuilder();
				InputSource is = new InputSource(new StringReader(json));
				Document xmlDoc = db.parse(is);

				Element docEle = xmlDoc.getDocumentElement();
				NodeList nodelist_time = docEle.getElementsByTagName("time");

				// The list is created before the loop, so a parse error midway still lands in the
				// catch and yields null, not the rows read so far.
				vakitler = new ArrayList<VakitModel>();
				for (int i = 0; i < nodelist_time.getLength(); i++) {

					Node currentNode = nodelist_time.item(i);

					Element element = (Element) currentNode;
					String date = element.getElementsByTagName("date").item(0).getTextContent();

					if(date == null || date.isEmpty()) continue;

					/** Tarih bilgilerini ayıklıyor **/
					Calendar cal_tarih = Calendar.getInstance();
					// The date text is expected as year-month-day, and month token 3 becomes
					// Calendar month 2. With other than three parts, Tarih keeps the current date
					// and time. Otherwise set changes only the date fields, so the time of day
					// stays the moment of parsing.
					StringTokenizer token = new StringTokenizer(date, "-");
					if (token.countTokens() == 3) {
						int year = Integer.parseInt(token.nextToken());
						int month = Integer.parseInt(token.nextToken()) - 1; // 0-11
						int dayOfMonth = Integer.parseInt(token.nextToken());
						cal_tarih.set(year, month, dayOfMonth);
					}
					/** Tarih bilgisi ayıklandı **/

					VakitModel vakitModel = new VakitModel();
					vakitModel.Tarih = cal_tarih;
					vakitModel.SehirId = sehirid;
					vakitModel.Imsak = element.getElementsByTagName("imsak").item(0).getTextContent();
					vakitModel.Gunes = element.getElementsByTagName("gunes").item(0).getTextContent();
					vakitModel.Ogle = element.getElementsByTagName("ogle").item(0).getTextContent();
					vakitModel.Ikindi = element.getElementsByTagName("ikindi").item(0).getTextContent();
					vakitModel.Aksam = element.getElementsByTagName("aksam").item(0).getTextContent();
					vakitModel.Yatsi = element.getElementsByTagName("yatsi").item(0).getTextContent();
					vakitModel.hDate = element.getElementsByTagName("hDate").item(0).getTextContent();

					vakitler.add(vakitModel);

				}
			} catch (Exception e) {
				vakitler = null;
			}

		return vakitler;
	}

	/**
	 * Builds a parser factory with external general and parameter entities, external DTD loading
	 * and entity-reference expansion turned off.
	 */
	private static DocumentBuilderFactory newDocumentBuilderFactory() {
		DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
		setFeature(dbf, "http://xml.org/sax/features/external-general-entities", false);
		setFeature(dbf, "http://xml.org/sax/features/external-parameter-entities", false);
		setFeature(dbf, "http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
		dbf.setExpandEntityReferences(false);
		return dbf;
	}

	/**
	 * Applies one parser feature and ignores the ParserConfigurationException a parser raises for
	 * a feature it does not know, so parsing goes on with that parser's default for it.
	 */
	private static void setFeature(DocumentBuilderFactory dbf, String name, boolean value) {
		try {
			dbf.setFeature(name, value);
		} catch (ParserConfigurationException e) {
			// feature not supported by this parser implementation
		}
	}

	/**
	 * Reads the whole body of a request to urlString with the platform default charset, joining
	 * lines with no separator. Returns null when the URL is malformed, when connecting or reading
	 * fails, or when the body is exactly "[]".
	 */
	private String getResponse(String urlString) {
		String json = null, line;
		try (BufferedReader br = new BufferedReader(new InputStreamReader(new URL(urlString).openConnection().getInputStream()))) {

			String response = "";
			while ((line = br.readLine()) != null)
				response += line;

			// an empty JSON array means no data
			if (!response.equals("[]"))
				json = response;

		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}

		return json;
	}

}
