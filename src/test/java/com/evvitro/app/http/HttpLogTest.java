/*
 * Checks that a response logged by the app's HTTP client still reaches its caller with the body
 * intact when the server sends no Content-Type header.
 */
package com.evvitro.app.http;

import static org.junit.Assert.assertEquals;

import com.evvitro.app.AppTest;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import okhttp3.Request;
import okhttp3.Response;

/**
 * The app's HTTP client logs every answer before its caller reads it.
 */
public class HttpLogTest extends AppTest {

    @Test
    public void anAnswerWithoutAContentTypeReachesItsCaller() throws Exception {
        // Port 0 lets the system choose a free loopback port, which is read back below.
        HttpServer plain = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        plain.createContext("/", ex -> {
            byte[] b = "plain text".getBytes(StandardCharsets.UTF_8);
            // Only the status and length are set, so the response carries no Content-Type.
            ex.sendResponseHeaders(200, b.length);
            try (OutputStream os = ex.getResponseBody()) {
                os.write(b);
            }
        });
        plain.start();
        try {
            String url = "http://localhost:" + plain.getAddress().getPort() + "/";
            try (Response r = client().newCall(new Request.Builder().url(url).build()).execute()) {
                assertEquals("plain text", r.body().string());
            }
        } finally {
            // Stopping in finally frees the port even when the assertion fails.
            plain.stop(0);
        }
    }
}
