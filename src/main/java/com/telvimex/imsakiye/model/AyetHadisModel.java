/*
 * A plain holder for a day number, two title texts and their two sources, with no behavior.
 */
package com.telvimex.imsakiye.model;

public class AyetHadisModel {

	public int GunId;
	public String AyetBaslik;
	public String AyetKaynak;
	public String HadisBaslik;
	public String HadisKaynak;

	public AyetHadisModel() {
	}
}
