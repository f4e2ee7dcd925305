/*
 * A stand-in for the app's own server: a small working replacement of its HTTP API (shared/API.md,
 * tools/CONTRACT.md) on the JDK's com.sun.net.httpserver and Gson. It listens on loopback, loads its
 * data from stubs/server/seed.json and keeps all state in memory while it runs. SMS codes are logged
 * to stdout; nothing marks an order paid except markPaid, which only test code calls.
 *
 * Start: java -cp <test classes>:<class path> stub.server.StubServer [port] [seed file]; it prints
 * its URL. Point the app at it with -Dtydus.server=<that URL>.
 */
package stub.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.liulishuo.tydus.function.course.business.unitPackage.KnowledgePoint.PBKnowledgePoint.PBTip;
import com.liulishuo.tydus.function.course.business.unitPackage.PbLesson.PBLesson;
import com.liulishuo.tydus.function.course.business.unitPackage.PbLesson.PBLesson.PBActivity;
import com.liulishuo.tydus.function.course.business.unitPackage.PbLesson.PBLesson.PBAnswer;
import com.liulishuo.tydus.function.course.business.unitPackage.PbLesson.PBLesson.PBDialogue;
import com.liulishuo.tydus.function.course.business.unitPackage.PbLesson.PBLesson.PBListening;
import com.liulishuo.tydus.function.course.business.unitPackage.PbLesson.PBLesson.PBPictionary;
import com.liulishuo.tydus.function.course.business.unitPackage.PbLesson.PBLesson.PBQuestion;
import com.liulishuo.tydus.function.course.business.unitPackage.PbLesson.PBLesson.PBSentence;
import com.liulishuo.tydus.function.course.business.unitPackage.PbLesson.PBLesson.PBSentenceSpeaking;
import com.liulishuo.tydus.function.course.business.unitPackage.PbLesson.PBLesson.PBSequence;
import com.liulishuo.tydus.function.course.business.unitPackage.PbLesson.PBLesson.PBSingleResponse;
import com.liulishuo.tydus.function.course.business.unitPackage.PbLesson.PBLesson.PBTeaching;
import com.liulishuo.tydus.function.course.business.unitPackage.Word.PBWord.PBWordIPA;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.lang.reflect.Modifier;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;
import javax.imageio.ImageIO;

public class StubServer {
    static final String SEED = "stubs/server/seed.json";
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    // The seed also sets the server-only (transient) fields.
    private static final Gson SEED_GSON = new GsonBuilder().excludeFieldsWithModifiers(Modifier.STATIC).create();

    // ---- Data: non-transient fields are the JSON names of API.md section 6; transient ones stay here ----

    static class Seed {
        List<User> users = new ArrayList<>();
        List<Course> courses = new ArrayList<>();
        List<Klass> classes = new ArrayList<>();
        List<Coupon> coupons = new ArrayList<>();
        Map<String, List<Banner>> banners = new HashMap<>();
    }

    static class User {
        String id;
        long login;
        String nick = "", avatar = "", email = "", mobile = "", gender = "", provider = "";
        long createdAt;
        boolean mobileConfirmed;
        List<String> bind = new ArrayList<>();
        Config config = new Config();
        transient String password = "", uid = "", pendingMobile;
        transient Map<String, String> push;
    }

    static class Config {
        int colorPreference;
    }

    static class Course {
        String id, title = "", translatedTitle = "", description = "", copyrightInfo = "", coverUrl = "", locale = "";
        long publishedAt, updatedAt;
        int levelOfDifficulty, diamondPrice, unitsCount, lessonsCount, klassCount;
        List<Unit> units = new ArrayList<>();
    }

    static class Unit {
        String id, title = "", translatedTitle = "", description = "", coverUrl = "", packageUrl = "";
        boolean trial;
        long packageSize;
        List<Lesson> lessons = new ArrayList<>();
    }

    static class Lesson {
        String id, title = "", translatedTitle = "";
        // The lesson's acts ({"id", "type", ...}); the unit package is to be built from them.
        transient List<JsonObject> acts = new ArrayList<>();
    }

    static class Klass {
        String id, title = "", description = "", startDate = "", endDate = "", dateRange = "", sessionTimeRange = "",
                sessionLength = "";
        List<String> coverUrls = new ArrayList<>(), videoUrls = new ArrayList<>();
        int priceInCents, capacity;
        List<Teacher> teachers = new ArrayList<>();
        List<Session> sessions = new ArrayList<>();
        transient String courseId, locale = "";
        transient List<String> members = new ArrayList<>(), pending = new ArrayList<>();
        transient Live live;
        transient List<Note> announcements = new ArrayList<>();
    }

    static class Teacher {
        String id, nick = "", avatar = "", description = "";
        long login;
        int type;
    }

    static class Session {
        String id, title = "";
        long startTime, endTime;
        // Seed times are relative to the server's start, in seconds.
        transient long startIn, length;
    }

    static class Live {
        int capacity = -1;
        TrainingRoom trainingRoom = new TrainingRoom();
    }

    static class TrainingRoom {
        String number = "", studentClientToken = "";
    }

    static class Note {
        String text = "";
        long timestamp;
        transient long ago;
    }

    static class Coupon {
        String id, title = "";
        int priceInCents, demandInCents, type;
        long expiresAt;
        boolean expired, used;
        Range range = new Range();
        transient String code, owner;
        transient List<String> klassIds = new ArrayList<>();
        transient long expiresIn;
    }

    static class Range {
        String title = "";
    }

    static class Banner {
        String type, imageUrl, klassId, courseId, url;
    }

    static class Order {
        String id, userId, klassId, couponId;
        int amountInCents;
        boolean paid;
    }

    static class Act {
        String kind, activityId;
        long playedAt;
        int score;
    }

    static class Fail extends RuntimeException {
        final int status, code;

        Fail(int status, int code, String message) {
            super(message);
            this.status = status;
            this.code = code;
        }
    }

    /** A file answer (images, uploads, packages) instead of JSON. */
    static class Raw {
        final String type;
        final byte[] bytes;

        Raw(String type, byte[] bytes) {
            this.type = type;
            this.bytes = bytes;
        }
    }

    interface Handler {
        Object handle(Req r, String[] p) throws Exception;
    }

    static class Route {
        final String method;
        final Pattern path;
        final boolean auth;
        final Handler handler;

        Route(String method, String path, boolean auth, Handler handler) {
            this.method = method;
            this.path = Pattern.compile(path);
            this.auth = auth;
            this.handler = handler;
        }
    }

    static class Req {
        final HttpExchange ex;
        final String method, contentType;
        final Map<String, String> query;
        final byte[] body;
        final String token;
        User user;
        private Map<String, String> form;

        Req(HttpExchange ex) throws IOException {
            this.ex = ex;
            method = ex.getRequestMethod();
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            contentType = type == null ? "" : type;
            query = parseForm(ex.getRequestURI().getRawQuery());
            body = readAll(ex.getRequestBody());
            String header = ex.getRequestHeaders().getFirst("X-Token");
            token = header != null && !header.isEmpty() ? header : query.get("token");
        }

        String param(String name) {
            if (form == null) {
                form = contentType.contains("x-www-form-urlencoded")
                        ? parseForm(new String(body, StandardCharsets.UTF_8)) : new HashMap<String, String>();
            }
            String value = form.get(name);
            return value != null ? value : query.get(name);
        }

        String opt(String name) {
            String value = param(name);
            return value == null ? "" : value;
        }

        String need(String name) {
            String value = param(name);
            if (value == null || value.isEmpty()) {
                throw new Fail(400, 400, name + " is required");
            }
            return value;
        }

        int number(String name, int otherwise) {
            String value = param(name);
            return value == null || value.isEmpty() ? otherwise : Integer.parseInt(value);
        }

        /** The body as JSON, or null when it is a form or empty. */
        JsonElement json() {
            String text = new String(body, StandardCharsets.UTF_8).trim();
            if (contentType.contains("json") || text.startsWith("{") || text.startsWith("[")) {
                return JsonParser.parseString(text);
            }
            return null;
        }
    }

    private final HttpServer http;
    private final String base;
    private final long started = now();
    private final Random random = new Random();
    private final Seed data;
    private final List<Route> routes = new ArrayList<>();
    private final Map<String, String> tokens = new HashMap<>();             // token -> user id
    private final Map<String, String> codes = new HashMap<>();              // purpose:user id -> code
    private final Map<String, String> lastSms = new HashMap<>();            // mobile or e-mail -> code
    private final Map<String, String[]> uploadTokens = new HashMap<>();     // token -> bucket, key
    private final Map<String, String[]> downloadTokens = new HashMap<>();   // token -> pattern, expiry
    private final Map<String, Order> orders = new LinkedHashMap<>();
    private final Map<String, byte[]> files = new HashMap<>();              // uploads and records by key
    private final Map<String, byte[]> images = new HashMap<>();
    private final Map<String, List<Act>> acts = new HashMap<>();            // user id -> activities
    private final Map<String, List<JsonElement>> stored = new HashMap<>();  // feedback, trace, ums, share, events
    private final Map<String, String[]> actIndex = new HashMap<>();         // act id -> course, unit, lesson
    private boolean refusing;

    public static void main(String[] args) throws IOException {
        StubServer server = new StubServer(args.length > 0 ? Integer.parseInt(args[0]) : 0, args.length > 1 ? args[1] : SEED);
        System.out.println(server.url());
    }

    /** Starts a server on the given port (0 = any free one) with the seed file stubs/server/seed.json. */
    public static StubServer start(int port) throws IOException {
        return new StubServer(port, SEED);
    }

    StubServer(int port, String seedFile) throws IOException {
        InetAddress loopback = InetAddress.getLoopbackAddress();
        http = HttpServer.create(new InetSocketAddress(loopback, port), 0);
        String host = loopback.getHostAddress();
        base = "http://" + (loopback instanceof Inet6Address ? "[" + host + "]" : host) + ":" + http.getAddress().getPort();
        try (Reader reader = new InputStreamReader(Files.newInputStream(Paths.get(seedFile)), StandardCharsets.UTF_8)) {
            data = SEED_GSON.fromJson(reader, Seed.class);
        }
        prepare();
        routes();
        http.createContext("/", this::serve);
        http.start();
    }

    public String url() {
        return base;
    }

    public void stop() {
        http.stop(0);
    }

    /** The last SMS (or e-mail) code sent to a mobile number or e-mail address. */
    public synchronized String lastSmsCode(String account) {
        return lastSms.get(account);
    }

    /** For tests only: the user (id, mobile or e-mail) has paid for the class; open orders are settled. */
    public synchronized void markPaid(String account, String klassId) {
        User user = account(account);
        Klass klass = klass(klassId);
        for (Order order : orders.values()) {
            if (order.userId.equals(user.id) && order.klassId.equals(klassId) && !order.paid) {
                order.paid = true;
                if (order.couponId != null) {
                    coupon(order.couponId).used = true;
                }
            }
        }
        klass.pending.remove(user.id);
        if (!klass.members.contains(user.id)) {
            klass.members.add(user.id);
        }
    }

    /** For tests only: the user's orders, oldest first, each as "klassId couponId amountInCents paid|unpaid". */
    public synchronized List<String> orders(String account) {
        User user = account(account);
        List<String> list = new ArrayList<>();
        for (Order order : orders.values()) {
            if (order.userId.equals(user.id)) {
                list.add(order.klassId + " " + order.couponId + " " + order.amountInCents + (order.paid ? " paid" : " unpaid"));
            }
        }
        return list;
    }

    /** For tests: what the server kept of a kind (feedback, trace, ums, events:<user id>), oldest first. */
    public synchronized List<JsonElement> received(String kind) {
        return new ArrayList<>(stored(kind));
    }

    /** For tests: a user (id, mobile or e-mail) as the server keeps them, with their push registration. */
    public synchronized JsonObject userState(String account) {
        User user = account(account);
        JsonObject json = GSON.toJsonTree(user).getAsJsonObject();
        json.add("push", GSON.toJsonTree(user.push));
        json.add("acts", GSON.toJsonTree(acts(user)));
        return json;
    }

    /** For tests only: while set, every request is answered 503 and kept as "METHOD path" under "refused". */
    public synchronized void refuse(boolean refusing) {
        this.refusing = refusing;
    }

    // ---- Seed: relative times become epoch seconds, paths on this server become URLs ----

    private void prepare() {
        for (User user : data.users) {
            user.avatar = link(user.avatar);
            if (user.createdAt == 0) {
                user.createdAt = started - 30 * 86400;
            }
        }
        for (Course course : data.courses) {
            course.coverUrl = link(course.coverUrl);
            course.unitsCount = course.units.size();
            for (Unit unit : course.units) {
                unit.coverUrl = link(unit.coverUrl);
                unit.packageUrl = base + "/packages/" + course.id + "/" + unit.id + ".zip";
                byte[] pkg = unitPackage(course, unit);
                unit.packageSize = pkg == null ? 0 : pkg.length;
                course.lessonsCount += unit.lessons.size();
                for (Lesson lesson : unit.lessons) {
                    for (JsonObject act : lesson.acts) {
                        actIndex.put(act.get("id").getAsString(), new String[]{course.id, unit.id, lesson.id});
                    }
                }
            }
        }
        SimpleDateFormat day = new SimpleDateFormat("yyyy.MM.dd"), shortDay = new SimpleDateFormat("MM.dd"),
                time = new SimpleDateFormat("HH:mm");
        for (Klass klass : data.classes) {
            for (int i = 0; i < klass.coverUrls.size(); i++) {
                klass.coverUrls.set(i, link(klass.coverUrls.get(i)));
            }
            for (Teacher teacher : klass.teachers) {
                teacher.avatar = link(teacher.avatar);
            }
            for (Session session : klass.sessions) {
                session.startTime = (started + session.startIn) / 60 * 60;
                session.endTime = session.startTime + session.length;
            }
            for (Note note : klass.announcements) {
                note.timestamp = started - note.ago;
            }
            Course course = klass.courseId == null ? null : course(klass.courseId);
            if (course != null) {
                course.klassCount++;
                klass.locale = course.locale;
            }
            if (!klass.sessions.isEmpty()) {
                Session first = klass.sessions.get(0), last = klass.sessions.get(klass.sessions.size() - 1);
                klass.startDate = day.format(new Date(first.startTime * 1000));
                klass.endDate = day.format(new Date(last.startTime * 1000));
                klass.dateRange = shortDay.format(new Date(first.startTime * 1000)) + "-" + shortDay.format(new Date(last.startTime * 1000));
                klass.sessionTimeRange = time.format(new Date(first.startTime * 1000)) + "-" + time.format(new Date(first.endTime * 1000));
                klass.sessionLength = first.length / 60 + " min";
            }
        }
        for (Coupon coupon : data.coupons) {
            coupon.expiresAt = started + coupon.expiresIn;
        }
        for (List<Banner> banners : data.banners.values()) {
            for (Banner banner : banners) {
                banner.imageUrl = link(banner.imageUrl);
                banner.url = link(banner.url);
            }
        }
    }

    private String link(String path) {
        return path != null && path.startsWith("/") ? base + path : path;
    }

    // ---- Routes ----

    private void on(String method, String path, boolean auth, Handler handler) {
        routes.add(new Route(method, path, auth, handler));
    }

    private void routes() {
        // Accounts (API.md 5.1)
        on("POST", "/sessions", false, this::signIn);
        on("DELETE", "/sessions", true, (r, p) -> {
            tokens.remove(r.token);
            return new JsonObject();
        });
        on("POST", "/sessions/expel", true, (r, p) -> {
            tokens.values().removeIf(id -> id.equals(r.user.id));
            tokens.put(r.token, r.user.id);
            return new JsonObject();
        });
        on("POST", "/users", false, this::signUp);
        on("PUT", "/users", true, (r, p) -> {
            User user = r.user;
            user.nick = r.param("nick") != null ? r.param("nick") : user.nick;
            user.gender = r.param("gender") != null ? r.param("gender") : user.gender;
            user.avatar = r.param("avatar") != null ? r.param("avatar") : user.avatar;
            user.password = r.opt("password").isEmpty() ? user.password : r.param("password");
            return userJson(user, r.token);
        });
        on("POST", "/confirmation", true, this::confirm);
        on("POST", "/password/request_reset", false, (r, p) -> {
            String account = r.param("mobile") != null ? r.need("mobile") : r.need("email");
            sms("reset:" + signedUp(account).id, account);
            return new JsonObject();
        });
        on("POST", "/password/reset", false, (r, p) -> {
            User user = signedUp(r.param("mobile") != null ? r.need("mobile") : r.need("email"));
            checkCode("reset:" + user.id, r.need("resetPasswordToken"));
            return session(user);
        });
        on("PUT", "/password", true, (r, p) -> {
            r.user.password = r.need("newPassword");
            return new JsonObject();
        });
        on("POST", "/password/verify", true, (r, p) -> {
            JsonObject result = new JsonObject();
            result.addProperty("result", r.user.mobileConfirmed && r.user.mobile.equals(r.opt("mobile"))
                    && !r.user.password.isEmpty() && r.user.password.equals(r.opt("password")));
            return result;
        });

        // User settings, push, trace (5.2, 5.7)
        on("GET", "/users/info", true, this::userInfo);
        on("PUT", "/user_configs", true, (r, p) -> {
            r.user.config.colorPreference = r.number("colorPreference", r.user.config.colorPreference);
            return userJson(r.user, r.token);
        });
        on("POST", "/feedback", true, (r, p) -> store("feedback", withUser(r.json(), r.user)));
        on("PUT", "/users/push", true, (r, p) -> {
            r.user.push = new HashMap<>();
            r.user.push.put("conduit", r.opt("conduit"));
            r.user.push.put("conduitToken", r.opt("conduitToken"));
            r.user.push.put("conduitTags", r.opt("conduitTags"));
            return new JsonObject();
        });
        on("POST", "/trace", false, (r, p) -> {
            JsonObject trace = new JsonObject();
            trace.addProperty("traceName", r.opt("traceName"));
            trace.addProperty("uuid", r.opt("uuid"));
            return store("trace", trace);
        });

        // Classes (5.3, 5.6)
        on("GET", "/classes", true, (r, p) -> {
            JsonArray items = new JsonArray();
            for (Klass klass : data.classes) {
                if (klass.members.contains(r.user.id)) {
                    items.add(klassJson(klass, r.user));
                }
            }
            JsonObject klasses = new JsonObject();
            klasses.add("items", items);
            JsonObject answer = new JsonObject();
            answer.add("klasses", klasses);
            return answer;
        });
        on("GET", "/classes/trend", false, (r, p) -> {
            List<Klass> list = new ArrayList<>();
            for (Klass klass : data.classes) {
                if (r.opt("locale").isEmpty() || r.opt("locale").equals(klass.locale)) {
                    list.add(klass);
                }
            }
            list.sort((a, b) -> (b.members.size() + b.pending.size()) - (a.members.size() + a.pending.size()));
            JsonArray items = new JsonArray();
            for (Klass klass : list) {
                items.add(klassJson(klass, r.user));
            }
            JsonObject answer = new JsonObject();
            answer.add("items", items);
            return answer;
        });
        on("GET", "/classes/([^/]+)", false, (r, p) -> klassJson(klass(p[0]), r.user));
        on("POST", "/classes/([^/]+)", true, (r, p) -> {
            Klass klass = klass(p[0]);
            String id = r.user.id;
            if (!klass.members.contains(id) && !klass.pending.contains(id)) {
                if (klass.capacity > 0 && klass.members.size() + klass.pending.size() >= klass.capacity) {
                    throw new Fail(400, 31002, "the class is full");
                }
                // A free class makes a member; a paid one holds a place until it is paid.
                (klass.priceInCents == 0 ? klass.members : klass.pending).add(id);
            }
            return klassJson(klass, r.user);
        });
        on("DELETE", "/classes/([^/]+)", true, (r, p) -> {
            Klass klass = klass(p[0]);
            JsonObject result = new JsonObject();
            result.addProperty("result", klass.members.remove(r.user.id) ? 1 : klass.pending.remove(r.user.id) ? 2 : 3);
            return result;
        });
        on("GET", "/classes/([^/]+)/members", false, (r, p) -> {
            List<JsonElement> members = new ArrayList<>();
            for (String id : klass(p[0]).members) {
                members.add(member(user(id)));
            }
            int page = r.number("page", 1), size = r.number("pageSize", 20);
            JsonArray items = page(members, page, size);
            JsonObject answer = new JsonObject();
            answer.add("items", items);
            answer.add("members", items);
            answer.addProperty("currentPage", page);
            answer.addProperty("total", members.size());
            return answer;
        });
        on("GET", "/classes/([^/]+)/live", true, (r, p) -> {
            Klass klass = memberOf(p[0], r.user);
            if (klass.live == null) {
                throw new Fail(404, 404, "class " + klass.id + " has no live room");
            }
            JsonObject room = GSON.toJsonTree(klass.live).getAsJsonObject();
            room.add("teachers", GSON.toJsonTree(klass.teachers));
            return room;
        });
        on("GET", "/classes/([^/]+)/announcements", true, (r, p) -> {
            List<JsonElement> notes = new ArrayList<>();
            for (Note note : memberOf(p[0], r.user).announcements) {
                notes.add(GSON.toJsonTree(note));
            }
            notes.sort((a, b) -> Long.compare(b.getAsJsonObject().get("timestamp").getAsLong(),
                    a.getAsJsonObject().get("timestamp").getAsLong()));
            JsonObject answer = new JsonObject();
            answer.add("announcements", page(notes, r.number("page", 1), r.number("pageSize", 50)));
            return answer;
        });

        // Courses (5.3, CONTRACT.md)
        on("GET", "/courses/trend", false, (r, p) -> {
            List<JsonElement> list = new ArrayList<>();
            for (Course course : data.courses) {
                if (r.opt("locale").isEmpty() || r.opt("locale").equals(course.locale)) {
                    list.add(courseJson(course, false));
                }
            }
            list.sort((a, b) -> b.getAsJsonObject().get("klassCount").getAsInt() - a.getAsJsonObject().get("klassCount").getAsInt());
            int page = r.number("page", 1);
            JsonObject answer = new JsonObject();
            answer.add("items", page(list, page, r.number("pageSize", 20)));
            answer.addProperty("currentPage", page);
            answer.addProperty("total", list.size());
            return answer;
        });
        on("GET", "/courses/([^/]+)", false, (r, p) -> {
            JsonObject answer = courseJson(course(p[0]), true);
            answer.add("course", answer.deepCopy());
            return answer;
        });
        on("GET", "/courses/([^/]+)/classes", false, (r, p) -> {
            Course course = course(p[0]);
            JsonObject answer = courseJson(course, false);
            JsonArray klasses = new JsonArray();
            for (Klass klass : data.classes) {
                if (course.id.equals(klass.courseId)) {
                    klasses.add(klassJson(klass, r.user));
                }
            }
            answer.add("klasses", klasses);
            return answer;
        });
        on("GET", "/courses/([^/]+)/user", true, this::userCourse);

        // Banners (5.7, CONTRACT.md)
        on("GET", "/banners/([^/]+)", false, (r, p) -> {
            List<Banner> banners = data.banners.get(p[0]);
            if (banners == null) {
                throw new Fail(404, 404, "no banners at " + p[0]);
            }
            JsonArray ads = new JsonArray();
            for (Banner banner : banners) {
                JsonObject content = new JsonObject();
                if ("klass".equals(banner.type)) {
                    content = klassJson(klass(banner.klassId), r.user);
                } else if ("course".equals(banner.type)) {
                    content.addProperty("id", course(banner.courseId).id);
                } else {
                    content.addProperty("url", banner.url);
                }
                JsonObject ad = new JsonObject();
                ad.addProperty("type", banner.type);
                ad.addProperty("imageUrl", banner.imageUrl);
                ad.add("data", content);
                ads.add(ad);
            }
            JsonObject content = new JsonObject();
            content.add("ads", ads);
            JsonObject answer = new JsonObject();
            answer.addProperty("type", "banner");
            answer.add("data", content);
            return answer;
        });

        // Coupons (5.3, 5.4)
        on("GET", "/coupons", true, (r, p) -> {
            Klass klass = r.param("klassId") == null ? null : klass(r.param("klassId"));
            JsonArray items = new JsonArray();
            for (Coupon coupon : data.coupons) {
                if (r.user.id.equals(coupon.owner) && (klass == null || usable(coupon, r.user, klass))) {
                    items.add(couponJson(coupon));
                }
            }
            JsonObject answer = new JsonObject();
            answer.add("items", items);
            return answer;
        });
        on("GET", "/coupons/recommend", true, (r, p) -> {
            Klass klass = klass(r.need("klassId"));
            List<Coupon> list = new ArrayList<>();
            for (Coupon coupon : data.coupons) {
                if (usable(coupon, r.user, klass)) {
                    list.add(coupon);
                }
            }
            list.sort((a, b) -> b.priceInCents - a.priceInCents);
            JsonArray answer = new JsonArray();
            for (Coupon coupon : list) {
                answer.add(couponJson(coupon));
            }
            return answer;
        });
        on("POST", "/coupons/exchange", true, (r, p) -> {
            String code = r.need("code").trim();
            for (Coupon coupon : data.coupons) {
                if (code.equalsIgnoreCase(coupon.code)) {
                    if (coupon.owner != null) {
                        throw new Fail(400, 20002, "this code has been exchanged");
                    }
                    coupon.owner = r.user.id;
                    return couponJson(coupon);
                }
            }
            throw new Fail(400, 20001, "unknown code");
        });

        // Orders (CONTRACT.md: WeChat and Alipay)
        on("POST", "/payment/orders", true, (r, p) -> order(r, false));
        on("POST", "/payway/alipay/orders", true, (r, p) -> order(r, true));
        on("POST", "/payway/wechat/([^/]+)/params_with_sign", true, (r, p) -> {
            Order order = orders.get(p[0]);
            if (order == null || !order.userId.equals(r.user.id)) {
                throw new Fail(404, 404, "no order " + p[0]);
            }
            if (order.paid) {
                throw new Fail(400, 31006, "the order is paid");
            }
            JsonObject req = new JsonObject();
            req.addProperty("appId", "stub-wechat-app");
            req.addProperty("partnerId", "stub-partner");
            req.addProperty("prepayId", "prepay-" + order.id);
            req.addProperty("nonceStr", UUID.randomUUID().toString().replace("-", ""));
            req.addProperty("timeStamp", String.valueOf(now()));
            req.addProperty("packageValue", "Sign=WXPay");
            req.addProperty("sign", sha1(req.toString()).toUpperCase());
            return req;
        });

        // Uploads and downloads (5.7, 7.3, 7.4, 7.5)
        on("POST", "/qiniu/upload", true, (r, p) -> {
            String token = UUID.randomUUID().toString();
            uploadTokens.put(token, new String[]{r.need("bucket"), r.param("key")});
            JsonObject answer = new JsonObject();
            answer.addProperty("uploadToken", token);
            return answer;
        });
        on("POST", "/qiniu/put", false, (r, p) -> {
            Map<String, byte[]> parts = multipart(r);
            String token = parts.containsKey("token") ? new String(parts.get("token"), StandardCharsets.UTF_8) : "";
            String key = parts.containsKey("key") ? new String(parts.get("key"), StandardCharsets.UTF_8) : "";
            String[] granted = uploadTokens.get(token);
            if (granted == null || granted[1] != null && !granted[1].equals(key)) {
                throw new Fail(401, 401, "bad upload token");
            }
            if (key.isEmpty() || !parts.containsKey("file")) {
                throw new Fail(400, 400, "key and file are required");
            }
            files.put(key, parts.get("file"));
            JsonObject answer = new JsonObject();
            answer.addProperty("key", key);
            answer.addProperty("hash", sha1(parts.get("file")));
            return answer;
        });
        on("POST", "/tokens/download", true, (r, p) -> {
            String token = UUID.randomUUID().toString();
            downloadTokens.put(token, new String[]{r.need("pattern"), String.valueOf(now() + r.number("expiresIn", 86400))});
            JsonObject answer = new JsonObject();
            answer.addProperty("downloadToken", token);
            return answer;
        });
        // The model URL comes from AppConfig: its path may put folders before /models/.
        on("GET", "(?:/[^/]+)*/models/(.+)", false, (r, p) -> {
            String[] granted = downloadTokens.get(r.opt("token"));
            if (granted == null || Long.parseLong(granted[1]) < now()
                    || !(granted[0].equals(p[0]) || granted[0].endsWith("/" + p[0]))) {
                throw new Fail(403, 403, "the download token does not match " + p[0]);
            }
            return found(scorerModel(p[0]), "scorer model " + p[0]);
        });
        on("GET", "/packages/([^/]+)/([^/]+)\\.zip", false, (r, p) -> {
            Course course = course(p[0]);
            for (Unit unit : course.units) {
                if (unit.id.equals(p[1])) {
                    return found(unitPackage(course, unit), "unit package " + p[1]);
                }
            }
            throw new Fail(404, 404, "no unit " + p[1]);
        });
        on("PUT", "/records/(.+)", false, (r, p) -> {
            files.put("records/" + p[0], r.body);
            JsonObject answer = new JsonObject();
            answer.addProperty("key", p[0]);
            return answer;
        });
        on("GET", "/images/([^/]+)", false, (r, p) -> new Raw("image/png", image(p[0])));

        // Queued batches (7.1), share, UMS (7.6)
        on("POST|PUT", "/(user_activities|userevents)", true, (r, p) -> {
            JsonElement body = r.json();
            if (body == null || !body.isJsonObject()) {
                throw new Fail(400, 400, "a JSON object is expected");
            }
            for (Map.Entry<String, JsonElement> entry : body.getAsJsonObject().entrySet()) {
                if (p[0].equals("user_activities")) {
                    readActivities(r.user, entry.getValue(), "");
                } else {
                    JsonElement events = parsed(entry.getValue());
                    for (JsonElement event : events.isJsonArray() ? events.getAsJsonArray() : single(events)) {
                        store("events:" + r.user.id, event);
                    }
                }
            }
            return new JsonObject();
        });
        on("POST", "/v2/share", true, (r, p) -> {
            JsonElement content;
            try {
                content = r.json();
            } catch (JsonParseException e) {
                content = null;
            }
            store("share", withUser(content != null ? content : new JsonPrimitive(new String(r.body, StandardCharsets.UTF_8)), r.user));
            JsonObject answer = new JsonObject();
            answer.addProperty("url", base + "/shares/" + stored("share").size());
            return answer;
        });
        on("GET", "/shares/([0-9]+)", false, (r, p) -> {
            int index = Integer.parseInt(p[0]) - 1;
            if (index < 0 || index >= stored("share").size()) {
                throw new Fail(404, 404, "no share " + p[0]);
            }
            return stored("share").get(index);
        });
        on("POST", "/ums(/.*)?", false, (r, p) -> {
            JsonElement body = r.json();
            return store("ums", body != null ? body : new JsonPrimitive(new String(r.body, StandardCharsets.UTF_8)));
        });

        // The sign-in providers' user APIs, answered for the plain user their SDK stand-ins sign in.
        on("GET", "/2/users/show.json", false, (r, p) -> {
            JsonObject user = new JsonObject();
            user.addProperty("idstr", r.query.get("uid"));
            user.addProperty("screen_name", "Weibo user " + r.query.get("uid"));
            user.addProperty("gender", "m");
            user.addProperty("avatar_large", base + "/images/weibo-" + r.query.get("uid") + ".png");
            return user;
        });
        on("GET", "/sns/oauth2/access_token", false, (r, p) -> {
            JsonObject token = new JsonObject();
            token.addProperty("access_token", "wx-token-" + r.query.get("code"));
            token.addProperty("openid", "wx-" + r.query.get("code"));
            return token;
        });
        on("GET", "/sns/userinfo", false, (r, p) -> {
            JsonObject user = new JsonObject();
            user.addProperty("unionid", r.query.get("openid"));
            user.addProperty("nickname", "WeChat user");
            user.addProperty("sex", 1);
            user.addProperty("headimgurl", base + "/images/" + r.query.get("openid") + ".png");
            return user;
        });
        on("GET", "/user/get_user_info", false, (r, p) -> {
            JsonObject user = new JsonObject();
            user.addProperty("ret", 0);
            user.addProperty("nickname", "QQ user");
            user.addProperty("gender", "m");
            user.addProperty("figureurl_qq_2", base + "/images/qq-" + r.query.get("openid") + ".png");
            return user;
        });
    }

    // ---- Accounts ----

    private Object signIn(Req r, String[] p) {
        JsonElement body = r.json();
        if (body != null && body.isJsonObject()) {
            // Social sign-in: {"uid", "provider", "info": {"name", "avatar"}}
            JsonObject social = body.getAsJsonObject();
            String uid = text(social, "uid"), provider = text(social, "provider");
            if (uid.isEmpty() || provider.isEmpty()) {
                throw new Fail(400, 10002, "uid and provider are required");
            }
            for (User user : data.users) {
                if (provider.equals(user.provider) && uid.equals(user.uid)) {
                    return session(user);
                }
            }
            JsonObject info = social.has("info") ? social.getAsJsonObject("info") : new JsonObject();
            User user = newUser();
            user.provider = provider;
            user.uid = uid;
            user.nick = text(info, "name");
            user.avatar = text(info, "avatar");
            user.email = uid + "@" + provider + ".example.com";
            user.bind.add(provider);
            return session(user);
        }
        User user = find(r.param("mobile") != null ? r.opt("mobile") : r.opt("email"));
        if (user == null || user.password.isEmpty() || !user.password.equals(r.opt("password"))
                || r.param("mobile") != null && !user.mobileConfirmed) {
            throw new Fail(400, 10001, "wrong account or password");
        }
        return session(user);
    }

    private Object signUp(Req r, String[] p) {
        if (r.param("email") != null) {
            String email = r.need("email");
            if (find(email) != null) {
                throw new Fail(400, 10005, "this e-mail address is registered");
            }
            User user = newUser();
            user.email = email;
            user.password = r.need("password");
            user.nick = r.opt("nick");
            user.gender = r.opt("gender");
            user.avatar = r.opt("avatar");
            return session(user);
        }
        String mobile = r.need("mobile");
        User user = find(mobile);
        if (user != null && user.mobileConfirmed) {
            throw new Fail(400, 10006, "this mobile number is registered");
        }
        if (user == null) {
            user = newUser();
            user.mobile = mobile;
        }
        sms("signup:" + user.id, mobile);
        return session(user);
    }

    private Object confirm(Req r, String[] p) {
        User user = r.user;
        if ("mobile".equals(r.param("confirm"))) {
            // Binding, step 1: send a code to the new number.
            String mobile = r.need("value");
            User other = find(mobile);
            if (other != null && other != user && other.mobileConfirmed) {
                throw new Fail(400, 10007, "this mobile number is bound to another account");
            }
            user.pendingMobile = mobile;
            sms("binding:" + user.id, mobile);
            return userJson(user, r.token);
        }
        String action = r.need("action");
        checkCode(action + ":" + user.id, r.need("confirmationToken"));
        if ("binding".equals(action)) {
            user.mobile = user.pendingMobile;
            user.pendingMobile = null;
        }
        user.mobileConfirmed = true;
        return userJson(user, r.token);
    }

    private Object userInfo(Req r, String[] p) {
        JsonObject all;
        if (r.param("login") != null) {
            all = member(byLogin(Long.parseLong(r.param("login"))));
        } else {
            User user = r.user;
            all = userJson(user, r.token);
            int coins = 0, stars = 0, coupons = 0;
            Set<String> earned = new HashSet<>();
            for (Act act : acts(user)) {
                if (!"dialog".equals(act.kind) && earned.add(act.activityId)) {
                    coins++;
                }
            }
            Map<String, Integer> best = new HashMap<>();
            for (Act act : bestDialogs(user).values()) {
                String[] where = actIndex.get(act.activityId);
                if (where != null) {
                    best.put(where[2], Math.max(act.score, best.containsKey(where[2]) ? best.get(where[2]) : 0));
                }
            }
            for (int score : best.values()) {
                stars += score > 100 ? 0 : score >= 80 ? 3 : score >= 70 ? 2 : score >= 60 ? 1 : 0;
            }
            for (Coupon coupon : data.coupons) {
                if (user.id.equals(coupon.owner) && !coupon.used && coupon.expiresAt >= now()) {
                    coupons++;
                }
            }
            all.addProperty("coins", coins);
            all.addProperty("stars", stars);
            all.addProperty("coupons", coupons);
        }
        if (r.opt("fields").isEmpty()) {
            return all;
        }
        JsonObject answer = new JsonObject();
        for (String field : r.opt("fields").split(",")) {
            if (all.has(field.trim())) {
                answer.add(field.trim(), all.get(field.trim()));
            }
        }
        return answer;
    }

    private User newUser() {
        User user = new User();
        long login = 100000;
        for (User other : data.users) {
            login = Math.max(login, other.login);
        }
        user.login = login + 1;
        user.id = String.valueOf(data.users.size() + 1);
        user.createdAt = now();
        data.users.add(user);
        return user;
    }

    private JsonObject session(User user) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, user.id);
        return userJson(user, token);
    }

    private JsonObject userJson(User user, String token) {
        JsonObject json = GSON.toJsonTree(user).getAsJsonObject();
        json.addProperty("token", token);
        return json;
    }

    private JsonObject member(User user) {
        JsonObject json = new JsonObject();
        json.addProperty("login", user.login);
        json.addProperty("nick", user.nick);
        json.addProperty("avatar", user.avatar);
        json.addProperty("type", 1);
        return json;
    }

    /** A user by mobile or e-mail; a confirmed mobile wins over an unconfirmed one. */
    private User find(String account) {
        User unconfirmed = null;
        for (User user : data.users) {
            if (!account.isEmpty() && account.equalsIgnoreCase(user.email)) {
                return user;
            }
            if (!account.isEmpty() && account.equals(user.mobile)) {
                if (user.mobileConfirmed) {
                    return user;
                }
                unconfirmed = user;
            }
        }
        return unconfirmed;
    }

    private User signedUp(String account) {
        User user = find(account);
        if (user == null || account.equals(user.mobile) && !user.mobileConfirmed) {
            throw new Fail(400, 10008, "no account " + account);
        }
        return user;
    }

    private User account(String account) {
        for (User user : data.users) {
            if (user.id.equals(account)) {
                return user;
            }
        }
        User user = find(account);
        if (user == null) {
            throw new IllegalArgumentException("no user " + account);
        }
        return user;
    }

    private User user(String id) {
        for (User user : data.users) {
            if (user.id.equals(id)) {
                return user;
            }
        }
        throw new Fail(404, 404, "no user " + id);
    }

    private User byLogin(long login) {
        for (User user : data.users) {
            if (user.login == login) {
                return user;
            }
        }
        throw new Fail(404, 404, "no user " + login);
    }

    private void sms(String purpose, String account) {
        String code = String.format("%04d", random.nextInt(10000));
        codes.put(purpose, code);
        lastSms.put(account, code);
        System.out.println("code for " + account + ": " + code);
    }

    private void checkCode(String purpose, String code) {
        if (!code.equals(codes.get(purpose))) {
            throw new Fail(400, 10003, "wrong verification code");
        }
        codes.remove(purpose);
    }

    // ---- Classes, courses, coupons, orders ----

    private Klass klass(String id) {
        for (Klass klass : data.classes) {
            if (klass.id.equals(id)) {
                return klass;
            }
        }
        throw new Fail(404, 404, "no class " + id);
    }

    private Klass memberOf(String id, User user) {
        Klass klass = klass(id);
        if (!klass.members.contains(user.id)) {
            throw new Fail(400, 31003, "not a member of class " + id);
        }
        return klass;
    }

    private Course course(String id) {
        for (Course course : data.courses) {
            if (course.id.equals(id)) {
                return course;
            }
        }
        throw new Fail(404, 404, "no course " + id);
    }

    private Coupon coupon(String id) {
        for (Coupon coupon : data.coupons) {
            if (coupon.id.equals(id)) {
                return coupon;
            }
        }
        throw new Fail(404, 404, "no coupon " + id);
    }

    private JsonObject klassJson(Klass klass, User user) {
        JsonObject json = GSON.toJsonTree(klass).getAsJsonObject();
        json.addProperty("member", user != null && klass.members.contains(user.id));
        json.addProperty("studentCount", klass.members.size() + klass.pending.size());
        json.addProperty("paidStudentCount", klass.priceInCents > 0 ? klass.members.size() : 0);
        if (klass.courseId != null) {
            json.add("course", courseJson(course(klass.courseId), false));
        }
        return json;
    }

    private JsonObject courseJson(Course course, boolean units) {
        JsonObject json = GSON.toJsonTree(course).getAsJsonObject();
        if (!units) {
            json.remove("units");
        }
        return json;
    }

    private JsonObject couponJson(Coupon coupon) {
        coupon.expired = coupon.expiresAt < now();
        return GSON.toJsonTree(coupon).getAsJsonObject();
    }

    private boolean usable(Coupon coupon, User user, Klass klass) {
        return user.id.equals(coupon.owner) && !coupon.used && coupon.expiresAt >= now()
                && (coupon.klassIds.isEmpty() || coupon.klassIds.contains(klass.id))
                && klass.priceInCents >= coupon.demandInCents && klass.priceInCents > 0;
    }

    private Object order(Req r, boolean alipay) {
        Klass klass = klass(r.need("productId"));
        if (klass.priceInCents == 0) {
            throw new Fail(400, 31004, "class " + klass.id + " is free");
        }
        if (klass.members.contains(r.user.id)) {
            throw new Fail(400, 31005, "already a member of class " + klass.id);
        }
        Order order = new Order();
        order.id = String.valueOf(orders.size() + 1);
        order.userId = r.user.id;
        order.klassId = klass.id;
        order.amountInCents = klass.priceInCents;
        if (!r.opt("couponId").isEmpty()) {
            Coupon coupon = coupon(r.param("couponId"));
            if (!usable(coupon, r.user, klass)) {
                throw new Fail(400, 20003, "coupon " + coupon.id + " cannot be used here");
            }
            order.couponId = coupon.id;
            order.amountInCents = Math.max(0, klass.priceInCents - coupon.priceInCents);
        }
        orders.put(order.id, order);
        JsonObject answer = new JsonObject();
        answer.addProperty("orderId", order.id);
        if (alipay) {
            String info = String.format("partner=\"stub-partner\"&out_trade_no=\"%s\"&subject=\"%s\"&total_fee=\"%d.%02d\"",
                    order.id, klass.title, order.amountInCents / 100, order.amountInCents % 100);
            answer.addProperty("orderString", info + "&sign=\"" + sha1(info) + "\"&sign_type=\"RSA\"");
        }
        return answer;
    }

    // ---- Learning records ----

    private List<Act> acts(User user) {
        List<Act> list = acts.get(user.id);
        if (list == null) {
            acts.put(user.id, list = new ArrayList<>());
        }
        return list;
    }

    /** Reads {"<batch key>": [body...]}, [body...] or one body, each {activityId, playedAt, score?}. */
    private void readActivities(User user, JsonElement value, String kind) {
        value = parsed(value);
        if (value.isJsonArray()) {
            for (JsonElement item : value.getAsJsonArray()) {
                readActivities(user, item, kind);
            }
        } else if (value.isJsonObject() && value.getAsJsonObject().has("activityId")) {
            JsonObject body = value.getAsJsonObject();
            Act act = new Act();
            act.kind = kind;
            act.activityId = body.get("activityId").getAsString();
            act.playedAt = now();
            try {
                long playedAt = (long) Double.parseDouble(body.get("playedAt").getAsString());
                act.playedAt = playedAt > 100000000000L ? playedAt / 1000 : playedAt;
            } catch (RuntimeException e) {
                // a missing or unreadable time counts as now
            }
            try {
                act.score = (int) Double.parseDouble(body.get("score").getAsString());
            } catch (RuntimeException e) {
                act.score = 0;
            }
            acts(user).add(act);
        } else if (value.isJsonObject()) {
            for (Map.Entry<String, JsonElement> entry : value.getAsJsonObject().entrySet()) {
                readActivities(user, entry.getValue(), entry.getKey());
            }
        }
    }

    /** The best "dialog" record per activity. */
    private Map<String, Act> bestDialogs(User user) {
        Map<String, Act> best = new LinkedHashMap<>();
        for (Act act : acts(user)) {
            if ("dialog".equals(act.kind) && (!best.containsKey(act.activityId) || best.get(act.activityId).score < act.score)) {
                best.put(act.activityId, act);
            }
        }
        return best;
    }

    private Object userCourse(Req r, String[] p) {
        Course course = course(p[0]);
        User user = r.user;
        Map<String, JsonObject> lessons = new HashMap<>();
        long lastPlayedAt = 0;
        for (Act act : acts(user)) {
            String[] where = actIndex.get(act.activityId);
            if (where == null || !where[0].equals(course.id)) {
                continue;
            }
            lastPlayedAt = Math.max(lastPlayedAt, act.playedAt);
            JsonObject lesson = lessons.get(where[2]);
            if (lesson == null) {
                lessons.put(where[2], lesson = new JsonObject());
                lesson.addProperty("lessonId", where[2]);
                lesson.addProperty("classroomFinished", false);
                lesson.addProperty("quizScore", 0);
            }
            if ("dialog".equals(act.kind)) {
                lesson.addProperty("quizScore", Math.max(act.score, lesson.get("quizScore").getAsInt()));
            } else {
                lesson.addProperty("classroomFinished", true);
            }
        }
        // A lesson is finished once its quiz has a score.
        JsonArray units = new JsonArray();
        int finishedCount = 0;
        for (Unit unit : course.units) {
            JsonArray userLessons = new JsonArray(), done = new JsonArray();
            for (Lesson lesson : unit.lessons) {
                JsonObject userLesson = lessons.get(lesson.id);
                if (userLesson != null) {
                    userLessons.add(userLesson);
                    if (userLesson.get("quizScore").getAsInt() > 0) {
                        done.add(lesson.id);
                    }
                }
            }
            finishedCount += done.size();
            JsonObject userUnit = new JsonObject();
            userUnit.addProperty("courseId", course.id);
            userUnit.addProperty("unitId", unit.id);
            userUnit.add("finishedLessons", done);
            userUnit.add("userLessons", userLessons);
            units.add(userUnit);
        }
        boolean paid = false;
        for (Klass klass : data.classes) {
            paid |= course.id.equals(klass.courseId) && klass.members.contains(user.id);
        }
        JsonObject userCourse = new JsonObject();
        userCourse.addProperty("courseId", course.id);
        userCourse.addProperty("finishedLessonsCount", finishedCount);
        userCourse.addProperty("lastPlayedAt", lastPlayedAt);
        userCourse.addProperty("paid", paid);
        userCourse.addProperty("language", course.locale);
        userCourse.add("units", units);
        JsonArray activities = new JsonArray();
        for (Act act : bestDialogs(user).values()) {
            String[] where = actIndex.get(act.activityId);
            if (where != null && where[0].equals(course.id)) {
                JsonObject item = new JsonObject();
                item.addProperty("type", "dialog");
                item.addProperty("activityId", act.activityId);
                item.addProperty("lessonId", where[2]);
                item.addProperty("unitId", where[1]);
                item.addProperty("score", act.score);
                activities.add(item);
            }
        }
        JsonObject answer = new JsonObject();
        answer.add("userCourse", userCourse);
        answer.add("userActivities", activities);
        return answer;
    }

    // ---- Course packages (API.md 7.2, 7.3) ----
    // A unit package is a zip holding one zip per lesson, named by the lesson id. A lesson zip holds
    // pb_lesson.dat (src/main/proto/unit_package.proto) built from the seed's acts, the pictures and
    // audio it names, and for the scorer stand-in <sentenceId>.c per sentence and <actId>.c per act
    // with answers (those scored whole: single_response, pictionary): the reference text, one answer
    // a line. Seed acts may give "text", "translation", "tip", "responseType", "answers" (the first
    // is the right one; a sequence's in their order) and "lines" ([{role, text, translation,
    // reading: [[word, ipa]]}]); what they leave out comes from the lesson's title.

    private final Map<String, byte[]> packages = new HashMap<>();

    private byte[] unitPackage(Course course, Unit unit) {
        byte[] pkg = packages.get(course.id + "/" + unit.id);
        if (pkg == null) {
            Map<String, byte[]> lessons = new LinkedHashMap<>();
            try {
                for (Lesson lesson : unit.lessons) {
                    lessons.put(lesson.id, lessonZip(lesson));
                }
                pkg = zip(lessons);
            } catch (IOException e) {
                throw new java.io.UncheckedIOException(e);
            }
            packages.put(course.id + "/" + unit.id, pkg);
        }
        return pkg;
    }

    /**
     * A model zip for the scorer stand-in (stubs/native): model.json gives its speaking rate (4
     * syllables a second), the loudness under which a 10 ms frame is silent, the silence that ends
     * speech, and the locale of the seed's courses that the model's name contains.
     */
    private byte[] scorerModel(String name) throws IOException {
        JsonObject model = new JsonObject();
        model.addProperty("locale", "");
        for (Course course : data.courses) {
            if (name.contains(course.locale)) {
                model.addProperty("locale", course.locale);
            }
        }
        model.addProperty("version", "stub-1");
        model.addProperty("am_version", "stub-1");
        model.addProperty("syllables_per_second", 4.0);
        model.addProperty("silence", 500);
        model.addProperty("end_silence_ms", 700);
        Map<String, byte[]> files = new LinkedHashMap<>();
        files.put("model.json", GSON.toJson(model).getBytes(StandardCharsets.UTF_8));
        return zip(files);
    }

    private byte[] lessonZip(Lesson lesson) throws IOException {
        Map<String, byte[]> files = new LinkedHashMap<>();
        files.put("avatar.png", image("avatar-" + lesson.id));
        PBLesson.Builder pb = PBLesson.newBuilder();
        for (JsonObject act : lesson.acts) {
            String id = act.get("id").getAsString(), type = act.get("type").getAsString();
            String text = text(act, "text", lesson.title);
            PBActivity.Builder activity = PBActivity.newBuilder().setResourceId(id);
            if ("teaching".equals(type)) {
                PBTeaching.Builder teaching = PBTeaching.newBuilder().setText(text).setAvatarFilename("avatar.png")
                        .setPicture(media(files, id + ".png")).setAudio(media(files, id + ".mp3"));
                if (act.has("tip")) {
                    teaching.addTextTips(PBTip.newBuilder().setText(text).setDetail(act.get("tip").getAsString()));
                }
                activity.setTeaching(teaching);
            } else if ("sentence_speaking".equals(type)) {
                activity.setSentenceSpeaking(PBSentenceSpeaking.newBuilder().setSentence(
                        sentence(files, id + "-s", "", text, text(act, "translation", ""), null)));
            } else if ("listening".equals(type)) {
                activity.setListening(PBListening.newBuilder().setText(text).setAvatarFilename("avatar.png")
                        .setPicture(media(files, id + ".png")).setAudio(media(files, id + ".mp3")));
            } else if ("dialogue".equals(type)) {
                PBDialogue.Builder dialogue = PBDialogue.newBuilder();
                JsonArray lines = act.has("lines") ? act.getAsJsonArray("lines") : new JsonArray();
                if (lines.size() == 0) {
                    JsonObject line = new JsonObject();
                    line.addProperty("text", text);
                    lines.add(line);
                }
                for (int i = 0; i < lines.size(); i++) {
                    JsonObject line = lines.get(i).getAsJsonObject();
                    dialogue.addSentences(sentence(files, id + "-s" + (i + 1), text(line, "role", "A"), text(line, "text", text),
                            text(line, "translation", ""), line.getAsJsonArray("reading")));
                }
                activity.setDialogue(dialogue);
            } else {
                List<String> answers = new ArrayList<>();
                for (JsonElement answer : act.has("answers") ? act.getAsJsonArray("answers") : new JsonArray()) {
                    answers.add(answer.getAsString());
                }
                if (answers.isEmpty()) {
                    answers.addAll(java.util.Arrays.asList(lesson.title.split(" ")));
                }
                PBQuestion question = PBQuestion.newBuilder().setResourceId(id + "-q").setText(text)
                        .setPicture(media(files, id + "-q.png")).setAudio(media(files, id + "-q.mp3")).build();
                List<PBAnswer> choices = new ArrayList<>();
                for (int i = 0; i < answers.size(); i++) {
                    String answerId = id + "-a" + (i + 1);
                    choices.add(PBAnswer.newBuilder().setResourceId(answerId).setText(answers.get(i)).setSpokenText(answers.get(i))
                            .setPicture(media(files, answerId + ".png")).setAudio(media(files, answerId + ".mp3")).build());
                }
                files.put(id + ".c", (String.join("\n", answers) + "\n").getBytes(StandardCharsets.UTF_8));
                if ("single_response".equals(type)) {
                    activity.setSingleResponse(PBSingleResponse.newBuilder().setAvatarFilename("avatar.png")
                            .setResponseType(text(act, "responseType", "tap")).setCorrectAnswer(id + "-a1")
                            .addQuestions(question).addAllAnswers(choices));
                } else if ("pictionary".equals(type)) {
                    activity.setPictionary(PBPictionary.newBuilder().setAvatarFilename("avatar.png")
                            .addQuestions(question).addAllAnswers(choices));
                } else if ("sequence".equals(type)) {
                    activity.setSequence(PBSequence.newBuilder().setAvatarFilename("avatar.png").setAnswerType("text")
                            .addQuestions(question).addAllAnswers(choices));
                } else {
                    throw new IllegalArgumentException("unknown act type " + type);
                }
            }
            pb.addActivities(activity);
        }
        files.put("pb_lesson.dat", pb.build().toByteArray());
        return zip(files);
    }

    private PBSentence sentence(Map<String, byte[]> files, String id, String role, String text, String translation,
                                JsonArray reading) {
        PBSentence.Builder sentence = PBSentence.newBuilder().setResourceId(id).setRole(role).setText(text)
                .setSpokenText(text).setTranslatedText(translation).setAvatarFilename("avatar.png");
        for (JsonElement word : reading != null ? reading : new JsonArray()) {
            sentence.addTextIpasDetails(PBWordIPA.newBuilder().setWord(word.getAsJsonArray().get(0).getAsString())
                    .setIpa(word.getAsJsonArray().get(1).getAsString()));
        }
        files.put(id + ".mp3", tone());
        files.put(id + ".c", (text + "\n").getBytes(StandardCharsets.UTF_8));
        return sentence.build();
    }

    private static String text(JsonObject json, String name, String otherwise) {
        return json.has(name) ? json.get(name).getAsString() : otherwise;
    }

    /** Adds a placeholder picture (.png) or sound (otherwise) under the name, and gives the name. */
    private String media(Map<String, byte[]> files, String name) throws IOException {
        files.put(name, name.endsWith(".png") ? image(name) : tone());
        return name;
    }

    /** Half a second of a 440 Hz tone, 16 kHz mono 16-bit PCM in a WAV file. */
    private static byte[] tone() {
        int samples = 8000;
        java.nio.ByteBuffer wav = java.nio.ByteBuffer.allocate(44 + samples * 2).order(java.nio.ByteOrder.LITTLE_ENDIAN);
        wav.put("RIFF".getBytes(StandardCharsets.US_ASCII)).putInt(36 + samples * 2).put("WAVEfmt ".getBytes(StandardCharsets.US_ASCII))
                .putInt(16).putShort((short) 1).putShort((short) 1).putInt(16000).putInt(32000).putShort((short) 2).putShort((short) 16)
                .put("data".getBytes(StandardCharsets.US_ASCII)).putInt(samples * 2);
        for (int i = 0; i < samples; i++) {
            wav.putShort((short) (8000 * Math.sin(2 * Math.PI * 440 * i / 16000)));
        }
        return wav.array();
    }

    private static byte[] zip(Map<String, byte[]> files) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(out)) {
            for (Map.Entry<String, byte[]> file : files.entrySet()) {
                zip.putNextEntry(new ZipEntry(file.getKey()));
                zip.write(file.getValue());
                zip.closeEntry();
            }
        }
        return out.toByteArray();
    }

    private Raw found(byte[] bytes, String what) {
        if (bytes == null) {
            throw new Fail(404, 404, what + " is not built yet");
        }
        return new Raw("application/zip", bytes);
    }

    // ---- HTTP ----

    private void serve(HttpExchange ex) throws IOException {
        try {
            Req r = new Req(ex);
            Object answer;
            synchronized (this) {
                answer = dispatch(r);
            }
            if (answer instanceof Raw) {
                sendRaw(ex, (Raw) answer);
            } else {
                String json = GSON.toJson(answer);
                String tag = sha1(json);
                String ifNoneMatch = ex.getRequestHeaders().getFirst("If-None-Match");
                if (r.method.equals("GET")) {
                    ex.getResponseHeaders().set("ETag", tag);
                    if (ifNoneMatch != null && ifNoneMatch.replace("\"", "").equals(tag)) {
                        ex.sendResponseHeaders(304, -1);
                        return;
                    }
                }
                send(ex, 200, json);
            }
        } catch (Fail f) {
            send(ex, f.status, error(f.code, f.getMessage()));
        } catch (JsonParseException | NumberFormatException e) {
            send(ex, 400, error(400, "unreadable request: " + e.getMessage()));
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, error(500, String.valueOf(e)));
        } finally {
            ex.close();
        }
    }

    private Object dispatch(Req r) throws Exception {
        String path = r.ex.getRequestURI().getRawPath();
        if (refusing) {
            store("refused", new JsonPrimitive(r.method + " " + path));
            throw new Fail(503, 503, "the server refuses requests for now");
        }
        for (Route route : routes) {
            Matcher m = route.path.matcher(path);
            if (!r.method.matches(route.method) || !m.matches()) {
                continue;
            }
            String id = r.token == null ? null : tokens.get(r.token);
            r.user = id == null ? null : user(id);
            if (route.auth && r.user == null) {
                throw new Fail(401, 401, "missing or unknown token");
            }
            String[] p = new String[m.groupCount()];
            for (int i = 0; i < p.length; i++) {
                p[i] = m.group(i + 1) == null ? "" : decode(m.group(i + 1));
            }
            return route.handler.handle(r, p);
        }
        if (r.method.equals("GET") && "android".equals(r.query.get("platform"))) {
            // Any other GET for platform=android is the UMS configuration.
            JsonObject config = new JsonObject();
            config.addProperty("host", base + "/ums");
            config.addProperty("batch_size", 20);
            config.addProperty("batch_interval", 60);
            config.addProperty("heartbeat_interval", 300);
            return config;
        }
        if (r.method.equals("GET") && files.containsKey(decode(path.substring(1)))) {
            String key = decode(path.substring(1));
            return new Raw(key.endsWith(".png") ? "image/png" : key.matches(".*\\.jpe?g") ? "image/jpeg" : "application/octet-stream",
                    files.get(key));
        }
        throw new Fail(404, 404, "no route " + r.method + " " + path);
    }

    private static void send(HttpExchange ex, int status, String json) throws IOException {
        byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** Sends file bytes, honouring a single "Range: bytes=from-[to]" (resumed downloads). */
    private static void sendRaw(HttpExchange ex, Raw raw) throws IOException {
        int from = 0, to = raw.bytes.length - 1, status = 200;
        String range = ex.getRequestHeaders().getFirst("Range");
        if (range != null && range.startsWith("bytes=")) {
            String[] ends = range.substring(6).split("-", 2);
            from = Integer.parseInt(ends[0].trim());
            to = ends.length > 1 && !ends[1].trim().isEmpty() ? Math.min(to, Integer.parseInt(ends[1].trim())) : to;
            if (from > to) {
                ex.getResponseHeaders().set("Content-Range", "bytes */" + raw.bytes.length);
                ex.sendResponseHeaders(416, -1);
                return;
            }
            status = 206;
            ex.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + to + "/" + raw.bytes.length);
        }
        ex.getResponseHeaders().set("Content-Type", raw.type);
        ex.getResponseHeaders().set("Accept-Ranges", "bytes");
        ex.sendResponseHeaders(status, to - from + 1);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(raw.bytes, from, to - from + 1);
        }
    }

    private static String error(int code, String message) {
        JsonObject error = new JsonObject();
        error.addProperty("errorCode", code);
        error.addProperty("message", message);
        return GSON.toJson(error);
    }

    // ---- Helpers ----

    private JsonObject store(String kind, JsonElement element) {
        stored(kind).add(element);
        return new JsonObject();
    }

    private List<JsonElement> stored(String kind) {
        List<JsonElement> list = stored.get(kind);
        if (list == null) {
            stored.put(kind, list = new ArrayList<>());
        }
        return list;
    }

    private static JsonElement withUser(JsonElement element, User user) {
        JsonObject record = new JsonObject();
        record.addProperty("userId", user.id);
        record.add("content", element == null ? new JsonObject() : element);
        return record;
    }

    /** A JSON text inside a string is read as JSON. */
    private static JsonElement parsed(JsonElement value) {
        if (value.isJsonPrimitive() && value.getAsJsonPrimitive().isString()) {
            try {
                return JsonParser.parseString(value.getAsString());
            } catch (JsonParseException e) {
                return value;
            }
        }
        return value;
    }

    private static JsonArray single(JsonElement element) {
        JsonArray array = new JsonArray();
        array.add(element);
        return array;
    }

    private static JsonArray page(List<JsonElement> list, int page, int size) {
        JsonArray items = new JsonArray();
        for (int i = Math.max(0, (page - 1) * size); i < Math.min(list.size(), page * size); i++) {
            items.add(list.get(i));
        }
        return items;
    }

    private static String text(JsonObject object, String name) {
        return object.has(name) && !object.get(name).isJsonNull() ? object.get(name).getAsString() : "";
    }

    private byte[] image(String name) throws IOException {
        byte[] png = images.get(name);
        if (png == null) {
            // A solid placeholder whose colour follows the name.
            int rgb = java.awt.Color.HSBtoRGB((name.hashCode() & 0xffff) / 65536f, 0.45f, 0.85f);
            BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
            for (int y = 0; y < 64; y++) {
                for (int x = 0; x < 64; x++) {
                    image.setRGB(x, y, rgb);
                }
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(image, "png", out);
            images.put(name, png = out.toByteArray());
        }
        return png;
    }

    /** The fields of a multipart/form-data body, by name. */
    private static Map<String, byte[]> multipart(Req r) {
        Map<String, byte[]> parts = new HashMap<>();
        Matcher boundary = Pattern.compile("boundary=\"?([^\";]+)").matcher(r.contentType);
        if (!boundary.find()) {
            throw new Fail(400, 400, "a multipart form is expected");
        }
        // ISO-8859-1 maps bytes to chars one to one, so the file bytes survive the split.
        String body = new String(r.body, StandardCharsets.ISO_8859_1);
        for (String part : body.split("--" + Pattern.quote(boundary.group(1)))) {
            int headEnd = part.indexOf("\r\n\r\n");
            Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(part);
            if (headEnd < 0 || !name.find() || name.start() > headEnd) {
                continue;
            }
            String content = part.substring(headEnd + 4);
            if (content.endsWith("\r\n")) {
                content = content.substring(0, content.length() - 2);
            }
            parts.put(name.group(1), content.getBytes(StandardCharsets.ISO_8859_1));
        }
        return parts;
    }

    static Map<String, String> parseForm(String text) {
        Map<String, String> values = new HashMap<>();
        if (text != null && !text.isEmpty()) {
            for (String pair : text.split("&")) {
                int eq = pair.indexOf('=');
                try {
                    values.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8"),
                            eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                } catch (IOException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        return values;
    }

    private static String decode(String segment) {
        try {
            return URLDecoder.decode(segment.replace("+", "%2B"), "UTF-8");
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static String sha1(String text) {
        return sha1(text.getBytes(StandardCharsets.UTF_8));
    }

    private static String sha1(byte[] bytes) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-1").digest(bytes)) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static long now() {
        return System.currentTimeMillis() / 1000;
    }
}
