/*
 * Centered title view for dialogs. Every constructor inflates view_title_center into this layout
 * through init. The text constructors then set the title from a string resource id or a plain
 * string.
 */
package com.dorderix.mayamovil.widgets;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorderix.mayamovil.R;

/**
 * View para un dialogo que muestra un titulo
 */
public class ViewDialogTitle extends LinearLayout {

    private TextView textview;
    private View viewRoot;

    /**
     * Constructor principal
     */
    public ViewDialogTitle(Context context) {
        super(context);
        init(context);
    }


    /**
     * Constructor principal
     */
    public ViewDialogTitle(Context context, int resourceIdText) {
        super(context);
        init(context);
        // init must run first: it assigns textview, which is null until then.
        getTextview().setText(resourceIdText);
    }


    /**
     * Constructor principal
     */
    public ViewDialogTitle(Context context, String titulo) {
        super(context);
        init(context);
        getTextview().setText(titulo);
    }


    /**
     * Inicializa la vista
     */
    public void init(Context context){
        viewRoot = LayoutInflater.from(context).inflate(R.layout.view_title_center, this, true);
        // textview stays the only handle callers get to the title.
        textview = (TextView) viewRoot.findViewById(R.id.text_message);

        // The title fills its parent in both directions with weight 17, and setGravity centers its
        // content.
        final LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, 17.0f);
        this.setLayoutParams(layoutParams);
        this.setGravity(Gravity.CENTER);

    }

    /**
     * Retorna el text view
     */
    public TextView getTextview() {
        return textview;
    }
}
