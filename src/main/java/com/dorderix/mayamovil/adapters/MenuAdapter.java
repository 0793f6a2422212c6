/*
 * Shows the menu labels held in ArrayAdapter storage. Position 3 uses the submenu layout and also
 * shows the current date; every other position uses the plain menu layout. Row 0 is always fully
 * opaque, while every later row is dimmed to 30% until setIsMenuEnabled(true) is called.
 */
package com.dorderix.mayamovil.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.dorderix.mayamovil.R;
import com.dorderix.mayamovil.utils.DateUtils;
import com.dorderix.mayamovil.utils.FontUtil;

public class MenuAdapter extends ArrayAdapter<String> {

	private Context context;
	private boolean isMenuEnabled = false;
	
	public MenuAdapter(Context context) {
		super(context, 0);
		this.context = context;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View rowView;
		// convertView is never reused, and a new row is inflated on each call. A recycled row of
		// the other layout therefore can't show up at the wrong position.
		switch(position) {
			case 3:
				rowView = LayoutInflater.from(context).inflate(R.layout.item_view_submenu, null);
				TextView labelDate = (TextView) rowView.findViewById(R.id.label_date);
				labelDate.setText(DateUtils.getDateCurrent(context));
				break;
			default:
				rowView = LayoutInflater.from(context).inflate(R.layout.item_view_menu, null);
				break;
		}
        FontUtil.overrideFonts(context, rowView);
		TextView textView = (TextView) rowView.findViewById(R.id.label_menu);
        textView.setText(getItem(position));
        // For example, with the menu disabled, position 2 gets alpha 0.3 and position 0 keeps
        // alpha 1.0.
        if(position > 0) {
        	if(!isMenuEnabled)
				rowView.setAlpha(0.3f);
        	else
        		rowView.setAlpha(1.0f);
		}
        else {
        	rowView.setAlpha(1.0f);
        }
		return rowView;
	}
	
	/**
	 * Only the flag changes here; rows take on the new alpha the next time getView draws them.
	 */
	public void setIsMenuEnabled(boolean isMenuEnabled) {
		this.isMenuEnabled = isMenuEnabled;
	}
	
	public boolean isMenuEnabled() {
		return isMenuEnabled;
	}
}
