// Stand-in for Firebase Cloud Messaging's RemoteMessage: a message over its Bundle, as FCM hands it
// (sender in "from", notification body in "gcm.n.body", the data as the other keys). No server.
package com.google.firebase.messaging;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

public class RemoteMessage {
    private final Bundle mBundle;

    RemoteMessage(Bundle bundle) {
        mBundle = bundle;
    }

    public String getFrom() {
        return mBundle.getString("from");
    }

    /**
     * Firebase also drops message_type and collapse_key and keeps only String values; this stub
     * keeps those two keys and turns any value into text.
     */
    public Map<String, String> getData() {
        Map<String, String> data = new HashMap<>();
        for (String key : mBundle.keySet()) {
            if (!key.startsWith("google.") && !key.startsWith("gcm.") && !key.equals("from")) {
                data.put(key, String.valueOf(mBundle.get(key)));
            }
        }
        return data;
    }

    public Notification getNotification() {
        String body = mBundle.getString("gcm.n.body");
        return body == null ? null : new Notification(body);
    }

    Bundle getBundle() {
        return mBundle;
    }

    public static class Notification {
        private final String mBody;

        Notification(String body) {
            mBody = body;
        }

        public String getBody() {
            return mBody;
        }
    }

    public static class Builder {
        private final Bundle mBundle = new Bundle();

        public Builder(String to) {
            mBundle.putString("google.to", to);
        }

        public Builder setMessageId(String messageId) {
            mBundle.putString("google.message_id", messageId);
            return this;
        }

        public Builder addData(String key, String value) {
            mBundle.putString(key, value);
            return this;
        }

        public RemoteMessage build() {
            return new RemoteMessage(new Bundle(mBundle));
        }
    }
}
