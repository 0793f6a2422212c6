/*
 * Shows a mixed list of VehicleBean, GeoreferenceBean and TrailerBean items in one row layout,
 * bound through ItemVehiclesSearchBinding. getView picks what to show by each item's exact class:
 * vehicles get the alias, last GPS date, location, speed and status icons read from their first
 * device, while geofences and trailers get only an alias and an icon and their detail panel is
 * hidden. updateVehicle and updateRemolque merge fresh data into an item already in the list and
 * then redraw. The private get helpers read device 0 and return "" or 0 when the vehicle has no
 * devices.
 */
package com.dorderix.mayamovil.adapters;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.dorderix.mayamovil.R;
import com.dorderix.mayamovil.databinding.ItemVehiclesSearchBinding;
import com.dorderix.mayamovil.model.GeoreferenceBean;
import com.dorderix.mayamovil.model.LocationHstoreBean;
import com.dorderix.mayamovil.model.TrailerBean;
import com.dorderix.mayamovil.model.VehicleBean;
import com.dorderix.mayamovil.utils.DateUtils;
import com.dorderix.mayamovil.utils.FontUtil;
import com.dorderix.mayamovil.utils.ImageUtils;

public class SearchAdapter extends ArrayAdapter<Object> {

	/**
	 * Index into the adapter's items of the row picked last; starts at 0.
	 */
	private int selectedItem;

	public SearchAdapter(Context ctx) {
		super(ctx, 0);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		// A binding is created only for a new row and is stored as its tag, so recycled rows reuse
		// it.
		View rowView = convertView;

		if(rowView == null){
			rowView = LayoutInflater.from(getContext()).inflate(R.layout.item_vehicles_search,parent,false);
			ItemVehiclesSearchBinding binding = DataBindingUtil.bind(rowView);
			FontUtil.setTypefaceToView(getContext(), binding.labelVehicle);
			rowView.setTag(binding);
		}

		ItemVehiclesSearchBinding holder = ((ItemVehiclesSearchBinding) rowView.getTag());

		// The class test is exact, so an instance of a subclass matches none of the three
		// branches.
		if(getItem(position).getClass().equals(VehicleBean.class)){
			VehicleBean vb= (VehicleBean)getItem(position);
			holder.labelVehicle.setText(vb.getAlias());
			holder.vehicleDateText.setText(getDateFromVehicle(vb));
			holder.iconVehicle.setImageResource(R.drawable.ic_action_icn_carro);


			// The detail panel is shown again here, because geofence and trailer rows hide it and
			// this row may be one of them being recycled.
			holder.vehicleDetail.setVisibility(View.VISIBLE);
			holder.vehicleLocationText.setText(getLocationFromVehicle(vb));
			holder.vehicleSpeedText.setText(getSpeedFromVehicle(vb));
			holder.iconMovementStatus.setImageResource(ImageUtils.getIconStatusVehicle(getStatusFromVehicle(vb), getDirectionFromVehicle(vb)));
			holder.iconSecurityStatus.setImageResource(ImageUtils.getIconSecurityStatus(getSecurityFromVehicle(vb)));

			// An empty battery status hides the icon. The helper returns "" when there is no
			// device or no OthersBean, and returns the stored status unchanged otherwise.
			if(getBatteryFromVehicle(vb) == null || getBatteryFromVehicle(vb).isEmpty()){
				holder.iconBatteryStatus.setVisibility(View.GONE);
			}else{
				holder.iconBatteryStatus.setVisibility(View.VISIBLE);
				holder.iconBatteryStatus.setImageResource(ImageUtils.getBatteryStatus(getBatteryFromVehicle(vb)));
			}


		}
		if(getItem(position).getClass().equals(GeoreferenceBean.class)){
			GeoreferenceBean gb= (GeoreferenceBean)getItem(position);
			holder.labelVehicle.setText(gb.getAlias());
			holder.iconVehicle.setImageResource(R.drawable.ic_geocercas);

			// The same detail panel is hidden, this time found by id on the row rather than
			// through the binding.
			rowView.findViewById(R.id.vehicle_detail).setVisibility(View.GONE);
		}
		if(getItem(position).getClass().equals(TrailerBean.class)){
			TrailerBean tb= (TrailerBean)getItem(position);
			holder.labelVehicle.setText(tb.getAlias());
			// Only the alias and the trailer icon are set; the detail panel is hidden below.
			holder.iconVehicle.setImageResource(R.drawable.ic_action_icn_remolque);

			rowView.findViewById(R.id.vehicle_detail).setVisibility(View.GONE);
		}

		return rowView;
	}

	/**
	 * Copies the alias and the first device's fields from vehicleB into the item of the same unit,
	 * if the list holds it. vehicleB must not be null. The first device in both
	 * lists must be a DeviceBean with non-null location and others beans. Only the first device is
	 * copied.
	 */
	public void updateVehicle(VehicleBean vehicleB){
		// Every item in the list must be a VehicleBean for this cast to succeed. If several items
		// share the id, the last match wins.
		VehicleBean vb = null;
		for(int i = 0; i < getCount(); i++)
			if(vehicleB.getIdUnit().equals(((VehicleBean)getItem(i)).getIdUnit()))
				vb = (VehicleBean)getItem(i);
		// With no matching unit, nothing changes and the list is not redrawn.
		if(vb == null)
			return;
		// The alias is copied even when vehicleB has no devices.
		vb.setAlias(vehicleB.getAlias());
		if(vehicleB != null && vehicleB.getDevices() != null && !vehicleB.getDevices().isEmpty()){
			vb.getDevices().get(0).setLastGpsDate(vehicleB.getDevices().get(0).getLastGpsDate());
			vb.getDevices().get(0).getLocationHStore().setCity(vehicleB.getDevices().get(0).getLocationHStore().getCity());
			vb.getDevices().get(0).getLocationHStore().setLocation(vehicleB.getDevices().get(0).getLocationHStore().getLocation());
			vb.getDevices().get(0).getLocationHStore().setState(vehicleB.getDevices().get(0).getLocationHStore().getState());
			vb.getDevices().get(0).setSpeed(vehicleB.getDevices().get(0).getSpeed());
			vb.getDevices().get(0).setDirection(vehicleB.getDevices().get(0).getDirection());
			vb.getDevices().get(0).setMovingStatus(vehicleB.getDevices().get(0).getMovingStatus());
			vb.getDevices().get(0).setSecuritystatus(vehicleB.getDevices().get(0).getSecuritystatus());
			vb.getDevices().get(0).getOthersBean().setBatteryStatus(vehicleB.getDevices().get(0).getOthersBean().getBatteryStatus());
		}
		// Redraws the rows so the merged values show at once.
		notifyDataSetChanged();
	}

	/**
	 * Same as updateVehicle, for the TrailerBean of the same trailer.
	 */
	public void updateRemolque(TrailerBean trailerB){
		// Every item in the list must be a TrailerBean for this cast to succeed. If several items
		// share the id, the last match wins.
		TrailerBean tb = null;
		for(int i = 0; i < getCount(); i++)
			if(trailerB.getIdTrailer().equals(((TrailerBean)getItem(i)).getIdTrailer()))
				tb = (TrailerBean)getItem(i);
		if(tb == null)
			return;
		// The alias is copied even when trailerB has no devices; with no match, the method returns
		// above without redrawing.
		tb.setAlias(trailerB.getAlias());
		if(trailerB != null && trailerB.getDevices() != null && !trailerB.getDevices().isEmpty()){
			tb.getDevices().get(0).setLastGpsDate(trailerB.getDevices().get(0).getLastGpsDate());
			tb.getDevices().get(0).getLocationHStore().setCity(trailerB.getDevices().get(0).getLocationHStore().getCity());
			tb.getDevices().get(0).getLocationHStore().setLocation(trailerB.getDevices().get(0).getLocationHStore().getLocation());
			tb.getDevices().get(0).getLocationHStore().setState(trailerB.getDevices().get(0).getLocationHStore().getState());
			tb.getDevices().get(0).setSpeed(trailerB.getDevices().get(0).getSpeed());
			tb.getDevices().get(0).setDirection(trailerB.getDevices().get(0).getDirection());
			tb.getDevices().get(0).setMovingStatus(trailerB.getDevices().get(0).getMovingStatus());
			tb.getDevices().get(0).setSecuritystatus(trailerB.getDevices().get(0).getSecuritystatus());
			tb.getDevices().get(0).getOthersBean().setBatteryStatus(trailerB.getDevices().get(0).getOthersBean().getBatteryStatus());
		}
		notifyDataSetChanged();
	}

	/**
	 * Returns "" when there is no device or no OthersBean; otherwise the status is passed on as
	 * stored.
	 */
	private String getBatteryFromVehicle(VehicleBean vb) {
		if(vb != null && vb.getDevices() != null && !vb.getDevices().isEmpty()) {
			if(vb.getDevices().get(0).getOthersBean() != null){
				return vb.getDevices().get(0).getOthersBean().getBatteryStatus();
			}else{
				return "";
			}
		}
		return "";
	}


	/**
	 * Returns "" when there is no device or no GPS date; otherwise it formats the date with code
	 * 1.
	 */
	private String getDateFromVehicle(VehicleBean vb) {
		if(vb != null && vb.getDevices() != null && !vb.getDevices().isEmpty()) {
			if(vb.getDevices().get(0).getLastGpsDate() != null){
				return DateUtils.dateToString(DateUtils.longToDate(vb.getDevices().get(0).getLastGpsDate()), 1);
			}

		}
		return "";
	}

	/**
	 * Returns "" when there is no device; the value goes to ImageUtils.getIconSecurityStatus.
	 */
	private String getSecurityFromVehicle(VehicleBean vb) {
		if(vb != null && vb.getDevices() != null && !vb.getDevices().isEmpty()) {
			return vb.getDevices().get(0).getSecuritystatus();
		}
		return "";
	}

	/**
	 * Returns 0 when there is no device; the value is paired with the moving status to choose the
	 * movement icon.
	 */
	private int getDirectionFromVehicle(VehicleBean vb) {
		if(vb != null && vb.getDevices() != null && !vb.getDevices().isEmpty()) {
			return vb.getDevices().get(0).getDirection();
		}
		return 0;
	}

	/**
	 * Returns "" when there is no device; otherwise it returns device 0's moving status.
	 */
	private String getStatusFromVehicle(VehicleBean vb) {
		if(vb != null && vb.getDevices() != null && !vb.getDevices().isEmpty()) {
			return vb.getDevices().get(0).getMovingStatus();
		}
		return "";
	}

	/**
	 * For example, a speed of 60 gives "60 Km/h"; with no device the result is "".
	 */
	private String getSpeedFromVehicle(VehicleBean vb) {
		if(vb != null && vb.getDevices() != null && !vb.getDevices().isEmpty() && !vb.equals("null")) {
			return vb.getDevices().get(0).getSpeed()+" Km/h";
		}
		return "";
	}

	/**
	 * City and state are joined by commas, and the location is added in brackets after a space.
	 * Null values and the literal string "null" are skipped. For example, city A, state B and
	 * location C give "A,B [C]", while only a location C gives "[C]". The LocationHstoreBean of
	 * device 0 must not be null.
	 */
	private String getLocationFromVehicle(VehicleBean vb) {
		StringBuilder sb = new StringBuilder();
		if(vb != null && vb.getDevices() != null && !vb.getDevices().isEmpty()) {
			LocationHstoreBean lhb = vb.getDevices().get(0).getLocationHStore();

			if(lhb.getCity() != null && !lhb.getCity().equals("null")) {
				sb.append(sb.length() == 0 ? "" : ",");
				sb.append(lhb.getCity());
			}
			if(lhb.getState() != null && !lhb.getState().equals("null")) {
				sb.append(sb.length() == 0 ? "" : ",");
				sb.append(lhb.getState());
			}
			if(lhb.getLocation() != null && !lhb.getLocation().equals("null")) {
				sb.append(sb.length() == 0 ? "" : " ");
				sb.append('[');
				sb.append(lhb.getLocation());
				sb.append(']');
			}
		}
		return sb.toString();
	}

	/**
	 * This value is only stored here; getView does not read it.
	 */
	public int getSelectedItem() {
		return selectedItem;
	}

	public void setSelectedItem(int selectedItem) {
		this.selectedItem = selectedItem;
	}
}
