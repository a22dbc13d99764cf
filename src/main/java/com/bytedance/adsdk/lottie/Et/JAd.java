/*
 * Opens a GET connection to the given URL through Firebase's performance-monitoring wrapper,
 * connects it and hands the live HttpURLConnection to IT.
 */
package com.bytedance.adsdk.lottie.Et;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

public class JAd implements XWL {

  @Override
  public Et IT(String url) throws IOException {
    HttpURLConnection connection = (HttpURLConnection) FirebasePerfUrlConnection.instrument(new URL(url).openConnection());
    connection.setRequestMethod("GET");
    connection.connect();
    return new IT(connection);
  }
}
