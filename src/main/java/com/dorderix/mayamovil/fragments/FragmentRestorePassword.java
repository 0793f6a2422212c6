/*
 * Handles password recovery from a client code and an email on the login screen. A send tap
 * validates both fields, swaps the buttons for a progress bar, and runs the recovery request on a
 * new thread. The callback restores the buttons, then either returns to login with a success
 * dialog (response code "0") or shows an error. rootView is kept across onCreateView calls, and
 * each getter looks up its child view once and caches it.
 */
package com.dorderix.mayamovil.fragments;

import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.dorderix.mayamovil.ActivityLogin;
import com.dorderix.mayamovil.R;
import com.dorderix.mayamovil.interfaces.Callbacks;
import com.dorderix.mayamovil.model.ResponseBean;
import com.dorderix.mayamovil.request.RequestRecoveryPassword;
import com.dorderix.mayamovil.utils.AnalyticsTracker;
import com.dorderix.mayamovil.utils.DialogUtil;
import com.dorderix.mayamovil.utils.FontUtil;
import com.dorderix.mayamovil.utils.ValidationUtils;

public class FragmentRestorePassword extends Fragment {

	private View rootView = null;
	private Button button_cancel;
	private EditText edittext_email;
	private EditText edittext_codigo;
	private Button button_enviar;
	private TextView textview_indications;
	private ProgressBar progress_bar;
	private View buttons_container;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		AnalyticsTracker.trackScreen(this.getActivity().getApplicationContext(), "Recuperar Contraseña");
		
		// Once inflated, the same view is reused when the fragment's view is created again, so the
		// cached child views stay valid.
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.fragment_restore, container,false);

		}
		FontUtil.overrideFonts(getActivity(), rootView);
		// The hosting activity must be ActivityLogin for the cast to work.
		getButton_cancel().setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				((ActivityLogin) getActivity()).onSelectLogin();
			}
		});
		
		getButton_enviar().setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if (hasValidFileds()) {
					//VISIBLE spinner
					getProgress_bar().setVisibility(View.VISIBLE);
				    getButtons_container().setVisibility(View.GONE);
				    
					//CALL request
				    new Thread(new Runnable() {
						
						@Override
						public void run() {
							// makeRequest reads both text fields on this background thread.
							makeRequest(getCallbackRestorePassword());
						}
					}).start();
				}
				
			}
		});

		return rootView;
	}
	
	private boolean hasValidFileds(){
		
		// The code is checked first, so with both fields empty only the code toast appears.
		if (getEdittext_codigo().getText().toString().trim().equals("")) {
			Toast.makeText(getActivity(), R.string.invalid_code, Toast.LENGTH_SHORT).show();
			
			return false;
		}
		
		// The email must be non-blank and pass ValidationUtils.isValidEmail.
		if (getEdittext_email().getText().toString().trim().equals("")	|| !ValidationUtils.isValidEmail(getEdittext_email().getText().toString()) ){
			Toast.makeText(getActivity(), R.string.invalid_email, Toast.LENGTH_SHORT).show();
			
			return false;
		}
		
		return true;
	}
	
	public void makeRequest(Callbacks call){
		RequestRecoveryPassword req = new RequestRecoveryPassword(getActivity().getApplicationContext());
		
		// The email is passed first and the client code second.
		req.setParams(getEdittext_email().getText().toString(), getEdittext_codigo().getText().toString());
		req.execute(call);
		
	}

	public View getRootView() {
		return rootView;
	}

	public Button getButton_cancel() {
		// This getter and those below need rootView to be inflated, so they can be called only
		// from onCreateView onward.
		if (button_cancel == null) {
			button_cancel = (Button) getRootView().findViewById(R.id.button_cancelar);
		}
		return button_cancel;
	}

	public TextView getTextview_indications() {
		if (textview_indications == null) {
			textview_indications = (TextView) getRootView().findViewById(R.id.textview_indications);
		}

		return textview_indications;
	}

	public EditText getEdittext_codigo() {
		if (edittext_codigo == null) {
			edittext_codigo = (EditText) getRootView().findViewById(R.id.edittext_codigo_cliente);
		}

		return edittext_codigo;
	}

	public EditText getEdittext_email() {
		if (edittext_email == null) {
			edittext_email = (EditText) getRootView().findViewById(R.id.edittext_email_usuario);
		}

		return edittext_email;
	}

	public Button getButton_enviar() {
		if (button_enviar == null) {
			button_enviar = (Button) getRootView().findViewById(R.id.button_enviar);
		}

		return button_enviar;
	}
	
	public ProgressBar getProgress_bar() {
		if (progress_bar == null) {
			progress_bar = (ProgressBar)getRootView().findViewById(R.id.progress_bar);
			
		}
		
		return progress_bar;
	}
	
	public View getButtons_container() {
		
		if (buttons_container == null) {
			buttons_container = getRootView().findViewById(R.id.buttons_container);
		}
		
		return buttons_container;
	}
	
	public Callbacks getCallbackRestorePassword(){
		
		return new Callbacks() {
			
			@Override
			public void onBeanParsed(final ResponseBean responseBean) {
				// An answer that comes after the user has left this screen is dropped: the
				// fragment then has no activity, or is no longer added when the answer runs.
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
						// The buttons come back before the result is shown, so the user can try
						// again after an error.
						getProgress_bar().setVisibility(View.GONE);
					    getButtons_container().setVisibility(View.VISIBLE);
						
						if(responseBean.getResponseCode().equals("0")){
							((ActivityLogin)getActivity()).onSelectLogin();
							DialogUtil.showAlertDialog(getActivity(), "Exito", responseBean.getResponseMessage());	
						}else{
							DialogUtil.showAlertDialog(getActivity(), "Error", responseBean.getResponseMessage());
						}
						
					}
				});
				
			}
			
			@Override
			public void onError(final String message) {
				// Same guard as onBeanParsed: no activity means the answer is dropped.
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
						getProgress_bar().setVisibility(View.GONE);
					    getButtons_container().setVisibility(View.VISIBLE);
					    DialogUtil.showAlertDialog(getActivity(), "Error", message);
					}
				});
				
			}
		};
	}

}
