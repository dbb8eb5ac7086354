/*
 * A plain holder for an id and three text fields, with no behavior.
 */
package com.telvimex.imsakiye.model;

public class CevsenModel {
	
	public int CevsenId;
	public String CevsenArapca;
	public String CevsenTurkce;
	public String CevsenMeal;
	
	public CevsenModel() {
	}
}
