/*
 * City with its country's id and name; toString returns only SehirAdi.
 */
package com.telvimex.imsakiye.model;

public class SehirModel {
	public int SehirId = 0;
	public String SehirAdi;
	public int UlkeId = 0;
	public String UlkeAdi;
	
	@Override
	public String toString() {
		return SehirAdi;
	}
	
}
