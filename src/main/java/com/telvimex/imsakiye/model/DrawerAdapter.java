/*
 * Builds navigation drawer rows from a string array: each row shows its trimmed title and an icon
 * chosen by position. Every call inflates a new row and ignores convertView, which is why the
 * ViewHolder lint warning is suppressed.
 */
package com.telvimex.imsakiye.model;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.telvimex.imsakiye.R;

public class DrawerAdapter extends ArrayAdapter<String>{

	public DrawerAdapter(Context context, int resource, String[] objects) {
		super(context, resource, objects);
	}
	
	/**
	 * The suppression covers the lint warning raised because convertView is never reused.
	 */
	@SuppressLint("ViewHolder")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
	    LayoutInflater inflater = LayoutInflater.from(getContext());
	    View row = inflater.inflate(R.layout.list_item_drawer, parent, false);
	    // The row's tag holds its position as an Integer.
	    row.setTag(position);
	    TextView txtTitle = (TextView) row.findViewById(R.id.textview_drawer_item_title);
	    // A null entry in the array makes trim throw NullPointerException.
	    txtTitle.setText(getItem(position).trim());
	    ImageView icon = (ImageView) row.findViewById(R.id.imageview_drawer_icon);
	    // Icons are tied to fixed positions 0 through 9, so reordering the titles also requires
	    // changing these cases; any position past 9 keeps the layout's own icon.
	    switch(position){
		case 0:
			icon.setImageResource(R.drawable.ic_drawer_anasayfa_new);
			break;
		case 1:{
			icon.setImageResource(R.drawable.ic_drawer_ayarlar);
			break;
		}
		case 2:{
			icon.setImageResource(R.drawable.ic_drawer_kuran);
			break;
		}
		case 3:{
				icon.setImageResource(R.drawable.ic_drawer_zikirmatik);
				break;
		}
		case 4:{
				icon.setImageResource(R.drawable.ic_drawer_kazalar);
				break;
		}
		case 5:{
			icon.setImageResource(R.drawable.ic_drawer_ayliknamazvakti);
			break;
		}
		case 6:{
			icon.setImageResource(R.drawable.ic_drawer_ayethadis);
			break;
		}
		case 7:{
			icon.setImageResource(R.drawable.ic_drawer_miladihicri);
			break;
		}
		case 8:{
			icon.setImageResource(R.drawable.ic_drawer_dinigunler);
			break;
		}
		case 9:{
			icon.setImageResource(R.drawable.ic_drawer_uygulamalarimiz);
			break;
		}
		default:
			break;
	    }
	    return row;	
		}
}
