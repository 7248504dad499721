// Stand-in for the event platform's REST server that BackstageApi calls: HTTPS on the JDK's server, data in memory from platform-data.json.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadLocalRandom;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import standin.chat.ChatSocketServer;

/**
 * Serves the calls that the app makes, each answered from the data and the request's ids: 401
 * for a wrong X-ZE-SITE-SESSIONID on calls that send one, 404 for an unknown id. What is posted is
 * kept, so later reads return it.
 */
public final class PlatformServer {
    private static final String PORTAL = "/public/portals/(\\w+)";
    private static final String ROOM = "/backstage" + PORTAL + "/(sessionRoom|exhibitorRoom|networkTables)/(\\w+)";

    private final JsonObject data;
    private final HttpsServer server;
    private String host;
    private final List<Route> routes = new ArrayList<>();
    private int lastId;
    private ChatSocketServer chat;
    private byte[] raw;
    private final Map<String, byte[]> photos = new HashMap<>();
    private String code;
    private String mail;

    private record Route(String method, Pattern path, boolean session, Handler handler) {
    }

    private interface Handler {
        Object answer(Matcher path, Map<String, String> query, JsonObject body) throws Failure;
    }

    private static final class Failure extends Exception {
        final int code;

        final JsonElement body;

        Failure(int code, String message) {
            this(code, object("message", message));
        }

        Failure(int code, JsonElement body) {
            super(body.toString());
            this.code = code;
            this.body = body;
        }
    }

    /** Starts on the port (0 for a free one), and makes this process trust the stand-in's certificate. */
    public static PlatformServer start(int port) throws IOException, GeneralSecurityException {
        String dir = System.getProperty("standin.dir", "stubs/standin");
        char[] password = "standin".toCharArray();
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(dir + "/standin.p12")) {
            keys.load(in, password);
        }
        KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keyManagers.init(keys, password);
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(keyManagers.getKeyManagers(), null, null);
        System.setProperty("javax.net.ssl.trustStore", dir + "/standin.p12");
        System.setProperty("javax.net.ssl.trustStorePassword", "standin");
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
        try (FileReader reader = new FileReader(dir + "/platform-data.json", StandardCharsets.UTF_8)) {
            return new PlatformServer(JsonParser.parseReader(reader).getAsJsonObject(), tls, port);
        }
    }

    public static void main(String[] args) throws Exception {
        PlatformServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("Platform stand-in on https://localhost:" + server.port()
                + " (settings: -Dapi.scheme=https -Dapi.host=localhost:" + server.port() + ")");
    }

    private PlatformServer(JsonObject data, SSLContext tls, int port) throws IOException {
        this.data = data;
        server = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(tls));
        server.setExecutor(Executors.newCachedThreadPool());
        server.createContext("/", this::dispatch);
        routes();
        server.start();
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** The data store, for a caller that changes what the platform holds. */
    public JsonObject data() {
        return data;
    }

    public void stop() {
        server.stop(0);
    }

    /** The last sign-in code mail that the console shows. */
    public String lastMail() {
        return mail;
    }

    /** The chat socket stand-in that room chats join and sent messages go out on. */
    public PlatformServer useChat(ChatSocketServer chat) {
        this.chat = chat;
        return this;
    }

    private void routes() {
        on("GET", PORTAL + "/acsKey/(\\w+)", true, (path, query, body) -> {
            event(path.group(1), path.group(2));
            return object("acsKey", user().get("acsKey"));
        });
        on("GET", "/public/lookupData", false, (path, query, body) -> object("lookups", data.get("lookups")));
        on("GET", PORTAL + "/eventUserDetails", true, (path, query, body) -> {
            event(path.group(1), query.get("eventId"));
            JsonObject details = new JsonObject();
            for (String key : List.of("id", "email", "name", "privileges")) {
                details.add(key, user().get(key));
            }
            details.add("userProfile", profile().get("id"));
            return details;
        });
        on("GET", PORTAL + "/siteTemplate/(\\w+)", false, (path, query, body) -> {
            JsonObject event = event(path.group(1), path.group(2));
            JsonObject site = new JsonObject();
            site.add("siteTemplate", event.get("siteTemplate"));
            JsonObject about = object("eventId", event.get("id"));
            about.addProperty("portalId", path.group(1));
            for (String key : List.of("name", "key", "isPrivateEvent", "multiLanguage")) {
                about.add(key, event.get(key));
            }
            about.add("domain", data.getAsJsonObject("portal").get("domain"));
            about.add("portalName", data.getAsJsonObject("portal").get("name"));
            site.add("data", about);
            site.add("theme", event.get("theme"));
            site.add("translations", data.get("translations"));
            return site;
        });
        on("GET", PORTAL + "/eventFlagsJson/(\\w+)", false, (path, query, body) -> {
            JsonObject flags = event(path.group(1), path.group(2)).getAsJsonObject("flags").deepCopy();
            flags.addProperty("eventId", path.group(2));
            return flags;
        });
        on("GET", PORTAL + "/userProfile", true, (path, query, body) -> {
            event(path.group(1), query.get("eventId"));
            JsonObject profile = profile().deepCopy();
            profile.addProperty("portal", path.group(1));
            profile.addProperty("event", query.get("eventId"));
            return object("userProfile", profile);
        });
        on("GET", "/public/features/(\\w+)", false, (path, query, body) -> find("features", "id", path.group(1)));
        on("GET", "/backstage" + PORTAL + "/sessionTicketDetails", true, (path, query, body) -> {
            event(path.group(1), query.get("eventId"));
            JsonObject tickets = new JsonObject();
            for (JsonElement ticket : data.getAsJsonArray("tickets")) {
                for (JsonElement session : data.getAsJsonArray("sessions")) {
                    if (text(ticket.getAsJsonObject(), "event").equals(query.get("eventId")) && text(session.getAsJsonObject(), "event").equals(query.get("eventId"))) {
                        tickets.add(text(session.getAsJsonObject(), "id"), ticket.getAsJsonObject().get("id"));
                    }
                }
            }
            return object("sessionTickets", tickets);
        });
        on("POST", PORTAL + "/albumResources", true, (path, query, body) -> {
            event(path.group(1), query.get("eventId"));
            if (!text(body, "contentType").startsWith("image/") || body.get("size").getAsLong() > 10 << 20) {
                JsonArray reasons = new JsonArray();
                reasons.add("Only images up to 10MB can be added to the gallery");
                throw new Failure(400, object("errors", object("albumResource", reasons)));
            }
            body.addProperty("album", query.get("albumId"));
            body.addProperty("event", query.get("eventId"));
            return keep(data.getAsJsonArray("gallery"), body);
        });
        on("DELETE", PORTAL + "/profileImage/(\\w+)", true, (path, query, body) -> {
            JsonObject profile = ownProfile(path);
            photos.remove(path.group(2));
            profile.addProperty("avatar", "NO_IMAGE");
            profile.addProperty("hasImage", false);
            return null;
        });
        on("PUT", PORTAL + "/userProfiles/(\\w+)", true, (path, query, body) -> {
            JsonObject profile = ownProfile(path);
            JsonObject edited = body.getAsJsonObject("userProfile");
            for (String key : List.of("name", "lastName", "designation", "company")) {
                if (edited != null && edited.has(key)) {
                    profile.add(key, edited.get(key));
                }
            }
            JsonObject saved = profile.deepCopy();
            saved.addProperty("portal", path.group(1));
            saved.add("event", event(path.group(1), query.get("eventId")).get("id"));
            return object("userProfile", saved);
        });
        for (String method : List.of("POST", "PUT")) {
            on(method, PORTAL + "/profileImage/(\\w+)", true, (path, query, body) -> {
                JsonObject profile = ownProfile(path);
                // the single multipart part: after its headers, up to the closing boundary
                String text = new String(raw, StandardCharsets.ISO_8859_1);
                int start = text.indexOf("\r\n\r\n") + 4;
                int end = text.lastIndexOf("\r\n--");
                if (start < 4 || end < start) {
                    throw new Failure(400, "no file part");
                }
                photos.put(path.group(2), Arrays.copyOfRange(raw, start, end));
                profile.addProperty("avatar", "/public/portals/" + path.group(1) + "/profileImage/" + path.group(2) + "?v=" + ++lastId);
                profile.addProperty("hasImage", true);
                return null;
            });
        }
        on("GET", PORTAL + "/profileImage/(\\w+)", false, (path, query, body) -> {
            portal(path.group(1));
            byte[] photo = photos.get(path.group(2));
            if (photo == null) {
                throw new Failure(404, "no photo " + path.group(2));
            }
            return photo;
        });
        on("GET", "/backstage" + PORTAL + "/eventConference/(\\w+)/profiles/(\\w+)", true, (path, query, body) -> {
            event(path.group(1), path.group(2));
            JsonObject profile = profile().deepCopy();
            if (!text(profile, "id").equals(path.group(3))) {
                throw new Failure(404, "no profile " + path.group(3));
            }
            profile.addProperty("event", path.group(2));
            return query.containsKey("fullView") ? object("profileMeta", profile) : profile;
        });
        on("POST", "/portals/(\\w+)/events/(\\w+)/validateTicketOtp", true, (path, query, body) -> {
            event(path.group(1), path.group(2));
            for (JsonElement ticket : data.getAsJsonArray("tickets")) {
                JsonObject it = ticket.getAsJsonObject();
                if (text(it, "event").equals(path.group(2)) && text(it, "otp").equals(query.get("otp"))) {
                    return it;
                }
            }
            throw new Failure(400, "wrong otp");
        });
        on("POST", PORTAL + "/siteUserSession/(\\w+)", false, (path, query, body) -> {
            event(path.group(1), path.group(2));
            if (!text(user(), "email").equalsIgnoreCase(query.get("email"))) {
                throw new Failure(404, "no user with the e-mail " + query.get("email"));
            }
            code = String.format("%06d", ThreadLocalRandom.current().nextInt(1_000_000));
            mail = "Mail to " + query.get("email") + ": your sign-in code is " + code;
            System.out.println(mail);
            return object("email", query.get("email"));
        });
        on("POST", PORTAL + "/validateTicketOtp/(\\w+)", false, (path, query, body) -> {
            event(path.group(1), path.group(2));
            if (code == null || !code.equals(query.get("otp")) || !text(user(), "email").equalsIgnoreCase(query.get("email"))) {
                throw new Failure(400, "wrong code");
            }
            code = null;
            return object("sessionId", user().get("sessionId"));
        });
        on("DELETE", PORTAL + "/siteUserSession/(\\w+)", true, (path, query, body) -> {
            event(path.group(1), path.group(2));
            user().addProperty("sessionId", UUID.randomUUID().toString());
            return null;
        });
        on("GET", PORTAL + "/announcements/(\\w+)", true, (path, query, body) -> {
            portal(path.group(1));
            return find("announcements", "id", path.group(2));
        });
        on("POST", PORTAL + "/announcementComments", true, (path, query, body) -> {
            portal(path.group(1));
            find("announcements", "id", text(body, "announcement"));
            return keep(data.getAsJsonArray("announcementComments"), body);
        });
        on("POST", "/backstage/public/channel/message", true, (path, query, body) -> {
            portal(query.get("portalId"));
            JsonObject message = body.getAsJsonObject("channelMessage");
            if (message == null) {
                throw new Failure(400, "no channelMessage");
            }
            JsonObject kept = keep(find("chatChannels", "wmsChatId", text(message, "chatId")).getAsJsonArray("messages"), message);
            if (chat != null) {
                JsonObject msg = object("msgid", kept.get("id"));
                msg.add("sender", profile().get("id"));
                msg.add("dname", profile().get("name"));
                msg.add("msg", message.get("message"));
                chat.publish(text(message, "chatId"), text(profile(), "id"), text(profile(), "name"), text(message, "message"), msg);
            }
            return kept;
        });
        on("GET", "/backstage/public/channel/(\\w+)/transcript", true, (path, query, body) -> {
            portal(query.get("portalId"));
            return object("messages", find("chatChannels", "wmsChatId", path.group(1)).get("messages"));
        });
        on("POST", ROOM + "/chat/addMyself", true, (path, query, body) -> {
            JsonObject channel = find("chatChannels", "wmsChatId", text(room(path, query), "chat"));
            JsonArray members = channel.getAsJsonArray("members");
            if (!members.contains(profile().get("id"))) {
                members.add(profile().get("id"));
            }
            if (chat != null) {
                chat.join(text(channel, "wmsChatId"), text(user(), "sessionId"));
            }
            return privateChannel(channel);
        });
        on("GET", "/backstage" + PORTAL + "/sessionJoin/(\\w+)", true, (path, query, body) -> {
            JsonObject session = find("sessions", "id", path.group(2));
            event(path.group(1), text(session, "event"));
            return joinDetail(path.group(2), session);
        });
        on("GET", "/backstage" + PORTAL + "/getConfUserForAttendee", true, (path, query, body) -> {
            portal(path.group(1));
            JsonObject booth = find("rooms", "id", query.get("exhibitorId"));
            if (!text(booth, "type").equals("exhibitorRoom")) {
                throw new Failure(404, "no booth " + query.get("exhibitorId"));
            }
            return joinDetail(query.get("exhibitorId"), booth);
        });
        on("PUT", ROOM + "/join", true, (path, query, body) -> object("joinDetail", joinDetail(path.group(3), room(path, query))));
        on("GET", ROOM + "/chat", true,
                (path, query, body) -> privateChannel(find("chatChannels", "wmsChatId", text(room(path, query), "chat"))));
        for (String list : List.of("presentationResources:documents", "networkTables:networkTables")) {
            String[] names = list.split(":");
            on("GET", "/backstage" + PORTAL + "/" + names[0], true, (path, query, body) -> {
                event(path.group(1), query.get("eventId"));
                JsonArray items = new JsonArray();
                for (JsonElement item : data.getAsJsonArray(names[1])) {
                    if (text(item.getAsJsonObject(), "event").equals(query.get("eventId"))) {
                        items.add(item);
                    }
                }
                return object(names[1], items);
            });
        }
        on("POST", ROOM + "/questions", true, (path, query, body) -> {
            JsonObject room = room(path, query);
            keep(room.getAsJsonArray("questions"), body.has("onAirRoomQuestion") ? body.getAsJsonObject("onAirRoomQuestion") : body);
            JsonObject answer = object("onAirRoomQuestions", room.get("questions"));
            answer.add("onAirRoomQnReactions", new JsonArray());
            answer.add("onAirRoomQnReplies", new JsonArray());
            return answer;
        });
        on("GET", ROOM + "/members", true, (path, query, body) -> {
            JsonObject room = room(path, query);
            JsonObject answer = object("onAirRoomMembers", room.get("members"));
            answer.add("activeUsersIds", room.get("activeUsersIds"));
            return answer;
        });
        on("GET", ROOM + "/polls", true, (path, query, body) -> object("onAirRoomPolls", room(path, query).get("polls")));
        on("POST", "/conference/rooms/(\\w+)/users/(\\w+)/mediaConnection", true, (path, query, body) -> {
            JsonObject room = find("rooms", "id", path.group(1));
            JsonObject media = body.getAsJsonObject("request").getAsJsonObject("processMedia");
            if (!text(media.getAsJsonObject("eventType").getAsJsonObject("taskEvent"), "task").equals("DETACH_PLUGIN")) {
                throw new Failure(400, "unsupported task");
            }
            JsonObject detach = object("user", path.group(2));
            detach.add("pluginId", media.getAsJsonObject("params").get("pluginId"));
            detach.add("sessionId", media.getAsJsonObject("params").getAsJsonObject("eventParams").get("sessionId"));
            if (!room.has("detachedPlugins")) {
                room.add("detachedPlugins", new JsonArray());
            }
            room.getAsJsonArray("detachedPlugins").add(detach);
            return object("detachedPlugins", room.get("detachedPlugins"));
        });
        on("GET", PORTAL + "/events", false, (path, query, body) -> {
            portal(path.group(1));
            JsonArray events = new JsonArray();
            for (JsonElement item : data.getAsJsonArray("events")) {
                JsonObject event = item.getAsJsonObject();
                JsonObject meta = object("eventId", event.get("id"));
                meta.add("name", event.get("name"));
                meta.addProperty("eventUrl", "https://" + host + "/" + (event.has("key") ? text(event, "key") : text(event, "id")));
                meta.addProperty("computedEventStatus", List.of("LIVE", "UPCOMING", "COMPLETED").indexOf(text(event, "status")));
                events.add(meta);
            }
            return events;
        });
    }

    private void on(String method, String path, boolean session, Handler handler) {
        routes.add(new Route(method, Pattern.compile(path), session, handler));
    }

    private void dispatch(HttpExchange exchange) throws IOException {
        int code = 404;
        Object answer = object("message", "no such call");
        try (exchange) {
            String path = exchange.getRequestURI().getPath();
            for (Route route : routes) {
                Matcher matcher = route.path.matcher(path);
                if (!route.method.equals(exchange.getRequestMethod()) || !matcher.matches()) {
                    continue;
                }
                byte[] received = exchange.getRequestBody().readAllBytes();
                String body = new String(received, StandardCharsets.UTF_8);
                String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
                synchronized (data) {
                    try {
                        String session = exchange.getRequestHeaders().getFirst("X-ZE-SITE-SESSIONID");
                        host = exchange.getRequestHeaders().getFirst("Host");
                        if ((route.session || session != null) && !text(user(), "sessionId").equals(session)) {
                            throw new Failure(401, "session expired or unknown");
                        }
                        raw = received;
                        JsonObject json = type.startsWith("multipart/") ? multipart(received) : !body.startsWith("{") ? new JsonObject() : JsonParser.parseString(body).getAsJsonObject();
                        answer = route.handler.answer(matcher, query(exchange.getRequestURI().getRawQuery()), json);
                        code = answer == null ? 204 : 200;
                    } catch (Failure failure) {
                        code = failure.code;
                        answer = failure.body;
                    }
                }
                break;
            }
            byte[] bytes = answer instanceof byte[] photo ? photo : answer == null ? new byte[0] : answer.toString().getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", answer instanceof byte[] ? "image/jpeg" : "application/json; charset=utf-8");
            exchange.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        }
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> values = new HashMap<>();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            String[] parts = pair.split("=", 2);
            values.put(URLDecoder.decode(parts[0], StandardCharsets.UTF_8), parts.length > 1 ? URLDecoder.decode(parts[1], StandardCharsets.UTF_8) : "");
        }
        return values;
    }

    /** The one file part of a multipart body: its name, type and size. */
    private static JsonObject multipart(byte[] raw) {
        String text = new String(raw, StandardCharsets.ISO_8859_1);
        int head = text.indexOf("\r\n\r\n");
        String headers = text.substring(0, Math.max(head, 0));
        Matcher name = Pattern.compile("filename=\"([^\"]*)\"").matcher(headers);
        Matcher type = Pattern.compile("Content-Type: (\\S+)").matcher(headers);
        JsonObject part = object("fileName", name.find() ? name.group(1) : "");
        part.addProperty("contentType", type.find() ? type.group(1) : "");
        part.addProperty("size", text.lastIndexOf("\r\n--") - head - 4);
        return part;
    }

    private JsonObject user() {
        return data.getAsJsonObject("user");
    }

    private JsonObject profile() {
        return user().getAsJsonObject("profile");
    }

    private static String text(JsonObject object, String key) {
        JsonElement value = object.get(key);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    private static JsonObject object(String key, Object value) {
        JsonObject object = new JsonObject();
        if (value instanceof JsonElement element) {
            object.add(key, element);
        } else {
            object.addProperty(key, String.valueOf(value));
        }
        return object;
    }

    private JsonObject find(String list, String key, String id) throws Failure {
        for (JsonElement item : data.getAsJsonArray(list)) {
            if (text(item.getAsJsonObject(), key).equals(id)) {
                return item.getAsJsonObject();
            }
        }
        throw new Failure(404, "no " + list + " " + id);
    }

    private void portal(String portalId) throws Failure {
        if (!text(data.getAsJsonObject("portal"), "id").equals(portalId)) {
            throw new Failure(404, "no portal " + portalId);
        }
    }

    /** The signed-in user's profile, when the path names it. */
    private JsonObject ownProfile(Matcher path) throws Failure {
        portal(path.group(1));
        if (!text(profile(), "id").equals(path.group(2))) {
            throw new Failure(404, "no profile " + path.group(2));
        }
        return profile();
    }

    private JsonObject event(String portalId, String eventId) throws Failure {
        portal(portalId);
        return find("events", "id", eventId);
    }

    /** The room that the path names; a booth's only in its current run (query roomRun). */
    private JsonObject room(Matcher path, Map<String, String> query) throws Failure {
        portal(path.group(1));
        JsonObject room = find("rooms", "id", path.group(3));
        if (!text(room, "type").equals(path.group(2)) || room.has("run") && !text(room, "run").equals(query.get("roomRun"))) {
            throw new Failure(404, "no " + path.group(2) + " " + path.group(3) + " in run " + query.get("roomRun"));
        }
        return room;
    }

    /** How the user joins a session or room: rDet's second part says whether it has started (status 1). */
    private JsonObject joinDetail(String room, JsonObject source) {
        JsonObject detail = object("id", room + "-" + text(profile(), "id"));
        detail.addProperty("rDet", "&" + (text(source, "status").equals("1") ? "LIVE" : "NONE"));
        return detail;
    }

    /** Adds what was posted to the list, with its new id, author and time, and returns it. */
    private JsonObject keep(JsonArray list, JsonObject posted) {
        JsonObject item = posted.deepCopy();
        item.addProperty("id", "n" + ++lastId);
        item.add("createdBy", profile().get("id"));
        item.addProperty("createdTime", Instant.now().toString());
        list.add(item);
        return item;
    }

    private static JsonObject privateChannel(JsonObject channel) {
        JsonObject privateChannel = channel.deepCopy();
        privateChannel.remove("messages");
        return object("privateChannel", privateChannel);
    }
}
