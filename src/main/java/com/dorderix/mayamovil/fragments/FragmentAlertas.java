/*
 * Shows paged alerts for the vehicle or trailer the Serializer last saved, and hosts the
 * action-bar search. onCreateView inflates a layout for the saved bean's type, shows its alias and
 * calls makeRequestAlerts for page 0. That method runs RequestAlertas on a new thread, and
 * getCallbackAlerts posts the results back through mHandler. The isPull flag picks the path: false
 * shows the loader and replaces the list in createNewList, while true comes from a pull-to-refresh
 * that asks for the next page and prepends it in updateCurrentList.
 */
package com.dorderix.mayamovil.fragments;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.dorderix.mayamovil.R;
import com.dorderix.mayamovil.activities.ActivityAlertaDetail;
import com.dorderix.mayamovil.activities.ActivityHome;
import com.dorderix.mayamovil.adapters.AlertsAdapter;
import com.dorderix.mayamovil.interfaces.Callbacks;
import com.dorderix.mayamovil.model.AlertBean;
import com.dorderix.mayamovil.model.ResponseBean;
import com.dorderix.mayamovil.model.TrailerBean;
import com.dorderix.mayamovil.model.VehicleBean;
import com.dorderix.mayamovil.request.RequestAlertas;
import com.dorderix.mayamovil.serializer.Serializer;
import com.dorderix.mayamovil.utils.AnalyticsTracker;
import com.dorderix.mayamovil.utils.DebugUtils;
import com.dorderix.mayamovil.utils.DialogUtil;
import com.dorderix.mayamovil.utils.FontUtil;
import com.dorderix.mayamovil.utils.ImageUtils;
import com.dorderix.mayamovil.utils.ViewUtils;
import com.dorderix.mayamovil.widgets.PullToRefreshBase;
import com.dorderix.mayamovil.widgets.PullToRefreshListView;
import com.dorderix.mayamovil.widgets.ViewSearch;
import com.dorderix.mayamovil.widgets.ViewTitle;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.Collections;
import java.util.List;

public class FragmentAlertas extends FragmentMain implements AdapterView.OnItemClickListener,TextView.OnEditorActionListener {

	private AlertsAdapter adapter;
	private ListView listview_alertas;
	private View rootView;
	/**
	 * False while the search view replaces the title; onPrepareOptionsMenu reads it to hide or
	 * show the menu items.
	 */
	private boolean menuVisible = true;
	private List<AlertBean> listaBeans;
	private VehicleBean vBean;
	private TrailerBean tBean;
	private PullToRefreshListView listAlertas;
	/**
	 * Set from the start of a pull until its response or error is handled; it decides between the
	 * loader and the refresh indicator, and between replacing and prepending.
	 */
	private boolean isPull=false;
	private Integer page = 0;
	private Integer pageSize = 15;
	private TextView textview_alias;

	@Override
	public void onStart() {
		// initFragment runs before super.onStart on every start, so the title bar and menu state
		// are set again each time the fragment starts.
		initFragment();
		super.onStart();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Turns off the custom action-bar view that initFragment enabled.
		getActivity().getActionBar().setDisplayShowCustomEnabled(false);
	}

	@Override
	public View onCreateView(LayoutInflater inflater,
							 ViewGroup container, Bundle savedInstanceState) {

		AnalyticsTracker.trackScreen(getActivity().getApplicationContext(), "Alertas");
		// The saved bean decides both which layout is inflated and which id is requested.
		Object savedObject = Serializer.loadSerializedObject(getActivity().getApplicationContext());

		// rootView is kept across view recreation, so the layout is inflated only once per
		// fragment instance; if the saved object is neither type, rootView stays null.
		if (rootView == null) {
			if (savedObject instanceof VehicleBean) {
				rootView = inflater.inflate(R.layout.fragment_alertas, container, false);
				textview_alias = (TextView)rootView.findViewById(R.id.textview_alerts_alias);
				FontUtil.setTypefaceToView(getActivity(), textview_alias);
			}
			if (savedObject instanceof TrailerBean){
				rootView = inflater.inflate(R.layout.fragment_alertas_trailers, container, false);
				textview_alias = (TextView)rootView.findViewById(R.id.textview_alertsTrailers_alias);
				FontUtil.setTypefaceToView(getActivity(), textview_alias);
			}
		}

		if (savedObject != null) {
			// A new view always starts from the newest page, whatever page the last pull reached.
			page = 0;
			if (savedObject instanceof VehicleBean) {
				vBean = (VehicleBean) Serializer.loadSerializedObject(getActivity());
				textview_alias.setText(vBean.getAlias());
				makeRequestAlerts();
				return rootView;
			}
			if (savedObject instanceof TrailerBean) {
				tBean = (TrailerBean) Serializer.loadSerializedObject(getActivity());
                textview_alias.setText(tBean.getAlias());
				makeRequestAlerts();
				return rootView;
			}
		}
		return rootView;
	}

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        DebugUtils.log("onItemClick", "position: " + position);
        Intent detailIntent = new Intent(getActivity().getApplicationContext(), ActivityAlertaDetail.class);
        // Positions run one ahead of adapter indices here, so position 1 opens adapter item 0.
        detailIntent.putExtra("alertDetail", adapter.getItem(position - 1));
        startActivity(detailIntent);
    }

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		inflater.inflate(R.menu.menu_extra, menu);
		super.onCreateOptionsMenu(menu, inflater);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case R.id.action_search:

			// The search view replaces the title; closing it hides the keyboard, restores the
			// "Alertas" title and shows the menu again.
			customSearchView = new ViewSearch(getActivity(), new ViewSearch.OnCloseSearchView() {

				@Override
				public void onCloseView(View view) {
					hideKeyboard(view);
					ViewTitle viewTitle = new ViewTitle(getActivity(), "Alertas");
					getActivity().getActionBar().setCustomView(viewTitle,
							ViewUtils.getActionBarTitleParams());
					menuVisible = true;
					getActivity().invalidateOptionsMenu();
				}
			});
			// Editor actions from the search field, such as the keyboard's search key, go to this
			// fragment's OnEditorActionListener.
			customSearchView.getEditTextSearch().setOnEditorActionListener(this);
			getActivity().getActionBar().setCustomView(customSearchView);
			menuVisible = false;
			getActivity().invalidateOptionsMenu();
			return true;

		case android.R.id.home:

			// Home pops the back stack when it has entries, otherwise it toggles ActivityHome's
			// side menu.
			if (getActivity().getFragmentManager().getBackStackEntryCount() > 0)
				getActivity().onBackPressed();
			else
				((ActivityHome) getActivity()).toggleMenu();
			return true;

		default:
			return super.onOptionsItemSelected(item);
		}
	}

	@Override
	public void onPrepareOptionsMenu(Menu menu) {
		// When ActivityHome reports its menu hidden, false is passed whatever menuVisible holds;
		// otherwise menuVisible decides.
		if (!((ActivityHome) getActivity()).isMenuVisible()) {
			ViewUtils.hideMenuItems(menu, false);
		} else {
			ViewUtils.hideMenuItems(menu, menuVisible);
		}
		super.onPrepareOptionsMenu(menu);
	}

    /**
     * Locks ActivityHome's right menu, shows the "Alertas" title as a custom action-bar view with
     * home enabled as a button, and marks the menu visible.
     */
    public void initFragment(){
		((ActivityHome) getActivity()).lockRightMenu();
		ViewTitle viewTitle = new ViewTitle(getActivity(), "Alertas");

		getActivity().getActionBar().setCustomView(viewTitle,
				ViewUtils.getActionBarTitleParams());
		getActivity().getActionBar().setDisplayShowCustomEnabled(true);
		getActivity().getActionBar().setDisplayHomeAsUpEnabled(false);
		getActivity().getActionBar().setDisplayShowHomeEnabled(true);
		getActivity().getActionBar().setHomeButtonEnabled(true);
		menuVisible = true;
		getActivity().invalidateOptionsMenu();
	}

	public View getRootView() {
		return rootView;
	}

	public ListView getListAlertas() {
		// Wired lazily on first use, so rootView must already be inflated. Stacking from the
		// bottom with the always-scroll transcript mode keeps the end of the list in view, and
		// createNewList puts the first alert of a response at that end.
		if (listview_alertas == null) {
			listAlertas = (PullToRefreshListView) getRootView().findViewById(R.id.list_view_pull);
			listview_alertas = listAlertas.getRefreshableView();
			listview_alertas.setOnItemClickListener(this);
			listview_alertas.setStackFromBottom(true);
			listview_alertas.setTranscriptMode(ListView.TRANSCRIPT_MODE_ALWAYS_SCROLL);
			listAlertas.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
				@Override
				public void onRefresh(PullToRefreshBase<ListView> refreshView) {
					// The label shows the date and time of this pull.
					String label = DateUtils.formatDateTime(getActivity(), System.currentTimeMillis(),
							DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
					refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
					isPull = true;
					// Each pull asks for the next page of pageSize alerts. page starts at 0 with
					// each view and steps back when a pull fails.
					page= page + 1;
					makeRequestAlerts();
				}

			});
		}

		return listview_alertas;
	}

	@Override
	public Callbacks getCallbackSearch() {
		return new Callbacks() {
			
			@Override
			public void onBeanParsed(final ResponseBean searchBean) {
				
				// Only a non-empty vehicle, georeference or trailer list opens the search
				// fragment; otherwise a no-results alert is shown.
				if( searchBean.getVehicles().size()>0 || searchBean.getGeoreferences().size()>0 || searchBean.getTrailers().size()>0)
				{
					// Takes a snapshot of the current view, round-trips it through PNG (which
					// ignores the quality of 60 because it is lossless) and blurs it with radius
					// 10 into bluredBMap.
					rootView.setDrawingCacheEnabled(true);
					Bitmap drawingCache = rootView.getDrawingCache();
					
					if (drawingCache != null) {
						ByteArrayOutputStream byteArrayOutputstream = new ByteArrayOutputStream();
						drawingCache.compress(Bitmap.CompressFormat.PNG, 60, byteArrayOutputstream);
						Bitmap newBitmap = BitmapFactory
								.decodeStream(new ByteArrayInputStream(byteArrayOutputstream.toByteArray()));
						
						bluredBMap = ImageUtils.fastblur(newBitmap, 10);
					}
					rootView.setDrawingCacheEnabled(false);
					
					
					mHandler.post(new Runnable() {

						@Override
						public void run() {
							hideLoader();
							showSearchFragment(searchBean, getItemSelectedListener());
						}
					});
				}
				else
				{
					
					mHandler.post(new Runnable() {
 
						@Override
						public void run() {
							hideLoader();
							showAlertNoresults();
						}
					});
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

	/**
	 * Copies the beans into finals so the thread can use them. The saved object is loaded again
	 * inside the thread to choose between the unit id and the trailer id. The check below only
	 * logs.
	 */
	public void makeRequestAlerts() {
		final VehicleBean beanAux = vBean;

		final TrailerBean beanTrailerAux = tBean;

		Object savedObject = Serializer.loadSerializedObject(getActivity().getApplicationContext());

		if (savedObject!=null){
			if (savedObject instanceof VehicleBean)
				DebugUtils.log("piragna id vehiculo " + beanAux.getIdUnit().toString());
            else{
				if (savedObject instanceof TrailerBean)
					DebugUtils.log("piragna id trailer " + beanTrailerAux.getIdTrailer().toString());
			}
		}



		// A pull already shows its own refresh indicator, so the full-screen loader appears only
		// for a first load.
		if (!isPull) {
			showLoader();
		}

		new Thread(new Runnable() {

			@Override
			public void run() {

                Object savedObject = Serializer.loadSerializedObject(getActivity().getApplicationContext());

                if (savedObject instanceof VehicleBean) {
					RequestAlertas request = new RequestAlertas(getActivity().getApplicationContext());
					// Sends the unit id, page size, page index and the current date as a GMT
					// string.
					request.setParams(beanAux.getIdUnit().toString(), pageSize.toString(), page.toString(),
									  com.dorderix.mayamovil.utils.DateUtils.dateToStringGMT());
					request.execute(getCallbackAlerts());
				} else{
					if (savedObject instanceof TrailerBean){
						RequestAlertas request = new RequestAlertas(getActivity().getApplicationContext());
						request.setParams(beanTrailerAux.getIdTrailer().toString(), pageSize.toString(), page.toString(),
								com.dorderix.mayamovil.utils.DateUtils.dateToStringGMT());
						request.execute(getCallbackAlerts());

					}
				}
			}
		}).start();

	}

	public Callbacks getCallbackAlerts() {
		return new Callbacks() {

			@Override
			public void onBeanParsed(final ResponseBean responseBean) {

				// The request runs on the background thread started in makeRequestAlerts, so all
				// UI changes are posted to mHandler.
				mHandler.post(new Runnable() {

					@Override
					public void run() {
						// An empty page stops the refresh indicator but does not step page back,
						// so the next pull asks for the page after it.
						if (responseBean.getAlerts().isEmpty())
						{
							hideLoader();
							if (isPull) {
								listAlertas.onRefreshComplete();
								isPull = false;
							}
							DialogUtil.showAlertDialog(getActivity(), "Alertas", "No hay alertas disponibles");
						}
						else
						{
							// A pull prepends to the list already shown, and any other request
							// rebuilds the list.
							if( !isPull)
								createNewList(responseBean);
							else
								updateCurrentList(responseBean);

						}
					}
				});
			}

			@Override
			public void onError(final String message) {

				mHandler.post(new Runnable() {

					@Override
					public void run() {
						// After a failed first load only the loader is hidden; a failed pull also
						// ends the refresh indicator.
						if( !isPull) {
							hideLoader();
						}
						else {
							listAlertas.onRefreshComplete();
							isPull = false;
							// The failed page is asked again by the next pull.
							page = page - 1;
						}
						DialogUtil.showAlertDialog(getActivity(), "Alertas", message);

					}
				});

			}
		};
	}

	public void createNewList(ResponseBean responseBean) {

		// Empties the old adapter before a new one replaces it.
		if (adapter != null)
			adapter.clear();

		hideLoader();
		// Reversing puts the first alert of the response last, at the bottom of the bottom-stacked
		// list.
		Collections.reverse(responseBean.getAlerts());
		listaBeans = responseBean.getAlerts();

		// Once the fragment is detached, getActivity returns null, so no adapter is built;
		// listaBeans still takes the new alerts.
		if (getActivity() != null) {
			adapter = new AlertsAdapter(getActivity(), listaBeans);
			getListAlertas().setAdapter(adapter);
			adapter.notifyDataSetChanged();
		}
	}

	public void updateCurrentList( final ResponseBean responseBean)
	{
		// isPull is cleared here because the pull this response answers has been handled.
		listAlertas.onRefreshComplete();
		isPull = false;
		// Each alert is inserted at index 0 in response order, so the page ends up reversed on
		// top: a response of [a, b, c] on a list of [x] gives [c, b, a, x].
		for (AlertBean aux : responseBean.getAlerts()){
			listaBeans.add(0, aux);
			adapter.notifyDataSetChanged();
		}

		getListAlertas().post(new Runnable() {
			@Override
			public void run() {
				// Selecting size + 1 goes to the row just past the prepended alerts, with the same
				// one-position offset seen in onItemClick. With 15 new alerts that is position 16,
				// the alert that was first before the pull.
				getListAlertas().setSelection(responseBean.getAlerts().size()+1);
			}
		});
	}

}
