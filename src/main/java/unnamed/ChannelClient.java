package unnamed;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Map;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

/**
 * The chat socket's transport: a WebSocket to url?user=..[&sid=..&xa=..] whose text frames are JSON
 * objects. Each frame is decoded into a Hashtable (objects), ArrayList (arrays) and String (every
 * scalar), with null members left out, and handed to the callback on the main thread, where the
 * client's retry task runs too.
 */
public class ChannelClient {
    private static final OkHttpClient client = new OkHttpClient();
    private static final Handler main = new Handler(Looper.getMainLooper());
    private final String url;
    private final String user;
    private final MessageCallback callback;
    private volatile WebSocket socket;
    private volatile Listener live;
    private volatile boolean open;

    public ChannelClient(String url, String user, MessageCallback callback) {
        this.url = url;
        this.user = user;
        this.callback = callback;
    }

    /** Opens a new link, in place of any earlier one; a null session id asks for a new session. */
    public void connect(String sessionId, String token) throws ClientException {
        String query = "?user=" + encode(user);
        if (sessionId != null) {
            query += "&sid=" + encode(sessionId) + "&xa=" + encode(token);
        }
        Request request;
        try {
            request = new Request.Builder().url(url + query).build();
        } catch (IllegalArgumentException e) {
            throw new ClientException("no chat socket at " + url, e);
        }
        close();
        live = new Listener();
        socket = client.newWebSocket(request, live);
    }

    public boolean isConnected() {
        return open;
    }

    public void close() {
        WebSocket old = socket;
        socket = null;
        live = null;
        open = false;
        if (old != null) {
            old.close(1000, null);
        }
    }

    private static String encode(String value) {
        return URLEncoder.encode(String.valueOf(value), StandardCharsets.UTF_8);
    }

    static Object decode(JsonElement element) {
        if (element.isJsonObject()) {
            Hashtable<String, Object> table = new Hashtable<>();
            for (Map.Entry<String, JsonElement> entry : element.getAsJsonObject().entrySet()) {
                if (!entry.getValue().isJsonNull()) {
                    table.put(entry.getKey(), decode(entry.getValue()));
                }
            }
            return table;
        }
        if (element.isJsonArray()) {
            ArrayList<Object> list = new ArrayList<>();
            for (JsonElement item : element.getAsJsonArray()) {
                list.add(item.isJsonNull() ? null : decode(item));
            }
            return list;
        }
        return element.getAsString();
    }

    /** Events of one link; those of a link that was since replaced are ignored. */
    private class Listener extends WebSocketListener {
        @Override
        public void onOpen(WebSocket webSocket, Response response) {
            open = this == live;
        }

        @Override
        public void onMessage(WebSocket webSocket, String text) {
            if (this != live) {
                return;
            }
            Object frame;
            try {
                frame = decode(JsonParser.parseString(text));
            } catch (RuntimeException e) {
                e.printStackTrace();
                return;
            }
            if (frame instanceof Hashtable) {
                main.post(() -> callback.onReceive((Hashtable) frame));
            }
        }

        @Override
        public void onClosing(WebSocket webSocket, int code, String reason) {
            webSocket.close(1000, null);
            if (this == live) {
                open = false;
            }
        }

        @Override
        public void onFailure(WebSocket webSocket, Throwable t, Response response) {
            if (this == live) {
                open = false;
            }
        }
    }
}
