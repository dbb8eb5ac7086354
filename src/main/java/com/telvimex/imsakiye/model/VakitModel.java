/*
 * Holds one day's data for one city: ids, date, six time strings, six matching sn int fields, the
 * kıble text, and the day-info, ayet-hadis and important-day models linked to it.
 */
package com.telvimex.imsakiye.model;

import java.util.Calendar;

public class VakitModel {
	public int SeneId;
	public int SehirId;
	public int GunId;
	public String SehirAdi;
	public String hDate;
	public Calendar Tarih;
	public String Imsak;
	public String Gunes;
	public String Ogle;
	public String Ikindi;
	public String Aksam;
	public String Yatsi;
	public GunBilgileri gunBilgileri;
	public int snImsak;
	public int snGunes;
	public int snOgle;
	public int snIkindi;
	public int snAksam;
	public int snYatsi;
	public String Kible;
	public AyetHadisModel ayetHadisModel;
	public OnemliGunlerModel onemliGunlerModel;
}
