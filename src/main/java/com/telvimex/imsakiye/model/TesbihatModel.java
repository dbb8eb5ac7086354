/*
 * One text item with an Arabic flag and an int gravity value.
 */
package com.telvimex.imsakiye.model;

public class TesbihatModel {
	public String text;
	public Boolean isarabic;
	public int gravity;
}
