/*
 * Tests the activity's HTTP requests against a local NewsServer and a loopback echo server. Each
 * test starts NewsServer on a free port, points the "estarx.news.url" property at it, and drops
 * OkHttpUtil's static client so that it is rebuilt for that URL. Requests finish off the test
 * thread. answer() empties the native log, runs the request, and polls about ten seconds for the
 * callback carrying the event id. jniHttpRsp carries the event id, a status (0 when the request
 * went through, -1 otherwise) and the body; jniHttpRequestRsp adds the URL.
 */
package com.zenbenia.estarx;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.provider.Settings;

import com.alibaba.fastjson.JSON;
import com.sun.net.httpserver.HttpServer;
import com.zenbenia.host.NativeCalls;
import com.zenbenia.newsserver.NewsServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** News-server requests, log upload and any-URL requests, answered through jniHttpRsp / jniHttpRequestRsp. */
@RunWith(RobolectricTestRunner.class)
public class NewsRequestsTest {
    /**
     * The chunk upload test posts to this base, yet expects the files in the local server's upload
     * directory.
     */
    private static final String NEWS = "https://news.vendor.example/flask/";
    private NewsServer server;
    private StartActivity activity;

    @Before
    public void setUp() throws Exception {
        NativeCalls.clear();
        // Port 0 lets the system pick a free port.
        server = NewsServer.start(0);
        System.setProperty("estarx.news.url", server.url());
        // The client lives as long as the class: drop it so OkHttpUtil.init() reads this server's URL.
        Field client = OkHttpUtil.class.getDeclaredField("mOkHttpClient");
        client.setAccessible(true);
        // Setting the private static field to null reaches it through reflection; without this, a
        // client built for an earlier test's server would be reused.
        client.set(null, null);
        activity = Robolectric.buildActivity(MyStartActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        // Removing the property and stopping the server keeps this test's server out of the next
        // test.
        System.clearProperty("estarx.news.url");
        server.stop();
    }

    /** Runs the request and waits (bounded) for the native answer of that event id. */
    private static NativeCalls.Call answer(String method, int eventId, Runnable request) throws InterruptedException {
        // The log is emptied first, so only calls from this request can match; calls for other
        // event ids are ignored.
        NativeCalls.clear();
        request.run();
        // 500 rounds of 20 ms bound the wait at about ten seconds before the test fails.
        for (int i = 0; i < 500; i++) {
            for (NativeCalls.Call call : NativeCalls.of(method)) {
                // args[0] holds a boxed Integer, which equals the autoboxed eventId.
                if (call.args[0].equals(eventId)) {
                    return call;
                }
            }
            Thread.sleep(20);
        }
        throw new AssertionError("no " + method + " for " + eventId);
    }

    /** The "data" of a successful news-server answer. */
    private static Object data(int eventId, Runnable request) throws Exception {
        NativeCalls.Call call = answer("jniHttpRsp", eventId, request);
        // Status 0 means the request went through; the body's "code" of 0 then marks server-side
        // success, and the body is shown on failure.
        assertEquals(0, call.args[1]);
        JSONObject body = new JSONObject((String) call.args[2]);
        assertEquals(body.toString(), 0, body.getInt("code"));
        return body.get("data");
    }

    @Test
    public void contractsAndSettingsPutForAUserComeBackUntilCleared() throws Exception {
        // Each operation answers under its own event id: 5004 for a stored contract list, 5005 for
        // a setting, 5006 for clearing.
        data(5004, () -> activity.putSelfContract("U1", 1, "[\"rb2405\",\"cu2406\"]"));
        data(5005, () -> activity.putSelfSetting("U1", 1, "{\"theme\":\"dark\"}"));
        data(5004, () -> activity.putSelfContract("U2", 1, "[\"au2412\"]"));

        // getNewsData picks its event id from its arguments: (1, 1) answers 5002 with contracts,
        // (1, 2) answers 5003 with settings, and (0, 1) answers 5001.
        assertEquals("[\"rb2405\",\"cu2406\"]", data(5002, () -> activity.getNewsData("U1", 1, 1)).toString());
        assertEquals("dark", ((JSONObject) data(5003, () -> activity.getNewsData("U1", 1, 2))).getString("theme"));
        // With 0 as the second argument the list is empty even though U1 has stored contracts.
        assertEquals(0, ((JSONArray) data(5001, () -> activity.getNewsData("U1", 0, 1))).length());

        data(5006, () -> activity.clearUserData("U1"));
        assertEquals(0, ((JSONArray) data(5002, () -> activity.getNewsData("U1", 1, 1))).length());
        assertEquals(0, ((JSONObject) data(5003, () -> activity.getNewsData("U1", 1, 2))).length());
        // Clearing U1 leaves U2's contracts untouched.
        assertEquals("[\"au2412\"]", data(5002, () -> activity.getNewsData("U2", 1, 1)).toString());
    }

    @Test
    public void recordedWordsComeBackFromHotAndSearchAndRecordsAreAccepted() throws Exception {
        data(5008, () -> activity.putHotRecord("cu", "copper"));
        data(5008, () -> activity.putHotRecord("rb", "rebar"));
        // "rb" is recorded twice, so it is expected first with count 2, ahead of "cu" with count
        // 1.
        data(5008, () -> activity.putHotRecord("rb", "rebar"));

        JSONArray hot = (JSONArray) data(5009, () -> activity.getHotRecord());
        assertEquals("rb", hot.getJSONObject(0).getString("wordId"));
        assertEquals(2, hot.getJSONObject(0).getInt("count"));
        assertEquals("cu", hot.getJSONObject(1).getString("wordId"));

        // "BAR" finds "rebar", so the search ignores case and matches within the word.
        JSONArray found = (JSONArray) data(5010, () -> activity.contractSearch("BAR"));
        assertEquals(1, found.length());
        assertEquals("rebar", found.getJSONObject(0).getString("wordName"));

        assertEquals(1, ((JSONObject) data(5012, () -> activity.postTracking("{\"event\":\"open\"}"))).getInt("records"));
        assertEquals(1, ((JSONObject) data(5011, () -> activity.postUserBehavior("t", "p", "1.0", "c", "now", "h",
                "android", "id", "api", "srv", "127.0.0.1", "user", "code", "idv", 7001))).getInt("records"));
        // A tracking record that is not a JSON object is answered -1 at once.
        assertEquals(-1, answer("jniHttpRsp", 5012, () -> activity.postTracking("not json")).args[1]);
    }

    @Test
    public void captchaChecksumDecidesAndTheRefusalBodyIsPassedOn() throws Exception {
        // "AAAAAAAAAA": each of the 14 time digits picks 'A' (65), so the checksum is 14 x 65 = 910.
        String url = server.url() + "/flask/terminal/auth/server/";
        NativeCalls.Call good = answer("jniHttpRequestRsp", 5013, () -> activity.sendHttpRequest(url, "POST",
                "{\"userNo\":\"U1\",\"dataType\":1,\"captcha\":\"AAAAAAAAAA20240102030405910\"}"));
        assertEquals(0, new JSONObject((String) good.args[2]).getInt("code"));
        NativeCalls.Call bad = answer("jniHttpRequestRsp", 5013, () -> activity.sendHttpRequest(url, "POST",
                "{\"userNo\":\"U1\",\"dataType\":1,\"captcha\":\"AAAAAAAAAA20240102030405911\"}"));
        assertEquals(0, bad.args[1]);
        assertEquals(403, new JSONObject((String) bad.args[2]).getInt("code"));
    }

    @Test
    public void dailyLogUploadsAndLandsOnTheServer() throws Exception {
        // The upload name is expected to end with this id in upper case, "A1B2C3".
        Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3");
        // Logs live under estarx_log, named by their numeric type.
        File log = new File(activity.getFileDir() + "/estarx_log/3");
        log.getParentFile().mkdirs();
        Files.write(log.toPath(), "12:00 login ok\n".getBytes(StandardCharsets.UTF_8));

        JSONObject stored = (JSONObject) data(5007, () -> activity.putDailyLog(3, "1.0"));
        String name = stored.getString("fileName");
        // The stored name starts with type and version, "3_1.0_", and ends with the device id.
        assertTrue(name, name.startsWith("3_1.0_") && name.endsWith("A1B2C3"));
        assertEquals("12:00 login ok\n", new String(Files.readAllBytes(new File(server.uploadDir(), name).toPath()), StandardCharsets.UTF_8));
        // With no log of that type nothing is sent and -1 comes back.
        assertEquals(-1, answer("jniHttpRsp", 5007, () -> activity.putDailyLog(9, "1.0")).args[1]);
    }

    @Test
    public void fileOverFiveMiBUploadsInChunksEachMarkedEnd() throws Exception {
        // 5 MiB plus 1000 bytes splits into a 5 MiB chunk and a 1000-byte chunk; the fixed seed
        // makes the content repeatable.
        byte[] content = new byte[5 * 1024 * 1024 + 1000];
        new Random(7).nextBytes(content);
        File big = new File(activity.getFileDir(), "big.log");
        Files.write(big.toPath(), content);
        Map<String, Object> tags = new ConcurrentHashMap<>();
        // The latch waits for both chunk responses, which arrive on OkHttp's threads.
        CountDownLatch done = new CountDownLatch(2);

        int count = OkHttpUtil.uploadChunks(NEWS + "terminal/auth/applog/upload/", new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String name = JSON.parseObject(response.body().string()).getJSONObject("data").getString("fileName");
                // Each request's tag is recorded by the stored file name, and every chunk is
                // expected to carry "end".
                tags.put(name, String.valueOf(call.request().tag()));
                done.countDown();
            }
        }, big, "big");

        // uploadChunks returns the chunk count without waiting for the responses.
        assertEquals(2, count);
        assertTrue(done.await(20, TimeUnit.SECONDS));
        assertEquals("end", tags.get("big_chunk0"));
        assertEquals("end", tags.get("big_chunk1"));
        // Chunks are also written locally under files/chunk before upload.
        assertTrue(new File(activity.getFileDir(), "chunk/big_chunk1").isFile());
        byte[] first = Files.readAllBytes(new File(server.uploadDir(), "big_chunk0").toPath());
        byte[] second = Files.readAllBytes(new File(server.uploadDir(), "big_chunk1").toPath());
        assertEquals(5 * 1024 * 1024, first.length);
        assertArrayEquals(Arrays.copyOfRange(content, first.length, content.length), second);
        assertArrayEquals(Arrays.copyOf(content, first.length), first);
    }

    @Test
    public void anyUrlRequestsReachALocalUrlWithEachMethod() throws Exception {
        HttpServer echo = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        // The echo server answers with the method, a space and the request body; HEAD gets no
        // body, declared with length -1.
        echo.createContext("/", ex -> {
            byte[] out = (ex.getRequestMethod() + " " + new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8))
                    .getBytes(StandardCharsets.UTF_8);
            ex.sendResponseHeaders(200, ex.getRequestMethod().equals("HEAD") ? -1 : out.length);
            try (OutputStream os = ex.getResponseBody()) {
                os.write(ex.getRequestMethod().equals("HEAD") ? new byte[0] : out);
            }
        });
        echo.start();
        try {
            String url = "http://127.0.0.1:" + echo.getAddress().getPort() + "/quote?code=rb";
            NativeCalls.Call get = answer("jniHttpRsp", 77, () -> activity.httpGetReq(url, 77));
            // GET sends no body, so the echo is just "GET ".
            assertEquals(Arrays.asList(77, 0, "GET "), Arrays.asList(get.args));
            for (String method : new String[] {"GET", "HEAD", "POST", "PUT", "PATCH", "DELETE"}) {
                NativeCalls.Call rsp = answer("jniHttpRequestRsp", 5013, () -> activity.sendHttpRequest(url, method, "{\"k\":1}"));
                // Expected echoes: "GET " for GET, nothing for HEAD, and the method plus the JSON
                // body for the rest.
                String sent = method.equals("GET") ? "GET " : method.equals("HEAD") ? "" : method + " {\"k\":1}";
                assertEquals(Arrays.asList(5013, 0, sent, url), Arrays.asList(rsp.args));
            }
        } finally {
            echo.stop(0);
        }
    }

    @Test
    public void closedPortOrBadPostDataGivesMinusOne() throws Exception {
        int port;
        // Binding and then closing a loopback socket yields a port that is most likely closed when
        // the requests are made.
        try (ServerSocket socket = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            port = socket.getLocalPort();
        }
        String url = "http://127.0.0.1:" + port + "/";
        // A failed GET gives status -1 and an empty body.
        assertEquals(Arrays.asList(78, -1, ""), Arrays.asList(answer("jniHttpRsp", 78, () -> activity.httpGetReq(url, 78)).args));
        assertEquals(Arrays.asList(5013, -1, "", url),
                Arrays.asList(answer("jniHttpRequestRsp", 5013, () -> activity.sendHttpRequest(url, "PUT", "{}")).args));
        // A POST whose body is the JSON array "[1]" also ends in -1 with an empty body and the
        // URL.
        assertEquals(Arrays.asList(5013, -1, "", url),
                Arrays.asList(answer("jniHttpRequestRsp", 5013, () -> activity.sendHttpRequest(url, "POST", "[1]")).args));
    }
}
