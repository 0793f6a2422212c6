/*
 * Shows messages as chat rows from the list given to the constructor, which getItem and getCount
 * read in place of ArrayAdapter storage. getView recycles rows through a ViewHolderMensajes tag,
 * then sets the body, the send date and a bubble style that depends on the sender. Sender 0 gets
 * the blue background with right alignment; any other sender gets the translucent background with
 * left alignment.
 */
package com.dorderix.mayamovil.adapters;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.dorderix.mayamovil.R;
import com.dorderix.mayamovil.model.MessageBean;
import com.dorderix.mayamovil.utils.DateUtils;
import com.dorderix.mayamovil.utils.FontUtil;

import java.util.List;

public class MensajesAdapter extends ArrayAdapter<MessageBean>{

    private final Context context;
    /**
     * Read by reference, so the caller's later changes to this list show up the next time rows are
     * drawn.
     */
    private List<MessageBean> itemsList;

    public MensajesAdapter(Context context, List<MessageBean> itemsList) {
        super(context, 0);
        this.context = context;
        this.itemsList = itemsList;
    }

    public MessageBean getItem(int position) {
        return itemsList.get(position);
    }
    @Override
    public int getCount() {
        return itemsList.size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View rowView;
        ViewHolderMensajes viewHolder;
        if (convertView == null) {

            viewHolder = new ViewHolderMensajes();

            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            // Passing the parent with attachToRoot false resolves the row's layout parameters
            // against the list, but leaves attaching the row to the list itself.
            rowView = inflater.inflate(R.layout.item_message_row, parent, false);

            // Fonts are overridden once, when the row is created; recycled rows keep the fonts
            // they already have.
            FontUtil.overrideFonts(context, rowView);

            viewHolder.mensaje = (TextView) rowView.findViewById(R.id.msj_contenido);
            viewHolder.fecha = (TextView) rowView.findViewById(R.id.msj_fecha);

            rowView.setTag(viewHolder);
        }
        else{
            rowView = convertView;
            viewHolder = (ViewHolderMensajes) convertView.getTag();
        }

        // getPlainMsg must not be null. A null body shows the placeholder text instead of an empty
        // bubble.
        String body = getItem(position).getPlainMsg().getBody();
        if(body != null){
            viewHolder.mensaje.setText(body);
        }else{
            viewHolder.mensaje.setText("Texto no disponible");
        }

        // The send date goes through longToDate and is then formatted with code 1.
        viewHolder.fecha.setText(DateUtils.dateToString(DateUtils.longToDate(getItem(position).getSendDate()),1));
        // Sender 0: message sent from the office, aligned right
        if (getItem(position).getPlainMsg().getSender() == 0) {
            viewHolder.mensaje.setBackgroundResource(R.drawable.bg_blue_msj);
            viewHolder.mensaje.setGravity(Gravity.RIGHT);
            viewHolder.fecha.setGravity(Gravity.RIGHT);
        } else {
            viewHolder.mensaje.setBackgroundResource(R.drawable.bg_withe_transluced);
            viewHolder.mensaje.setGravity(Gravity.LEFT);
            viewHolder.fecha.setGravity(Gravity.LEFT);
        }


        return rowView;
    }

    class ViewHolderMensajes {
        public TextView mensaje;
        public TextView fecha;
    }
}
