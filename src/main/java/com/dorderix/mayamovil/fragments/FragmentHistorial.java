/*
 * Shows the position history of one vehicle or trailer on a map. The map is ready before
 * configFragment runs, because onMapReady calls it. configFragment reads the stored object and
 * registers the listeners. When the map finishes loading, it requests ten events going backwards
 * from a saved date, or from now if none is saved. The history callback draws the events and
 * shares them with the seekbar, the markers, the right drawer and the header. All four select by
 * the same index, so selectedList and markerPoint must stay the same length and order. The arrow
 * buttons page through older or newer events, keyed on the first or last event's send date.
 */
package com.dorderix.mayamovil.fragments;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.PolylineOptions;
import com.dorderix.mayamovil.R;
import com.dorderix.mayamovil.activities.ActivityHome;
import com.dorderix.mayamovil.interfaces.Callbacks;
import com.dorderix.mayamovil.model.EventBean;
import com.dorderix.mayamovil.model.ResponseBean;
import com.dorderix.mayamovil.model.TrailerBean;
import com.dorderix.mayamovil.model.VehicleBean;
import com.dorderix.mayamovil.request.RequestPositionHistory;
import com.dorderix.mayamovil.serializer.Serializer;
import com.dorderix.mayamovil.utils.AnalyticsTracker;
import com.dorderix.mayamovil.utils.DateUtils;
import com.dorderix.mayamovil.utils.DebugUtils;
import com.dorderix.mayamovil.utils.DialogUtil;
import com.dorderix.mayamovil.utils.ImageUtils;
import com.dorderix.mayamovil.utils.ViewUtils;
import com.dorderix.mayamovil.widgets.ViewHeaderDetail;
import com.dorderix.mayamovil.widgets.ViewSearch;
import com.dorderix.mayamovil.widgets.ViewTitle;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class FragmentHistorial extends FragmentMain implements
		View.OnClickListener, SeekBar.OnSeekBarChangeListener, TextView.OnEditorActionListener {
	/**
	 * Null until onMapReady runs, so nothing that touches the map may run before configFragment.
	 */
	private GoogleMap map;
	private View viewRoot;
	/**
	 * False while the search view occupies the action bar; onPrepareOptionsMenu passes it on when
	 * hiding menu items.
	 */
	private boolean menuVisible = true;
	// Header view
	private ViewHeaderDetail headerView;
	/**
	 * Slides in or out as a whole; its visibility tells showHeaderView and hideHeaderView whether
	 * to animate.
	 */
	private View headerContainer;
	/**
	 * Hidden after an error or an empty first result, and shown once a route exists.
	 */
	private View seekbarContainer;

	private ImageView imageview_atras;
	private ImageView imageview_adelante;
	/**
	 * Progress is an index into selectedList and markerPoint, from 0 to events minus one.
	 */
	private SeekBar seekBar;
	/**
	 * Only one of vbean and tbean is set, depending on what the stored object turns out to be.
	 */
	private VehicleBean vbean;
	private TrailerBean tbean;
	/**
	 * Blocks the arrow buttons while a paged request is running; the history callback clears it on
	 * every outcome.
	 */
	private boolean haveActiveRequest = false;
	/**
	 * Needs the host's lifecycle calls forwarded to it, which onCreateView, onResume, onDestroy
	 * and onLowMemory do.
	 */
	MapView mapView;

	/**
	 * Holds the events of the route on screen; drawRouteIntoMap replaces it with the list from the
	 * response.
	 */
	private List<EventBean> selectedList = new ArrayList<>();
	/**
	 * Overwritten in initFragment from a resource integer before any route is drawn.
	 */
	private int lineWidth = 3;

	@Override
	public void onStart() {
		// Runs before super.onStart, so the action bar title and line width are set each time the
		// fragment starts.
		initFragment();
		super.onStart();

	}

	@Override
	public void onResume() {
		mapView.onResume();
		super.onResume();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Turns off the custom title view that initFragment and the search action set, so it does
		// not outlive this screen.
		getActivity().getActionBar().setDisplayShowCustomEnabled(false);
		mapView.onDestroy();
	}

	@Override
	public void onLowMemory(){
		super.onLowMemory();
		mapView.onLowMemory();
	}

	/**
	 * Crea la vista de historial de posiciones
	 */
	@SuppressLint("InflateParams")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		AnalyticsTracker.trackScreen(getActivity().getApplicationContext(), "Historial de Posiciones");
		// Reuses the inflated hierarchy and MapView when the view is created again, so the map,
		// its listeners and the route survive.
		if (viewRoot == null) {
			viewRoot = inflater.inflate(R.layout.fragment_map_historial, null);
			headerView = (ViewHeaderDetail) viewRoot.findViewById(R.id.header_detail);
			headerContainer = viewRoot.findViewById(R.id.container_header);
			seekbarContainer = viewRoot.findViewById(R.id.container_seekbar);

			imageview_atras = (ImageView) viewRoot.findViewById(R.id.button_atras);
			imageview_adelante = (ImageView) viewRoot.findViewById(R.id.button_adelante);
			seekBar = (SeekBar) viewRoot.findViewById(R.id.seekbar_route);
			mapView = (MapView) viewRoot.findViewById(R.id.mapview_historial);
			// MapView must receive onCreate before getMapAsync for the map to load.
			mapView.onCreate(savedInstanceState);
			mapView.getMapAsync(new OnMapReadyCallback() {
				@Override
				public void onMapReady(GoogleMap googleMap) {
					map = googleMap;
					map.getUiSettings().setMyLocationButtonEnabled(false);
					map.getUiSettings().setZoomControlsEnabled(false);
					MapsInitializer.initialize(getActivity());
					// Opens on a fixed point at zoom 4 until a route is drawn and the camera is
					// centred on it.
					map.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(22.780000, -101.330000), 4f));
					// Only starts here, since configFragment calls methods on map and must not see
					// it null.
					configFragment();
				}
			});
			// Both arrows share onClick, which tells them apart by view id.
			imageview_atras.setOnClickListener(this);
			imageview_adelante.setOnClickListener(this);
		}
		return viewRoot;
	}

	/**
	 * Inicia el menu
	 */
	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		inflater.inflate(R.menu.menu_extra, menu);
		super.onCreateOptionsMenu(menu, inflater);
	}

	/**
	 * Agrega los listeners a los eventos del menu
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Search swaps the action bar title for a search view and hides the menu. Home pops the
		// back stack if it has entries, or else toggles the activity's menu.
		switch (item.getItemId()) {
			case R.id.action_search:
				customSearchView = new ViewSearch(getActivity(),
						new ViewSearch.OnCloseSearchView() {
							@Override
							public void onCloseView(View searchView) {
								hideKeyboard(searchView);
								// Cambiar el título del menu
								ViewTitle title = new ViewTitle(getActivity(), "Historial de posiciones");
								getActivity().getActionBar().setCustomView(title, ViewUtils
										.getActionBarTitleParams());
								menuVisible = true;
								getActivity().invalidateOptionsMenu();
							}
						});
				// Search keyboard actions reach this fragment's onEditorAction.
				customSearchView.getEditTextSearch().setOnEditorActionListener(FragmentHistorial.this);
				getActivity().getActionBar().setCustomView(customSearchView);
				// Invalidating the menu makes onPrepareOptionsMenu run again with menuVisible now
				// false.
				menuVisible = false;
				getActivity().invalidateOptionsMenu();
				return true;
			case android.R.id.home:
				if (getActivity().getFragmentManager().getBackStackEntryCount() > 0) {
					getActivity().onBackPressed();
				} else {
					((ActivityHome) getActivity()).toggleMenu();
				}
				return true;
			default:
				return super.onOptionsItemSelected(item);
		}
	}

	@Override
	public void onPrepareOptionsMenu(Menu menu) {
		// When the activity reports its menu hidden, items are hidden whatever this fragment's own
		// flag says.
		if(!((ActivityHome)getActivity()).isMenuVisible()){
			ViewUtils.hideMenuItems(menu, false);
		}else{
			ViewUtils.hideMenuItems(menu, menuVisible);
		}
		super.onPrepareOptionsMenu(menu);
	}

	/*
	 * Establece el estado por defecto de la barra de acciones
	 */
	public void initFragment() {
		// Desbloquear el drawer
		((ActivityHome) getActivity()).unlockRightMenu();
		ViewTitle title = new ViewTitle(getActivity(), "Historial de posiciones");
		getActivity().getActionBar().setCustomView(title, ViewUtils.getActionBarTitleParams());
		getActivity().getActionBar().setDisplayShowCustomEnabled(true);
		getActivity().getActionBar().setDisplayHomeAsUpEnabled(false);
		getActivity().getActionBar().setDisplayShowHomeEnabled(true);
		getActivity().getActionBar().setHomeButtonEnabled(true);
		menuVisible = true;
		// Read here, not at field init, because resources need the attached activity.
		lineWidth = getActivity().getResources().getInteger(R.integer.width_mapline);
		getActivity().invalidateOptionsMenu();
	}

	public void configFragment() {
		final ActivityHome activity = (ActivityHome) getActivity();
		// Drops pins from a previous screen before this fragment's drawer listeners are set.
		activity.getRightDrawer().clearPinList();

		// The stored object decides the mode. A VehicleBean or TrailerBean picks one of the two
		// near-identical branches, and anything else or null registers no listeners at all.
		Object ob = Serializer.loadSerializedObject(getActivity().getApplicationContext());
		if (ob != null) {
			if (ob instanceof VehicleBean) {
				vbean = (VehicleBean) ob;
				// The first request waits until the map tiles have loaded. It asks backwards from
				// the saved date, or from now.
				map.setOnMapLoadedCallback(new GoogleMap.OnMapLoadedCallback() {
					@Override
					public void onMapLoaded() {
						// Detached first so that resetting progress does not fire
						// onProgressChanged on a route that is about to be replaced.
						seekBar.setOnSeekBarChangeListener(null);
						seekBar.setProgress(0);
						makePositionHistoryRequest(true);
					}
				});

				// Tapping empty map closes the event header.
				map.setOnMapClickListener(new GoogleMap.OnMapClickListener() {

					@Override
					public void onMapClick(LatLng point) {
						hideHeaderView();
					}
				});

				/*
				 * Controla el clic sobre los markers
				 */
				map.setOnMarkerClickListener(new GoogleMap.OnMarkerClickListener() {
					// Consumes the click by returning true, so the map's default behaviour of
					// centring and opening an info window does not run. The fragment moves to zoom
					// 18 itself.
					@Override
					public boolean onMarkerClick(Marker marker) {
						showHeaderView();
						// Cambiar todos los iconos
						clearIcons();
						// Position in markerPoint is taken as the event index, relying on markers
						// being added in event order.
						int selectedIndex = markerPoint.indexOf(marker);

						// Actualizar el seekbar y el menú derecho
						seekBar.setOnSeekBarChangeListener(null);
						// The listener is off here, so this only moves the thumb and does not
						// repeat the selection in onProgressChanged.
						seekBar.setProgress(selectedIndex);
						headerView.setObject(selectedList.get(selectedIndex),
								vbean.getAlias(), selectedIndex);
						activity.getRightDrawer().setSelectedPosition(selectedIndex);
						marker.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.ic_pin_red));
						moveMap(new LatLng(marker.getPosition().latitude, marker
										.getPosition().longitude),
								18, map);
						// Reattached last, so later user drags select events again.
						seekBar.setOnSeekBarChangeListener(FragmentHistorial.this);
						return true;
					}

				});

				activity.getRightDrawer().getTextview_target_points().setText(vbean.getAlias());
				// A tap on the drawer list does the same selection as a marker tap, using the list
				// position as the event index.
				activity.getRightDrawer().setOnItemClick(
						new AdapterView.OnItemClickListener() {
							@Override
							public void onItemClick(AdapterView<?> parent,
													View view,
													int position,
													long id) {

								// The same detach, set and reattach order as for marker clicks
								// keeps the selection from running twice.
								seekBar.setOnSeekBarChangeListener(null);
								seekBar.setProgress(position);
								activity.closeRightDrawer();
								clearIcons();
								headerView.setObject(selectedList.get(position),
										vbean.getAlias(),
										position);
								moveMap(new LatLng(
												selectedList.get(position).getLatitude(),
												selectedList.get(position).getLongitude()),
										18, map);
								markerPoint.get(position).setIcon(BitmapDescriptorFactory.fromResource(R.drawable.ic_pin_red));
								showHeaderView();
								seekBar.setOnSeekBarChangeListener(FragmentHistorial.this);
							}
						});
			} else if (ob instanceof TrailerBean) {
				// This branch matches the vehicle branch step for step, but takes the alias from
				// the trailer bean.
				tbean = (TrailerBean) ob;
				map.setOnMapLoadedCallback(new GoogleMap.OnMapLoadedCallback() {
					@Override
					public void onMapLoaded() {
						seekBar.setOnSeekBarChangeListener(null);
						seekBar.setProgress(0);
						makePositionHistoryRequest(true);
					}
				});

				map.setOnMapClickListener(new GoogleMap.OnMapClickListener() {

					@Override
					public void onMapClick(LatLng point) {
						hideHeaderView();
					}
				});

				/*
				 * Controla el clic sobre los markers
				 */
				map.setOnMarkerClickListener(new GoogleMap.OnMarkerClickListener() {
					@Override
					public boolean onMarkerClick(Marker marker) {
						showHeaderView();
						// Cambiar todos los iconos
						clearIcons();
						int selectedIndex = markerPoint.indexOf(marker);

						// Actualizar el seekbar y el menú derecho
						seekBar.setOnSeekBarChangeListener(null);
						seekBar.setProgress(selectedIndex);
						headerView.setObject(selectedList.get(selectedIndex),
								tbean.getAlias(), selectedIndex);
						activity.getRightDrawer().setSelectedPosition(selectedIndex);
						marker.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.ic_pin_red));
						moveMap(new LatLng(marker.getPosition().latitude, marker
										.getPosition().longitude),
								18, map);
						seekBar.setOnSeekBarChangeListener(FragmentHistorial.this);
						return true;
					}

				});

				activity.getRightDrawer().getTextview_target_points().setText(tbean.getAlias());
				activity.getRightDrawer().setOnItemClick(
						new AdapterView.OnItemClickListener() {
							@Override
							public void onItemClick(AdapterView<?> parent,
													View view,
													int position,
													long id) {

								seekBar.setOnSeekBarChangeListener(null);
								seekBar.setProgress(position);
								activity.closeRightDrawer();
								clearIcons();
								headerView.setObject(selectedList.get(position),
										tbean.getAlias(),
										position);
								moveMap(new LatLng(
												selectedList.get(position).getLatitude(),
												selectedList.get(position).getLongitude()),
										18, map);
								markerPoint.get(position).setIcon(BitmapDescriptorFactory.fromResource(R.drawable.ic_pin_red));
								showHeaderView();
								seekBar.setOnSeekBarChangeListener(FragmentHistorial.this);
							}
						});
			}
		}
	}

	/**
	 * Callers must pass a non-empty list, since the first element is read without a check.
	 */
	public void drawRouteIntoMap(List<EventBean> eventsList) {
		hideHeaderView();
		// Removes the previous route's lines and markers before drawing the new one.
		map.clear();
		selectedList = eventsList;
		// With three events the max is 2, so progress 0 to 2 maps straight onto the list.
		seekBar.setMax(eventsList.size() - 1);

		// Starts at the first event, so a single event still gets its end marker.
		LatLng lastMarker = new LatLng(eventsList.get(0).getLatitude(), eventsList.get(0).getLongitude());
		// Each pass draws a segment from the current event to the next and a marker on the current
		// one. For events A, B and C it draws A-B with a marker at A, then B-C with a marker at B,
		// and skips C. The end marker below then covers C.
		int index = 0;
		for (EventBean bean : eventsList) {
			index++;
			// Skips the last event, which has no next point to join to.
			if (index < eventsList.size()) {
				LatLng point = new LatLng(bean.getLatitude(), bean.getLongitude());
				lastMarker = new LatLng(eventsList.get(index).getLatitude(), eventsList.get(index).getLongitude());
				map.addPolyline(new PolylineOptions().add(point, lastMarker)
						.width(lineWidth).color(Color.argb(155, 10, 173, 195)));
				addMarkerToMap(point, map);
			}
		}

		// Add end route point
		addMarkerToMap(lastMarker, map);
		// Centrar la camara
		centerCamera(eventsList, map);
	}

	/*
	 * Lanza la animacion del header hacia abajo
	 */
	public void showHeaderView() {
		// Skips the animation when already shown, so repeated selections do not replay it.
		if (headerContainer.getVisibility() != View.VISIBLE) {
			headerContainer.setVisibility(View.VISIBLE);
			// Cargar la animacion
			Animation animation = AnimationUtils.loadAnimation(getActivity(),
					R.anim.slide_in_from_top);

			// Keeps the end state of the slide instead of snapping back.
			animation.setFillAfter(true);
			headerContainer.startAnimation(animation);
		}
	}

	/*
	 * Lanza la animacion del header hacia arriba
	 */
	public void hideHeaderView() {
		// Already hidden means nothing to animate, so nothing happens.
		if (headerContainer.getVisibility() == View.VISIBLE) {
			// Cargar la animacion
			Animation animation = AnimationUtils.loadAnimation(getActivity(),
					R.anim.slide_out_to_top);
			animation.setFillAfter(true);
			animation.setAnimationListener(new Animation.AnimationListener() {

				@Override
				public void onAnimationStart(Animation animation) {
				}

				@Override
				public void onAnimationRepeat(Animation animation) {
				}

				@Override
				public void onAnimationEnd(Animation animation) {
					// Clearing the fill-after animation before GONE stops the old transform from
					// applying the next time it is shown.
					headerContainer.clearAnimation();
					headerContainer.setVisibility(View.GONE);
				}
			});
			headerContainer.startAnimation(animation);

		}
	}

	public void onClick(View v) {
		int id = v.getId();
		// Presses during a running request are ignored completely.
		if (!haveActiveRequest) {
			// Progress resets to 0 with the listener detached, and only the success paths of the
			// history callback reattach it.
			seekBar.setOnSeekBarChangeListener(null);
			seekBar.setProgress(0);
			// Back asks for events before the first shown event. Forward asks for events after the
			// last one. With no route loaded, neither sends anything.
			if (id == R.id.button_atras) {
				if (selectedList.size() > 0) {
					haveActiveRequest = true;
					makePositionHistoryRequest(true, selectedList.get(0).getSendDate());
					DebugUtils.log("Date picker: " + selectedList.get(0).getSendDate());
				}
			} else if (id == R.id.button_adelante) {
				if (selectedList.size() > 0) {
					haveActiveRequest = true;
					makePositionHistoryRequest(false, selectedList.get(selectedList.size() - 1).getSendDate());
					DebugUtils.log("Date picker: " + selectedList.get(0).getSendDate());
				}
			}
		}
    }

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromUser) {
		// Runs for user drags and for any setProgress made while this listener is attached. It
		// unmarks every pin, then marks, centres on and describes the event at progress.
		clearIcons();
		// Reloads the stored object to choose between vehicle and trailer alias. Anything else
		// leaves only the icon reset done.
		Object ob = Serializer.loadSerializedObject(getActivity().getApplicationContext());
		if(ob != null){
			if(ob instanceof VehicleBean){
				headerView.setObject(selectedList.get(progress), vbean.getAlias(), progress);
				moveMap(new LatLng(selectedList.get(progress).getLatitude(), selectedList.get(progress).getLongitude()), 18, map);
				// Index here must fit in markerPoint as well as selectedList, or this throws.
				markerPoint.get(progress).setIcon(BitmapDescriptorFactory.fromResource(R.drawable.ic_pin_red));
				((ActivityHome) getActivity()).getRightDrawer().setSelectedPosition(progress);
				showHeaderView();
			}else if(ob instanceof TrailerBean){
				headerView.setObject(selectedList.get(progress), tbean.getAlias(), progress);
				moveMap(new LatLng(selectedList.get(progress).getLatitude(), selectedList.get(progress).getLongitude()), 18, map);
				markerPoint.get(progress).setIcon(BitmapDescriptorFactory.fromResource(R.drawable.ic_pin_red));
				((ActivityHome) getActivity()).getRightDrawer().setSelectedPosition(progress);
				showHeaderView();
			}
		}
	}
	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {}

	public void clearIcons(){
		// Any exception is printed and stops the loop, leaving later markers with their current
		// icon.
		try{
			for(Marker m:markerPoint){
				m.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.ic_pin_blue));
			}
		}catch(Exception e){
			e.printStackTrace();
		}
	}

	@Override
	public Callbacks getCallbackSearch() {
		return new Callbacks() {
			@Override
			public void onBeanParsed(final ResponseBean bean) {
				// The alert is shown only when vehicles, georeferences and trailers are all empty.
				if ((bean.getVehicles().size() <= 0) && (bean.getGeoreferences().size() <=0) && (bean.getTrailers().size() <= 0)) {
					mHandler.post(new Runnable() {
						@Override
						public void run() {
							hideLoader();
							showAlertNoresults();
						}
					});

				} else {

					// Captura el mapa difuminado como fondo de la busqueda
					// The map is used from the main thread only, so it is asked for from there.
					mHandler.post(() -> mapView.getMapAsync( (map) -> {
						// The snapshot of the current map becomes a blurred background for the
						// search results.
						map.snapshot(new GoogleMap.SnapshotReadyCallback()  {

							public void onSnapshotReady(Bitmap bitmap) {

								// Compressing, decoding and blurring run on a new thread. Only the
								// UI calls are posted back through mHandler.
								new Thread(() -> {

									// With a null snapshot, bluredBMap keeps whatever value it had
									// before, and the search fragment still opens.
									if (bitmap != null) {

										ByteArrayOutputStream stream = new ByteArrayOutputStream();
										// PNG is lossless, so the quality value 60 is ignored by
										// Bitmap.compress.
										bitmap.compress(Bitmap.CompressFormat.PNG, 60, stream);

										byte[] byteArray = stream.toByteArray();

										Bitmap bitmapc = BitmapFactory.decodeStream(new ByteArrayInputStream(byteArray));
										// The blur radius is 10. The result goes to the inherited
										// bluredBMap field that the search fragment is given.
										bluredBMap = ImageUtils.fastblur(bitmapc, 10);
									}

									mHandler.post(() -> {

										hideLoader();

										showSearchFragment(bean, getItemSelectedListener());
									});
								}).start();
							}
						});
					}));

				}
			}

			@Override
			public void onError(final String message) {
				mHandler.post(new Runnable() {
					@Override
					public void run() {
						hideLoader();
						showAlertError(message);
					}
				});
			}

		};
	}

	// Realizar una consulta sobre historial de alias seleccionado
	public void makePositionHistoryRequest(final boolean backwards){
		// Shown on the calling thread. The history callback hides it on the main thread.
		showLoader();
		// Read before the worker starts. The worker then uses vbean or tbean, which configFragment
		// must already have set.
		final Object object = Serializer.loadSerializedObject(getActivity());

		new Thread(new Runnable() {
			@Override
			public void run() {
				// A Date stored under the key "date" sets where the history starts.
				final Date date = (Date)Serializer.loadSerializedObject(getActivity(), "date");
				// Fecha guardada o, si no existe, la actual
				Date currentDate = null;
				// With no stored date, the request starts from the current time.
				if(date == null){
					currentDate = new Date(Calendar.getInstance().getTimeInMillis());
				}else{
					currentDate= date;
				}

				if(object != null) {
					if (object instanceof VehicleBean) {
						// Asks for at most ten events. The date is turned into text with DateUtils
						// format 4.
						doRequest(backwards, vbean.getIdUnit().toString(), "10", DateUtils.dateToString(currentDate, 4));
					} else if(object instanceof TrailerBean) {
						doRequest(backwards, tbean.getIdTrailer().toString(), "10", DateUtils.dateToString(currentDate, 4));
					}
				}

			}
		}).start();
	}

	// Consulta a partir de una fecha en milisegundos
	public void makePositionHistoryRequest(final boolean backwards, final long date) {
		// Used by the arrow buttons. The date comes from an event's send date in milliseconds, not
		// from storage.
		showLoader();
		new Thread(new Runnable() {
			@Override
			public void run() {
				Date currentDate = new Date(date);
				// Loaded again on the worker only to choose between the vehicle id and the trailer
				// id.
				Object object = Serializer.loadSerializedObject(getActivity().getApplicationContext());
				DebugUtils.log("Fecha make positions: " + DateUtils.dateToString(currentDate, 4));
				if (object != null) {
					if (object instanceof VehicleBean) {
						doRequest(backwards, vbean.getIdUnit().toString(), "10",
								DateUtils.dateToString(currentDate, 4));
					} else if (object instanceof TrailerBean) {
						doRequest(backwards, tbean.getIdTrailer().toString(), "10",
								DateUtils.dateToString(currentDate, 4));
					}
				}
			}
		}).start();

	}

	/**
	 * Called from a worker thread. It builds the history request from the four parameters and
	 * hands it getHistoryCallback for the result.
	 */
	public void doRequest(boolean backwards, String id, String maxEvents, String date) {
		RequestPositionHistory request = new RequestPositionHistory(getActivity());
		request.setParams(backwards, id, maxEvents, date);
		request.execute(getHistoryCallback());
	}

	public Callbacks getHistoryCallback() {
		return new Callbacks() {
			@Override
			public void onBeanParsed(final ResponseBean responseBean) {
				// Every branch runs on the main thread through mHandler, because it touches views
				// and the map.
				mHandler.post(new Runnable() {
					@Override
					public void run() {
						hideLoader();
						// A response code of "0" is treated as success; any other code shows the
						// server's message and hides the seekbar.
						if (responseBean.getResponseCode().equals("0")) {
							ActivityHome activity = (ActivityHome) getActivity();
							if (responseBean.getEvents() != null
									&& responseBean.getEvents().size() > 0) {
								// Clearing markerPoint and the map here, and in drawRouteIntoMap,
								// keeps marker indexes lined up with the new event list.
								clearIcons();
								seekbarContainer.setVisibility(View.VISIBLE);
								// Limpiar el mapa y añadir la nueva ruta
								markerPoint.clear();
								map.clear();
								drawRouteIntoMap(responseBean.getEvents());
								if(activity != null) {
									// Clears the drawer selection before giving it the new pins.
									activity.getRightDrawer().setSelectedPosition(-1);
									activity.getRightDrawer().setPinList(responseBean.getEvents());
									// Reattached only here, after the new route exists, so no
									// selection runs against a half-built list.
									seekBar.setOnSeekBarChangeListener(FragmentHistorial.this);
								}
							} else {

								// An empty page keeps the seekbar if an earlier route is still
								// drawn. It is hidden only when nothing is on the map.
								if(markerPoint.size() > 0){
									seekbarContainer.setVisibility(View.VISIBLE);
									seekBar.setOnSeekBarChangeListener(FragmentHistorial.this);
								}else{
									seekbarContainer.setVisibility(View.GONE);
								}

								if(activity != null) {
									DialogUtil.showAlertDialog(activity,
											"Historial",
											"No hay resultados para mostrar");
								}
							}
						} else {
							seekbarContainer.setVisibility(View.GONE);
							DialogUtil.showAlertDialog(getActivity(),
									"Historial",
									responseBean.getResponseMessage());
						}
						// Cleared on every path of a parsed response, so the arrow buttons work
						// again.
						haveActiveRequest = false;
					}
				});

			}

			@Override
			public void onError(final String message) {
				mHandler.post(new Runnable() {
					@Override
					public void run() {
						// An error hides the seekbar even if a route is still drawn.
						seekbarContainer.setVisibility(View.GONE);
						hideLoader();
						clearIcons();
						DialogUtil.showAlertDialog(getActivity(),
								"Historial",
								message);
						// Also cleared on error, so a failed page does not lock the arrow buttons.
						haveActiveRequest = false;
					}
				});
			}
		};
	}
}
