/*
 * Tests the HTTP request builder against a real local server. Each test builds a GET or POST,
 * executes it asynchronously and waits for its success or error callback. The server records every
 * request and answers by the last path segment. This lets the tests check both what was sent (URL,
 * header, body) and how each kind of reply maps to onSuccess or onError.
 */
package com.brinerix.sdk.common.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.brinerix.sdk.common.log.BeesLog;
import com.sun.net.httpserver.HttpServer;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class BeesClientTest {
    /**
     * Keyed by the last path segment. "ok" and "nodata" succeed, "fail" and "nomsg" carry success
     * false, and "text" is not JSON.
     */
    private static final Map<String, String> REPLIES = Map.of(
            "ok", "{\"success\":true,\"data\":{\"id\":7}}",
            "nodata", "{\"success\":true}",
            "fail", "{\"success\":false,\"msg\":\"no fill\"}",
            "nomsg", "{\"success\":false}",
            "text", "hello");
    /**
     * Appended on the server's handler thread and read on the test thread.
     */
    private final List<String> seen = new CopyOnWriteArrayList<>();
    private HttpServer server;
    private String base;

    @Before
    public void startServer() throws Exception {
        // Port 0 picks a free port, read back into base once the server starts.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            // Each request is recorded as method, raw URI, the X-Key header (null when absent) and
            // body, separated by spaces.
            seen.add(exchange.getRequestMethod() + " " + exchange.getRequestURI() + " "
                    + exchange.getRequestHeaders().getFirst("X-Key") + " " + body);
            String path = exchange.getRequestURI().getPath();
            String reply = REPLIES.get(path.substring(path.lastIndexOf('/') + 1));
            // /empty answers 500 with no body at all (length -1). Any other path missing from the
            // map gets 404 with "not here".
            if (path.endsWith("/empty")) {
                exchange.sendResponseHeaders(500, -1);
                exchange.close();
                return;
            }
            byte[] bytes = (reply == null ? "not here" : reply).getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(reply == null ? 404 : 200, bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @After
    public void stopServer() {
        server.stop(0);
        // Logging is a static flag turned on by the GET test, so it is cleared here.
        BeesLog.logEnabled = false;
    }

    private static String call(Request.Builder request) throws InterruptedException {
        BlockingQueue<String> result = new LinkedBlockingQueue<>();
        request.execute(new Callback() {
            @Override
            public void onSuccess(JSONObject data) {
                result.add("ok " + data);
            }

            @Override
            public void onError(String message) {
                result.add("error " + message);
            }
        });
        // Execute returns before the reply arrives. The queue hands the callback's string across
        // threads, and poll gives null after ten seconds if no callback fires.
        return result.poll(10, TimeUnit.SECONDS);
    }

    @Test
    public void getSendsPathQueryHeadersAndDeliversDataThroughLogging() throws Exception {
        BeesLog.logEnabled = true;
        String reply = call(BeesClient.get(base + "/api?q=1").path("v1").path("ok").query("n", 5).query("on", true)
                .query("s", "a b&c=é").addHeader("X-Key", "k").connectTimeout(3, TimeUnit.SECONDS).readTimeout(3, TimeUnit.SECONDS)
                .param("dropped", 1));

        assertEquals("ok {\"id\":7}", reply);
        // The path segments are appended to the base path ahead of all query parts, and the
        // original q=1 stays first. Values are percent-encoded as UTF-8 with %20 for a space. The
        // GET's param appears neither in the URI nor in the empty body.
        assertEquals(List.of("GET /api/v1/ok?q=1&n=5&on=true&s=a%20b%26c%3D%C3%A9 k "), seen);
        List<String> logs = ShadowLog.getLogsForTag("[bees-sdk]").stream().map(item -> item.msg).collect(Collectors.toList());
        assertTrue(logs.toString(), logs.contains("[HTTP] --> GET " + base + "/api/v1/ok?q=1&n=5&on=true&s=a%20b%26c%3D%C3%A9"));
        assertTrue(logs.toString(), logs.stream().anyMatch(msg -> msg.startsWith("[HTTP] <-- 200 " + base)));
    }

    @Test
    public void postSendsParamsAsJsonBody() throws Exception {
        String reply = call(BeesClient.post(base + "/ok").param("n", 5).param("on", true).param("s", "v")
                .param(Map.of("m", 1.5)));

        assertEquals("ok {\"id\":7}", reply);
        // Params become a JSON object in the order added, with every value turned into a string,
        // as "5", "true" and "1.5" show.
        assertEquals(List.of("POST /ok null {\"n\":\"5\",\"on\":\"true\",\"s\":\"v\",\"m\":\"1.5\"}"), seen);
        assertTrue(ShadowLog.getLogsForTag("[bees-sdk]").isEmpty());
    }

    @Test
    public void failuresReachOnError() throws Exception {
        // Reading down: a server message becomes the error text, and a missing message gets a
        // fixed text. Success without data yields an empty object. An error status uses the
        // response body as the text, which is empty for /empty, and non-JSON gets another fixed
        // text.
        assertEquals("error no fill", call(BeesClient.get(base + "/fail")));
        assertEquals("error The ad server did not return any available ads.", call(BeesClient.get(base + "/nomsg")));
        assertEquals("ok {}", call(BeesClient.get(base + "/nodata")));
        assertEquals("error not here", call(BeesClient.get(base + "/missing")));
        assertEquals("error ", call(BeesClient.get(base + "/empty")));
        assertEquals("error The ad server returned data with exception!", call(BeesClient.get(base + "/text")));

        int closedPort;
        // Binding a socket and closing it again yields a port with no listener for the request
        // that follows, so the connection is refused.
        try (ServerSocket socket = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            closedPort = socket.getLocalPort();
        }
        String refused = call(BeesClient.get("http://127.0.0.1:" + closedPort + "/ok"));
        assertTrue(refused, refused.startsWith("error ") && refused.contains("ConnectException"));
    }
}
