/*
 * Six integer counters that all start at zero, with no methods.
 */
package com.telvimex.imsakiye.model;

public class KazaNamaziModel {

	public int kazaSabah = 0;
	public int kazaOgle = 0;
	public int kazaIkindi = 0;
	public int kazaAksam = 0;
	public int kazaYatsi = 0;
	public int kazaVitr = 0;

	public KazaNamaziModel() {
	}
}
