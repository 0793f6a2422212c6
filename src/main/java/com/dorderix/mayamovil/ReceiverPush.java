/*
 * Turns each incoming push message into a system notification after trying to fetch and cache the
 * vehicle it names. onReceive reads id, titulo and mensaje from the extras, and mandarNotificacion
 * runs a RequestVehicleDetail for that id on a new thread. A Handler posts the result back to the
 * receiver's thread. On success the first vehicle is saved through Serializer and the notification
 * is drawn with hasError false. On error it is drawn with hasError true. drawNotification makes
 * the notification open ActivityHome carrying that flag.
 */
package com.dorderix.mayamovil;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.NotificationCompat;

import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.dorderix.mayamovil.activities.ActivityHome;
import com.dorderix.mayamovil.interfaces.Callbacks;
import com.dorderix.mayamovil.model.ResponseBean;
import com.dorderix.mayamovil.model.VehicleBean;
import com.dorderix.mayamovil.request.RequestVehicleDetail;
import com.dorderix.mayamovil.serializer.Serializer;
import com.dorderix.mayamovil.utils.DebugUtils;

@SuppressLint("NewApi")
public class ReceiverPush extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {

        Bundle extras = intent.getExtras();

        GoogleCloudMessaging gcm = GoogleCloudMessaging
                .getInstance(context);

        // The message type is only logged; every message is handled the same way, whatever its
        // type.
        String messageType = gcm.getMessageType(intent);

        DebugUtils.log("onReceive", messageType);

        mandarNotificacion(context, extras.getString("id"), extras.getString("titulo"), extras.getString("mensaje"));

    }

    private void mandarNotificacion(final Context context, final String id, final String titulo, final String mensaje) {

        // The Handler binds to the looper of the calling thread, which is the main thread when
        // reached from onReceive, so both callbacks draw the notification there rather than on the
        // request thread.
        final Handler mHandler = new Handler();

        final Thread thread;

        thread = new Thread(new Runnable() {
            @Override
            public void run() {
                RequestVehicleDetail requestVehicles = new RequestVehicleDetail(context);
                // The push message's id is the only parameter sent with the vehicle-detail
                // request.
                requestVehicles.setParams(id);
                requestVehicles.execute(new Callbacks() {
                    @Override
                    public void onBeanParsed(final ResponseBean responseBean) {
                        mHandler.post(new Runnable() {
                                          @Override
                                          public void run() {
                                              // Only the first vehicle in the response is cached
                                              // before the notification is drawn.
                                              VehicleBean vehicleBean = responseBean.getVehicles().get(0);
                                              Serializer.saveObject(context, vehicleBean);
                                              drawNotification(context, id, titulo, mensaje, false);
                                          }
                                      }
                        );

                    }

                    @Override
                    public void onError(String errorMessage) {
                        mHandler.post(new Runnable() {
                                          @Override
                                          public void run() {
                                              drawNotification(context, id, titulo, mensaje, true);
                                          }
                                      }
                        );
                    }
                });

            }
        });

        thread.start();

    }

    public void drawNotification(Context context, String id, String title, String message, boolean hasError) {
        Intent notificationIntent = new Intent(context, ActivityHome.class);
        // FLAG_ACTIVITY_NEW_TASK is required to start an activity from a receiver's context, and
        // CLEAR_TOP brings an existing ActivityHome forward by clearing activities above it.
        notificationIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        notificationIntent.setAction(Intent.ACTION_MAIN);

        // ActivityHome can read this extra to tell whether the vehicle fetch failed.
        notificationIntent.putExtra("hasError", hasError);

        // With request code 0 and FLAG_UPDATE_CURRENT, every notification shares one
        // PendingIntent, so the newest hasError value replaces the extras of any earlier one.
        PendingIntent intent = PendingIntent.getActivity(context, 0,
                notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(
                context).setSmallIcon(R.drawable.ic_launcher).setTicker("Dorderix")
                .setAutoCancel(true).setContentTitle(title)
                .setContentText(message).setContentIntent(intent);

        NotificationManager notificationManager = (NotificationManager) context
                .getSystemService(context.NOTIFICATION_SERVICE);
        Notification notification = notificationBuilder.build();
        // Adds the default sound and vibration on top of what the builder set.
        notification.defaults |= Notification.DEFAULT_SOUND;
        notification.defaults |= Notification.DEFAULT_VIBRATE;

        // A fixed id of 0 means each new message replaces the previous notification instead of
        // adding another.
        notificationManager.notify(0, notification);


    }
}
