package com.dorderix.mayamovil.utils;

import android.content.Context;
import android.os.CountDownTimer;
import android.os.Handler;

import com.google.android.gms.maps.model.Marker;
import com.dorderix.mayamovil.databinding.FragmentMapMonitoreoBinding;
import com.dorderix.mayamovil.interfaces.OnItemUpdateListener;
import com.dorderix.mayamovil.model.TrailerBean;
import com.dorderix.mayamovil.model.VehicleBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Bounded FIFO of vehicles and trailers. Each queued item owns a countdown timer, kept in a map
 * of its kind keyed by its id, since a vehicle and a trailer may share an id.
 */
public class WatchQueue {

    //Lista de hilos de contador
    private Map<Integer, CounterThread> threads = new HashMap<>();

    //Lista de hilos de contador de los remolques
    private Map<Integer, CounterThread> trailerThreads = new HashMap<>();

    //Lista que almacena los datos de las unidades
    private List<VehicleBean> vehicles;

    //Lista que almacena los datos de los remolques
    private List<TrailerBean> trailers;

    //Handler para interaccion con el hilo UI
    private Handler mHandler = new Handler();

    //Numero maximo de objetos en cola
    private int limit;

    //Para la ejecución del contador global
    private boolean stop;

    /**
     * The limit caps each list separately: a limit of 5 allows 5 vehicles and 5 trailers at once.
     */
    public WatchQueue(int limit) {
        this.limit = limit;
        vehicles = new ArrayList<>(limit);
        trailers = new ArrayList<>(limit);
    }

    /**
     * Accepts the vehicle only if it is non-null and fewer than limit vehicles are queued. It then
     * starts its countdown and registers it under the unit id. The same false return covers both a
     * null vehicle and a full queue.
     */
    public boolean queueVehicle(VehicleBean vehicle, Context context, MarkerProviderVehicle provider, FragmentMapMonitoreoBinding binding, OnItemUpdateListener listener) {
        if (vehicle != null && vehicles.size() < limit) {
            vehicles.add(vehicle);
            DebugUtils.log("-->corriendo el timer "+vehicle.getIdUnit());
            VehicleCountDown counterThread = new VehicleCountDown(this, vehicle, context, binding, provider, listener);
            counterThread.start();
            threads.put(vehicle.getIdUnit(), counterThread);

            return true;
        } else {
            DebugUtils.log("queueVehicle", "Null vehicle");
            return false;
        }

    }

    public boolean queueTrailer(TrailerBean trailer, Context context, MarkerProviderTrailer provider, FragmentMapMonitoreoBinding binding, OnItemUpdateListener listener) {
        if (trailer != null && trailers.size() < limit) {
            trailers.add(trailer);
            DebugUtils.log("--> Corriendo el timer "+trailer.getIdTrailer());
            TrailerCountDown counterThread = new TrailerCountDown(this, trailer, context, binding, provider, listener);
            counterThread.start();
            trailerThreads.put(trailer.getIdTrailer(), counterThread);

            return true;
        } else {
            DebugUtils.log("Encolar", "Dato nulo");
            return false;
        }
    }

    /**
     * Removes the oldest vehicle (index 0) and cancels its timer if one is still registered. Does
     * nothing when the queue is empty.
     */
    public void dequeueVehicle() {
        if (vehicles.size() > 0) {
            VehicleBean vehicle = vehicles.remove(0);
            CountDownTimer countDownTimer = threads.remove(vehicle.getIdUnit());
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
        }
    }

    public void dequeueTrailer() {
        if (trailers.size() > 0) {
            TrailerBean trailer = trailers.remove(0);
            CountDownTimer countDownTimer = trailerThreads.remove(trailer.getIdTrailer());
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
        }
    }

    /**
     * Sets the flag read through getStop and removes every timer's marker. Timers stay in the map
     * and are not cancelled here.
     */
    public void stop() {
        stop = true;

        for (CounterThread thread : threads.values()) {
            thread.removeMarker();
        }
        for (CounterThread thread : trailerThreads.values()) {
            thread.removeMarker();
        }
    }

    /**
     * Clears the flag and removes each marker from the map and from the given list. The list must
     * support Iterator.remove.
     */
    public void start(List<Marker> markers) {
        stop = false;
        Iterator<Marker> iterator = markers.iterator();
        while (iterator.hasNext()) {
            Marker marker = iterator.next();
            marker.remove();
            iterator.remove();
        }

    }

    /** Getters **/

    public boolean getStop() {
        return stop;
    }

    /**
     * Created with no Looper argument, so it posts to the looper of the thread that built this
     * queue.
     */
    public Handler getmHandler() {
        return mHandler;
    }

    /**
     * Interfaces para proveer marcadores al gestor del contador
     **/

    @FunctionalInterface
    public interface MarkerProviderVehicle {
        Marker makeMarker(VehicleBean vehicle);
    }

    @FunctionalInterface
    public interface MarkerProviderTrailer {
        Marker makeMarker(TrailerBean trailer);
    }

}
