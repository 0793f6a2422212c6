/*
 * Runs the login screen: it fills the client-code and user-name fields from saved autocomplete
 * data, checks the three fields, sends the login request on a background thread and reacts to its
 * answer on the UI thread. The saved data is one JSON object read once per onCreateView and shared
 * by every listener below; a successful login adds the typed code, name and password to it and
 * writes it back before opening the home screen. Name suggestions depend on the chosen code, and
 * the password is filled from the chosen name, so the code field must be set first.
 */
package com.dorderix.mayamovil.fragments;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.dorderix.mayamovil.ActivityLogin;
import com.dorderix.mayamovil.R;
import com.dorderix.mayamovil.activities.ActivityHome;
import com.dorderix.mayamovil.interfaces.Callbacks;
import com.dorderix.mayamovil.model.ResponseBean;
import com.dorderix.mayamovil.preferences.UserPreference;
import com.dorderix.mayamovil.request.RequestLogin;
import com.dorderix.mayamovil.utils.AnalyticsTracker;
import com.dorderix.mayamovil.utils.FontUtil;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;

public class FragmentLogin extends Fragment {

	/**
	 * Inflated once and kept across onCreateView calls; every lazy view getter below searches this
	 * tree, so it must be set before any getter runs.
	 */
	private View rootView;
	private TextView textview_restore;
	private AutoCompleteTextView edittext_codigo;
	private AutoCompleteTextView edittext_nombre;
	private EditText edittext_contrasena;
	private Button button_limpiar;
	private Button button_enviar;
	
	private ProgressBar progress_bar;
	private View buttons_container;

	@SuppressWarnings("unchecked")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		AnalyticsTracker.trackScreen(getActivity().getApplicationContext(), "Login");

		// Reusing the existing tree keeps the cached widget fields valid, because they were found
		// in this same view.
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.fragment_login, container,
					false);
		}

		FontUtil.overrideFonts(getActivity(), rootView);

		// Holds a "clientCodes" list plus one entry per client code, each mapping a user name to
		// its password; the listeners read it and the success path updates it.
		JSONObject maps = UserPreference.getAutoComplete(getActivity());

		// solo las claves: el mapa guarda contraseñas
		Log.i("Autocomplete", maps.keySet().toString());

		// An empty JSONArray stands in when no codes were ever saved, so the dropdown starts empty
		// instead of failing.
		ArrayAdapter<String> codeAdapter = new ArrayAdapter<String>(
				getActivity(), android.R.layout.simple_dropdown_item_1line,
				(List) maps.getOrDefault("clientCodes", new JSONArray()));
		this.getEdittext_codigo().setAdapter(codeAdapter);

		// With a threshold of 1, suggestions appear after the first typed character.
		this.getEdittext_codigo().setThreshold(1);

		this.getEdittext_codigo()
				.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
					@Override
					public void onItemSelected(AdapterView<?> parent,
							View view, int position, long id) {
						// For a chosen code "A1", the names are the keys of maps["A1"]; an unknown
						// code gives an empty object and so an empty list.
						ArrayList<String> nombres = new ArrayList<>(
								((JSONObject) maps
										.getOrDefault(
												parent.getItemAtPosition(
														position).toString(),
												new JSONObject())).keySet());

						Log.i("Autocomplete", nombres.toString());

						ArrayAdapter<String> nombreAdapter = new ArrayAdapter<String>(
								FragmentLogin.this.getActivity(),
								android.R.layout.simple_dropdown_item_1line,
								nombres);
						FragmentLogin.this.getEdittext_nombre().setAdapter(
								nombreAdapter);
						FragmentLogin.this.getEdittext_nombre().setThreshold(1);
					}

					// With no dropdown item selected, the text typed in the code field is used as
					// the key instead.
					@Override
					public void onNothingSelected(AdapterView<?> parent) {

						ArrayList<String> nombres = new ArrayList<>(((JSONObject) maps
								.getOrDefault(FragmentLogin.this
										.getEdittext_codigo().getText()
										.toString(), new JSONObject())).keySet());

						Log.i("Autocomplete",
								FragmentLogin.this.getEdittext_codigo()
										.getText().toString() + ": "
										+ nombres.toString());

						ArrayAdapter<String> nombreAdapter = new ArrayAdapter<String>(
								FragmentLogin.this.getActivity(),
								android.R.layout.simple_dropdown_item_1line,
								nombres);
						FragmentLogin.this.getEdittext_nombre().setAdapter(
								nombreAdapter);
						FragmentLogin.this.getEdittext_nombre().setThreshold(1);
					}
				});

		// A tap on a dropdown entry does the same work as a selection, so tapping or picking with
		// keys both refresh the name list.
		this.getEdittext_codigo().setOnItemClickListener(
				(AdapterView<?> parent, View view, int position, long id) -> {
					ArrayList<String> nombres = new ArrayList<>(
							((JSONObject) maps
									.getOrDefault(
											parent.getItemAtPosition(position)
													.toString(),
											new JSONObject())).keySet());

					Log.i("Autocomplete", nombres.toString());

					ArrayAdapter<String> nombreAdapter = new ArrayAdapter<String>(
							this.getActivity(),
							android.R.layout.simple_dropdown_item_1line, nombres);
					this.getEdittext_nombre().setAdapter(nombreAdapter);
					this.getEdittext_nombre().setThreshold(1);
				});

		// Choosing a name fills the password from the entry of the current code; a missing code or
		// name gives "".
		this.getEdittext_nombre().setOnItemSelectedListener(
				new AdapterView.OnItemSelectedListener() {
					@Override
					public void onItemSelected(AdapterView<?> parent,
							View view, int position, long id) {
						// Example: code field "A1" and selected name "ana" sets the password to
						// maps["A1"]["ana"].
						FragmentLogin.this
								.getEdittext_contrasena()
								.setText(
										(String) ((JSONObject) maps
												.getOrDefault(
														FragmentLogin.this
																.getEdittext_codigo()
																.getText()
																.toString(),
														new JSONObject()))
												.getOrDefault(
														parent.getItemAtPosition(
																position)
																.toString(), ""));
					}

					@Override
					public void onNothingSelected(AdapterView<?> parent) {
						FragmentLogin.this
								.getEdittext_contrasena()
								.setText(
										(String) ((JSONObject) maps
												.getOrDefault(
														FragmentLogin.this
																.getEdittext_codigo()
																.getText()
																.toString(),
														new JSONObject()))
												.getOrDefault(
														FragmentLogin.this
																.getEdittext_nombre()
																.getText()
																.toString(), ""));
					}
				});

		// A tap on a name entry fills the password the same way a selection does.
		this.getEdittext_nombre().setOnItemClickListener(
				(AdapterView<?> parent, View view, int position, long id) -> {
					this.getEdittext_contrasena()
							.setText(
									(String) ((JSONObject) maps
											.getOrDefault(
													this.getEdittext_codigo()
															.getText()
															.toString(),
													new JSONObject()))
											.getOrDefault(
													parent.getItemAtPosition(
															position).toString(), ""));
				});

		getTextview_restore().setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				((ActivityLogin) getActivity()).onSelectRestorePassword();
			}
		});

		getButton_limpiar().setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				getEdittext_codigo().setText("");
				// Dropping the name adapter removes suggestions that belonged to the code being
				// cleared.
				getEdittext_nombre().setAdapter(null);
				getEdittext_nombre().setText("");
				getEdittext_contrasena().setText("");
			}
		});

		getButton_enviar().setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// Nothing is sent unless all three fields hold text other than spaces.
				if (hasValidFileds()) { 

					// Disabling the restore link and hiding the buttons behind the progress bar
					// blocks a second submit while the request runs.
					getTextview_restore().setEnabled(false);					
					
					getButtons_container().setVisibility(View.GONE);
					getProgress_bar().setVisibility(View.VISIBLE);
					
					// The field values are read and the request is built inside this new thread;
					// the callbacks switch back to the UI thread before touching views.
					new Thread(new Runnable() {
						public void run() {

							RequestLogin login = new RequestLogin(
									getActivity());
							login.setParams(getEdittext_codigo().getText()
									.toString(), getEdittext_nombre().getText()
									.toString(), getEdittext_contrasena()
									.getText().toString());

							login.execute(new Callbacks() {

								@Override
								public void onError(final String errorMessage) {

									// An answer that comes after the user has left the login screen
									// is dropped: the fragment then has no activity, or is no
									// longer added when the answer runs.
									Activity activity = getActivity();
									if (activity == null) {
										return;
									}
									activity.runOnUiThread(new Runnable() {
										@Override
										public void run() {		
											if (!isAdded()) {
												return;
											}
											
											getTextview_restore().setEnabled(true);					
											
											getButtons_container().setVisibility(View.VISIBLE);
											getProgress_bar().setVisibility(View.GONE);
											
											// A failed request leaves the user marked as not
											// logged in.
											UserPreference.setIsLoggedUser(getActivity(), false);
											
											Toast.makeText(getActivity(), errorMessage,
													Toast.LENGTH_SHORT).show();
										}
									});
								}

								@Override
								public void onBeanParsed(
										final ResponseBean responseBean) {

									Activity activity = getActivity();
									if (activity == null) {
										return;
									}
									activity.runOnUiThread(new Runnable() {
										@Override
										public void run() {
											if (!isAdded()) {
												return;
											}
											// Only the code "0" counts as success; any other code
											// restores the buttons and shows the server's message.
											if (responseBean.getResponseCode()
													.equals("0")) {

												ArrayList<String> clientCodes = new ArrayList<>();
												// A HashSet removes duplicates, so logging in again
												// with a saved code does not repeat it: ["A1","B2"]
												// plus "A1" stays two codes, though their order may
												// change.
												Set<String> uniqueClientCodes = new HashSet<String>(
														(ArrayList) maps
																.getOrDefault(
																		"clientCodes",
																		new JSONArray()));
												uniqueClientCodes.add(getEdittext_codigo()
														.getText().toString());
												clientCodes.addAll(uniqueClientCodes);
												// computeIfAbsent below creates the code's name map
												// on first use; an existing name is overwritten with
												// the latest password.
												maps.put("clientCodes", clientCodes);

												((JSONObject) maps
														.computeIfAbsent(
																getEdittext_codigo()
																		.getText()
																		.toString(),
																clientCode -> new JSONObject()))
														.put(getEdittext_nombre()
																.getText()
																.toString(),
																getEdittext_contrasena()
																		.getText()
																		.toString());

												// Saving here makes the new code and name show up as
												// suggestions the next time the screen opens.
												UserPreference.setAutoComplete(
														getActivity(), maps);

												Log.i("Login", "Logged in");

												// Finishing the login activity after starting home
												// keeps it off the back stack, so Back from home
												// does not return here.
												getActivity()
														.startActivity(
																new Intent(
																		getActivity(),
																		ActivityHome.class));

												getActivity().finish();												
												
												getTextview_restore().setEnabled(true);					
												
												getButtons_container().setVisibility(View.VISIBLE);
												getProgress_bar().setVisibility(View.GONE);												
												
												UserPreference.setIsLoggedUser(getActivity(), true);
											} else {
												getTextview_restore().setEnabled(true);
												getButtons_container().setVisibility(View.VISIBLE);
												getProgress_bar().setVisibility(View.GONE);

												Toast.makeText(getActivity(),
														responseBean
																.getResponseMessage(),
														Toast.LENGTH_SHORT)
														.show();
											}
										}
									});

								}

							});

						}

					}).start();

				}

			}
		});

		return rootView;
	}

	/**
	 * Checks code, then name, then password; the first blank field shows its own message and stops
	 * the check, so at most one toast appears.
	 */
	private boolean hasValidFileds() {

		if (getEdittext_codigo().getText().toString().trim().equals("")) {
			Toast.makeText(getActivity(), R.string.invalid_code,
					Toast.LENGTH_SHORT).show();
			return false;
		} else if (getEdittext_nombre().getText().toString().trim()
				.equals("")) {
			Toast.makeText(getActivity(), R.string.invalid_name,
					Toast.LENGTH_SHORT).show();
			return false;
		} else if (getEdittext_contrasena().getText().toString().trim()
				.equals("")) {
			Toast.makeText(getActivity(), R.string.invalid_pass,
					Toast.LENGTH_SHORT).show();
			return false;
		} else {
			return true;
		}

	}

	private View getRootView() {
		return rootView;
	}

	/**
	 * Each getter finds its widget on first use and caches it; all of them depend on rootView
	 * being inflated.
	 */
	private TextView getTextview_restore() {
		if (textview_restore == null) {
			textview_restore = (TextView) getRootView().findViewById(
					R.id.textview_go_to_restore);
		}
		return textview_restore;
	}

	private AutoCompleteTextView getEdittext_codigo() {
		if (edittext_codigo == null) {
			edittext_codigo = (AutoCompleteTextView) getRootView()
					.findViewById(R.id.edittext_codigo_cliente);
		}
		return edittext_codigo;
	}

	private AutoCompleteTextView getEdittext_nombre() {
		if (edittext_nombre == null) {
			edittext_nombre = (AutoCompleteTextView) getRootView()
					.findViewById(R.id.edittext_nombre_usuario);
		}
		return edittext_nombre;
	}

	private EditText getEdittext_contrasena() {
		if (edittext_contrasena == null) {
			edittext_contrasena = (EditText) getRootView().findViewById(
					R.id.edittext_contrasena);
		}
		return edittext_contrasena;
	}

	public Button getButton_limpiar() {
		if (button_limpiar == null) {
			button_limpiar = (Button) getRootView().findViewById(
					R.id.button_limpiar);
		}
		return button_limpiar;
	}

	private Button getButton_enviar() {
		if (button_enviar == null) {
			button_enviar = (Button) getRootView().findViewById(
					R.id.button_enviar);
		}
		return button_enviar;
	}
	
	public ProgressBar getProgress_bar() {
		if (progress_bar == null) {
			progress_bar = (ProgressBar) getRootView().findViewById(
					R.id.progress_bar);
		}
		return progress_bar;
	}
	
	public View getButtons_container(){
		if(buttons_container==null){
			buttons_container = getRootView().findViewById(R.id.buttons_container);
		}
		return buttons_container;
	}

}
