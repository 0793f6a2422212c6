/*
 * Drawer panel that shows the details of a vehicle, geofence or trailer bean. setObject records
 * the bean in shownObject, clears the text fields, applies the matching changeComponentsTo*
 * visibility set and then fills the fields. Vehicles and trailers are filled at once from their
 * first device and wire the ping button. Geofences show the loader and load their vehicles on a
 * worker thread. Request callbacks post UI work through mHandler, and geofence results are dropped
 * when shownObject no longer holds the bean they were requested for.
 */
package com.dorderix.mayamovil.widgets;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.dorderix.mayamovil.R;
import com.dorderix.mayamovil.databinding.ViewContentDrawerBinding;
import com.dorderix.mayamovil.interfaces.Callbacks;
import com.dorderix.mayamovil.model.CurrentGeofenceBean;
import com.dorderix.mayamovil.model.DeviceBean;
import com.dorderix.mayamovil.model.GeoreferenceBean;
import com.dorderix.mayamovil.model.ResponseBean;
import com.dorderix.mayamovil.model.ResponseType;
import com.dorderix.mayamovil.model.TrailerBean;
import com.dorderix.mayamovil.model.VehicleBean;
import com.dorderix.mayamovil.request.RequestGeoreference;
import com.dorderix.mayamovil.request.RequestPing;
import com.dorderix.mayamovil.request.RequestTrailerDetail;
import com.dorderix.mayamovil.utils.DateUtils;
import com.dorderix.mayamovil.utils.DebugUtils;
import com.dorderix.mayamovil.utils.DialogUtil;
import com.dorderix.mayamovil.utils.FontUtil;
import com.dorderix.mayamovil.utils.ImageUtils;

/**
 * Vista para mostrar el detalle de un vehiculo, geocerca o trailer
 * en el menu lateral
 */
public class ViewContent extends LinearLayout {
    
    /**
     * Kept from init; used to build requests, resolve strings and show toasts and dialogs.
     */
    private Context context;
    private View rootView;
    /**
     * The bean last given to setObject. A geofence answer for any other bean is stale and dropped.
     */
    private Object shownObject;
    /**
     * The no-argument Handler binds to the Looper of the thread that builds the view. Requests run
     * on their own threads, so every UI change from a callback is posted through it.
     */
    Handler mHandler = new Handler();
    
    /**
     * Constructores principales de la clase
     */
    public ViewContent(Context context) {
        super(context);
        // Each constructor ends in init, so binding exists before any other method is called.
        init(context);
    }

    public ViewContent(Context context, AttributeSet attrs){
        super(context, attrs);
        init(context);
    }

    public ViewContent(Context context, AttributeSet attrs, int defStyleAttr){
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Metodo generico para pintar la vista
     */
    public void init(Context context){
        this.context = context;
        LayoutInflater inflater = LayoutInflater.from(context);
        // attachToParent is true, so the drawer layout becomes a child of this LinearLayout. Every
        // other method reads the binding field set here.
        binding = DataBindingUtil.inflate(inflater, R.layout.view_content_drawer, this, true);
        rootView = binding.getRoot();

              // Modificacion de tipografias
        FontUtil.overrideFonts(context, rootView);

    }

    /**
     * Retorna la vista
     */
    public View getRootView(){
        // This overrides View.getRootView, so callers get the inflated drawer layout rather than
        // the top view of the window.
        return rootView;
    }

    /**
     * Assigned once in init. Null until then.
     */
    ViewContentDrawerBinding binding;

    /**
     * Metodo que permite definir un bean (Vehiculo, Geocerca o Trailer)
     * para pintar los datos en el item view
     */
    public void setObject(Object object){
        // Set before the null check, so passing null or a new bean also makes any pending geofence
        // answer for the old bean stale.
        shownObject = object;

        // Evalua si el objeto no es null, caso contrario se limpian las vistas
        if(object != null){
            // Clearing first keeps text from the previous bean out of the new one. The type checks
            // are separate ifs, so a bean of any other type is only cleared and its visibility is
            // left unchanged.
            clearViews();

              // Evalua si es un vehiculo
            if(object instanceof VehicleBean){
                changeComponentsToVehicle();
                vehicleToView(object);
            }

              // Evalua si es una geocerca
            if(object instanceof GeoreferenceBean){
                changeComponentsToGeofence();
                geofenceToView(object);
            }

              // Evalua si es un trailer
            if(object instanceof TrailerBean){
                changeComponentsToTrailer();
                trailerToView(object);
            }

        }else{
            clearViews();
        }
    }

    /**
     * Metodo que define la vista para un vehiculo
     */
    public void vehicleToView(Object object){
        VehicleBean vehicleBean = (VehicleBean) object;
        // Written before the device check, so a vehicle without devices still shows its type.
        binding.textviewTipoVehiculo.setText(String.valueOf(vehicleBean.getVehicleType()));
        DebugUtils.log("ViewContent", "vehicleToView", vehicleBean.toString());

        // Only the first device is read. With no devices every other field stays empty and the
        // ping button keeps the null listener set by clearViews.
        if(!vehicleBean.getDevices().isEmpty()){
            // The last GPS time is turned into a Date and formatted by DateUtils with format code
            // 1.
            binding.textviewLastPosition.setText(DateUtils.dateToString(DateUtils.longToDate(vehicleBean.getDevices().get(0).getLastGpsDate()), 1));

            binding.textviewSerialNumber.setText(String.valueOf(vehicleBean.getDevices().get(0).getSerialNumber()));

            // String.valueOf turns a null city into "null", so a null city (or the text "null")
            // shows not_available. The same test guards state, speed, odometer and status below.
            if (!String.valueOf(vehicleBean.getDevices().get(0).getLocationHStore().getCity()).equals("null")) {
                binding.textviewCiudad.setText(String.valueOf(vehicleBean.getDevices().get(0).getLocationHStore().getCity()));
            } else {
                binding.textviewCiudad.setText(R.string.not_available);
            }

            if (!String.valueOf(vehicleBean.getDevices().get(0).getLocationHStore().getState()).equals("null")) {
                binding.textviewEstado.setText(String.valueOf(vehicleBean.getDevices().get(0).getLocationHStore().getState()));
            } else {
                binding.textviewEstado.setText(R.string.not_available);
            }

            // No null check here: a missing coordinate is printed as "null" in the "lat / lon"
            // text.
            binding.textviewLatLon.setText(vehicleBean.getDevices().get(0).getLatitude() + " / " + vehicleBean.getDevices().get(0).getLongitude());

            if (!String.valueOf(vehicleBean.getDevices().get(0).getSpeed()).equals("null")) {
                // Speed gets a " Km" suffix, e.g. 80 becomes "80 Km".
                binding.textviewVelocidad.setText(vehicleBean.getDevices().get(0).getSpeed() + " Km");
            } else {
                binding.textviewVelocidad.setText(R.string.not_available);
            }

            if (!String.valueOf(vehicleBean.getDevices().get(0).getOdometer()).equals("null")) {
                binding.textviewOdometro.setText(String.valueOf(vehicleBean.getDevices().get(0).getOdometer()));
            } else {
                binding.textviewOdometro.setText(R.string.not_available);
            }

            if (!String.valueOf(vehicleBean.getDevices().get(0).getMovingStatusAge()).equals("null")) {
                // The moving-status age is shown after ": ".
                binding.textviewStatus.setText(": " + vehicleBean.getDevices().get(0).getMovingStatusAge());
            } else {
                binding.textviewStatus.setText(R.string.not_available);
            }

            // ImageUtils picks the icon from both the moving status and the direction.
            binding.imageviewStatusIndicator.setImageResource(ImageUtils.getIconStatusVehicle(vehicleBean.getDevices().get(0).getMovingStatus(), vehicleBean.getDevices().get(0).getDirection()));

            // The ignition flag maps to the fixed labels "Encendido" or "Apagado".
            if(vehicleBean.getDevices().get(0).isIgnitionOn()){
                binding.textviewIgnicion.setText("Encendido");
            }else{
                binding.textviewIgnicion.setText("Apagado");
            }

            // i counts geofences from 1, and ", " is appended after every alias but the last. For
            // aliases A, B and C the text becomes "A, B, C".
            int i = 1;
            binding.textviewGeocerca.setText("");
            for(CurrentGeofenceBean currentGeofenceBean : vehicleBean.getCurrentGeoferences()){
                binding.textviewGeocerca.setText(binding.textviewGeocerca.getText().toString() + currentGeofenceBean.getGeofence().getAlias());
                if(i < vehicleBean.getCurrentGeoferences().size()){
                    binding.textviewGeocerca.setText(binding.textviewGeocerca.getText().toString() + ", ");
                }
                i++;
            }

            // No current geofences, or only blank aliases, leave the text empty, so not_available
            // is shown.
            if(binding.textviewGeocerca.getText().toString().trim().length() == 0){
                binding.textviewGeocerca.setText(R.string.not_available);
            }

            String secStatus = vehicleBean.getDevices().get(0).getSecuritystatus();
            binding.imageviewSecStatusIndicator.setImageResource(ImageUtils.getIconSecurityStatus(secStatus));
            // The security state is shown only by its icon. The text is a single space.
            binding.textviewEstadoSeguridad.setText(" ");

            // The driver field always shows not_available.
            binding.textviewConductor.setText(R.string.not_available);

              // Evento de envio de Ping de ubicacion
            binding.buttonPing.setOnClickListener(getPingVehicle(vehicleBean.getDevices().get(0), vehicleBean));
        }
    }

    /**
     * Metodo que pinta el tipo de geocerca
     */
    public void geofenceToView(Object object){
        GeoreferenceBean georeferenceBean = (GeoreferenceBean) object;
        // The category is shown at once. The vehicle count and list come later from
        // getGeofenceDetail.
        binding.textviewCategoria.setText(georeferenceBean.getGeorefenceType());
        // The loader shown by changeComponentsToGeofence stays up until this request answers.
        getGeofenceDetail(georeferenceBean);
    }

    /**
     * Muestra los datos del trailer en la vista
     */
    public void trailerToView(Object object){
        TrailerBean trailerBean = (TrailerBean) object;
        // The alias is replaced by the device type further down, so it remains visible only for a
        // trailer without devices.
        binding.textviewTipoVehiculo.setText(String.valueOf(trailerBean.getAlias()));

        if(!trailerBean.getDevices().isEmpty()) {
            DebugUtils.log("trailer devices: "+trailerBean.getDevices().get(0).getSerialNumber());

            binding.textviewLastPosition.setText(DateUtils.dateToString(DateUtils.longToDate(trailerBean.getDevices().get(0).getLastGpsDate()), 1));

            String deviceType = trailerBean.getDevices().get(0).getDeviceType();
            // Device type "GNX_5" is shown as "TT Guardian". Any other type is shown as it is.
            if (deviceType.contentEquals("GNX_5")) {
                deviceType = "TT Guardian";

            }

            binding.textviewTipoVehiculo.setText(String.valueOf(deviceType));
            // The feed and battery icons come from the device's OthersBean values, mapped by
            // ImageUtils.
            binding.imageviewAlimentacion.setImageResource(ImageUtils.getFeed(trailerBean.getDevices().get(0).getOthersBean().getBatteryFeeding()));

            DebugUtils.log("alimentacion: "+ trailerBean.getDevices().get(0).getOthersBean().getBatteryFeeding());
            binding.imageviewBateria.setImageResource(ImageUtils.getBatteryStatus(trailerBean.getDevices().get(0).getOthersBean().getBatteryStatus()));

            binding.textviewSerialNumber.setText(String.valueOf(trailerBean.getDevices().get(0).getSerialNumber()));


            // As in vehicleToView, a missing city or state shows not_available.
            String city = trailerBean.getDevices().get(0).getLocationHStore().getCity();
            binding.textviewCiudad.setText(city != null ? city : context.getString(R.string.not_available));

            String state = trailerBean.getDevices().get(0).getLocationHStore().getState();
            binding.textviewEstado.setText(state != null ? state : context.getString(R.string.not_available));

            binding.textviewLatLon.setText(trailerBean.getDevices().get(0).getLatitude() + " / " + trailerBean.getDevices().get(0).getLongitude());

            // The geofence text is blanked and then always replaced by not_available. Its
            // container is hidden for trailers anyway.
            binding.textviewGeocerca.setText("");

            if (binding.textviewGeocerca.getText().toString().trim().length() == 0) {
                binding.textviewGeocerca.setText(R.string.not_available);
            }

            // Speed gets the same " Km" suffix as for vehicles, e.g. 40 becomes "40 Km".
            binding.textviewVelocidad.setText(trailerBean.getDevices().get(0).getSpeed() + " Km");

            binding.textviewOdometro.setText(String.valueOf(trailerBean.getDevices().get(0).getOdometer()));

            // The trailer's ping sends its trailer id where the vehicle ping sends the unit id.
            binding.buttonPing.setOnClickListener(getPingTrailer(trailerBean.getDevices().get(0), trailerBean));
        }
    }

    /**
     * Metodo para recuperar el boton de ping para un vehiculo
     */
    private View.OnClickListener getPingVehicle(final DeviceBean device, final VehicleBean vehicleBean){
        // The listener keeps the device and bean given to setObject. Each click builds a new
        // RequestPing and runs it on a new thread, so repeated clicks send repeated pings.
        return view -> {
            final RequestPing requestPing = new RequestPing(context);
            requestPing.setParams(device.getIdDevice(), vehicleBean.getIdUnit());

            Thread thread = new Thread(() -> requestPing.execute(getCallbackPing()));
            thread.start();
        };
    }

    /**
     * Metodo para recuperar el boton de ping para un trailer
     */
    private View.OnClickListener getPingTrailer(final DeviceBean device, final TrailerBean trailerBean){
        return view -> {
            final RequestPing requestPing = new RequestPing(context);
            // The second ping parameter is the trailer id.
            requestPing.setParams(device.getIdDevice(), trailerBean.getIdTrailer());

            Thread thread = new Thread(() -> requestPing.execute(getCallbackPing()));
            thread.start();
        };
    }

    /**
     * Metodo para recuperar el un callback del ping
     */
    private Callbacks getCallbackPing(){
        // A fresh callback is made for each request. Both outcomes are posted to mHandler because
        // they may arrive on the request thread.
        return new Callbacks() {
            @Override
            public void onBeanParsed(ResponseBean responseBean) {
                mHandler.post(() -> Toast.makeText(context, R.string.ping_ok, Toast.LENGTH_SHORT).show());
            }

            @Override
            public void onError(String error) {
                DebugUtils.log("ViewContent$Callbacks", "onError", error);
                // The error text goes through translateMessage before being shown in the dialog.
                mHandler.post(() -> DialogUtil.showAlertDialog(context, "Solicitud de Ping",
                        translateMessage(error)));
            }
        };

    }

    /**
     * Metodo que traduce un error a mensaje
     */
    private String translateMessage(String msg){
        try{
            // valueOf throws IllegalArgumentException when the text matches no ResponseType
            // constant. The catch below then returns the text unchanged. For example, "LOGIN_FAIL"
            // becomes "Sesion invalida".
            ResponseType responseType = ResponseType.valueOf(msg);
            switch (responseType){
                case OK:
                    msg = "Ok";
                    break;
                case FAIL:
                    msg = "Fallo en servicio";
                    break;
                case BD_ERROR:
                case TRANSACTION_NUMBER_ERROR:
                    msg = "Fallo de base de datos";
                    break;
                case LOGIN_FAIL:
                    msg = "Sesion invalida";
                    break;
                case BUSINESS_RULE_ERROR:
                    msg = "Parametros invalido";
                    break;
                // Any other ResponseType constant is reported as an unknown error.
                default:
                    msg = "Error desconocido";
                    break;
            }
        }catch(IllegalArgumentException e){
            // No es un tipo de respuesta conocido: se retorna el mensaje original
        }
        return msg;
    }

    /**
     * Metodo para solicitar el detalle de la geocerca
     */
    private void getGeofenceDetail(final GeoreferenceBean georeferenceBean){
        // The request is built and executed off the UI thread. Its results come back only through
        // the posted runnables below.
        Thread thread = new Thread(() -> {
            final RequestGeoreference requestGeoreference = new RequestGeoreference(context);
            requestGeoreference.setParams(georeferenceBean.getIdGeoReference());

            requestGeoreference.execute(new Callbacks() {
                @Override
                public void onBeanParsed(final ResponseBean responseBean) {
                    mHandler.post(() -> {
                        // This is an identity check. If setObject was called with another object
                        // in the meantime, the answer is dropped so it cannot overwrite the newer
                        // view. Passing the same instance again still accepts it.
                        if (shownObject != georeferenceBean) {
                            return;
                        }
                        hideLoader();

                        binding.containerCantidadVehiculos.setVisibility(VISIBLE);
                        // The count is shown even when it is 0. The list container is shown only
                        // when at least one vehicle came back.
                        binding.textviewCantidadVehiculos.setText(String.valueOf(responseBean.getVehicles().size()));
                        if(responseBean.getVehicles().size() > 0){
                            binding.containerVehiculos.setVisibility(VISIBLE);
                        }

                        for(VehicleBean vehicleBean : responseBean.getVehicles()){
                            // Aliases are appended one per line onto the list text that clearViews
                            // emptied. Two vehicles A and B give "A\nB\n".
                            binding.textviewVehiculos.setText(binding.textviewVehiculos.getText() + vehicleBean.getAlias() + "\n");
                        }
                    });
                }

                @Override
                public void onError(String error) {
                    mHandler.post(() -> {
                        // The same staleness check as on success. A failure for the current
                        // geofence shows a count of 0 and hides the list.
                        if (shownObject != georeferenceBean) {
                            return;
                        }
                        hideLoader();

                        binding.containerCantidadVehiculos.setVisibility(VISIBLE);
                        binding.containerVehiculos.setVisibility(GONE);
                        binding.textviewCantidadVehiculos.setText("0");
                    });
                }
            });
        });
        thread.start();
    }

    /**
     * Metodo para inyectar datos en la vista del trailer
     */
    public void trailerDetailToView(Object object){
        // setObject never calls this. It puts the trailer alias in the category field and fills
        // the shared count and list fields from a trailer-detail request.
        TrailerBean trailerBean = (TrailerBean) object;
        binding.textviewCategoria.setText(trailerBean.getAlias());
        getTrailerDetail(trailerBean);
    }

    /**
     * Para recuperar el detalle del trailer
     */
    private void getTrailerDetail(final TrailerBean trailerBean){
        // This uses the same worker-thread and handler pattern as getGeofenceDetail, but the
        // posted results are applied whatever shownObject holds at that time.
        Thread thread = new Thread(() -> {
            final RequestTrailerDetail request = new RequestTrailerDetail(context);
            request.setParams(String.valueOf(trailerBean.getIdTrailer()));

            request.execute(new Callbacks() {
                @Override
                public void onBeanParsed(final ResponseBean responseBean) {
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            hideLoader();

                            binding.containerCantidadVehiculos.setVisibility(VISIBLE);
                            // The count is the number of trailers in the response. The list
                            // container is shown only when there are any.
                            binding.textviewCantidadVehiculos.setText(String.valueOf(responseBean.getTrailers().size()));
                            if(responseBean.getTrailers().size() > 0){
                                binding.containerVehiculos.setVisibility(VISIBLE);
                            }

                            for(TrailerBean trailer : responseBean.getTrailers()){
                                // Aliases are appended to whatever the list already holds. It is
                                // emptied only by clearViews.
                                binding.textviewVehiculos.setText(binding.textviewVehiculos.getText() + trailer.getAlias() + "\n");
                            }
                        }
                    });
                }

                @Override
                public void onError(String error) {
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            hideLoader();

                            binding.containerCantidadVehiculos.setVisibility(VISIBLE);
                            binding.containerVehiculos.setVisibility(GONE);
                            binding.textviewCantidadVehiculos.setText("0");
                        }
                    });
                }
            });
        });
        thread.start();
    }

    /**
     * Limpiar la vista
     */
    public void clearViews(){
        // Text and the ping listener are cleared, so a unit without devices pings nothing; icons
        // and visibility are left as they were.
        binding.buttonPing.setOnClickListener(null);
        binding.textviewLastPosition.setText("");
        binding.textviewTipoVehiculo.setText("");
        binding.textviewEstado.setText("");
        binding.textviewSerialNumber.setText("");
        binding.textviewCiudad.setText("");
        binding.textviewEstado.setText("");
        binding.textviewGeocerca.setText("");
        binding.textviewVelocidad.setText("");
        binding.textviewOdometro.setText("");
        binding.textviewIgnicion.setText("");
        binding.textviewEstadoSeguridad.setText("");
        binding.textviewConductor.setText("");
        binding.textviewStatus.setText("");
        binding.textviewLatLon.setText("");
        binding.textviewCategoria.setText("");
        binding.textviewCantidadVehiculos.setText("");
        binding.textviewVehiculos.setText("");
    }

    /**
     * Cambia los componentes para el vehiculo
     */
    public void changeComponentsToVehicle(){
        // The vehicle set shows the ping, position, location, motion and security rows. It hides
        // feed, battery and the geofence-only category, count and list rows.
        binding.containerPing.setVisibility(VISIBLE);
        binding.containerLastPosition.setVisibility(VISIBLE);
        binding.containerTipoVehiculo.setVisibility(VISIBLE);
        binding.containerEstado.setVisibility(VISIBLE);
        binding.containerSerialNumber.setVisibility(VISIBLE);
        binding.containerCiudad.setVisibility(VISIBLE);
        binding.containerGeocerca.setVisibility(VISIBLE);
        binding.containerVelocidad.setVisibility(VISIBLE);
        binding.containerOdometro.setVisibility(VISIBLE);
        binding.containerIgnicion.setVisibility(VISIBLE);
        binding.containerEstadoSeguridad.setVisibility(VISIBLE);
        binding.containerConductor.setVisibility(VISIBLE);
        binding.containerStatus.setVisibility(VISIBLE);
        binding.containerAlimentacion.setVisibility(GONE);
        binding.containerBateria.setVisibility(GONE);
        binding.containerLatlon.setVisibility(VISIBLE);

        binding.containerCategoria.setVisibility(GONE);
        binding.containerCantidadVehiculos.setVisibility(GONE);
        binding.containerVehiculos.setVisibility(GONE);

        // A previous geofence may have left the loader up, and its answer will now be dropped as
        // stale, so the loader is hidden here.
        hideLoader();
    }

    /**
     * Cambia los componentes para el geofence
     */
    public void changeComponentsToGeofence(){
        // Only the category row stays visible. The count and list rows appear when the detail
        // request answers.
        binding.containerPing.setVisibility(GONE);
        binding.containerCategoria.setVisibility(VISIBLE);
        binding.containerCantidadVehiculos.setVisibility(GONE);
        binding.containerVehiculos.setVisibility(GONE);

        binding.containerLastPosition.setVisibility(GONE);
        binding.containerTipoVehiculo.setVisibility(GONE);
        binding.containerEstado.setVisibility(GONE);
        binding.containerSerialNumber.setVisibility(GONE);
        binding.containerCiudad.setVisibility(GONE);
        binding.containerGeocerca.setVisibility(GONE);
        binding.containerVelocidad.setVisibility(GONE);
        binding.containerOdometro.setVisibility(GONE);
        binding.containerIgnicion.setVisibility(GONE);
        binding.containerEstadoSeguridad.setVisibility(GONE);
        binding.containerConductor.setVisibility(GONE);
        binding.containerStatus.setVisibility(GONE);
        binding.containerLatlon.setVisibility(GONE);
        binding.containerBateria.setVisibility(GONE);
        binding.containerAlimentacion.setVisibility(GONE);

        // The loader stays visible until this geofence's answer arrives or another
        // changeComponentsTo* call hides it.
        showLoader();
    }

    /**
     * Cambia los componentes para el trailer
     */
    public void changeComponentsToTrailer(){
        // Trailers show the feed and battery rows but hide status, geofence, ignition, security
        // and driver.
        binding.containerPing.setVisibility(VISIBLE);
        binding.containerLastPosition.setVisibility(VISIBLE);
        binding.containerTipoVehiculo.setVisibility(VISIBLE);
        binding.containerStatus.setVisibility(GONE);
        binding.containerAlimentacion.setVisibility(VISIBLE);
        binding.containerBateria.setVisibility(VISIBLE);
        binding.containerSerialNumber.setVisibility(VISIBLE);
        binding.containerCiudad.setVisibility(VISIBLE);
        binding.containerEstado.setVisibility(VISIBLE);
        binding.containerLatlon.setVisibility(VISIBLE);
        binding.containerGeocerca.setVisibility(GONE);
        binding.containerVelocidad.setVisibility(VISIBLE);
        binding.containerOdometro.setVisibility(VISIBLE);
        binding.containerIgnicion.setVisibility(GONE);
        binding.containerEstadoSeguridad.setVisibility(GONE);
        binding.containerConductor.setVisibility(GONE);

        binding.containerCategoria.setVisibility(GONE);
        binding.containerCantidadVehiculos.setVisibility(GONE);
        binding.containerVehiculos.setVisibility(GONE);

        // Hidden for the same reason as in the vehicle layout: a pending geofence request would no
        // longer clear it.
        hideLoader();
    }

    /**
     * Muestra el loader
     */
    public void showLoader(){
        // Shown only by the geofence layout. It is hidden by the other layouts and by the request
        // callbacks.
        binding.containerLoader.setVisibility(VISIBLE);
    }

    /**
     * Oculta el loader
     */
    public void hideLoader(){
        binding.containerLoader.setVisibility(GONE);
    }

}
