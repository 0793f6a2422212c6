/*
 * Shows one vehicle's message history, lets the user send a new message, and loads more history
 * with pull-to-refresh. The view setup loads the vehicle from serialized storage and starts the
 * first history request on a new thread. Callbacks post their UI work through mHandler. They share
 * page, isPull, listaBeans and adapterMessages: isPull decides whether a response replaces the
 * list or is put in front of it. A successful send resets paging and reloads. The options menu can
 * swap the action bar title for a search view, and the search callback stores a blurred snapshot
 * of the screen before opening the search fragment.
 */
package com.dorderix.mayamovil.fragments;

import android.annotation.SuppressLint;
import android.app.FragmentManager;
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
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.dorderix.mayamovil.R;
import com.dorderix.mayamovil.activities.ActivityHome;
import com.dorderix.mayamovil.adapters.MensajesAdapter;
import com.dorderix.mayamovil.interfaces.Callbacks;
import com.dorderix.mayamovil.model.MessageBean;
import com.dorderix.mayamovil.model.ResponseBean;
import com.dorderix.mayamovil.model.VehicleBean;
import com.dorderix.mayamovil.request.RequestMessageHistory;
import com.dorderix.mayamovil.request.RequestSendMessage;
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

/**
 * Registered as the editor-action listener of the search view's text field and as the send
 * button's click listener.
 */
@SuppressWarnings("deprecation")
public class FragmentMensajes extends FragmentMain implements TextView.OnEditorActionListener, View.OnClickListener{

	private TextView						texview_alias;
	private	View							rootView						=	null;
	private VehicleBean						vBean;
	private List<MessageBean>				listaBeans;
	private MensajesAdapter					adapterMessages;
	private PullToRefreshListView			listMensajes;
	/**
	 * True only while a pull-to-refresh request is in flight. It is set by the refresh listener
	 * and cleared by updateListMessages, by the history error callback and by a successful send.
	 */
	private boolean							isPull							=	false;
	private ListView						actualListView;
	private Button							_btnEnviarMsj;
	private EditText						_editTextMensaje;
	/**
	 * False while the search view replaces the title. onPrepareOptionsMenu passes it to
	 * hideMenuItems.
	 */
	private boolean							menuVisible						=	true;
	/**
	 * Rows asked for per history request, sent as a string next to page.
	 */
	private int 							pageSize 						= 	15;
	/**
	 * Zero-based page index, sent as a string along with pageSize. For example, after two pulls
	 * the request sends page "2" and size "15". A failed pull steps it back; a successful send
	 * resets it to 0.
	 */
	private int 							page 							= 	0;

	@Override
	public void onStart() {
		// Runs on every start, so the title, action bar flags and side-menu lock are set again
		// each time the fragment returns to the screen.
		initFragment();
		super.onStart();
	}
	
	@Override
	public void onDestroy() {
		// Turns the custom action bar view off so this screen's title or search view does not stay
		// after the fragment is gone.
		getActivity().getActionBar().setDisplayShowCustomEnabled(false);
		super.onDestroy();
	}

	@Override
	@SuppressLint("InflateParams")
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		AnalyticsTracker.trackScreen(this.getActivity().getApplicationContext(), "Mensajes");
		
		// Inflating with a null parent means the layout's root layout params are not applied.
		rootView = inflater.inflate(R.layout.fragment_mensajes, null);
		FontUtil.overrideFonts(getActivity(), rootView);
		
		
		texview_alias	=	(TextView)	getRootView().findViewById(R.id.texview_alias);
		
	   _btnEnviarMsj    = (Button)     getRootView().findViewById(R.id.btn_enviar_msj);
	  _btnEnviarMsj.setOnClickListener(this);
	
		// Must run after texview_alias is looked up, because it writes the vehicle alias into it
		// and then starts the first request.
		configFragment();
		return rootView;
	}

	public View getRootView() {
		return rootView;
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		inflater.inflate(R.menu.menu_extra, menu);
		super.onCreateOptionsMenu(menu, inflater);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:
			
			FragmentManager fm = getActivity().getFragmentManager();
		    // With entries on the back stack the home button acts as back; otherwise it opens or
		    // closes the activity's side menu.
		    if (fm.getBackStackEntryCount() > 0) {
		        getActivity().onBackPressed();
		    } else {
		    	((ActivityHome)getActivity()).toggleMenu();
		    }
			return true;
		case R.id.action_search:

			DebugUtils.log("click en buscar");
			// Closing the search view restores the "Mensajes" title and lets the menu items show
			// again.
			customSearchView = new ViewSearch(getActivity(),new ViewSearch.OnCloseSearchView() {
	
				@Override
				public void onCloseView(View v) {
					hideKeyboard(v);
					ViewTitle customTitle =	new ViewTitle(getActivity(), "Mensajes");
					getActivity().getActionBar().setCustomView(customTitle,	ViewUtils.getActionBarTitleParams());
					menuVisible	=	true;
					getActivity().invalidateOptionsMenu();
				}
			});
	
			customSearchView.getEditTextSearch().setOnEditorActionListener(this);
	
			getActivity().getActionBar().setCustomView(customSearchView);
	
			// invalidateOptionsMenu makes onPrepareOptionsMenu run again, and it now hides the
			// items because menuVisible is false.
			menuVisible = false;
			getActivity().invalidateOptionsMenu();
	
			return true;

		default:
			return super.onOptionsItemSelected(item);
		}

	}

	@Override
	public void onPrepareOptionsMenu(Menu menu) {
		// Whenever the activity reports its menu as not visible, false is passed in place of
		// menuVisible.
		if(!((ActivityHome)getActivity()).isMenuVisible()){
			ViewUtils.hideMenuItems(menu,false);
		}
		else{
			ViewUtils.hideMenuItems(menu, menuVisible);
		}
		super.onPrepareOptionsMenu(menu);
	}

	/** 
	 * Inicializa el fragment 
	 * 
	 */
	public void initFragment(){
		((ActivityHome)getActivity()).lockRightMenu();
		ViewTitle viewTitle = new ViewTitle(getActivity(), "Mensajes");
		getActivity().getActionBar().setCustomView(viewTitle, ViewUtils.getActionBarTitleParams());
		getActivity().getActionBar().setDisplayShowCustomEnabled(true);
		getActivity().getActionBar().setDisplayHomeAsUpEnabled(false);
		getActivity().getActionBar().setDisplayShowHomeEnabled(true);
		getActivity().getActionBar().setHomeButtonEnabled(true);
		menuVisible	=	true;
		getActivity().invalidateOptionsMenu();
	}

	/** 
	 * COnfigura el fragment 
	 * 
	 */
	public void configFragment() {
		showLoader();
		// Every later request reads its unit id from this vehicle.
		vBean = (VehicleBean) Serializer.loadSerializedObject(getActivity());
		
		texview_alias.setText(vBean.getAlias());
		
		// page is 0 and isPull is false here, so the result replaces the list.
		makeMessageRequest();
		
	}
	
	/** 
	 * Callback del request de busqueda 
	 * 
	 */
	@Override
	public Callbacks getCallbackSearch() {
		return new Callbacks() {

			@Override
			public void onBeanParsed(final ResponseBean searchBean) {

				// The else branch is reached only when vehicles and georeferences are empty and
				// trailers is not. Every other mix, including all three empty, opens the search
				// fragment.
				if (searchBean.getVehicles().size() > 0
						|| searchBean.getGeoreferences().size() > 0
						|| (searchBean.getVehicles().size() <= 0
								&& searchBean.getGeoreferences().size() <= 0 && searchBean
								.getTrailers().size() <= 0)) {
					// The snapshot is compressed to PNG and decoded again, so the copy does not
					// depend on the drawing cache, which is turned off just after. The copy is
					// blurred with radius 10.
					rootView.setDrawingCacheEnabled(true);
					Bitmap bitmap = rootView.getDrawingCache();
					if (bitmap != null) {
						ByteArrayOutputStream stream = new ByteArrayOutputStream();
						bitmap.compress(Bitmap.CompressFormat.PNG, 60, stream);
						byte[] byteArray = stream.toByteArray();
						Bitmap bmp = BitmapFactory
								.decodeStream(new ByteArrayInputStream(byteArray));

						bluredBMap = ImageUtils.fastblur(bmp, 10);
					}
					rootView.setDrawingCacheEnabled(false);

					mHandler.post(new Runnable() {
						public void run() {
							hideLoader();
							showSearchFragment(searchBean, getItemSelectedListener());							

						}
					});

				} else {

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
	 * Solicita el historial de mensajes en un hilo aparte
	 * 
	 */
	public void makeMessageRequest(){	
		// page and pageSize are read when the thread runs, so values changed just before this call
		// are the ones sent.
		new Thread(new Runnable() {
			
			@Override
			public void run() {
			RequestMessageHistory conn = new RequestMessageHistory(getActivity());
			conn.setParams(vBean.getIdUnit().toString(),String.valueOf(page),String.valueOf(pageSize));
			conn.execute(getMessageCallback());
			}
		}).start();
	}
	
	public Callbacks getMessageCallback(){
		return new Callbacks() {
			
			@Override
			public void onBeanParsed(final ResponseBean responseBean) {
				
				mHandler.post(new Runnable() {
					
					@Override
					public void run() {
						// The dialog does not stop processing: an empty first load still binds an
						// empty list, and an empty pull still goes through updateListMessages.
						if (responseBean.getMessages().isEmpty()) {
							DialogUtil.showAlertDialog(getActivity(), "Mensajes", "No hay mensajes disponibles");
						}
						
						hideLoader();

						if(!isPull){
						addItemsToListMessages(responseBean);
						}else{
							updateListMessages(responseBean);
						}
					}
				});
				
			}
			
			@Override
			public void onError(final String message) {
				mHandler.post(new Runnable() {
					@Override
					public void run() {
						hideLoader();
						
						// listMensajes stays null until getListMensajes has run once.
						if(listMensajes!=null){
							listMensajes.onRefreshComplete();
						}
						
						DialogUtil.showAlertDialog(getActivity(), "Mensajes", message);
						// A failed pull leaves its page to be asked again by the next pull.
						if (isPull) {
							page--;
						}
						isPull = false;
					}
				});
			}
		};
	}
	
	/**
	 * Replaces whatever the list showed with this response.
	 */
	public void addItemsToListMessages(ResponseBean responseBean){
		
		if (adapterMessages!=null) {
			adapterMessages.clear();
		}
		
		// Reverses the response's list in place. listaBeans then is that list, and pulls insert
		// into it.
		Collections.reverse(responseBean.getMessages());
		listaBeans = responseBean.getMessages();
		
		// Without an activity (fragment detached) no adapter is built and the list is left
		// unbound.
		if(getActivity()!=null){
		adapterMessages = new MensajesAdapter(getActivity(), listaBeans);
		getListMensajes().setAdapter(adapterMessages);
		adapterMessages.notifyDataSetChanged();
		}
	}
	
	public void updateListMessages(final ResponseBean responseBean){
		// Called for its side effect of setting up listMensajes and the refresh listener if that
		// has not happened yet.
		getListMensajes();
		listMensajes.onRefreshComplete();
		isPull = false;
		for (MessageBean messageBean: responseBean.getMessages()) {			
			// Each row goes to index 0 in turn, so a response [a, b, c] ends up as c, b, a before
			// the rows already shown. This is the same order that the first load gets from
			// Collections.reverse.
			listaBeans.add(0, messageBean);
			adapterMessages.notifyDataSetChanged();
			
		}
		
		// Posted so the selection is applied after the list has taken in the new rows. For
		// example, 15 new rows select position 16.
		getListMensajes().post(new Runnable() {
			
			public void run() {
				getListMensajes().setSelection(responseBean.getMessages().size()+1);
			}
		});
	}
	
	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.btn_enviar_msj) {
			if (hasValidFileds()) {
				// The send request runs on a new thread. The message text and unit id are read
				// there.
				new Thread(new Runnable() {
					
					@Override
					public void run() {
						RequestSendMessage conn = new RequestSendMessage(getActivity());
						conn.setParams(getEdittext_mensaje().getText().toString(), vBean.getIdUnit().toString());
						conn.execute(getCallbackSendMessage());
					}
				}).start();
			}
		}
		
	}
	
	public Callbacks getCallbackSendMessage(){
		
		return new Callbacks() {
			
			@Override
			public void onBeanParsed(final ResponseBean responseBean) {
				
				mHandler.post(new Runnable() {
					
					@Override
					public void run() {
						
						// Response code "0" is the success case. The field is cleared and the
						// first page is loaded again with the loader shown.
						if (responseBean.getResponseCode().equals("0")) {
							DebugUtils.log("-->si resultado " + String.valueOf(responseBean));
							showLoader();
							getEdittext_mensaje().setText("");
							page = 0;
							isPull = false;
							makeMessageRequest();	
						}else{
							DialogUtil.showAlertDialog(getActivity(), "Mensajes", responseBean.getResponseMessage());
						}
						
					}
				});
			}
			
			@Override
			public void onError(final String message) {
				
				mHandler.post(new Runnable() {
					
					@Override
					public void run() {
						DialogUtil.showAlertDialog(getActivity(), "Mensajes", message);
					}
				});
				
			}
		};
	}


	/**
	 * Sets up the pull-to-refresh list once and returns the inner ListView. actualListView being
	 * null is the guard.
	 */
	public ListView getListMensajes(){	
		
		if(actualListView==null){
		listMensajes=	(PullToRefreshListView) getRootView().findViewById(R.id.list_view_pull);
		  actualListView = listMensajes.getRefreshableView();
		
		// Rows fill from the bottom, and transcript mode keeps scrolling to the last row when data
		// changes, as in a chat view.
		actualListView.setStackFromBottom(true);
		actualListView.setTranscriptMode(ListView.TRANSCRIPT_MODE_ALWAYS_SCROLL);
		
		listMensajes.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {

                String label = DateUtils.formatDateTime(getActivity(),
                        System.currentTimeMillis(),
                        DateUtils.FORMAT_SHOW_TIME
                                | DateUtils.FORMAT_SHOW_DATE
                                | DateUtils.FORMAT_ABBREV_ALL);

                // Update the LastUpdatedLabel
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
                // page and isPull are set before the request starts so its callback sees the new
                // values. A failed pull steps page back.
                page++;
                isPull = true;
                makeMessageRequest();
            }
        });
		
		}
		
		return actualListView;
	}
	
	private boolean hasValidFileds() {

		// Whitespace-only text is rejected with a toast, and nothing is sent.
		if (getEdittext_mensaje().getText().toString().trim().equals("")) {
			Toast.makeText(getActivity(), R.string.invalid_message, Toast.LENGTH_SHORT).show();
			return false;
		}

		return true;
	}

	private EditText getEdittext_mensaje() {
		// Looked up once from rootView and cached, so this works only after onCreateView.
		if (_editTextMensaje == null) {
			_editTextMensaje = (EditText) getRootView().findViewById(R.id.edit_text_mensaje);
		}
		return _editTextMensaje;
	}


	
}
