/*
 * Shared base for the map screens of the home activity: it runs an alias search when the
 * keyboard's search action fires, shows the results in a search fragment and saves the picked item
 * before going to the monitoring screen. Subclasses supply the search callback through
 * getCallbackSearch, which also decides what happens with the response, often through
 * showSearchFragment. Marker and camera helpers accept vehicles, trailers, plain coordinates and,
 * for the camera, georeferences, using the first device or point as the position. The most recent
 * search request is kept in a field so it can be cancelled when the fragment is destroyed.
 */
package com.dorderix.mayamovil.fragments;

import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.dorderix.mayamovil.R;
import com.dorderix.mayamovil.activities.ActivityHome;
import com.dorderix.mayamovil.interfaces.Callbacks;
import com.dorderix.mayamovil.interfaces.OnVehicleSelected;
import com.dorderix.mayamovil.model.DeviceBean;
import com.dorderix.mayamovil.model.EventBean;
import com.dorderix.mayamovil.model.GeoreferenceBean;
import com.dorderix.mayamovil.model.ResponseBean;
import com.dorderix.mayamovil.model.TrailerBean;
import com.dorderix.mayamovil.model.VehicleBean;
import com.dorderix.mayamovil.request.RequestGeoreferenceOrVehicleByAlias;
import com.dorderix.mayamovil.serializer.Serializer;
import com.dorderix.mayamovil.utils.DebugUtils;
import com.dorderix.mayamovil.utils.DialogUtil;
import com.dorderix.mayamovil.widgets.ViewSearch;

import java.util.ArrayList;
import java.util.List;

public abstract class FragmentMain extends Fragment implements TextView.OnEditorActionListener{
	
	/**
	 * Both alert helpers do nothing when the fragment is detached, since the dialog needs an
	 * activity.
	 */
	public void showAlertNoresults(){
		if (getActivity() != null){
			DialogUtil.showAlertDialog(getActivity(), R.string.modal_search_title, R.string.modal_search_message);
		}
	}
	
	public void showAlertError(String message){
		if (getActivity() != null){
			DialogUtil.showAlertDialog(getActivity(), getActivity().getResources().getString(R.string.action_search_hint),message);
		}
	}
	
	public ViewSearch customSearchView;
	/**
	 * Bound to the looper of the thread that creates the fragment, normally the main thread.
	 */
	public final Handler mHandler = new Handler();
	/**
	 * Passed to the search fragment as its background; it stays null unless a subclass sets it.
	 */
	public Bitmap bluredBMap = null;
	/**
	 * Only markers placed from a LatLng are recorded here, not vehicle or trailer markers.
	 */
	public List<Marker> markerPoint = new ArrayList<Marker>();
	/**
	 * Replaced by each makeRequest call, so onDestroy can cancel only the most recent search.
	 */
	public RequestGeoreferenceOrVehicleByAlias georeferenceOrVehicleByAlias = null;
	protected FragmentSearchAutos fragmentSearch;
	
	/**
	 * Reads the search text and starts the request; onEditorAction calls this from a background
	 * thread.
	 */
	public void makeRequest(TextView edittext, Callbacks callbackSearch){
		georeferenceOrVehicleByAlias = new RequestGeoreferenceOrVehicleByAlias(getActivity().getApplicationContext());
		georeferenceOrVehicleByAlias.setParams(edittext.getText().toString());
		georeferenceOrVehicleByAlias.execute(callbackSearch);
	}
	
	public void showSearchFragment(final ResponseBean responseBean, final OnVehicleSelected listener){
		showSearchFragment(responseBean, listener, false);
	}
	
	
	/**
	 * One search fragment is created lazily and reused; each call refreshes its listener,
	 * background and the vehicle, georeference and trailer lists before adding it again.
	 */
	public void showSearchFragment(final ResponseBean responseBean, final OnVehicleSelected listener, boolean showFilter) {
		if (fragmentSearch == null){
			fragmentSearch = new FragmentSearchAutos();
		}
		
		fragmentSearch.setHasOptionsMenu(false);
		fragmentSearch.setBluredBackground(bluredBMap);
		fragmentSearch.setOnSelectItemlistener(listener);
		
		fragmentSearch.setVehiculos(responseBean.getVehicles());
		fragmentSearch.setGeoforces(responseBean.getGeoreferences());
		
		fragmentSearch.setTrailers(responseBean.getTrailers());
		
		DebugUtils.log("---vehiculos---" + responseBean.getVehicles());
		DebugUtils.log("---trailer---" + responseBean.getTrailers());
	
		if (getActivity() != null){
			FragmentTransaction transaction = getActivity().getFragmentManager().beginTransaction();
			transaction.setCustomAnimations(android.R.animator.fade_in, android.R.animator.fade_out, android.R.animator.fade_in, android.R.animator.fade_out);
			// The fragment is laid over the activity's content view and put on the back stack, so
			// Back or onBackPressed removes it.
			transaction.add(android.R.id.content, fragmentSearch).addToBackStack(null).commit();
		
		}
		
		if (showFilter){
			fragmentSearch.setHideFilterSection(false);
		}else{
			fragmentSearch.setHideFilterSection(true);
		}
		
	}
	
	public Marker addMarkerToMap(VehicleBean vehicleBean, GoogleMap map) {
		return addMarkerToMap(vehicleBean, map, R.drawable.ic_pin_ubicacion);
	}
	
	public Marker addMarkerToMap(TrailerBean trailerBean, GoogleMap map) {
		return addMarkerToMap(trailerBean, map, R.drawable.ic_pin_ubicacion);
	}
	
	public Marker addMarkerToMap(LatLng latLng, GoogleMap map) {
		return addMarkerToMap(latLng, map, R.drawable.ic_pin_blue);
	}
	
	/**
	 * Dispatches by runtime type; null or any other type adds nothing and returns null.
	 */
	public Marker addMarkerToMap(Object objectBean, GoogleMap map, int res) {
		if (objectBean != null && objectBean instanceof VehicleBean){
        	VehicleBean vehicleBean=((VehicleBean)objectBean);
    		DeviceBean deviceBean = vehicleBean.getDevices().size()>0?vehicleBean.getDevices().get(0):null;	
    		// A vehicle with no devices is placed at latitude 0, longitude 0.
    		LatLng latLng = deviceBean != null ? new LatLng(deviceBean.getLatitude(), deviceBean.getLongitude()) : new LatLng(0, 0);
    		return map.addMarker(new MarkerOptions().position(latLng).title(vehicleBean.getAlias()).icon(BitmapDescriptorFactory.fromResource(res)));    		
        }else if (objectBean != null && objectBean instanceof LatLng){  
        	LatLng latLng = (LatLng)objectBean;
        	Marker marker = map.addMarker(new MarkerOptions().position(latLng).title("point").icon(BitmapDescriptorFactory.fromResource(res)));  
        	markerPoint.add(marker);
    		return marker;    
        }else if (objectBean != null && objectBean instanceof TrailerBean){  
        	TrailerBean trailerBean=((TrailerBean)objectBean);
    		DeviceBean deviceBean = trailerBean.getDevices().size()>0?trailerBean.getDevices().get(0):null;	
    		LatLng latLng = deviceBean != null ? new LatLng(deviceBean.getLatitude(), deviceBean.getLongitude()) : new LatLng(0, 0);
    		return map.addMarker(new MarkerOptions().position(latLng).title(trailerBean.getAlias()).icon(BitmapDescriptorFactory.fromResource(res)));    		
        }else{ 
    		return null;    
        }
	}

	/**
	 * Builds bounds around every event position and animates the camera to fit them with 50 pixels
	 * of padding; an empty list leaves the builder with no points, and
	 * LatLngBounds.Builder.build() then throws.
	 */
	public void centerCamera(List<EventBean> eventBeans, GoogleMap map){
		LatLngBounds.Builder builder = new LatLngBounds.Builder();
		
		List<LatLng> lats = new ArrayList<LatLng>();
		for (EventBean event : eventBeans) {
			lats.add(new LatLng(event.getLatitude(), event.getLongitude()));
		}
		
		for (LatLng latLng : lats) {
			builder.include(latLng);
		}
		map.animateCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), 50)); //animateCamera
	}
	
	/**
	 * Centers on the object's position at the given zoom; types other than the four handled leave
	 * the camera where it is.
	 */
	public void moveMap(Object obj, int zoom, GoogleMap map){
		if (obj instanceof VehicleBean){
        	VehicleBean vehicle= (VehicleBean) obj;
        	DeviceBean dev= vehicle.getDevices().size()>0?vehicle.getDevices().get(0):null;
        	if (dev != null){
        		map.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(dev.getLatitude(), dev.getLongitude()), zoom)); //animateCamera
        	}else{
        		map.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(0, 0), zoom)); //animateCamera
        	}
	        
        }else if (obj instanceof GeoreferenceBean){
        	GeoreferenceBean georeference= (GeoreferenceBean) obj;
        	// Uses the first point of the georeference, so its point list must not be empty.
        	map.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(georeference.getPoints().get(0).getLatitude(), georeference.getPoints().get(0).getLongitude()), zoom)); //animateCamera
        }else if (obj instanceof LatLng){     	
        	map.animateCamera(CameraUpdateFactory.newLatLngZoom((LatLng)obj, zoom)); //animateCamera
        }else if (obj instanceof TrailerBean){
        	TrailerBean trailer= (TrailerBean) obj;
        	DeviceBean dev= trailer.getDevices().size()>0?trailer.getDevices().get(0):null;
        	if (dev != null){
        		map.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(dev.getLatitude(), dev.getLongitude()), zoom)); //animateCamera
        	}else{
        		map.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(0, 0), zoom)); //animateCamera
        	}
	        
        }
	}
	
	public void hideKeyboard(View v){
		InputMethodManager inputMgr = (InputMethodManager)getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
		// HIDE_NOT_ALWAYS leaves the keyboard open if the user forced it to show.
		inputMgr.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
	}
	
	/**
	 * Both loader methods use the activity window's indeterminate progress indicator and do
	 * nothing when detached.
	 */
	public void showLoader(){
		if (getActivity() != null) {	
			getActivity().setProgressBarIndeterminateVisibility(Boolean.TRUE);
		}
	}
	
	public void hideLoader(){
		if (getActivity() != null){
			getActivity().setProgressBarIndeterminateVisibility(Boolean.FALSE);
		}
	}
	
	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		// Only the search action starts a request; other editor actions fall through to the false
		// return.
		if (actionId == EditorInfo.IME_ACTION_SEARCH) {
		    hideKeyboard(v);
		    
		    DebugUtils.log("--> texto: " + v.getText().toString());
		    // cerrar el fragmento abierto en el back stack
			if (getActivity().getFragmentManager().getBackStackEntryCount() > 0) {
				getActivity().onBackPressed();
			}
		    showLoader();
		    
		    // The request is started off the UI thread; results come back through the subclass
		    // callback.
		    Thread thread = new Thread(() -> {
		    	 makeRequest(customSearchView.getEditTextSearch(), getCallbackSearch());	
		    });
		    thread.start();
		}
		
		// Returning false reports the action as not handled, so the editor's default handling
		// still runs.
		return false;
	}
	
	public abstract Callbacks getCallbackSearch();
	
	/**
	 * The host activity must be an ActivityHome, because the returned listener casts to it to open
	 * the monitoring screen.
	 */
	public OnVehicleSelected getItemSelectedListener(){
		return (object, listener) -> {
					
					if (object instanceof VehicleBean){
						// The chosen vehicle, georeference or trailer is stored through Serializer
						// before navigation, presumably for the monitoring screen to load.
						Serializer.saveObject(getActivity().getApplicationContext(), object);
						DebugUtils.log("Vehicle id " + ((VehicleBean)object).getIdUnit());
					}
					
					if (object instanceof GeoreferenceBean){
						Serializer.saveObject(getActivity().getApplicationContext(), object);
					}
					
					if (object instanceof TrailerBean){
						Serializer.saveObject(getActivity().getApplicationContext(), object);	
						DebugUtils.log("Trailer  id " + ((TrailerBean)object).getIdTrailer());						
					}
					
					// onBackPressed removes the search fragment from the back stack before
					// switching screens.
					getActivity().onBackPressed();			
					((ActivityHome)getActivity()).goToMonitoreo();
				};
	}


	@Override
	public void onStart() {
		super.onStart();

	}

	@Override
	public void onDestroy() {
				
		// Cancels the latest alias request if one was started; earlier ones were already replaced
		// in the field.
		if(georeferenceOrVehicleByAlias != null) {
			georeferenceOrVehicleByAlias.cancel();
		}
		
		super.onDestroy();
	}


}
