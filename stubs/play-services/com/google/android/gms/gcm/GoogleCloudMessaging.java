/*
 * Stand-in for the Google Play services GoogleCloudMessaging client (play-services-gcm is not
 * served): registration ids for ActivityHome and the message type ReceiverPush logs.
 */
package com.google.android.gms.gcm;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import java.io.IOException;
import java.util.UUID;

/**
 * One client per process. A registration lasts until unregister, so registering again answers
 * the same id.
 */
public class GoogleCloudMessaging {
    /** Type of an ordinary message: the broadcast carries no "message_type" extra. */
    public static final String MESSAGE_TYPE_MESSAGE = "gcm";

    private static GoogleCloudMessaging instance;
    private String registrationId;

    public static synchronized GoogleCloudMessaging getInstance(Context context) {
        if (instance == null) {
            instance = new GoogleCloudMessaging();
        }
        return instance;
    }

    /**
     * Gives the registration id for the senders: their ids followed by a random part.
     */
    public synchronized String register(String... senderIds) throws IOException {
        if (registrationId == null) {
            registrationId = TextUtils.join(",", senderIds) + ":" + UUID.randomUUID();
        }
        return registrationId;
    }

    public synchronized void unregister() throws IOException {
        registrationId = null;
    }

    /**
     * The "message_type" extra of a received GCM broadcast, or MESSAGE_TYPE_MESSAGE when it has none.
     */
    public String getMessageType(Intent intent) {
        String type = intent.getStringExtra("message_type");
        return type != null ? type : MESSAGE_TYPE_MESSAGE;
    }
}
