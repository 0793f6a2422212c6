/*
 * Shows units and geofences on a Google map and lets the user search for them, pick them and
 * inspect them in a bottom sliding drawer. The map is built once per fragment view. Camera moves
 * are debounced by a three-second timer. When it fires, the fragment asks the server for geofences
 * inside the visible bounds and, while the watch queue is stopped, redraws the visible units from
 * the last search result. Search results arrive through a callback that blurs a map snapshot and
 * opens a search fragment on top; picking an item there queues it for watching, draws it and
 * centres the camera. Map and marker clicks find the bean in eventMarkerMap by alias, show it in
 * the drawer and serialize it, so drawCurrentFocusIfExist can restore it the next time the map is
 * ready.
 */
package com.dorderix.mayamovil.fragments;

import android.annotation.SuppressLint;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.location.Location;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.Polygon;
import com.google.android.gms.maps.model.PolygonOptions;
import com.google.android.gms.maps.model.VisibleRegion;
import com.dorderix.mayamovil.R;
import com.dorderix.mayamovil.activities.ActivityHome;
import com.dorderix.mayamovil.adapters.UnitGroupAdapter;
import com.dorderix.mayamovil.databinding.FragmentMapMonitoreoBinding;
import com.dorderix.mayamovil.interfaces.Callbacks;
import com.dorderix.mayamovil.interfaces.OnMarkerUpdateListener;
import com.dorderix.mayamovil.interfaces.OnVehicleSelected;
import com.dorderix.mayamovil.model.GeoreferenceBean;
import com.dorderix.mayamovil.model.PointBean;
import com.dorderix.mayamovil.model.ResponseBean;
import com.dorderix.mayamovil.model.TrailerBean;
import com.dorderix.mayamovil.model.VehicleBean;
import com.dorderix.mayamovil.request.RequestGeofenceWindow;
import com.dorderix.mayamovil.serializer.Serializer;
import com.dorderix.mayamovil.utils.AnalyticsTracker;
import com.dorderix.mayamovil.utils.DebugUtils;
import com.dorderix.mayamovil.utils.DialogUtil;
import com.dorderix.mayamovil.utils.FormatUtils;
import com.dorderix.mayamovil.utils.GPSTracker;
import com.dorderix.mayamovil.utils.ImageUtils;
import com.dorderix.mayamovil.utils.ViewUtils;
import com.dorderix.mayamovil.utils.WatchQueue;
import com.dorderix.mayamovil.widgets.ViewContent;
import com.dorderix.mayamovil.widgets.ViewHandler;
import com.dorderix.mayamovil.widgets.ViewSearch;
import com.dorderix.mayamovil.widgets.ViewTitle;
import com.dorderix.mayamovil.widgets.WrappingSlidingDrawer;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class FragmentMonitoreo extends FragmentMain implements TextView.OnEditorActionListener {
    //region Variables
    private WrappingSlidingDrawer slidingDrawer;
    /**
     * Most recent non-empty search result, set in getCallbackSearch. It is reused to reopen the
     * search list and to redraw visible units after the camera settles. While it is null, the
     * unit-list action runs a new empty search instead of reopening a list.
     */
    ResponseBean lastSearchBean;
    private GoogleMap map;
    private CountDownTimer countDownTimer;
    private MapView mapView;
    private GPSTracker trackerGPS;
    private View viewRoot;
    /**
     * Keyed by alias and holding VehicleBean, TrailerBean or GeoreferenceBean values. Marker
     * clicks look up their bean through the marker title, so a marker reacts only if its title
     * matches a key stored here. A later bean with the same alias replaces the earlier one.
     */
    Map<String, Object> eventMarkerMap = new HashMap<>();
    /**
     * Only geofences fetched for the visible window are recorded here, so clearGeoforces removes
     * exactly those on each refresh. Polygons drawn for a selected or restored geofence are not
     * added and stay on the map.
     */
    private List<Polygon> polygonList = new ArrayList<>();
    /**
     * Passed to ViewUtils.hideMenuItems while the activity's menu is visible; this class never
     * reassigns it.
     */
    private boolean menuVisible = true;
    /**
     * Set when a search is submitted in onEditorAction and cleared when the search callback
     * reports a result or an error. While it is set, the unit-list action does not start another
     * search.
     */
    private boolean loading = false;
    private Location mCurrentLocation;
    private ViewContent viewContent;
    private ViewHandler viewHandler;
    private FragmentMapMonitoreoBinding viewBinding;
    /**
     * Set through centerMapIntoMexico. When true, restoring a saved item shows an alert dialog
     * instead of moving the camera to it.
     */
    private boolean centerMap;
    /**
     * Recreated with argument 5 each time drawCurrentFocusIfExist runs, so it stays null until the
     * map has been delivered. The camera and selection callbacks that use it rely on that having
     * happened.
     */
    WatchQueue watchQueue;
    /**
     * Markers drawn from lastSearchBean after the camera settles. Each such redraw removes them
     * from the map and empties the list, and the list is handed to watchQueue.start when an item
     * is selected.
     */
    List<Marker> searchMarkers = new ArrayList<>();
    /**
     * Incremented only when the queue accepts an item, and only ever logged.
     */
    private int _contadorVehiculos = 0;
    private int _contadorRemolques = 0;
    //endregion

    //region Overriden activity and fragment lifecycle methods
    @Override
    public void onStart() {
        DebugUtils.log("-->on start");
        // Runs on every start, so a fresh ViewSearch replaces the action bar's custom view each
        // time the fragment becomes visible again.
        initFragment();
        super.onStart();

    }

    @Override
    public void onResume() {
        DebugUtils.log("-->on resume");
        super.onResume();
        // MapView needs its host to forward lifecycle calls, and the same pattern repeats in
        // onPause, onDestroy and onLowMemory below.
        mapView.onResume();
    }

    @Override
    public void onPause() {
        DebugUtils.log("-->on pause");
        super.onPause();
        mapView.onPause();
    }

    @Override
    public void onStop() {
        DebugUtils.log("-->on stop");
        super.onStop();
        // Cancelling the pending refresh keeps a geofence request and marker redraw from firing
        // after the fragment stops. Nulling the timer lets the next camera change start cleanly.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    @Override
    public void onDestroy() {
        DebugUtils.log("-->on destroy");
        super.onDestroy();
        // Turns off the custom search view in the action bar as this screen goes away.
        getActivity().getActionBar().setDisplayShowCustomEnabled(false);
        mapView.onDestroy();
    }

    @Override
    public void onLowMemory() {
        DebugUtils.log("-->on low memory");
        super.onLowMemory();
        mapView.onLowMemory();
    }

    @SuppressLint("InflateParams")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        DebugUtils.log("-->on create");

        AnalyticsTracker.trackScreen(getActivity().getApplicationContext(), "Monitoreo");

        // viewRoot is kept across view recreations, so the layout, binding and map are built only
        // the first time. Later calls return the same view with the map already configured.
        if (viewRoot == null) {
            // inflate a new view and setup the map fragment
            viewRoot = inflater.inflate(R.layout.fragment_map_monitoreo, null);
            viewBinding = DataBindingUtil.bind(viewRoot);
            mapView = viewBinding.mapviewMonitoreo;
            slidingDrawer = viewBinding.drawer;
            viewHandler = viewBinding.handle;
            viewContent = viewBinding.content;
            // MapView must receive onCreate with the saved state before getMapAsync is called.
            mapView.onCreate(savedInstanceState);
            // Fires once the GoogleMap is ready. The loader is hidden even if no map is delivered,
            // while map setup and restoring the saved item run only with a map, since both draw on
            // it.
            mapView.getMapAsync(googleMap -> {
                map = googleMap;
                if (map != null) {
                    configMap(map);
                }
                hideLoader();
                if (map != null) {
                    // Starts on fixed coordinates at zoom 4. drawCurrentFocusIfExist may then move
                    // to a restored item at zoom 16.
                    moveMap(new LatLng(22.780000, -101.330000), 4, map);
                    drawCurrentFocusIfExist();
                }
            });
            // Both drawer listeners only rotate the handle icon; the drawer's contents are set by
            // showSlidingDrawer.
            slidingDrawer.setOnDrawerOpenListener(() -> {
                DebugUtils.log("setOnDrawerOpenListener", "Opened");
                viewHandler.rotateIconOpen();
            });
            slidingDrawer.setOnDrawerCloseListener(() -> {
                DebugUtils.log("setOnDrawerCloseListener", "Closed");
                viewHandler.rotateIconClose();

            });
            MapsInitializer.initialize(getActivity());
        }
        return viewRoot;
    }

    /**
     * Only stores the flag. It takes effect the next time drawCurrentFocusIfExist restores a saved
     * item.
     */
    public void centerMapIntoMexico(boolean center) {
        centerMap = center;
    }

    /**
     * Disables the built-in zoom and location buttons but keeps the my-location layer, which
     * startGPSTracker reads through map.getMyLocation. Then wires map clicks, marker clicks and
     * debounced camera changes.
     */
    private void configMap(GoogleMap map) {
        map.getUiSettings().setZoomControlsEnabled(false);
        map.setMyLocationEnabled(true);
        map.getUiSettings().setMyLocationButtonEnabled(false);
        // A tap is tested against every geofence bean in eventMarkerMap. The first polygon
        // containing the point is shown and saved as the current item, and the left menu is
        // disabled because a geofence has no vehicle. A tap outside all of them hides the drawer.
        // HashMap order is unspecified, so with overlapping geofences either one may be chosen.
        map.setOnMapClickListener(latLng -> {
                    DebugUtils.log("click en el mapa " + latLng);

                    for (Map.Entry<String, Object> entry : eventMarkerMap.entrySet()) {
                        if (entry.getValue() instanceof GeoreferenceBean) {
                            GeoreferenceBean geoBean = (GeoreferenceBean) entry.getValue();
                            if (contains(latLng, (ArrayList<PointBean>) geoBean.getPoints())) {
                                showSlidingDrawer(geoBean, true);
                                // Saving the bean lets drawCurrentFocusIfExist restore this
                                // geofence the next time the map becomes ready.
                                Serializer.saveObject(getActivity().getApplicationContext(), geoBean);
                                ActivityHome mainActivity = (ActivityHome) getActivity();
                                mainActivity.getLeftDrawer().setIsMenuEnabled(false);
                                mainActivity.getLeftDrawer().setVehicleAlias(mainActivity.getResources().getString(R.string.no_vehicle));
                                return;
                            }
                        }
                    }

                    showSlidingDrawer(null, false);
                }
        );

        // The marker title is the key into eventMarkerMap. A vehicle or trailer opens the drawer,
        // becomes the saved item and enables the left menu with its alias. Returning true consumes
        // every marker click, so the map never runs its default centring or info window, even when
        // the title finds no bean.
        map.setOnMarkerClickListener(marker -> {
            DebugUtils.log("click en una marca " + marker);
            Object item = eventMarkerMap.get(marker.getTitle());

            if (item instanceof VehicleBean) {
                showSlidingDrawer(item, true);
                Serializer.saveObject(getActivity().getApplicationContext(), eventMarkerMap.get(marker.getTitle()));
                ActivityHome mainActivity = (ActivityHome) getActivity();
                mainActivity.getLeftDrawer().setIsMenuEnabled(true);
                mainActivity.getLeftDrawer().setVehicleAlias(((VehicleBean) eventMarkerMap.get(marker.getTitle())).getAlias());

            } else if (item instanceof TrailerBean) {

                showSlidingDrawer(item, true);
                Serializer.saveObject(getActivity().getApplicationContext(), eventMarkerMap.get(marker.getTitle()));
                ActivityHome mainActivity = (ActivityHome) getActivity();
                mainActivity.getLeftDrawer().setIsMenuEnabled(true);
                mainActivity.getLeftDrawer().setVehicleAlias(((TrailerBean) eventMarkerMap.get(marker.getTitle())).getAlias());
            }
            return true;
        });

        // Each camera change cancels the previous timer and starts a new 3000 ms one, so the
        // request and redraw run once, three seconds after the last change. For example, three
        // changes one second apart lead to a single refresh three seconds after the third.
        map.setOnCameraChangeListener(cameraPosition -> {
            if (countDownTimer != null) {
                countDownTimer.cancel();
                countDownTimer = null;
            }

            // wait until the camera settles before refreshing the visible area
            countDownTimer = new CountDownTimer(3000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {

                }

                @Override
                public void onFinish() {

                    DebugUtils.log("onCameraChange", "VisibleArea[norteast= lat:"
                            + FormatUtils.formatFloat(getVisibleRegion().latLngBounds.northeast.latitude)
                            + " lon:" + FormatUtils.formatFloat(getVisibleRegion().latLngBounds.northeast.longitude) + "]");
                    DebugUtils.log("onCameraChange", "VisibleArea[southwest= lat:"
                            + FormatUtils.formatFloat(getVisibleRegion().latLngBounds.southwest.latitude)
                            + " lon:" + FormatUtils.formatFloat(getVisibleRegion().latLngBounds.southwest.longitude) + "]");
                    DebugUtils.log("onCameraChange", String.valueOf(getZoomLevel()));

                    // Geofences are refreshed for every settled camera position, whatever the
                    // queue state.
                    makeRequestWindows();

                    // Search markers are rebuilt only while the queue reports it is stopped;
                    // otherwise the map keeps what the queue draws.
                    if (watchQueue.getStop()) {
                        // Removing through the iterator takes each marker off the map and out of
                        // the list in one pass without a ConcurrentModificationException.
                        Iterator<Marker> iter = searchMarkers.iterator();
                        while (iter.hasNext()) {
                            iter.next().remove();
                            iter.remove();
                        }

                        if (lastSearchBean != null) {
                            // Without a search fragment view the adapter stays null, and every
                            // visible unit is drawn unfiltered.
                            UnitGroupAdapter adapter = null;
                            if (fragmentSearch != null && fragmentSearch.getViewBinding() != null)
                                adapter = ((UnitGroupAdapter) fragmentSearch.getViewBinding().gridViewSelectedUnitGroups.getAdapter());

                            // Only units whose first device lies inside the current bounds are
                            // considered, and units without devices are skipped. A unit is drawn
                            // when no adapter exists, when the adapter holds only the empty group,
                            // or when matchingSelectGroups accepts its unit groups.
                            for (VehicleBean vehiculo : lastSearchBean.getVehicles()) {
                                if (!vehiculo.getDevices().isEmpty()) {
                                    LatLng latLng = new LatLng(vehiculo.getDevices().get(0).getLatitude(), vehiculo.getDevices().get(0).getLongitude());
                                    if (getVisibleRegion().latLngBounds.contains(latLng)) {
                                        if (adapter == null || (adapter.getCount() == 1 && adapter.getItem(0) == adapter.emptyGroup) || fragmentSearch.matchingSelectGroups(adapter, vehiculo.getUnitGroups())) {
                                            searchMarkers.add(addMarkerToMap(vehiculo, map));
                                        }

                                        // The bean is registered under its alias even when the
                                        // group filter hid its marker.
                                        eventMarkerMap.put(vehiculo.getAlias(), vehiculo);
                                    }
                                }
                            }

                            // Trailers follow the same visibility and group rules as the vehicles
                            // above.
                            for (TrailerBean remolque : lastSearchBean.getTrailers()) {
                                if (!remolque.getDevices().isEmpty()) {
                                    LatLng latLng = new LatLng(remolque.getDevices().get(0).getLatitude(), remolque.getDevices().get(0).getLongitude());
                                    if (getVisibleRegion().latLngBounds.contains(latLng)) {
                                        if (adapter == null || (adapter.getCount() == 1 && adapter.getItem(0) == adapter.emptyGroup) || fragmentSearch.matchingSelectGroups(adapter, remolque.getUnitGroups())) {
                                            searchMarkers.add(addMarkerToMap(remolque, map));
                                        }

                                        eventMarkerMap.put(remolque.getAlias(), remolque);
                                    }
                                }
                            }

                        }

                    }
                }
            }.start();

        });
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_monitoreo, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public void onPrepareOptionsMenu(final Menu menu) {
        // When the activity hides its menu, false is passed; otherwise this fragment's menuVisible
        // decides.
        if (!((ActivityHome) getActivity()).isMenuVisible()) {
            ViewUtils.hideMenuItems(menu, false);
        } else {
            ViewUtils.hideMenuItems(menu, menuVisible);
        }
        super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        final ActivityHome mainActivity = (ActivityHome) getActivity();
        switch (item.getItemId()) {
            // While anything sits on the back stack, such as the search list, home acts as back;
            // otherwise it toggles the side menu.
            case android.R.id.home:
                if (mainActivity.getFragmentManager().getBackStackEntryCount() > 0) {
                    getActivity().onBackPressed();
                } else {
                    mainActivity.toggleMenu();
                }
                break;
            case R.id.action_localize:
                // Hides the drawer and pops the search list, if any, before centring on the user's
                // position.
                showSlidingDrawer(null, false);
                if (mainActivity.getFragmentManager().getBackStackEntryCount() > 0) {
                    mainActivity.onBackPressed();

                }
                getLocationAndDrawIntoMap();
                break;
            case R.id.action_unit_list:
                // Restores the search view in the action bar when another custom view, such as the
                // title set by the close listener, has replaced it.
                if (getActivity().getActionBar().getCustomView() != customSearchView)
                    getActivity().getActionBar().setCustomView(customSearchView);
                if (lastSearchBean != null) {
                    // With an earlier result, this action toggles the search list. It stops the
                    // queue and re-applies the current camera position. It then refreshes the
                    // blurred snapshot used as the list's background, and pops an open list or
                    // shows a closed one.
                    mHandler.post(() -> {

                        watchQueue.stop();
                        final FragmentManager fragmentManager = mainActivity.getFragmentManager();
                        if (map != null)
                            map.moveCamera(CameraUpdateFactory.newCameraPosition(map.getCameraPosition()));
                        map.snapshot(bitmap -> {
                            if (bitmap != null) {
                                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                                // PNG is lossless, so the quality value 60 is ignored. The bytes
                                // are decoded into a new bitmap that fastblur then processes with
                                // radius 10.
                                bitmap.compress(Bitmap.CompressFormat.PNG, 60, stream);
                                bluredBMap = BitmapFactory.decodeStream(new ByteArrayInputStream(stream.toByteArray()));
                                bluredBMap = ImageUtils.fastblur(bluredBMap, 10);
                            }
                            if (fragmentManager.getBackStackEntryCount() > 0) {
                                mainActivity.onBackPressed();
                            } else {
                                showSearchFragment(lastSearchBean, getItemSelectedListener(), true);
                            }
                        });

                    });

                } else if (!loading) {
                    // With no prior result and no search pending, an empty query is submitted
                    // through the editor action. That runs onEditorAction, which sets loading and
                    // hands the submission to FragmentMain.
                    customSearchView.getEditTextSearch().setText("");
                    customSearchView.getEditTextSearch().onEditorAction(EditorInfo.IME_ACTION_SEARCH);

                }
        }
        return super.onOptionsItemSelected(item);
    }
    //endregion

    //region Custom methods
    private void initFragment() {
        // The new ViewSearch gets this fragment as its editor listener, so search submissions
        // reach onEditorAction. The action bar then shows it as the custom view, with the options
        // icon as home.
        customSearchView = new ViewSearch(getActivity());
        customSearchView.getEditTextSearch().setOnEditorActionListener(this);
        ((ActivityHome) getActivity()).lockRightMenu();
        getActivity().getActionBar().setCustomView(customSearchView);
        getActivity().getActionBar().setIcon(R.drawable.ic_action_icn_opciones);

        getActivity().getActionBar().setDisplayShowCustomEnabled(true);
        getActivity().getActionBar().setDisplayHomeAsUpEnabled(false);
        getActivity().getActionBar().setDisplayShowHomeEnabled(true);
        getActivity().getActionBar().setHomeButtonEnabled(true);
    }

    private ViewSearch.OnCloseSearchView getSearchViewClose() {
        // Closing the search view hides the keyboard and replaces the action bar view with a plain
        // title. It also pops the search list if one is on the back stack.
        return v -> {
            hideKeyboard(v);
            ViewTitle viewTitle = new ViewTitle(getActivity(), "Unidades");
            getActivity().getActionBar().setCustomView(viewTitle, ViewUtils.getActionBarTitleParams());
            final ActivityHome mainActivity = (ActivityHome) getActivity();
            if (mainActivity.getFragmentManager().getBackStackEntryCount() > 0) {
                mainActivity.onBackPressed();
            }
        };
    }

    public void drawCurrentFocusIfExist() {
        // A fresh queue is created on each call, replacing any queue built earlier.
        watchQueue = new WatchQueue(5);
        // The loaded object is whichever bean a map or marker click last serialized; its type
        // decides how it is redrawn.
        Object item = Serializer.loadSerializedObject(getActivity().getApplicationContext());

        DebugUtils.log("dentro de drawCurrentFocusIfExist");

        if (item != null) {

            if (item instanceof VehicleBean) {
                DebugUtils.log("dentro de drawCurrentFocusIfExist es vehiculo " + _contadorVehiculos);
                ActivityHome mainActivity = (ActivityHome) getActivity();

                // Only a vehicle the queue accepts is counted, centred and registered; if
                // queueVehicle returns false, this method does nothing more with it.
                if (watchQueue.queueVehicle((VehicleBean) item, mainActivity, vehicle -> addMarkerToMap(vehicle, map), viewBinding,null)) {
                    DebugUtils.log("Encola 1");
                    _contadorVehiculos++;
                    if (!centerMap)
                        moveMap(item, 16, map);
                    else
                        DialogUtil.showAlertDialog(mainActivity, "Push", mainActivity.getResources().getString(R.string.push_problem));

                    eventMarkerMap.put(((VehicleBean) item).getAlias(), item);
                }
            }

            // A geofence is drawn directly and not tracked in polygonList, so window refreshes
            // leave it in place. The left menu is disabled because no vehicle is selected.
            if (item instanceof GeoreferenceBean) {
                DebugUtils.log("dentro de drawCurrentFocusIfExist es georef");
                ActivityHome mainActivity = (ActivityHome) getActivity();
                eventMarkerMap.put(((GeoreferenceBean) item).getAlias(), item);
                addGeofenceToMap((GeoreferenceBean) item, false);
                if (!centerMap)
                    moveMap(item, 16, map);
                else
                    DialogUtil.showAlertDialog(mainActivity, "Push", mainActivity.getResources().getString(R.string.push_problem));
                mainActivity.getLeftDrawer().setIsMenuEnabled(false);
                mainActivity.getLeftDrawer().setVehicleAlias(mainActivity.getResources().getString(R.string.no_vehicle));
            }

            // Trailers take the same path as vehicles, through the trailer queue.
            if (item instanceof TrailerBean) {
                DebugUtils.log("dentro de drawCurrentFocusIfExist es trailer " + _contadorRemolques);
                ActivityHome mainActivity = (ActivityHome) getActivity();

                if (watchQueue.queueTrailer((TrailerBean) item, mainActivity, trailer -> addMarkerToMap(trailer, map), viewBinding,null)) {
                    DebugUtils.log("Encola 1");
                    _contadorRemolques++;
                    if (!centerMap)
                        moveMap(item, 16, map);
                    else
                        DialogUtil.showAlertDialog(mainActivity, "Push", mainActivity.getResources().getString(R.string.push_problem));

                    eventMarkerMap.put(((TrailerBean) item).getAlias(), item);
                }
            }
        } else {
            // With nothing saved, the left menu shows the no-vehicle text and is disabled.
            ActivityHome mainActivity = (ActivityHome) getActivity();
            mainActivity.getLeftDrawer().setIsMenuEnabled(false);
            mainActivity.getLeftDrawer().setVehicleAlias(mainActivity.getResources().getString(R.string.no_vehicle));
        }
    }



    /**
     * The request carries the north-east and then the south-west corner of the visible region,
     * plus the rounded zoom; a zoom of 12.6, for example, is sent as "13". The bounds are read on
     * the calling thread, because GoogleMap must be used from the main thread, and only
     * request.execute runs on the new thread.
     */
    public void makeRequestWindows() {
        final RequestGeofenceWindow request = new RequestGeofenceWindow(getActivity());
        request.setParams(FormatUtils.formatFloat(getVisibleRegion().latLngBounds.northeast.latitude)
                , FormatUtils.formatFloat(getVisibleRegion().latLngBounds.northeast.longitude)
                , FormatUtils.formatFloat(getVisibleRegion().latLngBounds.southwest.latitude)
                , FormatUtils.formatFloat(getVisibleRegion().latLngBounds.southwest.longitude)
                , String.valueOf(Math.round(getZoomLevel())));

        Thread requestThread = new Thread(() -> request.execute(getCallbackGeofenceWindow()));
        requestThread.start();
    }

    public Callbacks getCallbackGeofenceWindow() {
        // A null bean changes nothing, and a response code other than "0" only logs the message.
        // On success the old window polygons are removed and the new ones drawn through mHandler,
        // since the callback may run on the request thread.
        return bean -> {
            if (bean != null) {
                if (bean.getResponseCode().equals("0")) {
                    mHandler.post(() -> {
                        clearGeoforces();
                        if (bean.getGeoreferences() != null) {
                            for (GeoreferenceBean geobean : bean.getGeoreferences()) {
                                // Passing true records each polygon, so the next refresh's
                                // clearGeoforces removes it.
                                addGeofenceToMap(geobean, true);
                            }
                        }
                    });
                }
                else {
                    DebugUtils.log(bean.getResponseMessage());
                }
            }
        };
    }

    public void clearGeoforces() {
        // Removes only the polygons recorded in polygonList. Their beans stay in eventMarkerMap,
        // so taps inside a removed area can still match in the map click test.
        for (Polygon poly : polygonList) {
            poly.remove();
        }
        polygonList.clear();
    }

    public void getLocationAndDrawIntoMap() {
        getLocation();
    }

    /**
     * When GPSTracker reports that no location can be obtained, the settings dialog is offered
     * instead.
     */
    private void getLocation() {
        trackerGPS = new GPSTracker(getActivity());
        if (trackerGPS.canGetLocation()) {
            startGPSTracker();
        } else {
            showGPSConfigs();
        }
    }

    private void startGPSTracker() {
        // map.getMyLocation is consulted on every call; a fresh location replaces the cached one,
        // which is reused only while the map has none.
        if (mCurrentLocation == null || map.getMyLocation() != null) {
            mCurrentLocation = map.getMyLocation();
            // On the first call, before the map has a fix, nothing is cached, so only the waiting
            // toast appears and the user must tap again.
            if (mCurrentLocation == null) {
                Toast.makeText(getActivity(),
                        R.string.text_waiting, Toast.LENGTH_SHORT).show();
            } else {
                moveMap(new LatLng(mCurrentLocation.getLatitude(), mCurrentLocation.getLongitude()), 16, map);
            }
        } else {
            // Reached only when a location is cached and the map currently reports none, so the
            // camera returns to the last known point.
            moveMap(new LatLng(mCurrentLocation.getLatitude(), mCurrentLocation.getLongitude()), 16, map);
        }

    }

    /**
     * The loader is hidden before the dialog. The positive button opens the system location
     * settings with request code 1, and the negative one just dismisses the dialog.
     */
    private void showGPSConfigs() {
        hideLoader();
        trackerGPS.showSettingsAlert((dialog, which) -> {
            Intent intent = new Intent(
                    android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS);
            startActivityForResult(intent, 1);
        }, (dialog, which) -> dialog.cancel());
    }

    /**
     * This accessor and getZoomLevel read the live map, so both assume getMapAsync has already
     * delivered it.
     */
    public VisibleRegion getVisibleRegion() {
        return map.getProjection().getVisibleRegion();
    }

    public float getZoomLevel() {
        return map.getCameraPosition().zoom;
    }

    // Ray casting algorithm
    private boolean contains(LatLng point, ArrayList<PointBean> PointList) {

        // The points are copied into LatLng values so the test works on the map's coordinate type.
        List<LatLng> polygon = new ArrayList<>();
        for (PointBean p : PointList) {
            LatLng latLng = new LatLng(p.getLatitude(), p.getLongitude());
            polygon.add(latLng);
        }
        int i;
        int j;
        boolean result = false;
        // Treats longitude as x and latitude as y and counts the edges that a ray from the point
        // toward larger longitudes crosses; an odd count means inside. The latitude comparison
        // requires each counted edge to straddle the point, which also keeps the divisor nonzero.
        // Example: take a square with corners (0,0), (0,2), (2,2), (2,0) and the point (1,1). Two
        // edges straddle latitude 1, crossing at longitudes 0 and 2. Only 2 lies beyond the
        // point's longitude 1, so the result flips once to true. An empty list returns false.
        for (i = 0, j = polygon.size() - 1; i < polygon.size(); j = i++) {
            if ((polygon.get(i).latitude > point.latitude) != (polygon.get(j).latitude > point.latitude)
                    && (point.longitude < (polygon.get(j).longitude
                    - polygon.get(i).longitude) * (point.latitude
                    - polygon.get(i).latitude) / (polygon.get(j).latitude
                    - polygon.get(i).latitude) + polygon.get(i).longitude)) {
                result = !result;
            }
        }
        return result;
    }
    //endregion

    //region Custom methods for georeference
    private Polygon addGeofenceToMap(GeoreferenceBean bean, boolean saveInList) {

        // Points are joined in list order to form the outline. Stroke and fill share one colour,
        // with alpha 155 and 55, so the fill is fainter than the border.
        List<PointBean> Points = bean.getPoints();
        List<LatLng> pointsLatLng = new ArrayList<>();
        for (PointBean p : Points) {
            pointsLatLng.add(new LatLng(p.getLatitude(), p.getLongitude()));
        }
        PolygonOptions polygon = new PolygonOptions()
                .addAll(pointsLatLng)
                .strokeColor(Color.argb(155, 10, 173, 195))
                .fillColor(Color.argb(55, 10, 173, 195));
        // Without an attached activity the width resource cannot be read, so nothing is drawn or
        // registered and null is returned.
        if (getActivity() != null) {
            polygon.strokeWidth(getActivity().getResources().getInteger(R.integer.width_mapline));
            Polygon resultPolygon = map.addPolygon(polygon);
            if (saveInList)
                polygonList.add(resultPolygon);
            // Registering under the alias lets the map click test reach this geofence.
            eventMarkerMap.put(bean.getAlias(), bean);
            return resultPolygon;
        }
        return null;
    }
    //endregion

    //region Overriden FragmentMain methods
    @Override
    public Callbacks getCallbackSearch() {
        return new Callbacks() {

            @Override
            public void onBeanParsed(final ResponseBean bean) {
                // Cleared first, so a later unit-list action can start a new search even when this
                // result is empty.
                loading = false;
                // Any non-empty list counts as a result; all three lists must be non-null for this
                // check.
                if (bean.getVehicles().size() > 0 || bean.getGeoreferences().size() > 0 || bean.getTrailers().size() > 0) {
                    lastSearchBean = bean;

                    // The map is used from the main thread only, so the snapshot is asked from there.
                    mHandler.post(() -> map.snapshot(bitmap -> {
                        // Compressing and blurring run on a separate thread. Stopping the queue
                        // and showing the search fragment are posted back through mHandler.
                        Thread thread = new Thread(() -> {
                            if (bitmap != null) {
                                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                                bitmap.compress(Bitmap.CompressFormat.PNG, 60, stream);
                                bluredBMap = BitmapFactory.decodeStream(new ByteArrayInputStream(stream.toByteArray()));
                                bluredBMap = ImageUtils.fastblur(bluredBMap, 10);

                            }
                            mHandler.post(() -> {
                                hideLoader();
                                // Stopping the queue before the list appears lets the camera
                                // callback redraw search markers from lastSearchBean.
                                watchQueue.stop();
                                showSearchFragment(bean, getItemSelectedListener(), true);
                            });

                        });
                        thread.start();
                    }));

                } else {
                    // An empty result keeps the previous lastSearchBean and only shows the
                    // no-results alert.
                    mHandler.post(() -> {
                        hideLoader();
                        showAlertNoresults();
                    });

                }
            }

            @Override
            public void onError(final String message) {
                // Cleared on error too, so the user can retry from the unit-list action.
                loading = false;
                mHandler.post(() -> {
                    hideLoader();
                    showAlertError(message);
                });
            }
        };
    }

    @Override
    public void showSearchFragment(ResponseBean bean, final OnVehicleSelected listener, final boolean showFilter) {

        // One FragmentSearchAutos instance is reused across searches, with its data, listeners and
        // blurred background replaced before each add.
        if (fragmentSearch == null) {
            fragmentSearch = new FragmentSearchAutos();
        }
        fragmentSearch.setHasOptionsMenu(false);
        fragmentSearch.setBluredBackground(bluredBMap);
        fragmentSearch.setOnSelectItemlistener(listener);
        fragmentSearch.setVehiculos(bean.getVehicles());
        fragmentSearch.setGeoforces(bean.getGeoreferences());
        fragmentSearch.setTrailers(bean.getTrailers());
        // Updates reported by the list flow back into eventMarkerMap through
        // getOnMarkerUpdateListener.
        fragmentSearch.setOnMarkerUpdateListener(getOnMarkerUpdateListener());
        DebugUtils.log("---vehiculos---" + bean.getVehicles());
        DebugUtils.log("---trailer---" + bean.getTrailers());

        // The list is added over android.R.id.content and pushed onto the back stack, so
        // onBackPressed removes it; the home, localize and selection paths close it that way. When
        // the fragment is detached, nothing is shown.
        if (getActivity() != null) {
            FragmentManager fm = getActivity().getFragmentManager();
            FragmentTransaction transaction = fm.beginTransaction();
            transaction.setCustomAnimations(android.R.animator.fade_in, android.R.animator.fade_out,
                    android.R.animator.fade_in, android.R.animator.fade_out);
            transaction.add(android.R.id.content, fragmentSearch)
                    .addToBackStack(null)
                    .commit();
        }
        // The filter section is hidden exactly when showFilter is false.
        if (showFilter) {
            fragmentSearch.setHideFilterSection(false);
        } else {
            fragmentSearch.setHideFilterSection(true);
        }
    }
    //endregion

    //region Overriden Listeners
    @Override
    public OnVehicleSelected getItemSelectedListener() {

        // Each selection hides the drawer, pops the search list and centres the camera on the item
        // at zoom 16. The alias is registered at the end so the item's marker resolves on click.
        return (object, listener) -> {
            String alias = null;
            showSlidingDrawer(null, false);
            DebugUtils.log("get item selected listener: " + viewRoot.toString());

            if (object instanceof VehicleBean) {
                alias = ((VehicleBean) object).getAlias();
                DebugUtils.log("onSelectItemVehicle", alias);
                getActivity().onBackPressed();
                // Restarting the queue hands it the markers drawn from the last search.
                watchQueue.start(searchMarkers);

                if (watchQueue.queueVehicle((VehicleBean) object, getActivity() , vehicle -> addMarkerToMap(vehicle, map), viewBinding, listener)) {
                    DebugUtils.log("Encola 2");
                    _contadorVehiculos++;
                    DebugUtils.log("contador " + _contadorVehiculos);
                    moveMap(object, 16, map);
                } else {
                    DebugUtils.log("No encola 2");
                    watchQueue.dequeueVehicle();
                    watchQueue.queueVehicle((VehicleBean) object, getActivity(), vehicle -> addMarkerToMap(vehicle, map), viewBinding, listener);
                    moveMap(object, 16, map);
                }
            }

            if (object instanceof GeoreferenceBean) {
                alias = ((GeoreferenceBean) object).getAlias();
                DebugUtils.log("onSelectItemGeofence", alias);
                getActivity().onBackPressed();
                // A selected geofence is drawn without being tracked in polygonList, so the next
                // window refresh does not remove it.
                addGeofenceToMap((GeoreferenceBean) object, false);
                moveMap(object, 16, map);
            }

            if (object instanceof TrailerBean) {
                alias = ((TrailerBean) object).getAlias();
                int id = ((TrailerBean) object).getIdTrailer();
                DebugUtils.log("onSelectItemTrailer", alias);
                DebugUtils.log("ID " + id);
                getActivity().onBackPressed();
                watchQueue.start(searchMarkers);

                // Trailers follow the same accept-or-requeue steps as vehicles, through the
                // trailer queue.
                if (watchQueue.queueTrailer((TrailerBean) object, getActivity(), trailer -> addMarkerToMap(trailer, map), viewBinding, listener)) {
                    DebugUtils.log("Encola 2");
                    _contadorRemolques++;
                    DebugUtils.log("contador " + _contadorRemolques);
                    moveMap(object, 16, map);
                } else {
                    DebugUtils.log("No encola 2");
                    watchQueue.dequeueTrailer();
                    watchQueue.queueTrailer((TrailerBean) object, getActivity(), trailer -> addMarkerToMap(trailer, map), viewBinding, listener);
                    moveMap(object, 16, map);
                }
            }

            // Only vehicles, geofences and trailers set an alias; other objects are not
            // registered.
            if (alias != null)
                eventMarkerMap.put(alias, object);
        };
    }

    public OnMarkerUpdateListener getOnMarkerUpdateListener() {
        // Vehicles and trailers replace their entry under their alias. For any other object alias
        // stays null, and HashMap stores that object under the null key.
        return object -> {
            String alias = null;

            if (object instanceof VehicleBean)
                alias = ((VehicleBean) object).getAlias();
            else if (object instanceof TrailerBean)
                alias = ((TrailerBean) object).getAlias();

            eventMarkerMap.put(alias, object);
        };
    }
    //endregion

    //region Sliding drawer methods
    public void showSlidingDrawer(final Object item, boolean isVisible) {
        // Showing always rebinds the handle and content but animates only when the drawer is not
        // yet visible, so picking another item while it is open just swaps the contents.
        if (isVisible) {

            viewHandler.setObject(item);
            viewContent.setObject(item);

            if (slidingDrawer.getVisibility() != View.VISIBLE) {
                Animation slide = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_in_from_bottom);
                slide.setFillAfter(true);
                slidingDrawer.startAnimation(slide);
                slidingDrawer.setVisibility(View.VISIBLE);

            }
        } else {
            // Hiding acts only on a visible drawer. The slide-out runs first, and the drawer is
            // closed, hidden and unbound only when the animation ends.
            if (slidingDrawer.getVisibility() == View.VISIBLE) {
                Animation slide = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_out_to_bottom);
                slide.setFillAfter(true);
                slide.setAnimationListener(new Animation.AnimationListener() {

                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {

                        slidingDrawer.close();
                        // fillAfter keeps the final transform on the view after the animation, so
                        // it is cleared here before the drawer is hidden.
                        slidingDrawer.clearAnimation();
                        slidingDrawer.setVisibility(View.GONE);
                        viewHandler.setObject(null);
                        viewContent.setObject(null);
                    }
                });
                slidingDrawer.startAnimation(slide);

            }

        }

    }
    //endregion

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Marks a search as pending before FragmentMain handles the submission; the search
        // callbacks clear it on a result or an error.
        loading = true;
        return super.onEditorAction(v, actionId, event);
    }
}
