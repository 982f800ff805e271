// Stand-in for Firebase Messaging's RemoteMessage, which can't be had here: read from the extra
// "body" of the intent the service is started with (b().a(), the notification's body; no
// notification without it).
package com.google.firebase.messaging;

import android.os.Bundle;

public final class RemoteMessage {
    private final Bundle data;

    RemoteMessage(Bundle data) {
        this.data = data == null ? new Bundle() : data;
    }

    public Notification b() {
        return data.containsKey("body") ? new Notification(data.getString("body")) : null;
    }

    public static final class Notification {
        private final String body;

        Notification(String body) {
            this.body = body;
        }

        public String a() {
            return body;
        }
    }
}
