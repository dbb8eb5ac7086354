/*
 * Turns an asset XML file under "tesbihat/" into a list of TesbihatModel entries using a
 * namespace-aware pull parser. The parser tracks the last start tag it saw, fills the current
 * model from the text of the isarabic and gravity elements, and closes the model when a non-empty
 * text element arrives.
 */
package com.telvimex.imsakiye.model;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public class DataParserTask {
	
	Context mContext;
	
	public DataParserTask(Context context){
		this.mContext=context;
	}
	
	/**
	 * The name is joined into "tesbihat/" + name + ".xml". A missing asset makes open throw
	 * IOException, and malformed XML throws XmlPullParserException.
	 */
	public ArrayList<TesbihatModel> parseTesbihatVakit(String vakitAdi) throws XmlPullParserException, IOException{
		ArrayList<TesbihatModel> tesbihatList=new ArrayList<TesbihatModel>();
		
		XmlPullParserFactory factory=XmlPullParserFactory.newInstance();
		factory.setNamespaceAware(true);
        XmlPullParser xpp = factory.newPullParser(); 
		// The asset stream is closed whether the parse ends or throws.
		InputStream stream = mContext.getAssets().open("tesbihat/" + vakitAdi+".xml");
		try {
			xpp.setInput(stream,null);
		
			// actualTag is not reset on end tags. Whitespace between elements is trimmed to empty
			// and ignored by the isEmpty checks below.
			String actualTag="";
			TesbihatModel tesbihatModel=new TesbihatModel();
		
		    while (xpp.next() != XmlPullParser.END_DOCUMENT) {
		    	if (xpp.getEventType() == XmlPullParser.START_TAG) {
		    		actualTag = xpp.getName();
		    	}

		    	if (xpp.getEventType() == XmlPullParser.TEXT) {
		    		String text = xpp.getText().trim();
		    		// "E" sets isarabic to true and "H" sets it to false; any other value leaves
		    		// the field as it was.
		    		if (actualTag.equalsIgnoreCase("isarabic") && !text.isEmpty()) {
		    			if (text.equals("E")) {
		    				tesbihatModel.isarabic = true;
		    			} else if (text.equals("H")) {
		    				tesbihatModel.isarabic = false;
		    			}
		    		}
	    		
		    		if (actualTag.equalsIgnoreCase("gravity") && !text.isEmpty()) {
		    			// Integer.valueOf throws NumberFormatException for non-numeric text.
		    			tesbihatModel.gravity = Integer.valueOf(text);
		    		}
	    		
		    		// A text element ends an entry, so isarabic and gravity must come before text
		    		// to apply to it. For example, isarabic E, gravity 3, text X gives one model
		    		// with true, 3 and X. Values after the last text element are dropped.
		    		if (actualTag.equalsIgnoreCase("text") && !text.isEmpty()) {
		    			tesbihatModel.text = text;
		    			tesbihatList.add(tesbihatModel);
		    			tesbihatModel = new TesbihatModel();
		    		}
		    	}
		    }
		
			return tesbihatList;
		} finally {
			stream.close();
		}
	}

}
