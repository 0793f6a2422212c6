/*
 * Shows the about screen with two actions: a back image that behaves like the system back key and
 * a button that opens the ActivitySlider walkthrough. onCreate records the screen view, inflates
 * the layout, restyles fonts across the root view and registers this activity as the one click
 * listener for both views.
 */
package com.dorderix.mayamovil.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.dorderix.mayamovil.R;
import com.dorderix.mayamovil.utils.AnalyticsTracker;
import com.dorderix.mayamovil.utils.FontUtil;

/**
 * Activity de la version del aplicativo y recorrido de la aplicacion
 */

public class ActivityAcercaDe extends Activity implements View.OnClickListener {

	private View rootView;
	private ImageView button_back;
	
	private Button _btnRecorrido;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		AnalyticsTracker.trackScreen(this, "Acerca de la aplicación");
		setContentView(R.layout.activity_acerca_de);
		rootView = this.findViewById(R.id.root_layout_acerca_de);
		button_back = (ImageView) findViewById(R.id.button_back);
		FontUtil.overrideFonts(getApplicationContext(), rootView);
		button_back.setOnClickListener(this);
		
		// registramos Listener para el boton de recorrido de la applicacion
		_btnRecorrido = (Button) findViewById(R.id.btn_recorrido);
		_btnRecorrido.setOnClickListener(this);
	}

	@Override
	public void onClick(View vw) {
		// Dispatches by view id, and any id other than the two wired in onCreate falls to default
		// and is ignored. The walkthrough is started on top of this activity without finishing it,
		// so leaving the walkthrough returns here.
		switch (vw.getId()) {
			case R.id.button_back:
				onBackPressed();
				break;
			case R.id.btn_recorrido:
				// muestra el recorrido de la aplicacion
				Intent _intent = new Intent(getApplicationContext(),
											ActivitySlider.class);
				startActivity(_intent);
				break;
			default:
				break;
		}

	}
}
