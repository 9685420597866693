/**
 * Stand-in for the news server (news.vendor.example, paths under /flask/): it keeps each user's
 * contracts and settings as put and serves them back, forgets them on clear, counts recorded search
 * words (hot list, search), stores uploaded log files and chunks, keeps tracking and behavior
 * records, and refuses a request whose 27-character captcha checksum does not match.
 * Runs on a loopback port with the JDK's com.sun.net.httpserver.
 */
package com.zenbenia.newsserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Each POST goes through handle, and any other method gets 405. The log-upload path is read as a
 * multipart form that checks its own captcha field, and its file is written into a temporary
 * folder. Any other body must be a JSON object, with a valid captcha on paths under
 * /flask/terminal/auth/, before route answers it. route is synchronized, so the per-user maps,
 * word counts and record lists change one request at a time. Every answer is a JSON object with
 * code and msg, plus data on success. Apart from the uploaded files, which stop deletes, state
 * lives only in these fields.
 */
public final class NewsServer {
    private static final int HOT_SIZE = 10;

    private final HttpServer server;
    private final ExecutorService executor = Executors.newCachedThreadPool();
    private final File uploadDir;
    /** userNo -> source -> contract list / settings object. */
    private final Map<String, Map<Integer, Object>> contracts = new HashMap<>();
    private final Map<String, Map<Integer, Object>> settings = new HashMap<>();
    /** wordId -> {wordId, wordName, count}, in first-recorded order. */
    private final Map<String, JSONObject> words = new LinkedHashMap<>();
    private final List<JSONObject> tracking = new ArrayList<>();
    private final List<JSONObject> behavior = new ArrayList<>();

    private NewsServer(int port) throws IOException {
        uploadDir = Files.createTempDirectory("news-uploads").toFile();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.setExecutor(executor);
        server.start();
    }

    /** Starts on 127.0.0.1:port (0 picks a free port). */
    public static NewsServer start(int port) {
        try {
            return new NewsServer(port);
        } catch (IOException e) {
            throw new IllegalStateException("news server cannot start", e);
        }
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /** The folder the uploaded files are stored in, under the file name the upload gave. */
    public File uploadDir() {
        return uploadDir;
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
        File[] files = uploadDir.listFiles();
        for (File file : files == null ? new File[0] : files) {
            file.delete();
        }
        uploadDir.delete();
    }

    /** True when the captcha is 10 characters, a 14-digit time and the 3-digit checksum the app computes. */
    static boolean captchaValid(String captcha) {
        if (captcha == null || !captcha.matches("[A-Za-z0-9]{10}\\d{17}")) {
            return false;
        }
        int sum = 0;
        for (int i = 10; i < 24; i++) {
            sum += captcha.charAt(captcha.charAt(i) - '0');
        }
        return String.format("%03d", sum % 1000).equals(captcha.substring(24));
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            byte[] body = ex.getRequestBody().readAllBytes();
            String path = ex.getRequestURI().getPath();
            if (!"POST".equals(ex.getRequestMethod())) {
                reply(ex, 405, error(405, "method not allowed"));
            } else if (path.equals("/flask/terminal/auth/applog/upload/")) {
                upload(ex, body);
            } else {
                JSONObject req;
                try {
                    req = JSON.parseObject(new String(body, StandardCharsets.UTF_8));
                } catch (RuntimeException e) {
                    req = null;
                }
                if (req == null) {
                    reply(ex, 400, error(400, "body is not a JSON object"));
                } else if (path.startsWith("/flask/terminal/auth/") && !captchaValid(req.getString("captcha"))) {
                    reply(ex, 403, error(403, "captcha check failed"));
                } else {
                    String answer = route(path, req);
                    if (answer == null) {
                        reply(ex, 404, error(404, "no such path: " + path));
                    } else {
                        reply(ex, 200, answer);
                    }
                }
            }
        } catch (RuntimeException e) {
            reply(ex, 500, error(500, String.valueOf(e)));
        } finally {
            ex.close();
        }
    }

    /** The answer body for a JSON request, or null for an unknown path. */
    private synchronized String route(String path, JSONObject req) {
        String user = req.getString("userNo");
        Integer source = path.startsWith("/flask/terminal/auth/") ? req.getIntValue("source") : null;
        switch (path) {
            case "/flask/terminal/auth/server/":
                // dataType 1 asks for the contract list, any other value for the settings.
                if (req.getIntValue("dataType") == 1) {
                    return ok(contracts.getOrDefault(user, Map.of()).getOrDefault(source, new JSONArray()));
                }
                return ok(settings.getOrDefault(user, Map.of()).getOrDefault(source, new JSONObject()));
            case "/flask/terminal/auth/server/contract/":
                JSONArray list = req.getJSONArray("contractList");
                contracts.computeIfAbsent(user, u -> new HashMap<>()).put(source, list == null ? new JSONArray() : list);
                return ok(list == null ? new JSONArray() : list);
            case "/flask/terminal/auth/server/setting/":
                JSONObject config = req.getJSONObject("settingsConfig");
                settings.computeIfAbsent(user, u -> new HashMap<>()).put(source, config == null ? new JSONObject() : config);
                return ok(config == null ? new JSONObject() : config);
            case "/flask/terminal/auth/server/clear/":
                int removed = size(contracts.remove(user)) + size(settings.remove(user));
                return ok(new JSONObject().fluentPut("userNo", user).fluentPut("removed", removed));
            case "/flask/search/record/":
                String wordId = req.getString("wordId");
                JSONObject word = words.computeIfAbsent(wordId,
                        id -> new JSONObject().fluentPut("wordId", id).fluentPut("count", 0));
                word.put("wordName", req.getString("wordName"));
                word.put("count", word.getIntValue("count") + 1);
                return ok(word);
            case "/flask/search/hot/":
                List<JSONObject> hot = new ArrayList<>(words.values());
                hot.sort((a, b) -> b.getIntValue("count") - a.getIntValue("count"));
                return ok(hot.subList(0, Math.min(HOT_SIZE, hot.size())));
            case "/flask/search/search/":
                String q = String.valueOf(req.getString("word")).toLowerCase(Locale.ROOT);
                JSONArray found = new JSONArray();
                for (JSONObject w : words.values()) {
                    if (String.valueOf(w.getString("wordId")).toLowerCase(Locale.ROOT).contains(q)
                            || String.valueOf(w.getString("wordName")).toLowerCase(Locale.ROOT).contains(q)) {
                        found.add(w);
                    }
                }
                return ok(found);
            case "/flask/terminal/tracking/":
                tracking.add(req);
                return ok(new JSONObject().fluentPut("records", tracking.size()));
            case "/flask/terminal/behavior/add/":
                behavior.add(req);
                return ok(new JSONObject().fluentPut("records", behavior.size()));
            default:
                return null;
        }
    }

    private static int size(Map<Integer, Object> removed) {
        return removed == null ? 0 : removed.size();
    }

    /** Multipart form with a "file" part and a "captcha" field. */
    private void upload(HttpExchange ex, byte[] body) throws IOException {
        Matcher b = Pattern.compile("boundary=\"?([^\";]+)").matcher(String.valueOf(ex.getRequestHeaders().getFirst("Content-Type")));
        if (!b.find()) {
            reply(ex, 400, error(400, "not a multipart form"));
            return;
        }
        // ISO-8859-1 maps each byte to one char, so file bytes survive the string split.
        String all = new String(body, StandardCharsets.ISO_8859_1);
        String captcha = null;
        String fileName = null;
        String fileData = null;
        for (String part : all.split("--" + Pattern.quote(b.group(1)))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0 || !part.endsWith("\r\n")) {
                continue;
            }
            String headers = new String(part.substring(0, split).getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
            String value = part.substring(split + 4, part.length() - 2);
            Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(headers);
            Matcher file = Pattern.compile("filename=\"([^\"]*)\"").matcher(headers);
            if (file.find()) {
                fileName = file.group(1);
                fileData = value;
            } else if (name.find() && name.group(1).equals("captcha")) {
                captcha = value;
            }
        }
        if (!captchaValid(captcha)) {
            reply(ex, 403, error(403, "captcha check failed"));
        } else if (fileName == null) {
            reply(ex, 400, error(400, "no file part"));
        } else {
            String stored = new File(fileName.replace('\\', '/')).getName();
            File target = new File(uploadDir, stored.isEmpty() || stored.equals("..") ? "upload" : stored);
            Files.write(target.toPath(), fileData.getBytes(StandardCharsets.ISO_8859_1));
            reply(ex, 200, ok(new JSONObject().fluentPut("fileName", target.getName()).fluentPut("size", target.length())));
        }
    }

    private static String ok(Object data) {
        return new JSONObject().fluentPut("code", 0).fluentPut("msg", "success").fluentPut("data", data).toJSONString();
    }

    private static String error(int code, String msg) {
        return new JSONObject().fluentPut("code", code).fluentPut("msg", msg).toJSONString();
    }

    private static void reply(HttpExchange ex, int status, String json) throws IOException {
        byte[] out = json.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json;charset=utf-8");
        ex.sendResponseHeaders(status, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }
}
