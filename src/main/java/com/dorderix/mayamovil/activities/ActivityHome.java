/*
 * Hosts the main screen: a DrawerLayout whose left menu switches the section in content_frame, and
 * whose right drawer stays locked closed except while history is shown. onCreate starts push
 * registration on a worker thread when NotificationPreference says the device is not registered,
 * selects monitoring, and opens the walkthrough on first launch. Logout runs RequestLogout off the
 * main thread; its callback returns to the UI thread, where success unregisters push, clears
 * session state and replaces this activity with the login screen. A back-stack listener and drawer
 * callbacks keep the action bar icon and menu items in step.
 */
package com.dorderix.mayamovil.activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.Menu;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.DatePicker;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.dorderix.mayamovil.ActivityLogin;
import com.dorderix.mayamovil.R;
import com.dorderix.mayamovil.fragments.FragmentAlertas;
import com.dorderix.mayamovil.fragments.FragmentHistorial;
import com.dorderix.mayamovil.fragments.FragmentMensajes;
import com.dorderix.mayamovil.fragments.FragmentMonitoreo;
import com.dorderix.mayamovil.interfaces.Callbacks;
import com.dorderix.mayamovil.model.ResponseBean;
import com.dorderix.mayamovil.model.VehicleBean;
import com.dorderix.mayamovil.preferences.NotificationPreference;
import com.dorderix.mayamovil.preferences.UserPreference;
import com.dorderix.mayamovil.request.RequestLogout;
import com.dorderix.mayamovil.serializer.Serializer;
import com.dorderix.mayamovil.utils.DebugUtils;
import com.dorderix.mayamovil.utils.DialogUtil;
import com.dorderix.mayamovil.utils.ViewUtils;
import com.dorderix.mayamovil.widgets.ViewDialogContent;
import com.dorderix.mayamovil.widgets.ViewDialogTitle;
import com.dorderix.mayamovil.widgets.ViewMenuHistory;
import com.dorderix.mayamovil.widgets.ViewMenuMain;

import java.io.IOException;
import java.util.Calendar;
import java.util.Date;
import java.util.concurrent.atomic.AtomicInteger;

public class ActivityHome extends Activity implements AdapterView.OnItemClickListener, DrawerLayout.DrawerListener {

    /**
     * Request code given to the Play Services error dialog in checkPlayServices, identifying its
     * result when it comes back to this activity.
     */
    private static final int PLAY_SERVICES_RESOLUTION_REQUEST = 9000;
    private DrawerLayout mDrawerLayout;
    private ViewMenuMain mDrawerLeft;
    private ViewMenuHistory mDrawerRight;
    private FragmentMonitoreo fragmentMonitoreo = null;
    private FragmentAlertas fragmentAlert = null;
    private FragmentHistorial fragmentHistorial = null;
    private FragmentMensajes fragmentMensajes = null;
    /**
     * Set false by onDrawerOpened and true by onDrawerClosed, for either drawer, and read through
     * isMenuVisible().
     */
    private boolean isMenuVisible = true;

    /**
     * Sender id passed to gcm.register in iniciarPush.
     */
    public static final String SENDER_ID = "YOUR_GCM_SENDER_ID";
    public static final String RECVD_C2DM_MSG_FROM_GOOGLE = "com.google.android.c2dm.intent.RECEIVE";
    public static final String SEND_REGISTRATION_TO_GOOGLE = "com.google.android.c2dm.intent.REGISTER";
    public static final String SEND_UNREGISTER_TO_GOOGLE = "com.google.android.c2dm.intent.UNREGISTER";
    public static final String RECVD_REGID_FROM_GOOGLE = "com.google.android.c2dm.intent.REGISTRATION";

    public static final String EXTRA_MESSAGE = "message";
    public static final String PROPERTY_REG_ID = "registration_id";

    public SharedPreferences prefs;

    public AtomicInteger msgId = new AtomicInteger();

    /**
     * Created by whichever push thread needs it first; terminarPush reuses it when iniciarPush
     * already set it.
     */
    private GoogleCloudMessaging gcm;

    /**
     * Registration id returned by gcm.register, stored through NotificationPreference and passed
     * again when unregistering.
     */
    private String regid;

    /**
     * Holds this activity for the push threads, which pass it to GoogleCloudMessaging and
     * NotificationPreference.
     */
    private Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // Must come before setContentView; it enables the action bar spinner that
        // makeLogoutRequest and its callback turn on and off.
        requestWindowFeature(Window.FEATURE_INDETERMINATE_PROGRESS);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // The preference is set true only after a successful register, so a failed attempt leaves
        // it false and the next onCreate tries again.
        if (!NotificationPreference.isLoggedOnPushServer(this)){
            iniciarPush();
        }
        mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        mDrawerLeft = (ViewMenuMain) findViewById(R.id.left_drawer);
        mDrawerRight = (ViewMenuHistory) findViewById(R.id.right_drawer);

        // Drawer open and close events drive isMenuVisible and the options menu; left menu taps
        // arrive in onItemClick.
        mDrawerLayout.setDrawerListener(this);
        mDrawerLeft.setOnItemClick(this);

        mDrawerLayout.setDrawerShadow(R.drawable.shadow_drawer, Gravity.LEFT);
        getActionBar().setIcon(R.drawable.ic_action_icn_opciones);
        getActionBar().setBackgroundDrawable(getApplicationContext().getResources().getDrawable(R.drawable.fdo_header));

        // Shows the back arrow while any fragment back-stack entry exists and the menu icon when
        // the stack is empty.
        getFragmentManager().addOnBackStackChangedListener(new FragmentManager.OnBackStackChangedListener() {
            @Override
            public void onBackStackChanged() {
                if (getFragmentManager().getBackStackEntryCount() > 0) {
                    getActionBar().setIcon(R.drawable.ic_action_icn_atras);
                } else {
                    getActionBar().setIcon(R.drawable.ic_action_icn_opciones);
                }
            }
        });


        // The right drawer starts locked closed so it cannot be swiped open outside history.
        lockRightMenu();
        goToMonitoreo();
        // Runs last, so on first launch the walkthrough opens above the home screen that is
        // already set up.
        cargarRecorrido();
    }

    /**
     * Nothing starts when checkPlayServices fails. gcm.register blocks on the network, so it runs
     * on its own thread; an IOException only prints the trace and leaves the preference unchanged.
     */
    private void iniciarPush() {
        if (checkPlayServices()) {
            context = this;
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        gcm = GoogleCloudMessaging.getInstance(context);
                        regid = gcm.register(SENDER_ID);
                        NotificationPreference.setIsLoggedOnPushServer(context,true, regid);
                        DebugUtils.log("el id de push " + regid);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }).start();
        }
    }

    /**
     * Unregisters on a worker thread and records the device as not registered. It is called from
     * the logout callback right before finish(), so the thread keeps running after the activity
     * closes.
     */
    private void terminarPush() {
        context = this;
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (gcm == null) {
                        gcm = GoogleCloudMessaging.getInstance(context);
                    }
                    gcm.unregister();
                    NotificationPreference.setIsLoggedOnPushServer(context,false, regid);
                    DebugUtils.log("Teminando push service" + regid);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * Returns true only for ConnectionResult.SUCCESS. A user-recoverable problem shows the Play
     * Services resolution dialog, and any other code is only logged; both paths return false.
     */
    private boolean checkPlayServices() {
        int resultCode = GooglePlayServicesUtil.isGooglePlayServicesAvailable(this);
        if (resultCode != ConnectionResult.SUCCESS) {
            if (GooglePlayServicesUtil.isUserRecoverableError(resultCode)) {
                GooglePlayServicesUtil.getErrorDialog(resultCode, this,
                        PLAY_SERVICES_RESOLUTION_REQUEST).show();
            } else {
                DebugUtils.log("Este dispositivo no es soportado");
            }
            return false;
        }
        return true;
    }

    private void cargarRecorrido(){
        // validamos el acceso por primera vez a la aplicacion
        SharedPreferences settings = getSharedPreferences("PrefMayamovil", Context.MODE_PRIVATE);
        // isFirstTime defaults to true when the key is absent, which is what makes the first
        // launch show the walkthrough. The flag is cleared with a synchronous commit before the
        // slider starts, so it is shown only once even if the app stops during it.
        if (settings.getBoolean("isFirstTime", true)) {

            // primera vez
            SharedPreferences.Editor editor = settings.edit();
            editor.putBoolean("isFirstTime", false);
            editor.commit();
            Intent _intent = new Intent(getApplicationContext(),
                    ActivitySlider.class);
            startActivity(_intent);
        }
    }

    /**
     * Menu positions: 0 monitoring, 1 alerts, 2 history, 3 date picker for history, 4 messages, 5
     * about, 6 logout confirmation, 7 a dialog with the stored push key. Every tap, including an
     * unmatched position, ends in toggleMenu, which closes the left drawer because it is open
     * while its item is tapped.
     */
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        DebugUtils.log("onItemClick", "position: " + position);
        if (position == 0) {
            goToMonitoreo();
        } else if (position == 1) {
            // goToAlertas does not lock the right drawer itself, so it is locked here in case
            // history had unlocked it.
            lockRightMenu();
            goToAlertas();
        } else if (position == 2) {
            goToHistorial();
        } else if (position == 3) {
            showDatePicker();
        } else if (position == 4) {
            // validamos que tipo de unidad es para mostrar ver mensajes
            Object focusedObject = Serializer.loadSerializedObject(getApplicationContext());

            // Messages exist only for vehicles; with a trailer or no focused object the tap only
            // closes the menu.
            if (focusedObject instanceof VehicleBean) {
                lockRightMenu();
                goToMensajes();
            }
        } else if (position == 5) {
            Intent _intent = new Intent(getApplicationContext(),
                    ActivityAcercaDe.class);
            startActivity(_intent);
        } else if (position == 6) {
            // The logout request is sent only if the user confirms in the yes/no dialog.
            DialogUtil.showAlertYesNo(this,"Sesión", "¿Deseas cerrar sesión?", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    makeLogoutRequest();
                }
            });
        } else if (position == 7) {
            DialogUtil.showAlertDialog(this,"Push key", NotificationPreference.getIdLoginPush(this));
        }
        toggleMenu();
    }

    public ViewMenuHistory getRightDrawer() {
        return mDrawerRight;
    }

    public ViewMenuMain getLeftDrawer() {
        return mDrawerLeft;
    }

    /**
     * invalidateOptionsMenu makes onPrepareOptionsMenu run again, so item visibility follows the
     * drawer state.
     */
    @Override
    public void onDrawerClosed(View drawerView) {
        isMenuVisible = true;
        invalidateOptionsMenu();
    }

    @Override
    public void onDrawerOpened(View drawerView) {
        isMenuVisible = false;
        invalidateOptionsMenu();
    }

    @Override
    public void onDrawerSlide(View drawerView, float slideOffset) {

    }

    @Override
    public void onDrawerStateChanged(int newState) {

    }

    /**
     * While the left drawer is open, menu items and the custom action bar view are hidden; the
     * right drawer does not affect this.
     */
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        boolean drawerOpen = mDrawerLayout.isDrawerOpen(Gravity.LEFT);
        ViewUtils.hideMenuItems(menu, !drawerOpen);
        getActionBar().setDisplayShowCustomEnabled(!drawerOpen);        
        return super.onPrepareOptionsMenu(menu);
    }

    /**
     * Turns on the spinner and runs RequestLogout.execute on a new thread; the callback from
     * getLogoutCallback moves its work back to the UI thread.
     */
    public void makeLogoutRequest() {
        setProgressBarIndeterminateVisibility(true);
        new Thread(new Runnable() {

            @Override
            public void run() {

                new RequestLogout(ActivityHome.this).execute(getLogoutCallback());
            }
        }).start();
    }

    /**
     * Both callbacks wrap their work in runOnUiThread, since they touch views and start
     * activities, and both hide the spinner first.
     */
    public Callbacks getLogoutCallback() {

        return new Callbacks() {

            @Override
            public void onBeanParsed(final ResponseBean responseBean) {

                ActivityHome.this.runOnUiThread(new Runnable() {

                    @Override
                    public void run() {

                        setProgressBarIndeterminateVisibility(false);

                        // A response code of "0" is treated as success; any other code keeps the
                        // session and shows the server message.
                        if (responseBean.getResponseCode().equals("0")) {
                            // Push is unregistered and local session state is cleared before the
                            // login screen opens; the "logout" extra goes to ActivityLogin as
                            // true, and finish() removes home from the back stack.
                            terminarPush();
                            Serializer.clearFocusedObject(ActivityHome.this);
                            // session
                            UserPreference.setIsLoggedUser(getApplicationContext(),false);

                            Intent activityLogin = new Intent(ActivityHome.this,ActivityLogin.class);
                            activityLogin.putExtra("logout",true);
                            startActivity(activityLogin);
                            finish();
                        } else {
                            DialogUtil
                                    .showAlertDialog(
                                            ActivityHome.this,
                                            responseBean.getResponseMessage(),
                                            responseBean.getResponseMessage());
                        }
                    }
                });
            }

            @Override
            public void onError(final String message) {

                // Request errors end here: the spinner is hidden and the message is shown in a
                // dialog titled Login.
                ActivityHome.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        setProgressBarIndeterminateVisibility(false);

                        DialogUtil.showAlertDialog(ActivityHome.this,
                                "Login", message);
                    }
                });
            }
        };
    }

    @Override
    public void onBackPressed() {
        // Pops a fragment back-stack entry if one exists, otherwise asks before closing.
        // changeFragment adds no entries, so sections switched through it leave no back history.
        if (getFragmentManager().getBackStackEntryCount() > 0) {
            super.onBackPressed();
        } else {
            new AlertDialog.Builder(ActivityHome.this)
                    .setCustomTitle(new ViewDialogTitle(getApplicationContext(), R.string.modal_main_title))
                    .setView(new ViewDialogContent(getApplicationContext(), R.string.modal_main_message))
                    .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                            finish();
                        }
                    })
                    .setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                        }
                    })
                    .show();
        }
    }

    public void showDatePicker() {
        // checamos si ya hay una fecha establecida
        Calendar newCalendar = Calendar.getInstance();
        // The picker opens on the saved "date" object if one exists, else today. Its range runs
        // from two months before now up to now; Calendar.add clamps the day, so a 31st minus two
        // months into a 30-day month lands on the 30th.
        Date currentDate = (Date) Serializer.loadSerializedObject(ActivityHome.this, "date");
        if (currentDate != null) {
            newCalendar.setTime(currentDate);
        } else {
            newCalendar.setTime(new Date(Calendar.getInstance().getTimeInMillis()));
        }
        DatePickerDialog datePickerDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                // Calendar.getInstance keeps the current time of day and only year, month and day
                // are replaced, so the saved Date carries the clock time of the pick.
                Calendar newDate = Calendar.getInstance();
                newDate.set(year, monthOfYear, dayOfMonth);
                Date selectedDate = newDate.getTime();
                // The date is saved under "date", the key read when the picker opens next; then
                // the left menu is refreshed and history is rebuilt.
                Serializer.saveObject(ActivityHome.this, selectedDate, "date");
                mDrawerLeft.refreshMenuOption();
                goToHistorial();
            }
        }, newCalendar.get(Calendar.YEAR), newCalendar.get(Calendar.MONTH), newCalendar.get(Calendar.DAY_OF_MONTH));

        // establecemos los valores limites
        // presente
        datePickerDialog.getDatePicker().setMaxDate(Calendar.getInstance().getTimeInMillis());
        // dos meses atras
        Calendar newCalendar2 = Calendar.getInstance();
        newCalendar2.add(Calendar.MONTH, -2);
        datePickerDialog.getDatePicker().setMinDate(newCalendar2.getTimeInMillis());
        datePickerDialog.show();
    }

    public void toggleMenu() {
        Handler handler = new Handler();
        // postAtTime takes an absolute uptime, and 200 ms of uptime has long passed, so the toggle
        // runs as soon as the queue reaches it, after the current click handler returns.
        handler.postAtTime(toggleDrawerRunnable(), 200);
    }

    private Runnable toggleDrawerRunnable() {
        return new Runnable() {
            @Override
            public void run() {
                // Opening the left drawer also closes the right one so both are never open
                // together; the options menu is then invalidated to match.
                if (!mDrawerLayout.isDrawerOpen(Gravity.LEFT)) {
                    mDrawerLayout.openDrawer(Gravity.LEFT);
                    closeRightDrawer();
                } else {
                    mDrawerLayout.closeDrawer(Gravity.LEFT);
                }
                invalidateOptionsMenu();
            }
        };
    }

    public void closeRightDrawer() {
        if (mDrawerLayout.isDrawerOpen(Gravity.RIGHT)) {
            mDrawerLayout.closeDrawer(Gravity.RIGHT);
        }
    }

    public void goToMonitoreo() {
        lockRightMenu();
        // The new fragment is built and given the "hasError" extra, false when absent, before
        // checking whether monitoring is already shown; in that case it is discarded and the
        // current map is left as it is.
        fragmentMonitoreo = new FragmentMonitoreo();
        fragmentMonitoreo.setHasOptionsMenu(true);

        // validamos si el map tiene error
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            boolean hasError = extras.getBoolean("hasError");
            fragmentMonitoreo.centerMapIntoMexico(hasError);
        }

        //si ya estamos en monitoreo, nos salimos
        if(getFragmentManager().findFragmentById(R.id.content_frame) instanceof FragmentMonitoreo) {
            return;
        }
        changeFragment(fragmentMonitoreo);
    }

    public void goToAlertas() {

        // As with monitoring, a fresh fragment is created but committed only when alerts are not
        // already in content_frame.
        fragmentAlert = new FragmentAlertas();
        fragmentAlert.setHasOptionsMenu(true);

        //si ya estamos en alert, nos salimos
        if(getFragmentManager().findFragmentById(R.id.content_frame) instanceof FragmentAlertas) {
            return;
        }
        changeFragment(fragmentAlert);
    }

    public void goToHistorial() {
        // Unlike the other sections, history is always replaced, even when already shown, so a
        // newly picked date rebuilds it; the right drawer is unlocked only here.
        unlockRightMenu();
        fragmentHistorial = new FragmentHistorial();
        fragmentHistorial.setHasOptionsMenu(true);
        changeFragment(fragmentHistorial);
    }

    public void goToMensajes() {
        fragmentMensajes = new FragmentMensajes();
        fragmentMensajes.setHasOptionsMenu(true);

        //si ya estamos en mensajes, nos salimos
        if(getFragmentManager().findFragmentById(R.id.content_frame) instanceof FragmentMensajes) {
            return;
        }
        changeFragment(fragmentMensajes);
    }

    public void changeFragment(Fragment fragment) {
        final FragmentTransaction transaction = getFragmentManager().beginTransaction();
        // replace removes the current content fragment. There is no addToBackStack, and commit
        // schedules the change rather than applying it at once.
        transaction.replace(R.id.content_frame, fragment);
        transaction.commit();
    }

    public void lockRightMenu() {
        // LOCK_MODE_LOCKED_CLOSED closes the right drawer if it is open and blocks opening it by
        // swipe; unlockRightMenu restores normal swiping.
        mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, mDrawerRight);
    }

    public void unlockRightMenu() {
        mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED, mDrawerRight);
    }

    public boolean isMenuVisible() {
        return isMenuVisible;
    }
}
