/*
 * Displays one alert's details from the AlertBean passed in the launching Intent under the
 * "alertDetail" extra. The layout depends on the serialized focused object: a VehicleBean gets
 * activity_alerta and a TrailerBean gets activity_alerta_trailer. Both are filled through the same
 * lazily cached view getters, so both layouts must carry the same view ids. onStart rebuilds the
 * custom action bar title each time the activity becomes visible, and the home icon in that bar
 * acts as back.
 */
package com.dorderix.mayamovil.activities;

import android.app.Activity;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorderix.mayamovil.R;
import com.dorderix.mayamovil.model.AlertBean;
import com.dorderix.mayamovil.model.TrailerBean;
import com.dorderix.mayamovil.model.VehicleBean;
import com.dorderix.mayamovil.serializer.Serializer;
import com.dorderix.mayamovil.utils.AnalyticsTracker;
import com.dorderix.mayamovil.utils.DateUtils;
import com.dorderix.mayamovil.utils.FontUtil;
import com.dorderix.mayamovil.utils.ImageUtils;
import com.dorderix.mayamovil.utils.ViewUtils;
import com.dorderix.mayamovil.widgets.ViewTitle;

public class ActivityAlertaDetail extends Activity {

	private TextView textview_alias;
	private TextView textview_title;
	private TextView textview_date;
	private TextView textview_info;
	private ImageView imageview_type;
	
	private View rootView;
	
	@Override
	protected void onStart() {
		super.onStart();
		init();
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		AnalyticsTracker.trackScreen(this, "Android: Sección Detalle de alerta");
		// When the focused object is null or of neither type, no layout is set and nothing is
		// filled, so the screen stays empty.
		Object focusedObject = Serializer.loadSerializedObject(getApplicationContext());
		
		if (focusedObject != null) {
			if (focusedObject instanceof VehicleBean) {
				setContentView(R.layout.activity_alerta);
				rootView = findViewById(R.id.rootView);
				FontUtil.overrideFonts(getApplicationContext(), rootView);
				fillExtrasToView();
			} else if (focusedObject instanceof TrailerBean) {
				setContentView(R.layout.activity_alerta_trailer);
				rootView = findViewById(R.id.rootView);
				FontUtil.overrideFonts(getApplicationContext(), rootView);
				fillExtrasToView();
			}
		}
	}
	
	/**
	 * Runs from onStart, so the action bar is set up again on every start, not only on creation.
	 * The back arrow is used as the home icon with the up caret off, and enabling the home button
	 * makes taps reach onMenuItemSelected as android.R.id.home.
	 */
	public void init(){
        ViewTitle titview = new ViewTitle(this, "Detalle Alarmas");		
		getActionBar().setCustomView(titview,ViewUtils.getActionBarTitleParams());		
		getActionBar().setIcon(R.drawable.ic_action_icn_atras);		
		getActionBar().setDisplayShowCustomEnabled(true);		
        getActionBar().setDisplayHomeAsUpEnabled(false);		
        getActionBar().setDisplayShowHomeEnabled(true);
        getActionBar().setHomeButtonEnabled(true);
	}
	
	/**
	 * Without extras nothing is filled. Callers that pass extras must include "alertDetail",
	 * because the value is cast and used with no null check. The date text goes through DateUtils,
	 * and the icon resource is picked from the alert type text by ImageUtils.
	 */
	private void fillExtrasToView(){
		Bundle extras = getIntent().getExtras();
		
		if (extras != null) {
			AlertBean alertBean = (AlertBean) extras.get("alertDetail");
			
			getTextview_alias().setText(alertBean.get_aliasVehicle());
			getTextview_title().setText(alertBean.get_aliasAlert());
			getTextview_date().setText(DateUtils.parseAlertGenDate(alertBean.get_dateGenAlert()));
			getTextview_info().setText(alertBean.get_relevantInfo());
			getImageview_type().setImageResource(ImageUtils.getAlertIcon(alertBean.get_textAlertType()));
		}
	}
	
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return super.onCreateOptionsMenu(menu);
	}

	/**
	 * Manejo de click del icon del action bar
	 */
	@Override
	public boolean onMenuItemSelected(int featureId, MenuItem item) {	
		
		// Only the home icon is handled, yet every item is reported as consumed by returning true.
		switch (item.getItemId()){
			case android.R.id.home:				
				
				onBackPressed();
				break;				
				
		}
		return true;
	}
	
	
	
	
	/**
	 * Each getter looks its view up once and caches it; a null lookup is not cached, so it repeats
	 * on the next call. They must run after setContentView, which onCreate ensures before calling
	 * fillExtrasToView.
	 */
	public TextView getTextview_alias() {
		if (textview_alias == null) {
			textview_alias = (TextView) findViewById(R.id.textview_alertdetail_alias);
		}
		return textview_alias;
	}
	public TextView getTextview_title() {
		if (textview_title == null) {
			textview_title = (TextView) findViewById(R.id.textview_alertdetail_title);
		}
		return textview_title;
	}
	public TextView getTextview_date() {
		if (textview_date == null) {
			textview_date = (TextView) findViewById(R.id.textview_alertdetail_date);
		}
		return textview_date;
	}
	public TextView getTextview_info() {
		if (textview_info == null) {
			textview_info = (TextView) findViewById(R.id.textview_alertdetail_info);
		}
		return textview_info;
	}
	public ImageView getImageview_type() {
		if (imageview_type == null) {
			imageview_type = (ImageView) findViewById(R.id.imageview_alertdetail_alerttype);
		}
		return imageview_type;
	}
	
	
}
