/*
 * A stand-in for the app's REST backend, which can't be had: the JDK's HTTP server and Gson, all state
 * in memory, lost when it stops. It serves the endpoints the app calls below ApiBaseUrl.getBaseUrl()
 * (joy-football/, joy-shinguard/, joy-club/, user-info/) and a plain team report page for
 * ApiBaseUrl.getActivityUrl(), and takes the images QiniuHelper uploads. Point the app at it with the
 * system properties insait.baseUrl=baseUrl(), insait.activityUrl=activityUrl() and
 * insait.qiniuUpHost=uploadHost().
 *
 * Replies are {code, msg, data}; success is told by the HTTP status, business failures the app checks
 * for come as 200 with their code. Authorization is "<type> <token>" or the bare token. Captcha codes
 * can't be sent by SMS or mail here: they are written to the log (logger "stubserver").
 *
 * Alone: java -cp <gson.jar> stubs/server/stubserver/ApiServer.java [port]
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.logging.Logger;
import java.util.stream.Collectors;

public final class ApiServer {

    static final Logger LOG = Logger.getLogger("stubserver");

    private final Gson gson = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private final SecureRandom random = new SecureRandom();
    private final HttpServer http;
    private final ExecutorService pool;

    // accounts and sessions
    private final Map<String, User> users = new LinkedHashMap<>();         // by userId
    private final Map<String, String> captchas = new HashMap<>();          // account -> code
    private final Map<String, String> accessTokens = new HashMap<>();      // token -> userId
    private final Map<String, String> refreshTokens = new HashMap<>();     // token -> userId
    // teams and what hangs on them
    private final Map<Integer, Team> teams = new LinkedHashMap<>();
    private final Map<String, Match> matches = new LinkedHashMap<>();
    private final Map<Integer, Schedule> schedules = new LinkedHashMap<>();
    private final Map<String, Device> devices = new LinkedHashMap<>();
    // trains by id, as uploaded; schedule and activity records: id -> (playerId -> trainId)
    private final Map<String, JsonObject> trains = new LinkedHashMap<>();
    private final Map<Integer, Map<String, String>> records = new HashMap<>();
    private final Map<String, Map<String, String>> activityRecords = new HashMap<>();
    private final List<JsonObject> feedback = new ArrayList<>();
    private final List<JsonObject> shares = new ArrayList<>();
    private final Map<String, byte[]> files = new HashMap<>();             // uploaded images by key
    private final List<JsonObject> appVersions = new ArrayList<>();        // published app versions
    private final JsonObject firmware = new JsonObject();                  // hardware version -> {maxVersion}
    private final JsonArray countries = regions();
    private int lastTeamId, lastMatchId, lastScheduleId, lastDeviceId;

    static final class User {
        String userId, account, password, bgImage;
        JsonObject profile = new JsonObject();
        List<String> modules = new ArrayList<>(List.of("SHINGUARD"));
        List<String> roles = new ArrayList<>(List.of("TEAM"));
    }

    static final class Team {
        int id;
        String name, logo, inviteCode, creatorId;
        final Map<String, Member> members = new LinkedHashMap<>();
    }

    static final class Member {
        String playerId, nickname, avatar, gender, groupNickname, macAddressLeft, macAddressRight, deviceName;
        boolean unregistered;
        int height, weight, groupShirtNumber;
    }

    static final class Match {
        String id, title, creatorId;
        int groupId;
        long createdTime;
    }

    static final class Schedule {
        int id, groupId;
        String name, groupMatchId, creatorId;
        long beginTime, endTime;
    }

    static final class Device {
        String id, ownerId, macAddressLeft, macAddressRight, deviceName, deviceNo;
    }

    /** A reply other than 200 with code 0: an HTTP status, the body's code and a message. */
    static final class Reply extends RuntimeException {
        final int status, code;

        Reply(int status, int code, String msg) {
            super(msg);
            this.status = status;
            this.code = code;
        }
    }

    private ApiServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        pool = Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "stubserver");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        http.createContext("/", this::exchange);
    }

    /** Starts a server on 127.0.0.1; port 0 picks a free one. */
    public static ApiServer start(int port) throws IOException {
        ApiServer s = new ApiServer(port);
        s.http.start();
        LOG.info("listening on " + s.baseUrl());
        return s;
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public String activityUrl() {
        return baseUrl() + "web/";
    }

    /** Publishes a new app version, as its makers would: apps of a lower version are offered it. */
    public synchronized void publishAppVersion(String version, String remark, boolean forceUpdate) {
        JsonObject v = new JsonObject();
        v.addProperty("version", version);
        v.addProperty("remark", remark);
        v.addProperty("forceUpdate", forceUpdate);
        appVersions.add(v);
    }

    /**
     * Publishes shin-guard firmware for a hardware version, as its makers would: the package is
     * served under files/ and offered as the newest version.
     */
    public synchronized void publishFirmware(String hardwareVersion, String version, byte[] zip) {
        String key = "firmware/shinguard" + version + ".zip";
        files.put(key, zip);
        JsonObject v = new JsonObject();
        v.addProperty("firmwareVersion", version);
        v.addProperty("firmwareFileUrl", baseUrl() + "files/" + key);
        JsonObject newest = new JsonObject();
        newest.add("maxVersion", v);
        firmware.add(hardwareVersion, newest);
    }

    public String uploadHost() {
        return "127.0.0.1:" + http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    public static void main(String[] args) throws IOException {
        ApiServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("-Dinsait.baseUrl=" + s.baseUrl() + " -Dinsait.activityUrl=" + s.activityUrl());
    }

    // ---------------------------------------------------------------- transport

    /** One request: path segments, query and form fields, the JSON body and the caller. */
    static final class Req {
        final String method;
        final String[] path;
        final List<String> vars = new ArrayList<>();
        final Map<String, String> params = new HashMap<>();
        JsonElement body;
        String token;
        User me;

        Req(String method, String path) {
            this.method = method;
            this.path = path.split("/");
        }

        /** Matches "GET a/{}/b"; the {} parts go to vars. */
        boolean is(String method, String pattern) {
            String[] p = pattern.split("/");
            if (!this.method.equals(method) || p.length != path.length) return false;
            vars.clear();
            for (int i = 0; i < p.length; i++) {
                if (p[i].equals("{}")) vars.add(path[i]);
                else if (!p[i].equals(path[i])) return false;
            }
            return true;
        }

        String var(int i) {
            return vars.get(i);
        }

        int intVar(int i) {
            return toInt(vars.get(i));
        }

        String param(String name) {
            String v = params.get(name);
            if (v == null && body != null && body.isJsonObject()) v = str(body.getAsJsonObject(), name);
            return v;
        }

        int intParam(String name, int dflt) {
            String v = param(name);
            return v == null || v.isEmpty() ? dflt : toInt(v);
        }

        JsonObject json() {
            return body != null && body.isJsonObject() ? body.getAsJsonObject() : new JsonObject();
        }

        JsonArray array() {
            if (body == null || !body.isJsonArray()) throw new Reply(400, 400, "a JSON array is expected");
            return body.getAsJsonArray();
        }
    }

    private void exchange(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getRawPath().replaceFirst("^/", "");
        int status = 200;
        byte[] out;
        String type = "application/json; charset=utf-8";
        if (ex.getRequestMethod().equals("GET") && path.equals("web/")) {
            out = REPORT_PAGE.getBytes(StandardCharsets.UTF_8);
            type = "text/html; charset=utf-8";
        } else if (ex.getRequestMethod().equals("GET") && path.startsWith("files/") && files.containsKey(path.substring(6))) {
            out = files.get(path.substring(6));
            type = "application/octet-stream";
        } else if (ex.getRequestMethod().equals("POST") && path.isEmpty()) {
            Map<String, byte[]> form = multipart(ex);
            // Only the presence of token, key and file is checked here. Qiniu's upload service
            // also verifies the upload token's signature and its put policy, such as scope and
            // deadline, and rejects an upload whose token fails.
            boolean ok = form.containsKey("token") && form.containsKey("key") && form.containsKey("file");
            String key = ok ? new String(form.get("key"), StandardCharsets.UTF_8) : null;
            if (ok) synchronized (this) {
                // An upload to a key that already holds a file replaces it here. Under a
                // bucket-only scope, Qiniu refuses such an upload with a "file exists" error
                // unless the content is the same.
                files.put(key, form.get("file"));
            }
            status = ok ? 200 : 400;
            // The reply's hash repeats the key here. Qiniu's default reply gives the stored file's
            // content hash, its etag, as hash.
            out = (ok ? "{\"key\":\"" + key + "\",\"hash\":\"" + key + "\"}" : "{\"error\":\"token, key and file are required\"}")
                    .getBytes(StandardCharsets.UTF_8);
        } else {
            JsonObject reply = new JsonObject();
            try {
                Req r = new Req(ex.getRequestMethod(), URLDecoder.decode(path, StandardCharsets.UTF_8));
                readRequest(ex, r);
                JsonElement data;
                synchronized (this) {
                    data = gson.toJsonTree(route(r));
                }
                reply.addProperty("code", 0);
                reply.addProperty("msg", "ok");
                reply.add("data", data);
            } catch (Reply e) {
                status = e.status;
                reply.addProperty("code", e.code);
                reply.addProperty("msg", e.getMessage());
                reply.add("data", JsonNull.INSTANCE);
            } catch (RuntimeException e) {
                LOG.warning(ex.getRequestMethod() + " " + path + ": " + e);
                status = 500;
                reply.addProperty("code", 500);
                reply.addProperty("msg", e.toString());
                reply.add("data", JsonNull.INSTANCE);
            }
            out = gson.toJson(reply).getBytes(StandardCharsets.UTF_8);
        }
        LOG.fine(ex.getRequestMethod() + " " + path + " (app " + ex.getRequestHeaders().getFirst("version") + ") -> " + status);
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private static void readRequest(HttpExchange ex, Req r) throws IOException {
        parseForm(ex.getRequestURI().getRawQuery(), r.params);
        String text = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        String contentType = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        if (contentType.contains("x-www-form-urlencoded")) {
            parseForm(text, r.params);
        } else if (!text.isBlank()) {
            try {
                r.body = JsonParser.parseString(text);
            } catch (RuntimeException e) {
                throw new Reply(400, 400, "the body is not JSON");
            }
        }
        String auth = ex.getRequestHeaders().getFirst("Authorization");
        if (auth != null) {
            auth = auth.trim();
            int space = auth.indexOf(' ');
            r.token = space < 0 ? auth : auth.substring(space + 1).trim();
        }
    }

    /**
     * The upload target of QiniuHelper (the SDK's form upload: a multipart POST to the host's root
     * with token, key and file); the image is then served at activityUrl's sibling files/{key}.
     */
    private static Map<String, byte[]> multipart(HttpExchange ex) throws IOException {
        Map<String, byte[]> parts = new HashMap<>();
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        int b = type.indexOf("boundary=");
        if (b < 0) return parts;
        String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.ISO_8859_1);
        for (String part : body.split("--" + type.substring(b + 9).replace("\"", ""))) {
            int head = part.indexOf("\r\n\r\n"), name = part.indexOf("name=\"");
            if (head < 0 || name < 0 || name > head) continue;
            String content = part.substring(head + 4, part.endsWith("\r\n") ? part.length() - 2 : part.length());
            parts.put(part.substring(name + 6, part.indexOf('"', name + 6)), content.getBytes(StandardCharsets.ISO_8859_1));
        }
        return parts;
    }

    private static void parseForm(String text, Map<String, String> into) {
        if (text == null || text.isEmpty()) return;
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            if (eq < 0) continue;
            into.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                    URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
    }

    // ---------------------------------------------------------------- routes

    private Object route(Req r) {
        // no token needed (the app may still send a stale one: it is ignored)
        if (r.is("POST", "joy-football/oauth/token")) return grant(r);
        if (r.is("GET", "joy-football/account/exists")) return one("exists", byAccount(r.param("account")) != null);
        if (r.is("POST", "joy-football/captcha")) return sendCaptcha(r);
        if (r.is("POST", "joy-football/account/register")) return register(r);
        if (r.is("PUT", "joy-football/account/password")) return resetPassword(r);
        if (r.is("POST", "joy-shinguard/analyze/{}/share")) {
            JsonObject share = r.json();
            share.addProperty("userId", r.var(0));
            share.addProperty("time", System.currentTimeMillis());
            shares.add(share);
            return new JsonObject();
        }

        String userId = r.token == null ? null : accessTokens.get(r.token);
        if (userId == null || !users.containsKey(userId)) throw new Reply(401, 1102, "missing or unknown token");
        r.me = users.get(userId);

        // user
        if (r.is("PUT", "joy-football/account/profile")) return updateProfile(r.me, r.json());
        if (r.is("GET", "joy-shinguard/players/{}")) return player(r.var(0));
        if (r.is("GET", "joy-shinguard/players/{}/stats")) return userStats(r.var(0));
        if (r.is("GET", "user-info/users/{}/roles")) {
            return user(r.var(0)).roles.stream().map(role -> one("roleCode", role)).collect(Collectors.toList());
        }
        if (r.is("DELETE", "user-info/users/{}")) return deleteUser(r);
        if (r.is("GET", "joy-football/user/extension")) return r.me.bgImage == null ? null : one("bgImage", r.me.bgImage);
        if (r.is("POST", "joy-football/user/extension")) {
            r.me.bgImage = required(r, "bgImage");
            return null;
        }
        if (r.is("GET", "joy-football/modules")) return one("modules", r.me.modules);
        // team
        if (r.is("GET", "joy-shinguard/groups/byPlayer")) {
            return page(r, "content", teams.values().stream().filter(t -> t.members.containsKey(r.me.userId))
                    .map(this::teamJson).collect(Collectors.toList()));
        }
        if (r.is("POST", "joy-shinguard/groups")) return createTeam(r);
        if (r.is("PUT", "joy-shinguard/groups/{}")) {
            Team t = ownTeam(r, r.intVar(0));
            t.name = required(r, "name");
            if (r.param("logo") != null) t.logo = r.param("logo");
            return null;
        }
        if (r.is("DELETE", "joy-shinguard/groups/{}")) {
            deleteTeam(ownTeam(r, r.intVar(0)));
            return null;
        }
        if (r.is("POST", "joy-shinguard/groups/invitation/{}/{}")) {
            Team t = teams.values().stream().filter(x -> x.inviteCode.equalsIgnoreCase(r.var(0))).findFirst()
                    .orElseThrow(() -> new Reply(404, 404, "no team has this invitation code"));
            User u = user(r.var(1));
            t.members.computeIfAbsent(u.userId, id -> newMember(id, false));
            return null;
        }
        // members
        if (r.is("GET", "joy-shinguard/groups/{}/players")) {
            Team t = team(r.intVar(0));
            return page(r, "content", t.members.values().stream().map(m -> memberJson(t, m)).collect(Collectors.toList()));
        }
        if (r.is("DELETE", "joy-shinguard/groups/{}/players/{}")) {
            Team t = team(r.intVar(0));
            if (!r.me.userId.equals(t.creatorId) && !r.me.userId.equals(r.var(1))) {
                throw new Reply(403, 403, "only the team's creator removes others");
            }
            member(t, r.var(1));
            t.members.remove(r.var(1));
            return null;
        }
        if (r.is("POST", "joy-shinguard/groups/{}/virtual-players")) {
            Team t = team(r.intVar(0));
            Member m = newMember(hex(), true);
            editMember(m, r.json());
            t.members.put(m.playerId, m);
            return null;
        }
        if (r.is("POST", "joy-shinguard/groups/{}/virtual-players/{}")) {
            editMember(member(team(r.intVar(0)), r.var(1)), r.json());
            return null;
        }
        if (r.is("POST", "joy-shinguard/groups/{}/players/{}/devicebinding")) {
            Member m = member(team(r.intVar(0)), r.var(1));
            m.macAddressLeft = required(r, "macAddressLeft");
            m.macAddressRight = required(r, "macAddressRight");
            m.deviceName = r.param("deviceName");
            return null;
        }
        if (r.is("DELETE", "joy-shinguard/groups/{}/players/{}/deviceunbinding")) {
            Member m = member(team(r.intVar(0)), r.var(1));
            m.macAddressLeft = m.macAddressRight = m.deviceName = null;
            return null;
        }
        // schedules and matches
        if (r.is("GET", "joy-shinguard/groups/schedules")) {
            int groupId = r.intParam("groupId", 0);
            String matchId = r.param("groupMatchId");
            boolean anyMatch = matchId == null || matchId.isEmpty() || matchId.equals("0");
            return page(r, "content", schedules.values().stream()
                    .filter(s -> s.groupId == groupId && (anyMatch || matchId.equals(s.groupMatchId)))
                    .sorted(Comparator.comparingLong((Schedule s) -> s.beginTime).reversed())
                    .map(this::scheduleJson).collect(Collectors.toList()));
        }
        if (r.is("GET", "joy-shinguard/groups/schedules/{}")) return scheduleJson(schedule(r.intVar(0)));
        if (r.is("POST", "joy-shinguard/groups/{}/schedules")) return createSchedule(r);
        if (r.is("DELETE", "joy-shinguard/groups/schedules/{}")) {
            deleteSchedule(schedule(r.intVar(0)));
            return null;
        }
        if (r.is("GET", "joy-shinguard/groups/matches")) {
            int groupId = r.intParam("groupId", 0);
            return page(r, "list", matches.values().stream().filter(m -> m.groupId == groupId)
                    .sorted(Comparator.comparingLong((Match m) -> m.createdTime).reversed())
                    .map(gson::toJsonTree).collect(Collectors.toList()));
        }
        if (r.is("POST", "joy-shinguard/groups/{}/matches")) {
            Match m = new Match();
            m.groupId = team(r.intVar(0)).id;
            m.id = String.valueOf(++lastMatchId);
            m.title = required(r, "title");
            m.creatorId = r.me.userId;
            m.createdTime = System.currentTimeMillis();
            matches.put(m.id, m);
            return null;
        }
        if (r.is("DELETE", "joy-shinguard/groups/matches/{}")) {
            if (matches.remove(r.var(0)) == null) throw new Reply(404, 404, "no such match");
            // the match's schedules stay, no longer in a match
            schedules.values().stream().filter(s -> r.var(0).equals(s.groupMatchId)).forEach(s -> s.groupMatchId = null);
            return null;
        }
        // the device library
        if (r.is("GET", "joy-shinguard/group-devices")) {
            String owner = r.param("userId") == null ? r.me.userId : r.param("userId");
            return page(r, "list", devices.values().stream().filter(d -> d.ownerId.equals(owner))
                    .map(this::deviceJson).collect(Collectors.toList()));
        }
        if (r.is("POST", "joy-shinguard/group-devices")) {
            Device d = new Device();
            d.id = String.valueOf(++lastDeviceId);
            d.ownerId = r.me.userId;
            editDevice(d, r);
            devices.put(d.id, d);
            return null;
        }
        if (r.is("POST", "joy-shinguard/group-devices/{}")) {
            editDevice(device(r), r);
            return null;
        }
        if (r.is("DELETE", "joy-shinguard/group-devices/{}")) {
            devices.remove(device(r).id);
            return null;
        }
        // trains
        if (r.is("GET", "joy-shinguard/trains")) {
            long since = Long.parseLong(r.params.getOrDefault("syncTime", "0"));
            List<JsonObject> mine = trains.values().stream()
                    .filter(t -> r.me.userId.equals(str(t, "playerId")) && num(t, "updateTime") > since)
                    .sorted(Comparator.comparingDouble(t -> num(t, "updateTime")))
                    .collect(Collectors.toList());
            return page(mine, r.intParam("page", 1), r.intParam("size", 20), "content");
        }
        if (r.is("POST", "joy-shinguard/trains")) {
            List<JsonObject> saved = new ArrayList<>();
            for (JsonElement e : r.array()) saved.add(saveTrain(e.getAsJsonObject(), null, r.me.userId));
            JsonArray results = new JsonArray();
            for (JsonObject t : saved) {
                t.addProperty("beat", beat(t));
                JsonObject result = new JsonObject();
                result.add("id", t.get("id"));
                result.add("beat", t.get("beat"));
                results.add(result);
            }
            return one("trains", results);
        }
        if (r.is("GET", "joy-shinguard/trains/{}")) return withPlayer(train(r.var(0)));
        if (r.is("DELETE", "joy-shinguard/trains/{}")) {
            JsonObject t = train(r.var(0));
            t.addProperty("deleted", true);
            t.addProperty("updateTime", System.currentTimeMillis());
            return null;
        }
        if (r.is("GET", "joy-shinguard/groups/schedules/{}/items")) {
            Schedule s = schedule(r.intVar(0));
            Team t = team(s.groupId);
            List<JsonObject> items = new ArrayList<>();
            liveRecords(s).forEach((playerId, train) -> {
                JsonObject who = person(t, playerId);
                JsonObject item = new JsonObject();
                item.addProperty("playerId", playerId);
                item.addProperty("name", nameIn(t, playerId));
                item.add("avatar", who.get("avatar"));
                item.add("birthday", who.get("birthday"));
                item.add("hostTeam", who.get("hostTeam"));
                item.addProperty("city", regionName(str(who, "regionId")));
                item.add("score", train.get("score"));
                item.add("trainId", train.get("id"));
                items.add(item);
            });
            return items;
        }
        if (r.is("POST", "joy-shinguard/groups/schedules/{}/{}/performance")) {
            Schedule s = schedule(r.intVar(0));
            member(team(s.groupId), r.var(1));
            for (JsonElement e : r.array()) record(s, saveTrain(e.getAsJsonObject(), r.var(1), r.var(1)));
            return null;
        }
        if (r.is("POST", "joy-shinguard/groups/schedules/{}/performance")) {
            Schedule s = schedule(r.intVar(0));
            for (JsonElement e : r.array()) record(s, saveTrain(e.getAsJsonObject(), null, r.me.userId));
            return null;
        }
        if (r.is("POST", "joy-club/shinguard/activities/{}/performance")) {
            Map<String, String> byPlayer = activityRecords.computeIfAbsent(r.var(0), k -> new LinkedHashMap<>());
            for (JsonElement e : r.array()) {
                JsonObject t = saveTrain(e.getAsJsonObject(), null, r.me.userId);
                byPlayer.put(str(t, "playerId"), str(t, "id"));
            }
            return null;
        }
        // statistics
        if (r.is("GET", "joy-shinguard/groups/{}/schedules/statistics")) return statistics(r);
        if (r.is("GET", "joy-shinguard/groups/{}/player-history-summary/{}")) return playerStats(r.intVar(0), r.var(1));
        if (r.is("GET", "joy-shinguard/groups/{}/player-schedule-records")) {
            return page(r, "list", playerRecords(team(r.intVar(0)).id, r.param("playerId")).stream()
                    .map(pr -> recordJson(pr[0], pr[1])).collect(Collectors.toList()));
        }
        if (r.is("GET", "joy-shinguard/groups/{}/latest-schedule-summary")) return latestSummary(team(r.intVar(0)));
        // versions: the app versions published above the app's own; the firmware published
        if (r.is("GET", "joy-shinguard/group-versions/{}/greater")) {
            return appVersions.stream().filter(v -> newer(str(v, "version"), r.var(0))).collect(Collectors.toList());
        }
        if (r.is("GET", "joy-football/ball/upgrade/version")) return new JsonObject();
        if (r.is("GET", "joy-shinguard/versions/newest")) return firmware;
        // misc
        if (r.is("POST", "joy-football/user/feedback")) {
            JsonObject f = r.json();
            f.addProperty("userId", r.me.userId);
            feedback.add(f);
            LOG.info("feedback from " + r.me.userId + ": " + f);
            return null;
        }
        if (r.is("GET", "joy-football/regions")) return one("countries", countries);
        if (r.is("GET", "joy-football/qiniu/token")) {
            // A token in the SDK's form (scope and a deadline an hour ahead) and the domain the
            // images uploaded to this server (POST to its root) are served from.
            String policy = "{\"scope\":\"insait\",\"deadline\":" + (System.currentTimeMillis() / 1000 + 3600) + "}";
            JsonObject q = new JsonObject();
            q.addProperty("token", hex() + ":" + hex() + ":" + java.util.Base64.getUrlEncoder()
                    .encodeToString(policy.getBytes(StandardCharsets.UTF_8)));
            q.addProperty("domain", baseUrl() + "files/");
            return q;
        }
        throw new Reply(404, 404, "no such endpoint: " + r.method + " " + String.join("/", r.path));
    }

    // ---------------------------------------------------------------- accounts

    private User byAccount(String account) {
        if (account == null) return null;
        return users.values().stream().filter(u -> account.equalsIgnoreCase(u.account)).findFirst().orElse(null);
    }

    private User user(String userId) {
        User u = users.get(userId);
        if (u == null) throw new Reply(404, 404, "no such user");
        return u;
    }

    private Object sendCaptcha(Req r) {
        String account = r.param("phone") != null ? r.param("phone") : r.param("email");
        if (account == null || account.isEmpty()) throw new Reply(400, 400, "phone or email is required");
        String code = String.format("%06d", random.nextInt(1_000_000));
        captchas.put(account.toLowerCase(), code);
        LOG.info("captcha for " + account + ": " + code);
        return null;
    }

    /** Right code: true, and the code is used up. */
    private boolean takeCaptcha(String account, String code) {
        String key = account == null ? null : account.toLowerCase();
        if (code == null || !code.equals(captchas.get(key))) return false;
        captchas.remove(key);
        return true;
    }

    private Object grant(Req r) {
        User u;
        switch (String.valueOf(r.param("grant_type"))) {
            case "password":
                u = byAccount(r.param("username"));
                if (u == null || !u.password.equals(r.param("password"))) {
                    throw new Reply(400, 400, "wrong account or password");
                }
                break;
            case "captcha":
                u = byAccount(r.param("account"));
                if (u == null) throw new Reply(400, 400, "no such account");
                if (!takeCaptcha(r.param("account"), r.param("captcha"))) throw new Reply(400, 2101, "wrong code");
                break;
            case "refresh_token":
                u = users.get(refreshTokens.get(String.valueOf(r.param("refresh_token"))));
                if (u == null) throw new Reply(400, 400, "unknown refresh token");
                break;
            default:
                throw new Reply(400, 400, "unsupported grant_type");
        }
        return tokens(u, false);
    }

    /** The token data: both tokens stay valid while the server runs. */
    private JsonObject tokens(User u, boolean isNew) {
        String access = hex(), refresh = hex();
        accessTokens.put(access, u.userId);
        refreshTokens.put(refresh, u.userId);
        JsonObject data = new JsonObject();
        data.addProperty("access_token", access);
        data.addProperty("refresh_token", refresh);
        data.addProperty("expires_in", 30L * 24 * 3600);
        data.addProperty("token_type", "bearer");
        data.add("principal", u.profile.deepCopy());
        data.addProperty("isNew", isNew);
        return data;
    }

    private Object register(Req r) {
        JsonObject b = r.json();
        String phone = str(b, "phone"), email = str(b, "email");
        String account = phone != null ? phone : email;
        String password = str(b, "password");
        if (account == null || password == null || password.isEmpty()) {
            throw new Reply(400, 400, "account and password are required");
        }
        if (byAccount(account) != null) throw new Reply(200, 2102, "the account exists");
        if (!takeCaptcha(account, str(b, "captcha"))) throw new Reply(200, 2101, "wrong code");
        User u = new User();
        u.userId = hex();
        u.account = account;
        u.password = password;
        String nickname = str(b, "nickname") != null ? str(b, "nickname") : account;
        u.profile.addProperty("userId", u.userId);
        u.profile.addProperty("nickname", nickname);
        u.profile.addProperty("name", nickname);
        u.profile.addProperty(phone != null ? "phone" : "email", account);
        u.profile.addProperty("createTime", System.currentTimeMillis());
        users.put(u.userId, u);
        LOG.info("registered " + account + " as " + u.userId);
        return tokens(u, true);
    }

    private Object resetPassword(Req r) {
        User u = byAccount(r.param("account"));
        if (u == null) throw new Reply(200, 2110, "no such account");
        if (!takeCaptcha(r.param("account"), r.param("captcha"))) throw new Reply(200, 2101, "wrong code");
        String password = r.param("password");
        if (password == null || password.isEmpty()) throw new Reply(400, 400, "password is required");
        u.password = password;
        return null;
    }

    private static final List<String> PROFILE_KEYS = List.of("avatar", "gender", "birthday", "regionId", "height",
            "weight", "position", "preferFoot", "hostTeam", "shirtNumber", "priorityGroupId", "priorityGroupName",
            "priorityGroupLogo", "cardProfileUrl", "cardPosition");

    private Object updateProfile(User u, JsonObject b) {
        for (Map.Entry<String, JsonElement> e : b.entrySet()) {
            if (e.getValue().isJsonNull()) continue;
            if (e.getKey().equals("name")) {
                u.profile.add("nickname", e.getValue());
                u.profile.add("name", e.getValue());
            } else if (PROFILE_KEYS.contains(e.getKey())) {
                u.profile.add(e.getKey(), e.getValue());
            }
        }
        return null;
    }

    private Object deleteUser(Req r) {
        if (!r.var(0).equals(r.me.userId)) throw new Reply(403, 403, "only one's own account can be deleted");
        String id = r.me.userId;
        new ArrayList<>(teams.values()).stream().filter(t -> id.equals(t.creatorId)).forEach(this::deleteTeam);
        teams.values().forEach(t -> t.members.remove(id));
        devices.values().removeIf(d -> d.ownerId.equals(id));
        accessTokens.values().removeIf(id::equals);
        refreshTokens.values().removeIf(id::equals);
        users.remove(id);
        return null;
    }


    /** A registered user's profile or a virtual member's details. */
    private JsonObject player(String playerId) {
        if (users.containsKey(playerId)) return users.get(playerId).profile;
        for (Team t : teams.values()) {
            Member m = t.members.get(playerId);
            if (m != null && m.unregistered) return person(t, playerId);
        }
        throw new Reply(404, 404, "no such player");
    }

    // ---------------------------------------------------------------- teams and members

    private Team team(int id) {
        Team t = teams.get(id);
        if (t == null) throw new Reply(404, 404, "no such team");
        return t;
    }

    private Team ownTeam(Req r, int id) {
        Team t = team(id);
        if (!r.me.userId.equals(t.creatorId)) throw new Reply(403, 403, "only the team's creator may");
        return t;
    }

    private Member member(Team t, String playerId) {
        Member m = t.members.get(playerId);
        if (m == null) throw new Reply(404, 404, "no such member");
        return m;
    }

    private static Member newMember(String playerId, boolean unregistered) {
        Member m = new Member();
        m.playerId = playerId;
        m.unregistered = unregistered;
        return m;
    }

    private Object createTeam(Req r) {
        Team t = new Team();
        t.id = ++lastTeamId;
        t.name = required(r, "name");
        t.logo = r.param("logo");
        t.creatorId = r.me.userId;
        String code;
        do {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < 4; i++) sb.append("ABCDEFGHJKLMNPQRSTUVWXYZ23456789".charAt(random.nextInt(32)));
            code = sb.toString();
        } while (hasInviteCode(code));
        t.inviteCode = code;
        t.members.put(r.me.userId, newMember(r.me.userId, false));
        teams.put(t.id, t);
        return teamJson(t);
    }

    private void deleteTeam(Team t) {
        new ArrayList<>(schedules.values()).stream().filter(s -> s.groupId == t.id).forEach(this::deleteSchedule);
        matches.values().removeIf(m -> m.groupId == t.id);
        teams.remove(t.id);
    }

    private boolean hasInviteCode(String code) {
        return teams.values().stream().anyMatch(t -> t.inviteCode.equals(code));
    }

    private JsonObject teamJson(Team t) {
        JsonObject o = new JsonObject();
        o.addProperty("id", t.id);
        o.addProperty("name", t.name);
        o.addProperty("logo", t.logo);
        o.addProperty("inviteCode", t.inviteCode);
        o.addProperty("creatorId", t.creatorId);
        o.add("matches", gson.toJsonTree(matches.values().stream().filter(m -> m.groupId == t.id).collect(Collectors.toList())));
        return o;
    }

    /** Registered members: the user's profile; virtual ones: what was stored on the member. */
    private JsonObject person(Team t, String playerId) {
        User u = users.get(playerId);
        if (u != null) return u.profile;
        Member m = t.members.get(playerId);
        JsonObject o = new JsonObject();
        o.addProperty("userId", playerId);
        if (m != null) {
            o.addProperty("nickname", m.nickname);
            o.addProperty("name", m.nickname);
            o.addProperty("avatar", m.avatar);
            o.addProperty("gender", m.gender);
            o.addProperty("height", m.height);
            o.addProperty("weight", m.weight);
        }
        return o;
    }

    /** The name a player goes by in a team: the team nickname, else the nickname. */
    private String nameIn(Team t, String playerId) {
        Member m = t.members.get(playerId);
        if (m != null && m.groupNickname != null && !m.groupNickname.isEmpty()) return m.groupNickname;
        return str(person(t, playerId), "nickname");
    }

    private JsonObject memberJson(Team t, Member m) {
        JsonObject who = person(t, m.playerId);
        JsonObject o = new JsonObject();
        o.addProperty("groupId", t.id);
        o.addProperty("playerId", m.playerId);
        o.add("nickname", who.get("nickname"));
        o.add("avatar", who.get("avatar"));
        o.add("gender", who.get("gender"));
        o.add("hostTeam", who.get("hostTeam"));
        o.addProperty("height", (int) num(who, "height"));
        o.addProperty("weight", (int) num(who, "weight"));
        o.addProperty("isCreator", m.playerId.equals(t.creatorId));
        o.addProperty("unregistered", m.unregistered);
        o.addProperty("groupNickname", m.groupNickname);
        o.addProperty("groupShirtNumber", m.groupShirtNumber);
        o.addProperty("macAddressLeft", m.macAddressLeft);
        o.addProperty("macAddressRight", m.macAddressRight);
        o.addProperty("deviceName", m.deviceName);
        return o;
    }

    /** A virtual member takes every field; a registered one only its name and number in the team. */
    private static void editMember(Member m, JsonObject b) {
        if (b.has("groupNickname")) m.groupNickname = str(b, "groupNickname");
        if (b.has("groupShirtNumber")) m.groupShirtNumber = (int) num(b, "groupShirtNumber");
        if (!m.unregistered) return;
        if (b.has("nickname")) m.nickname = str(b, "nickname");
        if (b.has("avatar")) m.avatar = str(b, "avatar");
        if (b.has("gender")) m.gender = str(b, "gender");
        if (b.has("height")) m.height = (int) num(b, "height");
        if (b.has("weight")) m.weight = (int) num(b, "weight");
    }

    // ---------------------------------------------------------------- schedules

    private Schedule schedule(int id) {
        Schedule s = schedules.get(id);
        if (s == null) throw new Reply(404, 404, "no such schedule");
        return s;
    }

    private Object createSchedule(Req r) {
        Schedule s = new Schedule();
        s.groupId = team(r.intVar(0)).id;
        s.name = required(r, "name");
        s.beginTime = Long.parseLong(required(r, "beginTime"));
        // the app sends no end: a schedule lasts to the end of its day
        ZoneId zone = ZoneId.systemDefault();
        LocalDate day = java.time.Instant.ofEpochMilli(s.beginTime).atZone(zone).toLocalDate();
        s.endTime = day.plusDays(1).atStartOfDay(zone).toInstant().toEpochMilli() - 1;
        String matchId = r.param("groupMatchId");
        if (matchId != null && !matchId.isEmpty() && !matchId.equals("0")) {
            Match m = matches.get(matchId);
            if (m == null || m.groupId != s.groupId) throw new Reply(404, 404, "no such match in this team");
            s.groupMatchId = matchId;
        }
        s.creatorId = r.me.userId;
        s.id = ++lastScheduleId;
        schedules.put(s.id, s);
        return null;
    }

    private void deleteSchedule(Schedule s) {
        schedules.remove(s.id);
        records.remove(s.id);
    }

    private JsonObject scheduleJson(Schedule s) {
        Team t = teams.get(s.groupId);
        User creator = users.get(s.creatorId);
        Match m = s.groupMatchId == null ? null : matches.get(s.groupMatchId);
        long now = System.currentTimeMillis();
        JsonObject o = new JsonObject();
        o.addProperty("id", s.id);
        o.addProperty("name", s.name);
        o.addProperty("groupId", s.groupId);
        o.addProperty("groupLogo", t == null ? null : t.logo);
        o.addProperty("groupName", t == null ? null : t.name);
        o.addProperty("groupMatchId", s.groupMatchId);
        o.addProperty("groupMatchTitle", m == null ? null : m.title);
        o.addProperty("beginTime", s.beginTime);
        o.addProperty("endTime", s.endTime);
        o.addProperty("status", now < s.beginTime ? "NOT_START" : now >= s.endTime ? "ENDED" : "STARTING");
        o.addProperty("creatorId", s.creatorId);
        o.addProperty("creatorName", creator == null ? null : str(creator.profile, "nickname"));
        o.addProperty("creatorAvatar", creator == null ? null : str(creator.profile, "avatar"));
        o.add("desc", JsonNull.INSTANCE);
        return o;
    }

    // ---------------------------------------------------------------- devices

    private Device device(Req r) {
        Device d = devices.get(r.var(0));
        if (d == null) throw new Reply(404, 404, "no such device");
        return d;
    }

    private static void editDevice(Device d, Req r) {
        d.macAddressLeft = required(r, "macAddressLeft");
        d.macAddressRight = required(r, "macAddressRight");
        d.deviceName = r.param("deviceName");
        d.deviceNo = r.param("deviceNo");
    }

    private JsonObject deviceJson(Device d) {
        JsonObject o = new JsonObject();
        o.addProperty("id", d.id);
        o.addProperty("macAddressLeft", d.macAddressLeft);
        o.addProperty("macAddressRight", d.macAddressRight);
        o.addProperty("deviceName", d.deviceName);
        o.addProperty("deviceNo", d.deviceNo);
        return o;
    }

    // ---------------------------------------------------------------- trains and what is computed from them

    private JsonObject train(String id) {
        JsonObject t = trains.get(id);
        if (t == null) throw new Reply(404, 404, "no such train");
        return t;
    }

    /** A train as a report shows it: with its player's name and avatar. */
    private JsonObject withPlayer(JsonObject t) {
        JsonObject o = t.deepCopy();
        try {
            JsonObject who = player(str(t, "playerId"));
            o.add("name", who.get("nickname"));
            o.add("avatar", who.get("avatar"));
        } catch (Reply gone) {
            // the player left: the train alone
        }
        return o;
    }

    /** Stores a train as sent (upsert by id), stamped with the time the server got it. */
    private JsonObject saveTrain(JsonObject t, String playerId, String defaultPlayerId) {
        if (str(t, "id") == null) throw new Reply(400, 400, "a train without id");
        t = t.deepCopy();
        if (playerId != null) t.addProperty("playerId", playerId);
        else if (str(t, "playerId") == null) t.addProperty("playerId", defaultPlayerId);
        long now = System.currentTimeMillis();
        if (num(t, "createTime") == 0) t.addProperty("createTime", now);
        t.addProperty("updateTime", now);
        JsonObject old = trains.get(str(t, "id"));
        if (old != null && old.has("beat") && !t.has("beat")) t.add("beat", old.get("beat"));
        trains.put(str(t, "id"), t);
        return t;
    }

    private static boolean live(JsonObject t) {
        return t != null && !String.valueOf(str(t, "deleted")).equals("true");
    }

    /** The share of all kept trains that scored lower. */
    private float beat(JsonObject train) {
        List<JsonObject> all = trains.values().stream().filter(ApiServer::live).collect(Collectors.toList());
        if (all.isEmpty()) return 0;
        long lower = all.stream().filter(t -> num(t, "score") < num(train, "score")).count();
        return (float) lower / all.size();
    }

    private void record(Schedule s, JsonObject train) {
        records.computeIfAbsent(s.id, k -> new LinkedHashMap<>()).put(str(train, "playerId"), str(train, "id"));
    }

    /** A schedule's records whose train is kept: playerId -> train. */
    private Map<String, JsonObject> liveRecords(Schedule s) {
        Map<String, JsonObject> out = new LinkedHashMap<>();
        records.getOrDefault(s.id, Map.of()).forEach((playerId, trainId) -> {
            if (live(trains.get(trainId))) out.put(playerId, trains.get(trainId));
        });
        return out;
    }

    /** A value of a train: "score" or "part.field" of its performance; 0 when absent. */
    private static double perf(JsonObject train, String path) {
        if (!path.contains(".")) return num(train, path);
        String[] p = path.split("\\.");
        JsonElement perf = train.get("performance");
        if (perf == null || !perf.isJsonObject()) return 0;
        JsonElement part = perf.getAsJsonObject().get(p[0]);
        return part != null && part.isJsonObject() ? num(part.getAsJsonObject(), p[1]) : 0;
    }

    private static final String[] PARTS = {"stamina", "speed", "strength", "explosiveness", "dexterity", "balance"};

    private static String cap(String s) {
        return Character.toUpperCase(s.charAt(0)) + s.substring(1);
    }

    /** Adds a number as int or double, as the app's field is typed. */
    private static void put(JsonObject o, String key, double v, boolean isInt) {
        if (isInt) o.addProperty(key, Math.round(v));
        else o.addProperty(key, v);
    }

    // UserStats: total<Name> = sum and best<Name> = max over a player's trains; {name, path, int?}
    private static final String[][] USER_STATS = {
            {"Score", "score", "i"}, {"StaminaScore", "stamina.score", "i"}, {"SpeedScore", "speed.score", "i"},
            {"StrengthScore", "strength.score", "i"}, {"ExplosivenessScore", "explosiveness.score", "i"},
            {"DexterityScore", "dexterity.score", "i"}, {"BalanceScore", "balance.score", "i"},
            {"RunningDistance", "stamina.runningDistance", "i"},
            {"HighSpeedRunningDistance", "stamina.highSpeedRunningDistance", "i"},
            {"SprintDistance", "stamina.sprintDistance", "i"}, {"MaxSpeed", "speed.maxSpeed", "d"},
            {"MaxAcceleration", "explosiveness.maxAcceleration", "d"}, {"SharpCount", "explosiveness.sharpCount", "i"},
            {"MaxJumpHeight", "explosiveness.maxJumpHeight", "d"}, {"MaxKickPower", "strength.maxKickPower", "i"},
            {"LeftFootRatio", "balance.leftFootRatio", "d"}, {"RightFootRatio", "balance.rightFootRatio", "d"}};

    private JsonObject userStats(String playerId) {
        JsonObject who = player(playerId);
        List<JsonObject> list = trains.values().stream()
                .filter(t -> live(t) && playerId.equals(str(t, "playerId"))).collect(Collectors.toList());
        JsonObject o = new JsonObject();
        for (String k : new String[]{"nickname", "avatar", "height", "weight", "birthday", "position", "preferFoot",
                "hostTeam", "priorityGroupId", "priorityGroupName", "priorityGroupLogo"}) {
            if (who.has(k)) o.add(k, who.get(k));
        }
        o.addProperty("trainTime", list.size());
        for (String[] s : USER_STATS) {
            put(o, "total" + s[0], list.stream().mapToDouble(t -> perf(t, s[1])).sum(), s[2].equals("i"));
            put(o, "best" + s[0], list.stream().mapToDouble(t -> perf(t, s[1])).max().orElse(0), s[2].equals("i"));
        }
        return o;
    }

    /** A player's records in a team's schedules, latest schedule first: {schedule, train}. */
    private List<Object[]> playerRecords(int groupId, String playerId) {
        List<Object[]> out = new ArrayList<>();
        schedules.values().stream().filter(s -> s.groupId == groupId)
                .sorted(Comparator.comparingLong((Schedule s) -> s.beginTime).reversed())
                .forEach(s -> {
                    JsonObject t = liveRecords(s).get(playerId);
                    if (t != null) out.add(new Object[]{s, t});
                });
        return out;
    }

    private JsonObject recordJson(Object schedule, Object train) {
        Schedule s = (Schedule) schedule;
        JsonObject t = (JsonObject) train;
        JsonObject o = new JsonObject();
        o.addProperty("scheduleId", s.id);
        o.add("playerId", t.get("playerId"));
        o.addProperty("scheduleTime", s.beginTime);
        o.add("trainId", t.get("id"));
        o.addProperty("startTime", (long) num(t, "startTime"));
        o.addProperty("endTime", (long) num(t, "endTime"));
        o.addProperty("score", Math.round(num(t, "score")));
        for (String part : PARTS) o.addProperty(part + "Score", Math.round(perf(t, part + ".score")));
        return o;
    }

    // SGTeamPlayerStats: {avg key, max key or "", path, int?}
    private static final String[][] PLAYER_STATS = {
            {"avgRunningDistance", "maxRunningDistance", "stamina.runningDistance", "i"},
            {"avgHighSpeedRunningDistance", "maxHighSpeedRunningDistance", "stamina.highSpeedRunningDistance", "i"},
            {"avgSprintDistance", "maxSprintDistance", "stamina.sprintDistance", "i"},
            {"avgSpeed", "maxSpeed", "speed.maxSpeed", "d"},
            {"avgAcceleration", "maxAcceleration", "explosiveness.maxAcceleration", "d"},
            {"avgSharpCount", "maxSharpCount", "explosiveness.sharpCount", "i"},
            {"avgJumpHeight", "maxJumpHeight", "explosiveness.maxJumpHeight", "d"},
            {"avgLeftFootRatio", "maxLeftFootRatio", "balance.leftFootRatio", "d"},
            {"avgRightFootRatio", "maxRightFootRatio", "balance.rightFootRatio", "d"},
            {"avgKickPower", "maxKickPower", "strength.maxKickPower", "i"}};

    private JsonObject playerStats(int groupId, String playerId) {
        member(team(groupId), playerId);
        List<JsonObject> list = playerRecords(groupId, playerId).stream().map(pr -> (JsonObject) pr[1])
                .collect(Collectors.toList());
        if (list.isEmpty()) return null;
        JsonObject o = new JsonObject();
        o.addProperty("playerId", playerId);
        o.addProperty("scheduleCount", list.size());
        put(o, "sumDistance", list.stream().mapToDouble(t -> perf(t, "stamina.runningDistance")).sum(), true);
        put(o, "avgScore", list.stream().mapToDouble(t -> perf(t, "score")).average().orElse(0), false);
        for (String part : PARTS) {
            put(o, "avg" + cap(part) + "Score", list.stream().mapToDouble(t -> perf(t, part + ".score")).average().orElse(0), false);
        }
        for (String[] s : PLAYER_STATS) {
            put(o, s[0], list.stream().mapToDouble(t -> perf(t, s[2])).average().orElse(0), s[3].equals("i"));
            put(o, s[1], list.stream().mapToDouble(t -> perf(t, s[2])).max().orElse(0), s[3].equals("i"));
        }
        return o;
    }

    private JsonObject latestSummary(Team team) {
        Schedule latest = schedules.values().stream().filter(s -> s.groupId == team.id && !liveRecords(s).isEmpty())
                .max(Comparator.comparingLong(s -> s.beginTime)).orElse(null);
        if (latest == null) return null;
        List<JsonObject> list = new ArrayList<>(liveRecords(latest).values());
        JsonObject o = new JsonObject();
        o.addProperty("scheduleId", latest.id);
        o.addProperty("playerCount", list.size());
        o.addProperty("avgScore", list.stream().mapToDouble(t -> perf(t, "score")).average().orElse(0));
        for (String part : PARTS) {
            o.addProperty("avg" + cap(part) + "Score", list.stream().mapToDouble(t -> perf(t, part + ".score")).average().orElse(0));
        }
        o.addProperty("createdTime", latest.beginTime);
        return o;
    }

    // TeamScheduleItemModel: fields taken from the train's performance
    private static final String[] ITEM_FIELDS = {"stamina.steps", "stamina.energyConsumption",
            "stamina.runningDistance", "stamina.highSpeedRunningDistance", "stamina.sprintDistance", "speed.maxSpeed",
            "speed.highSpeedRunningCount", "speed.sprintCount", "strength.maxKickPower",
            "explosiveness.maxAcceleration", "explosiveness.sharpCount", "explosiveness.jumpCount",
            "explosiveness.maxJumpHeight", "balance.leftFootRatio", "balance.rightFootRatio"};

    private List<JsonObject> statistics(Req r) {
        Team t = team(r.intVar(0));
        long from = Long.parseLong(r.params.getOrDefault("beginTime", "0"));
        long to = Long.parseLong(r.params.getOrDefault("endTime", String.valueOf(Long.MAX_VALUE)));
        String only = r.param("playerId");
        List<JsonObject> out = new ArrayList<>();
        schedules.values().stream().filter(s -> s.groupId == t.id && s.beginTime >= from && s.beginTime <= to)
                .sorted(Comparator.comparingLong(s -> s.beginTime)).forEach(s -> {
                    JsonObject o = scheduleJson(s);
                    JsonArray items = new JsonArray();
                    liveRecords(s).forEach((playerId, train) -> {
                        if (only != null && !only.equals(playerId)) return;
                        JsonObject who = person(t, playerId);
                        JsonObject item = new JsonObject();
                        item.add("trainId", train.get("id"));
                        item.addProperty("playerId", playerId);
                        item.addProperty("name", nameIn(t, playerId));
                        item.add("nickname", who.get("nickname"));
                        item.add("avatar", who.get("avatar"));
                        item.addProperty("startTime", (long) num(train, "startTime"));
                        item.addProperty("endTime", (long) num(train, "endTime"));
                        item.addProperty("score", Math.round(num(train, "score")));
                        for (String part : PARTS) item.addProperty(part + "Score", Math.round(perf(train, part + ".score")));
                        for (String f : ITEM_FIELDS) {
                            String key = f.substring(f.indexOf('.') + 1);
                            if (key.endsWith("Count") || key.equals("steps")) put(item, key, perf(train, f), true);
                            else put(item, key, perf(train, f), false);
                        }
                        items.add(item);
                    });
                    o.add("trainingItems", items);
                    out.add(o);
                });
        return out;
    }

    // ---------------------------------------------------------------- small helpers

    /** {total, <listKey>: the page} with the app's pageNumber (1-based) and pageSize. */
    private JsonObject page(Req r, String listKey, List<? extends JsonElement> all) {
        return page(all, r.intParam("pageNumber", 1), r.intParam("pageSize", 20), listKey);
    }

    private static JsonObject page(List<? extends JsonElement> all, int number, int size, String listKey) {
        JsonArray items = new JsonArray();
        int from = Math.max(0, (number - 1) * size);
        for (int i = from; i < Math.min(all.size(), from + size); i++) items.add(all.get(i));
        JsonObject o = new JsonObject();
        o.addProperty("total", all.size());
        o.add(listKey, items);
        return o;
    }

    private JsonObject one(String key, Object value) {
        JsonObject o = new JsonObject();
        o.add(key, gson.toJsonTree(value));
        return o;
    }

    private static String required(Req r, String name) {
        String v = r.param(name);
        if (v == null || v.isEmpty()) throw new Reply(400, 400, name + " is required");
        return v;
    }

    /** Whether version a ("2.1.0") is above b, part by part. */
    private static boolean newer(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? toInt(x[i]) : 0, q = i < y.length ? toInt(y[i]) : 0;
            if (p != q) return p > q;
        }
        return false;
    }

    private String hex() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    private static int toInt(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            throw new Reply(400, 400, "not a number: " + s);
        }
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static double num(JsonObject o, String key) {
        JsonElement e = o.get(key);
        try {
            return e == null || e.isJsonNull() ? 0 : e.getAsDouble();
        } catch (RuntimeException notANumber) {
            return 0;
        }
    }

    private String regionName(String id) {
        if (id == null) return null;
        for (JsonElement country : countries) {
            for (JsonElement province : country.getAsJsonObject().getAsJsonArray("provinces")) {
                for (JsonElement city : province.getAsJsonObject().getAsJsonArray("cities")) {
                    if (id.equals(str(city.getAsJsonObject(), "id"))) return str(city.getAsJsonObject(), "name");
                }
                if (id.equals(str(province.getAsJsonObject(), "id"))) return str(province.getAsJsonObject(), "name");
            }
        }
        return null;
    }

    /** The regions a profile's regionId points into: country, provinces, their cities. */
    private static JsonArray regions() {
        String[][] provinces = {
                {"11", "北京", "Beijing", "1101", "北京", "Beijing"},
                {"31", "上海", "Shanghai", "3101", "上海", "Shanghai"},
                {"44", "广东", "Guangdong", "4401", "广州", "Guangzhou", "4403", "深圳", "Shenzhen"},
                {"33", "浙江", "Zhejiang", "3301", "杭州", "Hangzhou", "3302", "宁波", "Ningbo"}};
        JsonArray ps = new JsonArray();
        for (String[] p : provinces) {
            JsonObject province = region(p[0], p[1], p[2]);
            JsonArray cities = new JsonArray();
            for (int i = 3; i < p.length; i += 3) cities.add(region(p[i], p[i + 1], p[i + 2]));
            province.add("cities", cities);
            ps.add(province);
        }
        JsonObject china = region("1", "中国", "China");
        china.add("provinces", ps);
        JsonArray countries = new JsonArray();
        countries.add(china);
        return countries;
    }

    private static JsonObject region(String id, String name, String enName) {
        JsonObject o = new JsonObject();
        o.addProperty("id", id);
        o.addProperty("name", name);
        o.addProperty("enName", enName);
        return o;
    }

    /**
     * The team report the app opens at getActivityUrl()#/team-report/{scheduleId}/{userId}: the
     * schedule's players and scores, read with the token the app puts in localStorage, and the
     * app's window.Activity bridge behind the buttons and rows.
     */
    private static final String REPORT_PAGE = "<!doctype html><html><head><meta charset=\"utf-8\">"
            + "<meta name=\"viewport\" content=\"width=device-width\"><title>Team report</title></head><body>"
            + "<button onclick=\"app('onBack')\">&lt;</button><h3 id=\"title\"></h3><table id=\"rows\"></table>"
            + "<button onclick=\"app('startTrain')\">Train</button> <button onclick=\"app('onSubmit')\">Submit</button> "
            + "<button onclick=\"app('share')\">Share</button><script>\n"
            + "function app(f,x){if(window.Activity&&Activity[f]){if(x===undefined)Activity[f]();else Activity[f](x);}}\n"
            + "function get(p){return fetch('../'+p,{headers:{Authorization:'bearer '+(localStorage.getItem('access_token')||'')}})"
            + ".then(function(r){return r.json();});}\n"
            + "function show(){var m=location.hash.match(/team-report\\/(\\d+)/);if(!m)return;\n"
            + " get('joy-shinguard/groups/schedules/'+m[1]).then(function(j){if(j.data)document.getElementById('title').textContent=j.data.name;});\n"
            + " get('joy-shinguard/groups/schedules/'+m[1]+'/items').then(function(j){var t=document.getElementById('rows');t.innerHTML='';\n"
            + "  (j.data||[]).forEach(function(i){var tr=t.insertRow();tr.insertCell().textContent=i.name||'';\n"
            + "   tr.insertCell().textContent=i.score==null?'':i.score;tr.onclick=function(){app('displayTrainDetail',i.trainId);};});});}\n"
            + "window.onhashchange=show;show();if(!localStorage.getItem('access_token'))setTimeout(show,500);\n"
            + "</script></body></html>";
}
