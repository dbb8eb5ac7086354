/*
 * Plain data holder: an integer GunId and six string fields, with no behavior.
 */
package com.telvimex.imsakiye.model;

public class GunBilgileri {
	
	public int GunId;
	public String HicriGun;
		
	public String GunlukDuaArapca;
	public String GunlukDuaTurkce;
	public String GunlukDuaIngilizce;
	public String GunlukDuaOkunus;
	public String GununTeravihFazileti;

	public GunBilgileri(){
	}
}
