// Stand-in for the chat socket server behind unnamed.ChatSocketClient: JSON text frames over a WebSocket.
package standin.chat;

import com.google.gson.Gson;

import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicLong;

import org.java_websocket.WebSocket;
import org.java_websocket.exceptions.WebsocketNotConnectedException;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

import unnamed.MessageTypes;

/**
 * Speaks the frames of the app's chat socket on 127.0.0.1. A client connects with ?user=KEY, and
 * with &sid=..&xa=.. to resume a session; it gets a session reply (mtype 0), then -5. The REST
 * stand-in makes users members of channels (join) and hands over what they send (publish); each
 * channel message or Q&A/poll event goes to the open links of the channel's members as a channel
 * message (typeCode 5) of channel type 3, an event carrying its kind in meta.id. shutdown ends
 * every link with a disconnect frame (-4).
 */
public class ChatSocketServer extends WebSocketServer {
    /** The channel type of every channel here: the room chats that ChatActivity registers. */
    static final String ROOM_CHAT = "3";
    private final Gson gson = new Gson();
    private final Map<String, Set<String>> members = new ConcurrentHashMap<>();
    private final Map<String, String[]> sessions = new ConcurrentHashMap<>();
    private final AtomicLong messageIds = new AtomicLong();
    private final CountDownLatch started = new CountDownLatch(1);

    public ChatSocketServer(int port) {
        super(new InetSocketAddress("127.0.0.1", port));
        setReuseAddr(true);
    }

    /** Starts listening and returns the URL for the app's setting chat.socket.url. */
    public String begin() throws InterruptedException {
        start();
        started.await();
        return "ws://127.0.0.1:" + getPort() + "/";
    }

    public void join(String channelId, String user) {
        members.computeIfAbsent(channelId, key -> ConcurrentHashMap.newKeySet()).add(user);
    }

    /** Pushes a new message of the channel to its members and returns the message id given it. */
    public String publish(String channelId, String sender, String senderName, String text, Object message) {
        Map<String, Object> msg = channelMessage(channelId, message);
        msg.put("sender", sender);
        msg.put("dname", senderName);
        msg.put("m", text);
        push(channelId, msg);
        return (String) msg.get("msgid");
    }

    /** Pushes a Q&A or poll event (its kind, e.g. AppConstants.QUESTION_ADDED) to the channel's members. */
    public void publishEvent(String channelId, int kind, Object payload) {
        Map<String, Object> msg = channelMessage(channelId, payload);
        msg.put("meta", Map.of("id", String.valueOf(kind)));
        push(channelId, msg);
    }

    /** Ends every open link with a disconnect frame, then stops. */
    public void shutdown() throws InterruptedException {
        for (WebSocket link : getConnections()) {
            send(link, -4, null);
        }
        stop(1000);
    }

    private Map<String, Object> channelMessage(String channelId, Object body) {
        Map<String, Object> msg = new HashMap<>();
        msg.put("chid", channelId);
        msg.put("ctype", ROOM_CHAT);
        msg.put("msgid", String.valueOf(messageIds.incrementAndGet()));
        msg.put("time", String.valueOf(System.currentTimeMillis()));
        msg.put("msg", body);
        return msg;
    }

    private void push(String channelId, Map<String, Object> msg) {
        Set<String> users = members.getOrDefault(channelId, Set.of());
        for (WebSocket link : getConnections()) {
            if (link.isOpen() && users.contains(link.<String>getAttachment())) {
                send(link, MessageTypes.typeCode(5), msg);
            }
        }
    }

    private void send(WebSocket link, int mtype, Object msg) {
        Map<String, Object> frame = new HashMap<>();
        frame.put("mtype", String.valueOf(mtype));
        frame.put("msg", msg);
        try {
            link.send(gson.toJson(frame));
        } catch (WebsocketNotConnectedException closing) {
            // the link closed meanwhile: nobody to tell
        }
    }

    @Override
    public void onOpen(WebSocket link, ClientHandshake handshake) {
        Map<String, String> query = new HashMap<>();
        String descriptor = handshake.getResourceDescriptor();
        for (String pair : descriptor.substring(descriptor.indexOf('?') + 1).split("&")) {
            String[] parts = pair.split("=", 2);
            if (parts.length == 2) {
                query.put(parts[0], URLDecoder.decode(parts[1], StandardCharsets.UTF_8));
            }
        }
        String user = query.get("user");
        String oldSid = query.get("sid");
        String[] old = oldSid == null ? null : sessions.get(oldSid);
        boolean resumed = old != null && old[0].equals(user) && old[1].equals(query.get("xa"));
        String sid = resumed ? oldSid : UUID.randomUUID().toString();
        String token = resumed ? old[1] : UUID.randomUUID().toString();
        sessions.put(sid, new String[] {user, token});
        link.setAttachment(user);
        Map<String, Object> reply = new HashMap<>();
        reply.put("uname", user);
        reply.put("rsid", oldSid);
        reply.put("sid", sid);
        reply.put("xa", token);
        send(link, 0, reply);
        send(link, -5, null);
    }

    @Override
    public void onClose(WebSocket link, int code, String reason, boolean remote) {
    }

    @Override
    public void onMessage(WebSocket link, String message) {
    }

    @Override
    public void onError(WebSocket link, Exception error) {
        error.printStackTrace();
    }

    @Override
    public void onStart() {
        started.countDown();
    }

    /** Serves on the port given (0 or none: any free port) and prints the URL for chat.socket.url. */
    public static void main(String[] args) throws InterruptedException {
        System.out.println(new ChatSocketServer(args.length > 0 ? Integer.parseInt(args[0]) : 0).begin());
    }
}
