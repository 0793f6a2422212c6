package com.dorderix.mayamovil.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorderix.mayamovil.R;
import com.dorderix.mayamovil.model.GeoreferenceBean;
import com.dorderix.mayamovil.model.TrailerBean;
import com.dorderix.mayamovil.model.VehicleBean;
import com.dorderix.mayamovil.utils.FontUtil;

/**
 * Drawer handle that inflates view_handle_drawer into itself and shows an icon, a title and a
 * subtitle for the selected vehicle, trailer or georeference.
 */
public class ViewHandler extends LinearLayout {

	private View rootView;
	private TextView textview_title;
	private TextView textview_subtitle;
	private ImageView imageview_car;
	private ImageView imageview_handler_icon;

	public ViewHandler(Context context) {
		super(context);
		init(context);
	}

	public ViewHandler(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public ViewHandler(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	/**
	 * Every constructor calls this once. Because the layout is attached to this view, rootView is
	 * this view, and the lazy getters below search its children.
	 */
	public void init(Context context) {
		rootView = LayoutInflater.from(context).inflate(
				R.layout.view_handle_drawer, this, true);
		// Fonts are overridden after inflation so that the inflated children are reached.
		FontUtil.overrideFonts(context, rootView);
	}

	/**
	 * Access the "title" textview of this view
	 * 
	 * @return TextView the textview title of this view
	 */
	public TextView getTextview_title() {
		// The lookup is cached on first access. This holds only because init inflates the layout
		// exactly once.
		if (textview_title == null) {
			textview_title = ((TextView) rootView
					.findViewById(R.id.textview_title));
		}
		return textview_title;
	}

	/**
	 * Access the "subtitle" textview of this view
	 * 
	 * @return TextView the textview subtitle of this view
	 */
	public TextView getTextview_subtitle() {
		if (textview_subtitle == null) {
			textview_subtitle = ((TextView) rootView
					.findViewById(R.id.textview_subtitle));
		}
		return textview_subtitle;
	}

	/**
	 * Access the "imageview_car" imageview of this view
	 * 
	 * @return ImageView the car imageview of this view
	 */
	public ImageView getImageview_car() {
		if (imageview_car == null) {
			imageview_car = ((ImageView) rootView
					.findViewById(R.id.imageview_car));
		}
		return imageview_car;
	}

	/**
	 * Access the "imageview_handler_icon" imageview of this view
	 * 
	 * @return ImageView the handler icon imageview of this view
	 */
	public ImageView getImageview_handler_icon() {
		if (imageview_handler_icon == null) {
			imageview_handler_icon = ((ImageView) rootView
					.findViewById(R.id.imageview_handler_icon));
		}
		return imageview_handler_icon;
	}

	/**
	 * Set the handler icon rotation to up
	 * 
	 * @return none
	 */
	public void rotateIconOpen() {
		// A new animation is loaded on each call, so repeated calls restart the rotation on the
		// same icon.
		Animation rotacion = AnimationUtils.loadAnimation(getContext(),
				R.anim.rotate_open);
		getImageview_handler_icon().startAnimation(rotacion);
	}

	/**
	 * Set the handler icon rotation to down
	 * 
	 * @return none
	 */
	public void rotateIconClose() {
		Animation rotacion = AnimationUtils.loadAnimation(getContext(),
				R.anim.rotate_close);
		getImageview_handler_icon().startAnimation(rotacion);
	}

	/**
	 * Set the handy icon and label according to a VehicleBean, TrailerBean or
	 * GeoreferenceBean
	 * 
	 * @return none
	 */
	public void setObject(Object object) {
		// The three type checks are separate ifs. An object of any other type leaves icon and
		// texts unchanged.
		if (object != null) {
			if (object instanceof VehicleBean) {
				getImageview_car().setImageResource(
						R.drawable.ic_action_icn_carro);
				getTextview_subtitle().setText(
						((VehicleBean) object).getAlias());
				getTextview_title().setText("Detalle vehículo");
			}

			if (object instanceof GeoreferenceBean) {
				getImageview_car().setImageResource(R.drawable.ic_geocercas);
				getTextview_subtitle().setText(
						((GeoreferenceBean) object).getAlias());
				getTextview_title()
						.setText("Detalle de ubicación");
			}

			if (object instanceof TrailerBean) {
				getImageview_car()
						.setImageResource(R.drawable.ic_action_icn_remolque);
				getTextview_subtitle()
						.setText(((TrailerBean) object).getAlias());
				getTextview_title().setText("Detalle remolque");
			}

		} else {
			// Null clears only the texts; the last icon stays visible.
			getTextview_title().setText("");
			getTextview_subtitle().setText("");
		}
	}
}
