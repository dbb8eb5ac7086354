/*
 * A CheckBoxPreference subclass whose three constructors pass straight through to the parent, so
 * it adds no behavior of its own and can be declared wherever a plain checkbox preference can.
 */
package com.telvimex.imsakiye.model;

import android.content.Context;
import android.preference.CheckBoxPreference;
import android.util.AttributeSet;

public class FixedCheckBoxPreference extends CheckBoxPreference{

	public FixedCheckBoxPreference(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle); 
	}

	public FixedCheckBoxPreference(Context context, AttributeSet attrs) {
		super(context, attrs);   
	}

	public FixedCheckBoxPreference(Context context) {
		super(context); 
	}
}
