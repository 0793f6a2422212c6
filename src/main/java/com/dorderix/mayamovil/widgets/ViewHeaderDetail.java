/*
 * Shows a collapsible header describing one stored position event. The layout is picked once in
 * init from the object that Serializer loads from the context: a VehicleBean gets a layout with a
 * single status icon, and a TrailerBean gets one with feed and battery icons. For any other
 * result, including null, every widget field stays null. setObject fills the pin name, title,
 * address and per-type readings from an EventBean, reading the serialized object again to decide
 * which fields to fill. Taps on the general container toggle the detail container and rotate the
 * handle icon, with isOpened tracking the current state.
 */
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
import com.dorderix.mayamovil.model.EventBean;
import com.dorderix.mayamovil.model.TrailerBean;
import com.dorderix.mayamovil.model.VehicleBean;
import com.dorderix.mayamovil.serializer.Serializer;
import com.dorderix.mayamovil.utils.DateUtils;
import com.dorderix.mayamovil.utils.FontUtil;
import com.dorderix.mayamovil.utils.ImageUtils;

public class ViewHeaderDetail extends LinearLayout
		implements View.OnClickListener {

	private View viewRoot;
	private TextView textview_title;
	private TextView textview_subtitle;
	private TextView textview_pinname;
	private TextView textview_fecha;
	private TextView textview_ubicacion;
	private TextView textview_duration;
	private TextView textview_velocidad;
	private TextView textview_odometro;

	private ImageView imageview_icon;
	private ImageView imageview_alimentacion;
	private ImageView imageview_bateria;

	/**
	 * Shown or hidden by toogleDetail; isOpened starts false, so the first tap shows this
	 * container.
	 */
	private View detail_container;
	private boolean isOpened = false;
	private View general_container;
	private ImageView icon_state;

	public ViewHeaderDetail(Context context) {
		super(context);
		init(context);
	}

	public ViewHeaderDetail(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public ViewHeaderDetail(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	/**
	 * Both branches bind the same ids, except that the vehicle layout binds icon_state while the
	 * trailer layout binds icon_state2 and icon_state3. Fields for the other type stay null, and
	 * setObject only writes those of the type found here.
	 */
	public void init(Context context) {
		Object element = Serializer.loadSerializedObject(getContext());
		if (element != null) {
			if (element instanceof VehicleBean) {
				viewRoot = LayoutInflater.from(context).inflate(
						R.layout.view_detalle_hader, this, true);
				FontUtil.overrideFonts(context, viewRoot);
				general_container = viewRoot
						.findViewById(R.id.general_container);
				textview_title = ((TextView) viewRoot
						.findViewById(R.id.title_detail));
				textview_subtitle = ((TextView) viewRoot
						.findViewById(R.id.subtitle_detail));
				textview_pinname = ((TextView) viewRoot
						.findViewById(R.id.pinname_detail));
				textview_fecha = ((TextView) viewRoot
						.findViewById(R.id.textview_fecha));
				textview_ubicacion = ((TextView) viewRoot
						.findViewById(R.id.textview_ubicacion));
				textview_duration = ((TextView) viewRoot
						.findViewById(R.id.textview_duration));
				textview_velocidad = ((TextView) viewRoot
						.findViewById(R.id.textview_velocidad));
				textview_odometro = ((TextView) viewRoot
						.findViewById(R.id.textview_odometro));
				imageview_icon = ((ImageView) viewRoot
						.findViewById(R.id.imageview_handler));
				icon_state = ((ImageView) viewRoot
						.findViewById(R.id.icon_state));
				detail_container = viewRoot.findViewById(R.id.detail_container);

				// Registering this view as listener routes taps on the summary row to onClick and
				// from there to toogleDetail.
				general_container.setOnClickListener(this);
			}
			if (element instanceof TrailerBean) {

				viewRoot = LayoutInflater.from(context).inflate(
						R.layout.view_detalle_header_trailer, this, true);
				FontUtil.overrideFonts(context, viewRoot);

				general_container = viewRoot
						.findViewById(R.id.general_container);
				textview_title = ((TextView) viewRoot
						.findViewById(R.id.title_detail));
				textview_subtitle = ((TextView) viewRoot
						.findViewById(R.id.subtitle_detail));
				textview_pinname = ((TextView) viewRoot
						.findViewById(R.id.pinname_detail));
				textview_fecha = ((TextView) viewRoot
						.findViewById(R.id.textview_fecha));
				textview_ubicacion = ((TextView) viewRoot
						.findViewById(R.id.textview_ubicacion));
				textview_duration = ((TextView) viewRoot
						.findViewById(R.id.textview_duration));
				textview_velocidad = ((TextView) viewRoot
						.findViewById(R.id.textview_velocidad));
				textview_odometro = ((TextView) viewRoot
						.findViewById(R.id.textview_odometro));
				imageview_icon = ((ImageView) viewRoot
						.findViewById(R.id.imageview_handler));
				imageview_alimentacion = ((ImageView) viewRoot
						.findViewById(R.id.icon_state2));
				imageview_bateria = ((ImageView) viewRoot
						.findViewById(R.id.icon_state3));
				detail_container = viewRoot.findViewById(R.id.detail_container);

				general_container.setOnClickListener(this);
			}
		}
	}

	/**
	 * Does nothing unless object is an EventBean. position is zero-based, so position 0 shows as
	 * "PIN 1". The stored object is read again here, and the widgets it writes are the ones init
	 * bound for that type, so the stored object's type must match the one seen at construction.
	 */
	public void setObject(Object object, String address, int position) {
		if (object instanceof EventBean) {
			EventBean eventBean = ((EventBean) object);
			setPinName("PIN " + (position + 1));
			setTitle("Detalle ubicación");
			setSubtitle(address);

			Object element = Serializer
					.loadSerializedObject(getContext());
			if (element != null) {
				if (element instanceof VehicleBean) {

					textview_fecha.setText(DateUtils.longToDateString(
							eventBean.getSendDate(), 0));
					textview_ubicacion.setText((eventBean
							.getLocationHstore().getCity()
							+ ", " + eventBean.getLocationHstore()
							.getState()));

					// For a vehicle the duration comes from the first device's moving status age,
					// shown after a colon prefix; the trailer branch instead uses the event's
					// idling stop time.
					textview_duration
							.setText(": "
									+ ((VehicleBean) element).getDevices()
											.get(0).getMovingStatusAge());

					// The status icon is chosen from the first device's others value and direction
					// of the stored vehicle, not from the event.
					icon_state.setImageResource(ImageUtils
							.getIconStatusVehicle(
									((VehicleBean) element).getDevices().get(0).getOthers(),
									((VehicleBean) element).getDevices().get(0).getDirection()));
					// Speed is concatenated with a unit, so a speed of 60 shows as "60 Km/h".
					textview_velocidad.setText((eventBean.getSpeed()
							+ " Km/h"));
					textview_odometro.setText((String.valueOf(eventBean
							.getOdometer())));

				}
				if (element instanceof TrailerBean) {

					textview_fecha.setText(DateUtils.longToDateString(
							eventBean.getSendDate(), 0));
					textview_ubicacion.setText((eventBean
							.getLocationHstore().getCity()
							+ ", " + eventBean.getLocationHstore()
							.getState()));

					// Feed and battery icons come from the first device's OthersBean of the stored
					// trailer, so they reflect the stored object rather than the selected event.
					imageview_alimentacion.setImageResource(ImageUtils
							.getFeed(((TrailerBean) element).getDevices()
									.get(0).getOthersBean().getBatteryFeeding()));
					imageview_bateria.setImageResource(ImageUtils
							.getBatteryStatus(((TrailerBean) element)
									.getDevices().get(0).getOthersBean().getBatteryStatus()));

					textview_duration
							.setText(eventBean.getIdlingStopTime());
					textview_velocidad.setText((eventBean.getSpeed()
							+ " Km/h"));
					textview_odometro.setText((String.valueOf(eventBean
							.getOdometer())));
				}
			}
		}
	}

	@Override
	public void onClick(View view) {
		toogleDetail();
	}

	/*
	 * Open o Close the header animation
	 */
	public void toogleDetail() {
		// Flipping the flag before the check makes each call alternate: the first call opens, and
		// the next call closes.
		this.isOpened = !isOpened;

		if (isOpened) {
			detail_container.setVisibility(View.VISIBLE);
			Animation rotacion = AnimationUtils.loadAnimation(getContext(),
					R.anim.rotate_open);
			imageview_icon.startAnimation(rotacion);
		} else {
			// GONE removes the container from layout, so the header shrinks instead of leaving
			// blank space.
			detail_container.setVisibility(View.GONE);
			Animation rotacion = AnimationUtils.loadAnimation(getContext(),
					R.anim.rotate_close);
			imageview_icon.startAnimation(rotacion);
		}
	}

	public void setTitle(String title) {
		textview_title.setText(title);
	}

	public void setSubtitle(String subtitle) {
		textview_subtitle.setText(subtitle);
	}

	public void setPinName(String pinName) {
		textview_pinname.setText(pinName);
	}

}
