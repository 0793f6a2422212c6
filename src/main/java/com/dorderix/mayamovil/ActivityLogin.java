/*
 * Runs the app's entry flow: it gets location permission, shows a splash, login or
 * password-restore screen in one fragment container, and opens the home activity when a stored
 * login flag is set. onCreate goes straight to loadInitialScreen when either location permission
 * is held. Otherwise it waits for the fine-location request to come back granted. A launch with no
 * intent extras shows the splash, whose timer then picks login or home; a launch with any extras
 * goes straight to login.
 */
package com.dorderix.mayamovil;

import android.app.Activity;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.app.ActivityCompat;

import com.dorderix.mayamovil.activities.ActivityHome;
import com.dorderix.mayamovil.fragments.FragmentLogin;
import com.dorderix.mayamovil.fragments.FragmentRestorePassword;
import com.dorderix.mayamovil.fragments.FragmentSplash;
import com.dorderix.mayamovil.preferences.UserPreference;

public class ActivityLogin extends Activity {

    /**
     * Request code shared by the requestPermissions call and the switch in
     * onRequestPermissionsResult, so the result can be matched to the request.
     */
    private static final int LOCATION_REQUEST = 101;
    private CountDownTimer splashTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        // The request happens only when neither permission is held, so having coarse location
        // alone is enough to continue.
        if (ActivityCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                ActivityCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            // Only fine location is requested, and the flow resumes in onRequestPermissionsResult
            // instead of here.
            requestPermissions(new String[]{android.Manifest.permission.ACCESS_FINE_LOCATION}, LOCATION_REQUEST);
        } else {
            loadInitialScreen();
        }


    }

    public void loadInitialScreen(){
        if(getIntent().getExtras() == null)
            cargarSplash();
        else
            cargarLogin();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case LOCATION_REQUEST:
                // A denial, or an empty result array from an interrupted request, loads no
                // fragment, so the bare layout stays on screen.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    loadInitialScreen();
                }
                return;
        }
    }

    public void cargarHome(){
        Intent intent = new Intent(this, ActivityHome.class);

        startActivity(intent);

        // Finishing removes this activity from the task, so pressing back in home does not return
        // to the splash or login screen.
        finish();
    }

    public void cargarLogin(){
        FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
        fragmentTransaction.setCustomAnimations(R.anim.fragment_enter_from_left,
                R.anim.fragment_exit_to_left,
                R.anim.fragment_enter_from_left,
                R.anim.fragment_exit_to_left);
        // Replaces whatever fragment the container holds and adds no back-stack entry, so back
        // from login leaves the activity.
        fragmentTransaction.replace(R.id.container_fragment_login, new FragmentLogin());
        fragmentTransaction.commit();
    }

    public void cargarSplash(){
        FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.container_fragment_login, new FragmentSplash());
        fragmentTransaction.commit();

        // Waits 3000 ms with 1000 ms ticks that do nothing, then picks login or home from the
        // stored login flag. onDestroy cancels it, so a screen left or rebuilt meanwhile moves on
        // no further.
        splashTimer = new CountDownTimer(3000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                if(!UserPreference.isLoggedUser(getApplicationContext())){
                    cargarLogin();
                }else{
                    cargarHome();
                }
            }
        }.start();

    }


    @Override
    protected void onDestroy() {
        // splashTimer stays null when the activity started with extras or has not yet been granted
        // permission, because only cargarSplash sets it.
        if (splashTimer != null) {
            splashTimer.cancel();
        }
        super.onDestroy();
    }

    public void onSelectRestorePassword() {
        FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
        fragmentTransaction.setCustomAnimations(R.anim.fragment_enter_from_right,
                R.anim.fragment_exit_to_right,
                R.anim.fragment_enter_from_right,
                R.anim.fragment_exit_to_right);
        fragmentTransaction.replace(R.id.container_fragment_login, new FragmentRestorePassword());
        // The back-stack entry lets onSelectLogin, or the system back key, return to the fragment
        // this one replaced.
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();
    }

    public void onSelectLogin(){

        // Pops the entry pushed by onSelectRestorePassword and brings back the previous fragment;
        // with an empty back stack the same call finishes the activity.
        super.onBackPressed();
    }
}
