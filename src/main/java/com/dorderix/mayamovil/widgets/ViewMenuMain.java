/*
 * Builds the main navigation menu: a list of five fixed entries, separate about, session and
 * version views, and a header showing the user code and selected vehicle. Every tap ends in
 * onItemClick, which forwards it to the listener set through setOnItemClick. The separate views
 * map to positions 5, 6 and 7, after the list's own positions 0 to 4. setIsMenuEnabled gates the
 * list entries at positions 1 to 4.
 */
package com.dorderix.mayamovil.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.dorderix.mayamovil.R;
import com.dorderix.mayamovil.adapters.MenuAdapter;
import com.dorderix.mayamovil.preferences.UserPreference;
import com.dorderix.mayamovil.utils.FontUtil;

public class ViewMenuMain extends LinearLayout implements
		AdapterView.OnItemClickListener, View.OnClickListener {

	private View viewRoot;
	private MenuAdapter menuAdapter;
	private ListView listView;
	private TextView textview_useraccount;
	private TextView textview_vehicleselected;
	private AdapterView.OnItemClickListener itemClickListener;
	private View itemSesion;
	private View itemAbout;
	private View textview_push_id;

	public ViewMenuMain(Context context) {
		super(context);
		init(context);
	}

	public ViewMenuMain(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public ViewMenuMain(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	public void init(Context context) {
		setLayoutParams(new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT));
		viewRoot = LayoutInflater.from(context).inflate(R.layout.view_menu_main, this, true);
		FontUtil.overrideFonts(getContext(), viewRoot);
		
		listView = ((ListView) viewRoot.findViewById(R.id.lista_menu_main));
		itemAbout = viewRoot.findViewById(R.id.textview_about);
		itemSesion = viewRoot.findViewById(R.id.textview_sesion);
		textview_push_id = viewRoot.findViewById(R.id.textview_version);
		textview_useraccount = ((TextView) viewRoot
				.findViewById(R.id.textview_useraccount));
		textview_vehicleselected = ((TextView) viewRoot
				.findViewById(R.id.textview_vehicleselected));
		// The label joins the item_user_code string and the client code stored in UserPreference
		// with a space.
		textview_useraccount
				.setText((context.getResources().getText(R.string.item_user_code)
						+ " " + UserPreference.getClientCode(context)));

		// Array order fixes each entry's position: index 0 is the monitoring entry, and the other
		// four are positions 1 to 4, which onItemClick gates.
		String[] items = { "Monitoreo", 
						   "Alertas", 
						   "Historial de posiciones", 
						   "por fecha:", 
						   "Mensaje" };
		menuAdapter = new MenuAdapter(context);

		for (String item : items) {
			menuAdapter.add(item);
		}
		listView.setAdapter(menuAdapter);

		itemAbout.setOnClickListener(this);
		itemSesion.setOnClickListener(this);
		textview_push_id.setOnClickListener(this);
		listView.setOnItemClickListener(this);
	}

	public void setVehicleAlias(String alias) {
		textview_vehicleselected.setText("Vehículo: " + alias);
	}
	
	public void setOnItemClick(AdapterView.OnItemClickListener l) {
		this.itemClickListener = l;
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.textview_about) {
			// These views sit outside the list, so they are passed with a null parent and with
			// positions 5 to 7, past the last list index; a listener receives null as parent for
			// them.
			onItemClick(null, v, 5, id);
		}

		if (id == R.id.textview_sesion) {
			onItemClick(null, v, 6, id);
		}
		
		if (id == R.id.textview_version) {
			onItemClick(null, v, 7, id);
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
		// Positions 1 to 4 are forwarded only while the adapter reports the menu enabled, and
		// position 0 and positions 5 to 7 always go through. Example: with the menu disabled,
		// tapping position 2 does nothing, while the session view at 6 still reaches the listener.
		if(pos > 0 && pos < 5){
			if(this.menuAdapter.isMenuEnabled()) itemClickListener.onItemClick(parent, view, pos, id); //Validate enabled menu monitoreo
		}else{
			itemClickListener.onItemClick(parent, view, pos, id); 
		}
	}

	public void refreshMenuOption() {
		if (menuAdapter != null) {
			menuAdapter.notifyDataSetChanged();
		}
	}
	
	/**
	 * Notifying the adapter redraws the rows after its enabled flag changes.
	 */
	public void setIsMenuEnabled(boolean isMenuEnabled){
		this.menuAdapter.setIsMenuEnabled(isMenuEnabled);
		this.menuAdapter.notifyDataSetChanged();
	}
}
