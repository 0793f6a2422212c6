/*
 * Shows EventBean items from ArrayAdapter storage as pin rows with the receive date, city and
 * state. Rows are recycled through a HolderPins tag. The row whose position equals
 * selectedPosition gets a red pin and all others get a blue one, so at most one row is
 * highlighted.
 */
package com.dorderix.mayamovil.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorderix.mayamovil.R;
import com.dorderix.mayamovil.model.EventBean;
import com.dorderix.mayamovil.utils.DateUtils;
import com.dorderix.mayamovil.utils.FontUtil;

public class MenuPinAdapter extends ArrayAdapter<EventBean> {

	private Context context;
	/**
	 * -1 means no row is selected, since no list position equals -1.
	 */
	private int selectedPosition = -1;

	public MenuPinAdapter(Context context) {
		super(context, 0);
		this.context = context;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View rowView;
		HolderPins holder;
		if(convertView == null) {
			holder = new HolderPins();
			LayoutInflater inflater = LayoutInflater.from(context);
			rowView = inflater.inflate(R.layout.item_view_pin, null);
			FontUtil.overrideFonts(context, rowView);
			holder.text_date = (TextView) rowView.findViewById(R.id.label_date);
			holder.text_loca = (TextView) rowView.findViewById(R.id.label_location);
			holder.text_stat = (TextView) rowView.findViewById(R.id.label_state);
			holder.imageview_icon_pin = (ImageView) rowView.findViewById(R.id.imageview_icon_pin);
			rowView.setTag(holder);
		} else {
			holder = (HolderPins) convertView.getTag();
			rowView = convertView;
		}

		// The receive date goes through longToDate and is then formatted with code 1.
		holder.text_date.setText(DateUtils.dateToString(
				DateUtils.longToDate(getItem(position).getReceiveDate()),1));
		// getLocationHstore must not be null for either the city or the state line.
		holder.text_loca.setText(getItem(position).getLocationHstore().getCity());

		holder.text_stat.setText(getItem(position).getLocationHstore().getState());

        // Both branches set the image, so a recycled row never keeps an old red pin.
        if(position == selectedPosition)
			holder.imageview_icon_pin.setImageResource(R.drawable.ic_pin_red);
		else
			holder.imageview_icon_pin.setImageResource(R.drawable.ic_pin_blue);

		return rowView;
	}

	/**
	 * Stores the index without redrawing; the caller must refresh the list to move the red pin.
	 */
	public void setSelectedPosition(int selectedPosition) {
		this.selectedPosition = selectedPosition;
	}

	class HolderPins {
		public TextView text_date;
		public TextView text_loca;
		public TextView text_stat;
		public ImageView imageview_icon_pin;
	}
}
