/*
 * Shows three lists (vehicles, geofences and trailers) in a sticky scroll view, with a unit-group
 * filter that narrows the vehicle and trailer lists. onCreateView inflates and binds the layout
 * only once, keeps it in viewRoot, and gives each list its own SearchAdapter. Tapping a row passes
 * the item to onSelectItemlistener, saves it through Serializer and updates the ActivityHome left
 * drawer. The setters store their list and rebuild the adapter only once the binding exists, so
 * lists given earlier are applied when onCreateView runs. The group button fetches groups on a
 * worker thread and posts all UI changes through mHandler.
 */
package com.dorderix.mayamovil.fragments;

import android.app.Fragment;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ListView;

import com.dorderix.mayamovil.R;
import com.dorderix.mayamovil.activities.ActivityHome;
import com.dorderix.mayamovil.adapters.SearchAdapter;
import com.dorderix.mayamovil.adapters.UnitGroupAdapter;
import com.dorderix.mayamovil.databinding.FragmentSearchBinding;
import com.dorderix.mayamovil.interfaces.OnItemUpdateListener;
import com.dorderix.mayamovil.interfaces.OnMarkerUpdateListener;
import com.dorderix.mayamovil.interfaces.OnTrailerSelected;
import com.dorderix.mayamovil.interfaces.OnVehicleSelected;
import com.dorderix.mayamovil.model.GeoreferenceBean;
import com.dorderix.mayamovil.model.TrailerBean;
import com.dorderix.mayamovil.model.UnitGroupBean;
import com.dorderix.mayamovil.model.VehicleBean;
import com.dorderix.mayamovil.request.RequestUnitGroupsAvailable;
import com.dorderix.mayamovil.serializer.Serializer;
import com.dorderix.mayamovil.utils.AnalyticsTracker;
import com.dorderix.mayamovil.utils.DebugUtils;
import com.dorderix.mayamovil.utils.DialogUtil;
import com.dorderix.mayamovil.utils.ViewUtils;
import com.dorderix.mayamovil.widgets.StickyScrollView;
import com.dorderix.mayamovil.widgets.ViewTitle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FragmentSearchAutos extends Fragment {

    /**	Listener para escuchar el evento click de los items del listview */
    public OnVehicleSelected onSelectItemlistener = null;
    public OnTrailerSelected onSelectTrailerListener = null;
    /**
     * Receives every item passed to the listeners from getOnVehicleUpdateListener and
     * getOnRemolqueUpdateListener; while it is null, those updates refresh only the list rows.
     */
    public OnMarkerUpdateListener onMarkerUpdateListener = null;

    /**
     * Null until the first onCreateView; every setter checks it to decide between only storing
     * data and also rebuilding an adapter.
     */
    private FragmentSearchBinding viewBinding;

    /** Lista para los objetos de tipo {@link VehicleBean} */
    private ListView listViewVehiculos = null;
    /** Lista para los objetos de tipo {@link GeoreferenceBean} */
    private ListView listViewGeoforces = null;
    /** Lista para los objetos de tipo {@link TrailerBean} */
    private ListView listViewRemolques = null;

    /** Adaptador para los objetos de tipo {@link ListView} asociado a la listViewVehiculos */
    private SearchAdapter vehiclesAdapter;
    /** Adaptador para los objetos de tipo {@link ListView} asociado a la listViewGeoforces*/
    private SearchAdapter geofenceAdapter;
    /** Adaptador para los objetos de tipo {@link ListView} asociado a la listViewRemolques */
    private SearchAdapter remolquesAdapter;

    /**
     * Inflated once and returned again on later onCreateView calls, so adapters, listeners and
     * filter state survive when the fragment is detached and attached again; onAttach treats a
     * non-null value as a view that already exists.
     */
    private View viewRoot;
    /** Bitmap del contenido del fragment con efecto blur */
    private Bitmap bluredBackground = null;

    /** Lista de objetos de tipo {@link VehicleBean} */
    private List<VehicleBean> vehiculos = null;
    /** Lista de objetos de tipo {@link TrailerBean} */
    private List<TrailerBean> remolques = null;
    /**	Lista de objetos de tipo {@link GeoreferenceBean} */
    private List<GeoreferenceBean> geoforces  = null;
    /** Layout de tipo {@link StickyScrollView} */
    private StickyScrollView stick_scroll = null;

    private ViewTitle titleVehicles = null;
    private ViewTitle titleRemolques = null;
    private ViewTitle titleGeofence = null;

    /** Objeto utilizado para controlar el ocultamiento del apartado de filtros */
    private boolean hideFilterSection = false;

    /** ViewGroup con el contenedor para el activity */
    private ViewGroup container = null;

    /**
     * Bound to the looper of the thread that builds the fragment; the worker thread posts dialogs
     * and spinner changes through it, and ViewUtils receives it for its height work.
     */
    public final Handler mHandler = new Handler();

	/** Posicion seleccionada para el vehiculo, geocerca o remolque en los listviews */
	private int vehicleSelected = -1, geofenceSelected = -1, remolqueSelected = -1;

    public FragmentSearchAutos()  {
        super();
    }

    @Override
    public void onStart()  {
        super.onStart();
        // stick_scroll is assigned in onCreateView, which runs before onStart, so the slide-in
        // animation always has a view to run on.
        stick_scroll.startAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.slide_in_from_bottom));
    }

    @Override
    public void onPause()  {
        super.onPause();
        stick_scroll.startAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.slide_out_to_bottom));
    }

    @Override
    public void onAttach(Context activity){
        super.onAttach(activity);
        // Only true when the fragment is attached again after an earlier onCreateView; the stored
        // background is put back and all three list heights are measured again, using the
        // container width saved on that earlier call.
        if(viewRoot != null)  {
            if( bluredBackground != null )
                viewRoot.setBackgroundDrawable( new BitmapDrawable(getResources(), bluredBackground) );

            ViewUtils.setListViewHeightBasedOnChildren(listViewVehiculos, this.container.getWidth(),mHandler,viewBinding.contentHeaderOne );
            ViewUtils.setListViewHeightBasedOnChildren(listViewGeoforces, this.container.getWidth(), mHandler, viewBinding.contentHeaderTwo );
            ViewUtils.setListViewHeightBasedOnChildren(listViewRemolques, this.container.getWidth(), mHandler, viewBinding.contentHeaderThree );
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)  {

       // Runs on every onCreateView, including calls that reuse the cached view, so each display
       // of the screen is tracked.
       AnalyticsTracker.trackScreen(getActivity().getApplicationContext(), "Android: Sección Búsqueda de autos");

        // Stored before the cached-view check so that later height calculations use the width of
        // the current parent.
        this.container = container;
        if(viewRoot == null)  {
            // Inflated without a parent, so the root takes no layout params from container, and
            // the same view can be returned on later calls.
            viewRoot = inflater.inflate(R.layout.fragment_search, null);

            viewBinding = DataBindingUtil.bind(viewRoot);

            if( bluredBackground != null ) {
               viewRoot.setBackgroundDrawable(new BitmapDrawable(getResources(), bluredBackground));
            }

            getActivity().getActionBar().setHomeButtonEnabled(true);

            stick_scroll = viewBinding.stickyScrollView;
			
            this.listViewVehiculos = viewBinding.listaVehiculos;
            this.listViewGeoforces = viewBinding.listaGeocercas;
            this.listViewRemolques = viewBinding.listaRemolques;
			
            this.titleVehicles = viewBinding.texviewHeaderOne;
            this.titleGeofence =  viewBinding.texviewHeaderTwo;
            this.titleRemolques = viewBinding.texviewHeaderThree;
			
			// Three separate adapters keep selection state and contents apart, so filtering
			// vehicles never touches geofences.
			this.vehiclesAdapter = new SearchAdapter(getActivity());
            this.geofenceAdapter = new SearchAdapter(getActivity());
            this.remolquesAdapter = new SearchAdapter(getActivity());
            
            this.listViewVehiculos.setAdapter(vehiclesAdapter);
            this.listViewGeoforces.setAdapter(geofenceAdapter);
            this.listViewRemolques.setAdapter(remolquesAdapter);
			
			// Does nothing unless onSelectItemlistener is set. It passes an update listener so
			// that later updates to the vehicle refresh its row and marker, highlights the row,
			// saves the vehicle, enables the drawer menu and shows the alias. The cast requires
			// the host activity to be ActivityHome.
			this.listViewVehiculos.setOnItemClickListener((parent, view, position, id)-> {

                    DebugUtils.log("onListItemClick", "ITEM clicked: " + id);

                    if(onSelectItemlistener != null)  {
                        VehicleBean vehicle = (VehicleBean) vehiclesAdapter.getItem(position);
                        onSelectItemlistener.onSelectItem(vehicle, getOnVehicleUpdateListener());
                        vehiclesAdapter.setSelectedItem(position);
                        Serializer.saveObject(getActivity().getApplicationContext(), vehicle);
                        
                        ActivityHome home = (ActivityHome)getActivity();
                        home.getLeftDrawer().setIsMenuEnabled(true);
                        home.getLeftDrawer().setVehicleAlias(vehicle.getAlias());
                    }
                });

            // Geofences get no update listener; selecting one disables the drawer menu and shows
            // the no_vehicle text instead of an alias.
            this.listViewGeoforces.setOnItemClickListener((parent, view,  position, id)-> {

                    DebugUtils.log("onListItemClick", "Item clicked: " + id);

                    if(onSelectItemlistener != null)  {
                        GeoreferenceBean georeference = (GeoreferenceBean)  geofenceAdapter.getItem(position);
                        onSelectItemlistener.onSelectItem(georeference, null);
                        geofenceAdapter.setSelectedItem(position);
                        Serializer.saveObject(getActivity().getApplicationContext(), georeference);
                        ActivityHome home = (ActivityHome)getActivity();
                        home.getLeftDrawer().setIsMenuEnabled(false);
                        home.getLeftDrawer().setVehicleAlias(home.getResources().getString(R.string.no_vehicle));
                    }
                });
			
			// Trailer taps also go through onSelectItemlistener, with the trailer update listener,
			// and set up the drawer the same way as vehicles.
			this.listViewRemolques.setOnItemClickListener((parent, view,  position, id) -> {

                    DebugUtils.log("onListItemClickRem", "Item clicked remolque: " + id );

                    if(onSelectItemlistener != null)  {
                        TrailerBean remolque = ( TrailerBean)  remolquesAdapter.getItem(position);
                        DebugUtils.log("trailer bean 1 ", remolque.getAlias().toString());

                        onSelectItemlistener.onSelectItem(remolque, getOnRemolqueUpdateListener());
                        remolquesAdapter.setSelectedItem(position);
                        DebugUtils.log("trailer bean 2 ", remolque.getAlias().toString());

                        Serializer.saveObject(getActivity().getApplicationContext(), remolque);

                        ActivityHome home = (ActivityHome)getActivity();
                        home.getLeftDrawer().setIsMenuEnabled(true);
                        home.getLeftDrawer().setVehicleAlias(remolque.getAlias());

                        DebugUtils.log("trailer bean 3 ", remolque.getAlias().toString());


                    }
                });
            
            // The outer StickyScrollView does the scrolling, and ViewUtils sizes each list to its
            // full content height.
            listViewVehiculos.setScrollContainer(false);
            listViewGeoforces.setScrollContainer(false);
            listViewRemolques.setScrollContainer(false);
            
            titleVehicles.setTitle(R.string.header_vehiculos);
            titleGeofence.setTitle(R.string.header_geocercas);
            titleRemolques.setTitle(R.string.header_remolques);
            // The grid stays hidden, but its adapter holds the selected groups that setVehiculos
            // and setTrailers read as the filter.
            viewBinding.gridViewSelectedUnitGroups.setVisibility(View.GONE);
            viewBinding.gridViewSelectedUnitGroups.setAdapter(new UnitGroupAdapter(getActivity(), R.layout.item_unit_group, getString(R.string.unit_groups_not_selected), null));
            final UnitGroupAdapter selectedUnitGroupsAdapter = (UnitGroupAdapter) viewBinding.gridViewSelectedUnitGroups.getAdapter();
            // The spinner adapter receives the grid adapter, and its callback keeps the grid
            // contents in step with the checks in the spinner. For example, starting from [empty]
            // and selecting A gives [A], selecting B gives [A, B], clearing A gives [B], and
            // clearing B gives [empty].
            viewBinding.spinnerGroupSelector.setAdapter(new UnitGroupAdapter(getActivity(), R.layout.item_unit_group_select, getString(R.string.select_all_units), selectedUnitGroupsAdapter).setCallback((selected, bean, self) -> {
                // The two adapters each have their own emptyGroup, so the spinner's sentinel is
                // swapped for the grid's; every later identity check compares against the grid's
                // sentinel.
                if (bean == self.emptyGroup) {
                    bean = selectedUnitGroupsAdapter.emptyGroup;
                }
                // Choosing the "all units" entry, checked or unchecked, resets the selection to
                // only the sentinel, which means no filter.
                if (bean == selectedUnitGroupsAdapter.emptyGroup) {
                    if (selected) {
                        selectedUnitGroupsAdapter.clear();
                        selectedUnitGroupsAdapter.add(bean);
                    } else {
                        selectedUnitGroupsAdapter.clear();
                        selectedUnitGroupsAdapter.add(bean);
                    }
                } else {
                    if (selected){
                        // A lone sentinel is removed before the first real group is added, so the
                        // list never mixes the sentinel with real groups.
                        if (selectedUnitGroupsAdapter.getCount() == 1 && selectedUnitGroupsAdapter.getItem(0) == selectedUnitGroupsAdapter.emptyGroup) {
                            selectedUnitGroupsAdapter.clear();
                        }
                        selectedUnitGroupsAdapter.add(bean);
                    } else {
                        selectedUnitGroupsAdapter.remove(bean);
                        // When the last group is removed, the sentinel goes back in, so an empty
                        // selection again means all units.
                        if (selectedUnitGroupsAdapter.isEmpty()) {
                            selectedUnitGroupsAdapter.add(selectedUnitGroupsAdapter.emptyGroup);
                        }
                    }
                }
                // Redraws the spinner checks, then filters again from the stored full lists.
                // Geofences carry no groups and are not filtered.
                self.notifyDataSetChanged();
                setVehiculos(vehiculos);
                setTrailers(remolques);
            }));
            final UnitGroupAdapter spinnerAdapter = (UnitGroupAdapter) viewBinding.spinnerGroupSelector.getAdapter();
            // Applies any lists that were given before the binding existed, with the starting
            // filter, which is the grid adapter as built above.
            setVehiculos(vehiculos);
            setGeoforces(geoforces);
            setTrailers(remolques);

            // The request is built on the UI thread and run on a new thread. A null or empty
            // result shows an alert and stops, leaving the spinner unchanged.
            viewBinding.buttonUnitGroups.setOnClickListener(view -> {
                final RequestUnitGroupsAvailable request = new RequestUnitGroupsAvailable(getActivity());
                request.setParams();
                Thread th = new Thread(() -> {
                    request.execute((response) -> {
                        DebugUtils.log("FragmentSearchAutos", "getUnitGroupsCallbacks", response.toString());
                        if(response.getUnitGroups() == null || response.getUnitGroups().isEmpty()) {
                            mHandler.post(() -> DialogUtil.showAlertDialog(
                                    getActivity(),
                                    "Grupos de unidades",
                                    "No hay grupos de unidades disponibles"
                            ));
                            return;
                        }
                        List<String> unitGroupsAlias = new ArrayList<>();
                        Map<String, UnitGroupBean> unitGroups = new HashMap<>();
                        boolean[] selected = new boolean[response.getUnitGroups().size()];
                        for (int i = 0; i < response.getUnitGroups().size(); i++) {
                            final UnitGroupBean ugb = response.getUnitGroups().get(i);
                            unitGroupsAlias.add(ugb.getAlias());
                            unitGroups.put(ugb.getAlias(), ugb);
                            selected[i] = selectedUnitGroupsAdapter.getPosition(ugb) != -1;
                        }

                        // Fills the spinner with the sentinel first and the fetched groups after
                        // it, then opens the dropdown, so the user picks right after the fetch.
                        mHandler.post(() -> {
                            spinnerAdapter.clear();
                            spinnerAdapter.add(spinnerAdapter.emptyGroup);
                            spinnerAdapter.addAll(response.getUnitGroups());
                            viewBinding.spinnerGroupSelector.performClick();
                        });
                    });
                });
                th.start();
            });

            // Applies a hide request made before the view existed; the cached view is not built
            // again, so this runs only once.
            if(hideFilterSection)
                viewBinding.containerFilters.setVisibility(View.GONE);
        }
        return viewRoot;
    }



    /**
     * Each call returns a new listener. It casts every item to VehicleBean, so it must only
     * receive vehicles.
     */
    public OnItemUpdateListener getOnVehicleUpdateListener() {
        return (item)->
        {
            vehiclesAdapter.updateVehicle((VehicleBean)item);
            if(onMarkerUpdateListener != null)
                onMarkerUpdateListener.updateMarker(item);
        };
    }

    /**
     * Same as the vehicle listener, but it casts to TrailerBean and refreshes the trailer row.
     */
    public OnItemUpdateListener getOnRemolqueUpdateListener() {
        return (item)->
        {
            remolquesAdapter.updateRemolque((TrailerBean)item);
            if(onMarkerUpdateListener != null)
                onMarkerUpdateListener.updateMarker(item);
        };
    }



    /**
     * Returns true when at least one group in candidate is found in source. An empty candidate
     * gives false, and a null candidate throws in the loop. For example, source [A, B] with
     * candidate [C, B] gives true.
     */
    public boolean matchingSelectGroups(UnitGroupAdapter source, List<UnitGroupBean> candidate) {
        boolean flag = false;
        for (UnitGroupBean ugb: candidate){
            flag |= source.getPosition(ugb) != -1;
        }
        return flag;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    public void setOnSelectItemlistener(OnVehicleSelected onSelectItemlistener) {
        this.onSelectItemlistener = onSelectItemlistener;
    }
    
    public void setOnSelectTrailerlistener(OnTrailerSelected onSelectTrailerlistener) {
    	this.onSelectTrailerListener = onSelectTrailerlistener;
    }

    /**Establecer la lista de vehiculos y actualizar el adaptador */
    public void setVehiculos(List<VehicleBean> vehiculos) {
        // Stored before the binding check so the list survives until the view exists and is
        // filtered again by the spinner callback.
        this.vehiculos = vehiculos;

        if(viewBinding != null)  {
            UnitGroupAdapter selectedUnitGroups = (UnitGroupAdapter) viewBinding.gridViewSelectedUnitGroups.getAdapter();
            this.vehiclesAdapter.clear();
            if(vehiculos != null)  {
                for(VehicleBean vehicle : vehiculos) {
                    // An item passes when there is no filter (no adapter, an empty adapter, or
                    // only the sentinel) or when it shares a group with the selection. With
                    // selection [A], a vehicle in groups [B] is left out.
                    if ((selectedUnitGroups == null ||
                            selectedUnitGroups.isEmpty() ||
                            (selectedUnitGroups.getCount() == 1 && selectedUnitGroups.getItem(0) == selectedUnitGroups.emptyGroup)) ||
                            matchingSelectGroups(selectedUnitGroups, vehicle.getUnitGroups())){
                        // Vehicles without devices are never listed, even when no filter is set.
                        if(vehicle.getDevices() != null && !vehicle.getDevices().isEmpty()) {
                            this.vehiclesAdapter.add(vehicle);
                            DebugUtils.log("vehiculos: " + vehicle.getAlias().toString());
                        }
                    }
                }
            }
            this.vehiclesAdapter.notifyDataSetChanged();
            // Needs the container saved by onCreateView, because the list height is worked out
            // from its width.
            ViewUtils.setListViewHeightBasedOnChildren(listViewVehiculos, this.container.getWidth(),mHandler, viewBinding.contentHeaderOne);
        }
    }

    /**Establecer la lista de geocercas y actualizar el adaptador */
    public void setGeoforces(List<GeoreferenceBean> geoforces) {
        // Geofences are listed unfiltered and in their given order; a null list only empties the
        // adapter.
        this.geoforces = geoforces;

        if(viewBinding != null)  {
            this.geofenceAdapter.clear();
            if(geoforces != null)  {
                for(GeoreferenceBean geofence : geoforces)  {
                    this.geofenceAdapter.add(geofence);
                    DebugUtils.log("geofence: " + geofence.getAlias().toString());
                }
            }
            this.geofenceAdapter.notifyDataSetChanged();
            ViewUtils.setListViewHeightBasedOnChildren(listViewGeoforces, this.container.getWidth(), mHandler, viewBinding.contentHeaderTwo);
        }
    }

    /**
     * Only stored; it is applied at the next onCreateView or onAttach, so setting it later does
     * not repaint a view that is already showing.
     */
    public void setBluredBackground(Bitmap bitmap)  {
        this.bluredBackground =  bitmap;
    }

    public void setTrailers(List<TrailerBean> remolques) {
        this.remolques = remolques;
        if(viewBinding != null){
            UnitGroupAdapter selectedUnitGroups = (UnitGroupAdapter) viewBinding.gridViewSelectedUnitGroups.getAdapter();
            this.remolquesAdapter.clear();
            if(remolques != null)  {
                // Iterates the stored field, which at this point is the same list as the
                // parameter.
                for(TrailerBean trailer : this.remolques) {
                    if ((selectedUnitGroups == null ||
                            selectedUnitGroups.isEmpty() ||
                            (selectedUnitGroups.getCount() == 1 && selectedUnitGroups.getItem(0) == selectedUnitGroups.emptyGroup)) ||
                            matchingSelectGroups(selectedUnitGroups, trailer.getUnitGroups())){
                        if(trailer.getDevices() != null && !trailer.getDevices().isEmpty()) {
                            this.remolquesAdapter.add(trailer);
                            DebugUtils.log("remolques: " + trailer.getAlias().toString());
                        }
                    }
                }
            }
            this.remolquesAdapter.notifyDataSetChanged();
            ViewUtils.setListViewHeightBasedOnChildren(listViewRemolques, this.container.getWidth(), mHandler, viewBinding.contentHeaderThree );
        }
    }

    public FragmentSearchBinding getViewBinding(){
        return viewBinding;
    }

    /**
     * Applied immediately if the view exists; otherwise onCreateView reads the flag, and there it
     * can only hide the section, never show it.
     */
    public void setHideFilterSection(boolean hideFilterSection) {
        this.hideFilterSection = hideFilterSection;
        if(viewBinding != null)  {
            viewBinding.containerFilters.setVisibility( hideFilterSection? View.GONE:View.VISIBLE );
        }
    }

    public OnMarkerUpdateListener getOnMarkerUpdateListener() {
        return onMarkerUpdateListener;
    }

    public void setOnMarkerUpdateListener(OnMarkerUpdateListener onMarkerUpdateListener) {
        this.onMarkerUpdateListener = onMarkerUpdateListener;
    }
}
