/*
 * Shows GeoreferenceBean items, held in ArrayAdapter's own storage and filled through its add
 * methods, as rows of the shared item_vehicles_search layout. Each row's label gets the item's
 * alias; the icon view is looked up but never set, so it keeps the layout's image.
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
import com.dorderix.mayamovil.model.GeoreferenceBean;
import com.dorderix.mayamovil.utils.FontUtil;

public class GeofencesAdapter extends ArrayAdapter<GeoreferenceBean> {

    public GeofencesAdapter(Context ctx) {
        super(ctx, 0);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        View row;
        if(convertView == null) {
            // Inflated only when no recycled row is offered; the holder tag then carries the
            // looked-up views to later calls.
            row = LayoutInflater.from(getContext()).inflate(R.layout.item_vehicles_search, null);
            holder = new ViewHolder();
            holder.icon = (ImageView) row.findViewById(R.id.icon_vehicle);
            holder.text = (TextView) row.findViewById(R.id.label_vehicle);
            FontUtil.setTypefaceToView(getContext(), holder.text);
            row.setTag(holder);
        }
        else {
            holder = (ViewHolder) convertView.getTag();
            row = convertView;
        }
        // getItem reads the superclass storage, so the position must be below getCount.
        holder.text.setText(getItem(position).getAlias());
        return row;
    }

    class ViewHolder {
        public ImageView icon;
        public TextView text;
    }
}
