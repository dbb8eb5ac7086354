/*
 * Country id and name; toString returns only UlkeAdi.
 */
package com.telvimex.imsakiye.model;

public class UlkeModel {
	public int UlkeId = 0;
	public String UlkeAdi;
	
	@Override
	public String toString() {
		return UlkeAdi;
	}
	
}
