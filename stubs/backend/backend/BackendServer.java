/*
 * Stand-in for the app's backend (ApiService.API_SERVICE, which can't be had here): a small HTTP
 * server on this machine, seeded from stubs/backend/data.json and kept in memory. It serves every
 * endpoint of ApiService under /sqApi/, the web page at /static/index.html and the question
 * images (any other GET is a file under stubs/backend/). The app reaches it through the JVM's
 * proxy settings, http.proxyHost=127.0.0.1 and http.proxyPort=<port>, so the backend.example and
 * exam.example addresses in the code stay as they are.
 *
 * Replies use the app's envelope: {"code":200,"msg":...,"data":...}, or code 500 and a message
 * for a request it can't serve.
 *
 * Start: mvn -q test-compile exec:java -Dexec.args=8080
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Base64;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class BackendServer {

    private static final String[] QUESTION_TYPES = {"single", "multiple", "identifyimages", "judge", "completion",
            "drawing", "calculation", "shortanswer", "discuss"};

    private final File root;
    private final JsonObject db;
    private final HttpServer server;

    public BackendServer(File root, int port) throws IOException {
        this.root = root;
        db = JsonParser.parseString(new String(Files.readAllBytes(new File(root, "data.json").toPath()),
                StandardCharsets.UTF_8)).getAsJsonObject();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
    }

    /**
     * Starts a server with fresh data on a free port and points the JVM's HTTP proxy at it.
     */
    public static BackendServer start() throws IOException {
        BackendServer backend = new BackendServer(new File("stubs/backend"), 0);
        backend.server.start();
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(backend.port()));
        return backend;
    }

    public static void main(String[] args) throws IOException {
        BackendServer backend = new BackendServer(new File("stubs/backend"), args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        backend.server.start();
        System.out.println("backend on 127.0.0.1:" + backend.port() + " (-Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=" + backend.port() + ")");
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /**
     * The live data, for a look at what the requests changed.
     */
    public synchronized JsonObject data() {
        return db;
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        byte[] body = readAll(exchange.getRequestBody());
        if (path.startsWith("/sqApi/")) {
            JsonObject reply;
            try {
                synchronized (this) {
                    reply = envelope(200, "success", api(path.substring(7), exchange, body));
                }
            } catch (RuntimeException e) {
                reply = envelope(500, e.getMessage(), null);
            }
            send(exchange, 200, "application/json; charset=utf-8", new Gson().toJson(reply).getBytes(StandardCharsets.UTF_8));
            return;
        }
        File file = new File(root, path);
        if (file.isFile() && !path.contains("..")) {
            send(exchange, 200, path.endsWith(".html") ? "text/html; charset=utf-8" : "application/octet-stream",
                    Files.readAllBytes(file.toPath()));
        } else {
            send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
        }
    }

    private JsonElement api(String endpoint, HttpExchange exchange, byte[] body) throws IOException {
        if (endpoint.equals("account/updateImgAndroid") || endpoint.equals("account/updateImg")) {
            return upload(exchange.getRequestHeaders().getFirst("Content-Type"), body);
        }
        JsonObject req = JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject();
        switch (endpoint) {
            case "courseMenu/courseDetails":
                return courseDetails(course(req, "id"), need(req, "userid"));
            case "course/coursemenuDetails":
                return catalogue(course(req, "id"), need(req, "userid"));
            case "courseMenu/commentDetails":
                return comments(course(req, "id"), Integer.parseInt(need(req, "page")), Integer.parseInt(need(req, "pagesize")));
            case "comment/receivecomment":
                return addComment(course(req, "courseid"), req);
            case "courseRecord/updateWatchinghistory":
                return watch(course(req, "courseid"), req);
            case "collect/add":
            case "collect/cancel":
                return collect(need(req, "accountid"), course(req, "courseid"), endpoint.endsWith("add"));
            case "examManagement/getPaperQuestions":
                return paper(need(req, "modelid"), need(req, "code"));
            case "answer/receiveformalanswer":
                return answers(need(req, "userid"), need(req, "code"), req);
            case "account/savepushid":
                obj(db, "pushids").addProperty(need(req, "id"), need(req, "pushid"));
                return null;
            case "account/outpushid":
                obj(db, "pushids").remove(need(req, "id"));
                return null;
            default:
                throw new IllegalArgumentException("未知接口 " + endpoint);
        }
    }

    private JsonObject courseDetails(JsonObject course, String userid) {
        JsonObject intro = new JsonObject();
        JsonObject introduce = course.getAsJsonObject("introduce").deepCopy();
        introduce.addProperty("collect", collects(userid).contains(introduce.get("id")));
        intro.add("introduce", introduce);
        JsonElement last = obj(obj(db, "lastViewed"), userid).get(introduce.get("id").getAsString());
        if (last != null) {
            JsonObject item = item(course, last.getAsString());
            JsonObject record = new JsonObject();
            record.addProperty("couremenuid", last.getAsString());
            record.add("courseid", introduce.get("id"));
            record.addProperty("accountid", userid);
            record.add("mainfileurl", item.get("mainfileurl"));
            record.add("totalduration", item.get("totalduration"));
            record.addProperty("viewduration", viewed(userid, last.getAsString()) + "");
            record.addProperty("percent", percent(userid, item));
            intro.add("courseR", record);
        }
        return intro;
    }

    private JsonArray catalogue(JsonObject course, String userid) {
        JsonArray chapters = new JsonArray();
        for (JsonElement c : course.getAsJsonArray("chapters")) {
            JsonObject chapter = progress(c.getAsJsonObject().deepCopy(), userid);
            chapter.add("viewid", chapter.get("id"));
            for (JsonElement s : chapter.getAsJsonArray("sections")) {
                JsonObject section = progress(s.getAsJsonObject(), userid);
                section.add("pid", chapter.get("id"));
                section.add("menuid", section.get("id"));
                section.add("courseid", course.getAsJsonObject("introduce").get("id"));
            }
            chapters.add(chapter);
        }
        return chapters;
    }

    private JsonObject progress(JsonObject item, String userid) {
        item.addProperty("viewduration", viewed(userid, item.get("id").getAsString()) + "");
        item.addProperty("percent", percent(userid, item));
        return item;
    }

    /**
     * Page page (from 1) of the comments, pagesize rows each, newest first, with their count and
     * average.
     */
    private JsonObject comments(JsonObject course, int page, int pagesize) {
        JsonArray all = course.getAsJsonArray("comments");
        JsonArray cms = new JsonArray();
        double stars = 0;
        for (int i = 0; i < all.size(); i++) {
            JsonObject comment = all.get(all.size() - 1 - i).getAsJsonObject();
            stars += comment.get("star").getAsDouble();
            if (i >= (page - 1) * pagesize && i < page * pagesize) {
                cms.add(comment);
            }
        }
        JsonObject result = new JsonObject();
        result.add("cms", cms);
        result.addProperty("total", all.size() + "");
        result.addProperty("star", String.format("%.1f", all.size() == 0 ? 0 : stars / all.size()));
        return result;
    }

    private JsonElement addComment(JsonObject course, JsonObject req) {
        String accountid = need(req, "accountid");
        JsonArray comments = course.getAsJsonArray("comments");
        JsonObject comment = new JsonObject();
        comment.addProperty("id", comments.size() + 1 + "");
        comment.add("courseid", course.getAsJsonObject("introduce").get("id"));
        comment.addProperty("accountid", accountid);
        JsonObject user = obj(db, "users").getAsJsonObject(accountid);
        comment.add("name", user == null ? null : user.get("name"));
        comment.addProperty("content", need(req, "content"));
        comment.addProperty("star", Float.parseFloat(need(req, "star")) + "");
        comment.addProperty("commenttime", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
        comments.add(comment);
        return null;
    }

    private JsonElement watch(JsonObject course, JsonObject req) {
        String userid = need(req, "accountid");
        String itemId = need(req, "couremenuid");
        item(course, itemId);
        obj(obj(db, "history"), userid).addProperty(itemId, Math.max(0, Long.parseLong(need(req, "viewduration"))));
        obj(obj(db, "lastViewed"), userid).add(course.getAsJsonObject("introduce").get("id").getAsString(), req.get("couremenuid"));
        return null;
    }

    private JsonElement collect(String userid, JsonObject course, boolean add) {
        JsonArray collects = collects(userid);
        JsonElement id = course.getAsJsonObject("introduce").get("id");
        collects.remove(id);
        if (add) {
            collects.add(id);
        }
        return null;
    }

    private JsonObject paper(String modelid, String code) {
        JsonObject paper = obj(db, "papers").getAsJsonObject(code);
        if (paper == null || !paper.get("modelid").getAsString().equals(modelid)) {
            throw new IllegalArgumentException("试卷不存在");
        }
        JsonObject result = new JsonObject();
        result.addProperty("code", code);
        result.add("duration", paper.get("duration"));
        result.add("type", paper.get("type"));
        JsonArray questions = paper.getAsJsonArray("questions");
        result.addProperty("total", questions.size() + "");
        for (String type : QUESTION_TYPES) {
            result.add("question" + type, new JsonArray());
        }
        for (JsonElement q : questions) {
            JsonObject question = q.getAsJsonObject().deepCopy();
            for (char option = 'a'; option <= 'f'; option++) {
                if (!question.has("option" + option)) {
                    question.addProperty("option" + option, "");
                }
            }
            result.getAsJsonArray("question" + question.get("type").getAsString()).add(question);
        }
        return result;
    }

    private JsonElement answers(String userid, String code, JsonObject req) {
        if (!obj(db, "papers").has(code) || !req.has("answerList")) {
            throw new IllegalArgumentException("答案不完整");
        }
        obj(obj(db, "answers"), userid).add(code, req.get("answerList"));
        return null;
    }

    /**
     * Stores the file of a multipart upload, notes its base64 under "images" for the upload's
     * userid part, and answers with the base64.
     */
    private JsonElement upload(String contentType, byte[] body) throws IOException {
        Matcher boundary = Pattern.compile("boundary=(\\S+)").matcher(contentType == null ? "" : contentType);
        String text = new String(body, StandardCharsets.ISO_8859_1);
        int part = boundary.find() ? text.indexOf("name=\"file\"") : -1;
        if (part < 0) {
            throw new IllegalArgumentException("缺少文件");
        }
        int start = text.indexOf("\r\n\r\n", part) + 4;
        byte[] file = Arrays.copyOfRange(body, start, text.indexOf("\r\n--" + boundary.group(1), start));
        Matcher name = Pattern.compile("filename=\"([^\"]*)\"").matcher(text.substring(part, start));
        File uploads = new File(System.getProperty("java.io.tmpdir"), "hdks-uploads");
        uploads.mkdirs();
        Files.write(new File(uploads, name.find() ? new File(name.group(1)).getName() : "upload").toPath(), file);
        String base64 = Base64.getEncoder().encodeToString(file);
        int user = text.indexOf("name=\"userid\"");
        if (user >= 0) {
            int from = text.indexOf("\r\n\r\n", user) + 4;
            String userid = new String(Arrays.copyOfRange(body, from, text.indexOf("\r\n--" + boundary.group(1), from)), StandardCharsets.UTF_8);
            obj(db, "images").addProperty(userid, base64);
        }
        return new JsonPrimitive(base64);
    }

    private JsonObject course(JsonObject req, String key) {
        JsonObject course = obj(db, "courses").getAsJsonObject(need(req, key));
        if (course == null) {
            throw new IllegalArgumentException("课程不存在");
        }
        return course;
    }

    private JsonObject item(JsonObject course, String id) {
        for (JsonElement c : course.getAsJsonArray("chapters")) {
            JsonObject chapter = c.getAsJsonObject();
            if (chapter.get("id").getAsString().equals(id)) {
                return chapter;
            }
            for (JsonElement s : chapter.getAsJsonArray("sections")) {
                if (s.getAsJsonObject().get("id").getAsString().equals(id)) {
                    return s.getAsJsonObject();
                }
            }
        }
        throw new IllegalArgumentException("章节不存在");
    }

    private long viewed(String userid, String itemId) {
        JsonElement seconds = obj(obj(db, "history"), userid).get(itemId);
        return seconds == null ? 0 : seconds.getAsLong();
    }

    private String percent(String userid, JsonObject item) {
        long total = item.get("totalduration").getAsLong();
        return Math.min(100, viewed(userid, item.get("id").getAsString()) * 100 / total) + "%";
    }

    private JsonArray collects(String userid) {
        JsonObject all = obj(db, "collects");
        if (!all.has(userid)) {
            all.add(userid, new JsonArray());
        }
        return all.getAsJsonArray(userid);
    }

    private static JsonObject obj(JsonObject parent, String key) {
        if (!parent.has(key)) {
            parent.add(key, new JsonObject());
        }
        return parent.getAsJsonObject(key);
    }

    private static String need(JsonObject req, String key) {
        JsonElement value = req.get(key);
        if (value == null || value.isJsonNull() || value.getAsString().isEmpty()) {
            throw new IllegalArgumentException("缺少参数 " + key);
        }
        return value.getAsString();
    }

    private static JsonObject envelope(int code, String msg, JsonElement data) {
        JsonObject reply = new JsonObject();
        reply.addProperty("code", code);
        reply.addProperty("msg", msg);
        reply.add("data", data);
        return reply;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
