package com.dorderix.mayamovil.widgets;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorderix.mayamovil.R;

/**
 * View para el contenido de un dialogo que muestra un mensaje
 */
public class ViewDialogContent extends LinearLayout {

    private TextView textview;

    /**
     * Constructor principal; el int es el id de un recurso de texto
     */
    public ViewDialogContent(Context context, int resourceIdText) {
        super(context);
        init(context);
        textview.setText(resourceIdText);
    }

    /**
     * Constructor con el texto del mensaje
     */
    public ViewDialogContent(Context context, String message) {
        super(context);
        init(context);
        textview.setText(message);
    }

    /**
     * Inicializa la vista
     */
    private void init(Context context) {
        View viewRoot = LayoutInflater.from(context).inflate(R.layout.view_title_center, this, true);
        textview = (TextView) viewRoot.findViewById(R.id.text_message);
        setGravity(Gravity.CENTER);
    }
}
