// Stand-in for the ad SDK's lottie network type: the fetch result over an HttpURLConnection
// (a 2xx response code is success). Names are the SDK's own.
package com.bytedance.adsdk.lottie.Et;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;

public class IT extends Et {
    private final HttpURLConnection mConnection;

    public IT(HttpURLConnection connection) {
        mConnection = connection;
    }

    @Override
    public boolean isSuccessful() {
        try {
            return mConnection.getResponseCode() / 100 == 2;
        } catch (IOException e) {
            return false;
        }
    }

    @Override
    public InputStream bodyByteStream() throws IOException {
        return mConnection.getInputStream();
    }

    @Override
    public void close() {
        mConnection.disconnect();
    }
}
