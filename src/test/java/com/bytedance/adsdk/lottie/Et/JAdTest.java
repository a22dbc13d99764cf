/*
 * Checks that JAd.IT fetches a URL over HTTP. Against a local HttpServer it returns a successful
 * Et whose body stream holds the served bytes, and against a port with nothing listening it throws
 * IOException.
 */
package com.bytedance.adsdk.lottie.Et;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class JAdTest {

    @Test
    public void fetchGivesTheServersBody() throws IOException {
        byte[] body = "{\"v\":\"5.7.0\"}".getBytes(StandardCharsets.UTF_8);
        // Port 0 lets the system pick a free port, which is read back through getAddress.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/anim.json", exchange -> {
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        // try-with-resources closes the Et before finally stops the server.
        try (Et result = new JAd().IT("http://127.0.0.1:" + server.getAddress().getPort() + "/anim.json")) {
            assertTrue(result.isSuccessful());
            assertEquals(new String(body, StandardCharsets.UTF_8),
                    new String(result.bodyByteStream().readAllBytes(), StandardCharsets.UTF_8));
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void refusedConnectionThrows() throws IOException {
        int port;
        // The socket is bound only to learn a free port and is closed at once, so the later
        // connection is refused.
        try (ServerSocket closed = new ServerSocket(0, 1, java.net.InetAddress.getByName("127.0.0.1"))) {
            port = closed.getLocalPort();
        }
        assertThrows(IOException.class, () -> new JAd().IT("http://127.0.0.1:" + port + "/anim.json"));
    }
}
