/*
 * Record with two integer ids that default to zero and a name; toString returns only the name,
 * which is null until it is set.
 */
package com.telvimex.imsakiye.model;

public class EyaletModel {

	public int UlkeId;
	public int EyaletId;
	public String EyaletAdi;

	public EyaletModel() {
		this.UlkeId = 0;
		this.EyaletId = 0;
	}

	@Override
	public String toString() {
		return EyaletAdi;
	}
}
