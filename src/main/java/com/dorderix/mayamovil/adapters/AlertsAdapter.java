/*
 * Shows alert rows from the list given to the constructor, not from ArrayAdapter's own storage:
 * getItem and getCount read that list, so items added through the superclass's add methods are
 * never shown. getView inflates a row only when no recycled view is offered and caches its child
 * views in a ViewHolder stored as the row's tag. Every call then fills the icon, title and date
 * from the alert at that position.
 */
package com.dorderix.mayamovil.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorderix.mayamovil.R;
import com.dorderix.mayamovil.model.AlertBean;
import com.dorderix.mayamovil.utils.DateUtils;
import com.dorderix.mayamovil.utils.FontUtil;
import com.dorderix.mayamovil.utils.ImageUtils;

import java.util.List;

public class AlertsAdapter extends ArrayAdapter<AlertBean> {
    private final Context context;
    /**
     * Kept by reference, so changes the caller makes to this list show up the next time rows are
     * drawn.
     */
    private final List<AlertBean> listAlerts;

    public AlertsAdapter(Context context, List<AlertBean> listAlerts) {
        // Resource id 0 is passed because getView inflates item_alert itself and never uses the
        // superclass's own row layout.
        super(context, 0);
        this.context = context;
        this.listAlerts = listAlerts;
    }

    public AlertBean getItem(int position) {
        return listAlerts.get(position);
    }

    @Override
    public int getCount() {
        return listAlerts.size();
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View rowView;
        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            LayoutInflater inflater = LayoutInflater.from(context);

            // Inflated with a null parent, so the root layout parameters of item_alert are not
            // resolved against the list; the lint warning for this is suppressed above.
            rowView = inflater.inflate(R.layout.item_alert, null);

            viewHolder.imageview_icon = (ImageView) rowView.findViewById(R.id.imageview_iconalert);
            viewHolder.textview_title = (TextView) rowView.findViewById(R.id.textview_alert_name);
            viewHolder.textview_date = (TextView) rowView.findViewById(R.id.textview_alert_date);

            FontUtil.setTypefaceToView(context, viewHolder.textview_title);

            // The tag lets a recycled convertView reuse these lookups instead of calling
            // findViewById again.
            rowView.setTag(viewHolder);
        } else {
            rowView = convertView;
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.imageview_icon.setImageResource(ImageUtils.getAlertIcon(getItem(position).get_textAlertType()));
        viewHolder.textview_title.setText(String.valueOf(getItem(position).get_aliasAlert()));
        // The generation date is a string holding a number. Long.parseLong throws
        // NumberFormatException if it is not numeric, while null shows "No date". Format code 1 is
        // passed to DateUtils.
        if (getItem(position).get_dateGenAlert() != null) {
            viewHolder.textview_date.setText(DateUtils.longToDateString(Long.parseLong(getItem(position).get_dateGenAlert()), 1));
        } else {
            viewHolder.textview_date.setText("No date");
        }

        return rowView;
    }

    class ViewHolder {
        public ImageView imageview_icon;
        public TextView textview_title;
        public TextView textview_date;
    }

}
