/*
 * Keeps one process-wide chat socket session in static fields and turns each incoming server
 * message into calls on registered listeners. connect builds the ChannelClient with a fresh
 * MessageHandler and posts heartbeatTask. That task calls channel.connect with the stored session
 * id and token, then posts itself again with growing delays. The chain stops when a -3, -4 or -5
 * message arrives, or when disconnect removes it. MessageHandler.onReceive reads the type from
 * "mtype" and routes it: session messages update sessionId and token and reach connection, channel
 * messages go to the ChannelListener registered for their ctype, and the rest go to listener. All
 * state is static and shared, and the retry task runs on handler's thread.
 */
package unnamed;

import android.os.Handler;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;

public class ChatSocketClient {

    public static Object lock = new Object();
    /**
     * Written through setState; the -3 and -4 branches set it to 4.
     */
    public static int state = 2;
    public static boolean paused = false, connected;
    public static String sessionId, token;

    public static ChannelClient channel;

    public static Connection connection;
    /**
     * Delays in milliseconds for handler.postDelayed; retryIndex is capped at 4, so the last entry
     * repeats once reached.
     */
    public static List<Integer> retryIntervals = Arrays.asList(5000, 15000, 30000, 60000, 900000);

    /**
     * Index into retryIntervals, kept between 0 and 4; connect, scheduleReconnect and the -3, -4
     * and -5 messages reset it to 0.
     */
    public static int retryIndex = 0;
    /**
     * The no-argument Android Handler binds to the Looper of the thread that first initialises
     * this class, so heartbeatTask and scheduleReconnect's work run there, and that thread must
     * have a Looper.
     */
    public static Handler handler = new Handler();

    public static String serverUrl = "wss://mms.example";
    /**
     * Stays nonzero from each connect attempt until a type 0 message clears it.
     */
    public static Long lastPingTime = 0l;

    public static boolean needsReauth = false;

    // Reconnects and schedules itself again, waiting longer after each attempt.
    public static Runnable heartbeatTask = new Runnable() {
        @Override
        public void run() {
            try {
                lastPingTime = System.currentTimeMillis();
                // Exceptions are caught so a failed attempt still reaches the re-post below;
                // without the catch the retry chain would end on the first failure.
                channel.connect(sessionId, token);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The index grows before the post, so starting from 0 the waits run 15000, 30000,
            // 60000 ms, then 900000 ms for every later attempt.
            if (retryIndex < 4) {
                retryIndex++;
            }
            handler.postDelayed(heartbeatTask, retryIntervals.get(retryIndex));
        }
    };

    /**
     * Keyed by channel type; onReceive looks each channel message up here by its ctype.
     */
    public static HashMap<Integer, ChannelListener> channelListeners = new HashMap<Integer, ChannelListener>();
    public static ClientListener listener;

    public static class MessageHandler implements MessageCallback {

        public MessageHandler() {
        }

        @Override
        public void onReceive(Hashtable ob) {
            try {
                // A missing "mtype" throws NullPointerException and a non-numeric one
                // NumberFormatException; the outer catch prints either and drops the message.
                int messageType = Integer.valueOf(ob.get("mtype").toString());

                // The literal codes 0, -3, -4 and -11 are tested before any MessageTypes.typeCode
                // value, and the first matching branch wins.
                if (messageType == 0) {

                    if (lastPingTime != 0l) {
                        lastPingTime = 0l;
                    }
                    Hashtable pmsg = new Hashtable();

                    // Session fields are stored only once connection is set by connect; before
                    // that, a type 0 message changes nothing but lastPingTime.
                    if (connection != null) {
                        Hashtable msg = (Hashtable) ob.get("msg");
                        String login = (String) msg.get("uname");
                        String orgId = (String) msg.get("orgid");
                        String oldSid = (String) msg.get("rsid");
                        // Hashtable refuses null values, so each optional field is put into pmsg
                        // only when present.
                        String portalAvailablity = (String) msg.get("deprecated");
                        if (portalAvailablity != null) {
                            pmsg.put("deprecated", portalAvailablity);
                        }
                        String nname = (String) msg.get("nname");
                        if (nname != null) {
                            pmsg.put("nname", nname);
                        }
                        // token and sessionId are overwritten even with null when their keys are
                        // missing, and the next heartbeat attempt sends whatever is stored here.
                        token = (String) msg.get("xa");
                        String emailId = (String) msg.get("emailid");
                        if (emailId != null) {
                            pmsg.put("emailid", emailId);
                        }
                        sessionId = (String) msg.get("sid");
                        String t = (String) msg.get("t");
                        if (t != null) {
                            pmsg.put("t", t);
                        }
                        String ttl = (String) msg.get("ttl");
                        if (ttl != null) {
                            pmsg.put("ttl", ttl);
                        }
                        // getSessionId and getToken return the values just stored above.
                        connection.onSessionStarted(login, orgId, oldSid, getSessionId(), getToken(), pmsg);
                    }
                } else if (messageType == -3) {
                    // Stops the retry chain and resets the index, so a later connect starts from
                    // the first delay; -4 does the same but reports onDisconnect.
                    setState(4);
                    paused = false;
                    getHandler().removeCallbacks(heartbeatTask);
                    retryIndex = 0;
                    // connection is null until connect runs; in that case this call throws after
                    // the state is already reset, and the outer catch prints it.
                    getConnection().onForcedDisconnect();
                } else if (messageType == -4) {
                    setState(4);
                    paused = false;
                    getHandler().removeCallbacks(heartbeatTask);
                    retryIndex = 0;
                    getConnection().onDisconnect();
                } else if (messageType == -11) {
                    setNeedsReauth(true);
                } else if (messageType == MessageTypes.typeCode(4)) {
                    Hashtable msg = (Hashtable) ob.get("msg");

                    String ctype = (String) msg.get("ctype");
                    String chid = (String) msg.get("chid");
                    String title = (String) msg.get("title");
                    String history = (String) msg.get("history");
                    String pcount = (String) msg.get("pcount");

                    String blockpnsInt = (String) msg.get("blockpnsinterval");
                    ArrayList users = (ArrayList) msg.get("users");
                    String addInfo = (String) msg.get("addinfo");
                    Hashtable pmsg = new Hashtable();

                    // context is copied only when present, for the same null rule as in the
                    // session branch.
                    Object context = msg.get("context");
                    if (context != null) {
                        pmsg.put("context", context);
                    }
                    // ctype is parsed with Integer.valueOf; a missing or non-numeric ctype throws
                    // and the outer catch drops the message. A type with no registered listener is
                    // silently ignored. The other channel branches below look up their listener
                    // the same way.
                    ChannelListener cl = (ChannelListener) getChannelListeners().get(Integer.valueOf(ctype));

                    if (cl != null) {
                        cl.onChannelDetails(chid, title, history, users, blockpnsInt, addInfo, pcount, pmsg);
                    }
                } else if (messageType == MessageTypes.typeCode(5)) {
                    Hashtable pmsg = new Hashtable();
                    Hashtable msg = (Hashtable) ob.get("msg");

                    String chid = (String) msg.get("chid");
                    String sender = (String) msg.get("sender");
                    String dname = (String) msg.get("dname");
                    Object mesg = msg.get("msg");
                    Object meta = msg.get("meta");
                    String msgid = (String) msg.get("msgid");
                    String msguid = (String) msg.get("msguid");
                    String message = (String) msg.get("m");
                    String h = (String) msg.get("h");
                    String history = (String) msg.get("history");
                    // String.valueOf turns a missing "time" into the text "null", whereas the
                    // other absent fields stay null.
                    String timestamp = String.valueOf(msg.get("time"));
                    Object lastMsgTime = msg.get("lmsgtime");
                    if (lastMsgTime != null) {
                        pmsg.put("lmsgtime", lastMsgTime);
                    }
                    if (h != null) {
                        pmsg.put("h", h);
                    }
                    // Copied whenever the key exists; a Hashtable key cannot map to null, so the
                    // value is never null here.
                    if (msg.containsKey("temp_info")) {
                        pmsg.put("temp_info", msg.get("temp_info"));
                    }
                    String ctype = (String) msg.get("ctype");
                    String addinfo = (String) msg.get("addinfo");
                    // True only when "nc" exists and reads "true" in any letter case, as
                    // Boolean.parseBoolean decides; any other value or a missing key gives false.
                    boolean sound = (msg.containsKey("nc") ? Boolean.parseBoolean((String) msg.get("nc")) : false);

                    ChannelListener cl = (ChannelListener) getChannelListeners().get(Integer.valueOf(ctype));

                    if (cl != null) {
                        cl.onChannelMessage(chid, sender, dname, history, mesg, msgid, msguid, timestamp, sound, addinfo, meta, message, pmsg);
                    }
                } else if (messageType == MessageTypes.typeCode(11)) {
                    // This branch has its own catch, so a bad update message is printed and
                    // dropped here.
                    try {
                        Hashtable pmsg = new Hashtable();
                        Hashtable msg = (Hashtable) ob.get("msg");

                        String chid = (String) msg.get("chid");
                        String sender = (String) msg.get("sender");
                        String timestamp = String.valueOf(msg.get("time"));
                        String msgMode = (String) msg.get("mod");

                        String message = (String) msg.get("m");
                        String h = (String) msg.get("h");
                        String history = (String) msg.get("history");
                        String msgid = (String) msg.get("msgid");
                        String msguid = (String) msg.get("msguid");

                        Object lastMsgTime = msg.get("lmsgtime");
                        if (lastMsgTime != null) {
                            pmsg.put("lmsgtime", lastMsgTime);
                        }
                        if (h != null) {
                            pmsg.put("h", h);
                        }
                        String isnew = (String) msg.get("isnew");
                        // Any value counts, so "isnew" set to "false" still gives true; only a
                        // missing key gives false.
                        boolean b_isnew = (isnew != null) ? true : false;
                        String adinfo = (String) msg.get("addinfo");
                        String dname = (String) msg.get("dname");
                        Object mesg = msg.get("msg");

                        String ctype = (String) msg.get("ctype");

                        ChannelListener cl = (ChannelListener) getChannelListeners().get(Integer.valueOf(ctype));

                        if (cl != null) {
                            cl.onMessageUpdate(chid, sender, dname, mesg, msgid, msguid, history, msgMode, b_isnew, timestamp, adinfo, message, pmsg);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                } else if (messageType == MessageTypes.typeCode(6)) {
                    Hashtable msg = (Hashtable) ob.get("msg");

                    String chid = (String) msg.get("chid");
                    String uname = (String) msg.get("uname");
                    String dname = (String) msg.get("dname");
                    String scode = (String) msg.get("scode");
                    String smsg = (String) msg.get("smsg");
                    String status = (String) msg.get("status");

                    String ctype = (String) msg.get("ctype");

                    ChannelListener cl = (ChannelListener) getChannelListeners().get(Integer.valueOf(ctype));

                    if (cl != null) {
                        // "1" reports success and "0" failure; any other status reaches neither
                        // callback, and a missing status throws and is dropped by the outer catch.
                        if (status.equals("1")) {
                            cl.onStatusSuccess(chid, uname, dname, new StatusInfo(scode, smsg));
                        } else if (status.equals("0")) {
                            cl.onStatusFailure(chid, uname, dname, new StatusInfo(scode, smsg));
                        }
                    }
                } else if (messageType == MessageTypes.typeCode(7)) {
                    Hashtable msg = (Hashtable) ob.get("msg");

                    String chid = (String) msg.get("chid");
                    String time = (String) msg.get("time");
                    Hashtable usr = (Hashtable) msg.get("opruser");
                    String pcount = (String) msg.get("pcount");

                    String uname = (String) usr.get("uname");
                    // Falls back to uname when opruser has no "zuid" key; a missing opruser makes
                    // the line above throw instead.
                    String zuid = usr.containsKey("zuid") ? (String) usr.get("zuid") : uname;
                    String nname = (String) usr.get("nname");

                    ArrayList users = (ArrayList) msg.get("users");
                    String ctype = (String) msg.get("ctype");

                    ChannelListener cl = (ChannelListener) getChannelListeners().get(Integer.valueOf(ctype));

                    if (cl != null) {
                        cl.onUserAdded(chid, zuid, nname, users, pcount, time);
                    }
                } else if (messageType == MessageTypes.typeCode(8)) {
                    Hashtable msg = (Hashtable) ob.get("msg");

                    String chid = (String) msg.get("chid");
                    String time = (String) msg.get("time");
                    Hashtable usr = (Hashtable) msg.get("opruser");
                    String pcount = (String) msg.get("pcount");

                    String uname = (String) usr.get("uname");
                    String zuid = usr.containsKey("zuid") ? (String) usr.get("zuid") : uname;
                    String nname = (String) usr.get("nname");

                    ArrayList users = (ArrayList) msg.get("users");
                    String ctype = (String) msg.get("ctype");

                    ChannelListener cl = (ChannelListener) getChannelListeners().get(Integer.valueOf(ctype));

                    if (cl != null) {
                        cl.onUserRemoved(chid, zuid, nname, users, pcount, time);
                    }
                } else if (messageType == MessageTypes.typeCode(12)) {
                    Hashtable msg = (Hashtable) ob.get("msg");

                    String chid = (String) msg.get("chid");
                    // The listener receives the "zuid" and "nname" values in these two slots.
                    String uname = (String) msg.get("zuid");
                    String dname = (String) msg.get("nname");

                    String ctype = (String) msg.get("ctype");

                    ChannelListener cl = (ChannelListener) getChannelListeners().get(Integer.valueOf(ctype));

                    if (cl != null) {
                        cl.onUserLeft(chid, uname, dname);
                    }
                } else if (messageType == MessageTypes.typeCode(13)) {
                    Hashtable msg = (Hashtable) ob.get("msg");

                    String chid = (String) msg.get("chid");
                    String uname = (String) msg.get("zuid");
                    String dname = (String) msg.get("nname");

                    String ctype = (String) msg.get("ctype");

                    ChannelListener cl = (ChannelListener) getChannelListeners().get(Integer.valueOf(ctype));

                    if (cl != null) {
                        cl.onUserAcknowledged(chid, uname, dname);
                    }
                } else if (messageType == MessageTypes.typeCode(9)) {
                    Hashtable msg = (Hashtable) ob.get("msg");

                    String chid = (String) msg.get("chid");
                    // mode, title, access, opruser and userslist come from this nested "msg"
                    // table, while chid, ctype, addinfo and time come from the outer one.
                    Hashtable smsg = (Hashtable) msg.get("msg");

                    String mode = (String) smsg.get("mode");
                    String title = (String) smsg.get("title");
                    String access = (String) smsg.get("access");

                    Hashtable opr = (Hashtable) smsg.get("opruser");
                    String uname = (String) opr.get("zuid");
                    String dname = (String) opr.get("nname");

                    String ctype = (String) msg.get("ctype");
                    String addinfo = (String) msg.get("addinfo");

                    String timestamp = (String) msg.get("time");
                    Object users = smsg.get("userslist");
                    ChannelListener cl = (ChannelListener) getChannelListeners().get(Integer.valueOf(ctype));

                    if (cl != null) {
                        // For a mode containing CALLNOTIFICATION, the nested table's own "msg"
                        // value fills the slot that otherwise carries userslist.
                        if (mode != null && mode.contains("CALLNOTIFICATION")) {
                            cl.onChannelUpdate(chid, mode, access, title, uname, dname, smsg.get("msg"), timestamp, addinfo);
                        } else {
                            cl.onChannelUpdate(chid, mode, access, title, uname, dname, users, timestamp, addinfo);
                        }
                    }
                } else if (messageType == MessageTypes.typeCode(19)) {
                    Hashtable msg = (Hashtable) ob.get("msg");
                    // "oc" splits on ':' into at most 4 parts: chid, ctype, product, then any rest
                    // with its colons kept. For example "c1:3:p1:x:y" gives c1, 3, p1 and "x:y".
                    // With fewer than 3 parts the indexing throws and the outer catch drops the
                    // message.
                    String[] msgsplit = ((String) msg.get("oc")).split(":", 4);

                    String chid = msgsplit[0];
                    String ctype = msgsplit[1];
                    String product = msgsplit[2];

                    ChannelListener cl = (ChannelListener) getChannelListeners().get(Integer.valueOf(ctype));

                    if (cl != null) {
                        cl.onChannelBlocked(chid, product);
                    }
                } else if (messageType == MessageTypes.typeCode(20)) {
                    Hashtable msg = (Hashtable) ob.get("msg");
                    // Same "oc" layout as in the blocked-channel branch.
                    String[] msgsplit = ((String) msg.get("oc")).split(":", 4);

                    String chid = msgsplit[0];
                    String ctype = msgsplit[1];
                    String product = msgsplit[2];

                    ChannelListener cl = (ChannelListener) getChannelListeners().get(Integer.valueOf(ctype));

                    if (cl != null) {
                        cl.onChannelUnblocked(chid, product);
                    }
                } else if (messageType == MessageTypes.typeCode(21)) {
                    Hashtable msg = (Hashtable) ob.get("msg");
                    // Same "oc" layout as in the blocked-channel branch.
                    String[] msgsplit = ((String) msg.get("oc")).split(":", 4);

                    String chid = msgsplit[0];
                    String ctype = msgsplit[1];
                    String product = msgsplit[2];

                    ChannelListener cl = (ChannelListener) getChannelListeners().get(Integer.valueOf(ctype));

                    if (cl != null) {
                        cl.onChannelUnbound(chid, product);
                    }
                } else if (messageType == MessageTypes.typeCode(10)) {
                    Hashtable msg = (Hashtable) ob.get("msg");
                    // Same "oc" layout, with the title read from the nested "msg" table.
                    String[] msgsplit = ((String) msg.get("oc")).split(":", 4);

                    String chid = msgsplit[0];
                    String ctype = msgsplit[1];
                    String product = msgsplit[2];

                    String title = (String) ((Hashtable) msg.get("msg")).get("title");
                    String timestamp = (String) msg.get("time");

                    ChannelListener cl = (ChannelListener) getChannelListeners().get(Integer.valueOf(ctype));

                    if (cl != null) {
                        cl.onUnreadCount(chid, product, title, timestamp);
                    }
                } else if (messageType == MessageTypes.typeCode(18)) {
                    Hashtable msg = (Hashtable) ob.get("msg");

                    String status = (String) msg.get("status");
                    String zuid = (String) msg.get("zuid");
                    String uname = (String) msg.get("uname");
                    String emailid = (String) msg.get("email");
                    String dname = (String) msg.get("dname");
                    String st = (String) msg.get("st");
                    String scode = (String) msg.get("scode");
                    String smsg = (String) msg.get("smsg");
                } else if (messageType == MessageTypes.typeCode(14)) {
                    Hashtable msg = (Hashtable) ob.get("msg");

                    String[] jidsplit = ((String) msg.get("s")).split(":", 5);
                    String zjid = jidsplit[0];
                    String dname = (String) msg.get("dname");
                    String zuid = jidsplit[3];
                    String uname = jidsplit[1];
                    String custom = (jidsplit.length == 5) ? jidsplit[4] : null;
                } else if (messageType == MessageTypes.typeCode(2)) {
                    // Messages of the kinds below go to listener only when one is set; otherwise
                    // they are dropped.
                    Object conn = ob.get("msg");
                    if (getListener() != null) {
                        getListener().onConnectionMessage(conn);
                    }
                } else if (messageType == MessageTypes.typeCode(3)) {
                    // The product name is read from the top-level "prd" key, not from inside
                    // "msg".
                    String srvnm = (String) ob.get("prd");
                    Object chats = ob.get("msg");
                    if (getListener() != null) {
                        getListener().onServiceMessage(new ProductInfo(srvnm), chats);
                    }
                } else if (messageType == MessageTypes.typeCode(1)) {
                    // This message uses upper-case keys inside "msg", and its product name also
                    // comes from the top-level "prd".
                    Hashtable msg = (Hashtable) ob.get("msg");
                    String productInfo = (String) ob.get("prd");
                    Object message = msg.get("MSG");
                    String url = (String) msg.get("URL");
                    String urlstring = (String) msg.get("URLSTRING");
                    String category = (String) msg.get("CATEGORY");
                    String sender = (String) msg.get("SENDER");
                    Object attachments = msg.get("ATTACHMENTS");
                    String params = (String) msg.get("PARAMS");
                    String id = (String) msg.get("ID");
                    String displayName = (String) msg.get("DNAME");
                    String withOrgs = (String) msg.get("ORGS");
                    String withGroups = (String) msg.get("GROUPS");
                    if (getListener() != null) {
                        getListener().onProtocolMessage(new ProductInfo(productInfo), message, url, urlstring, category, sender, attachments, params, id, displayName, withOrgs, withGroups);
                    }
                } else if (messageType == MessageTypes.typeCode(17)) {
                    Hashtable msg = (Hashtable) ob.get("msg");
                    String flowVal = (String) msg.get("type");
                    Object userInputObj = msg.get("data");
                    if (getListener() != null) {
                        getListener().onCustomMessage(flowVal, userInputObj);
                    }
                } else if (messageType == MessageTypes.typeCode(15) || messageType == MessageTypes.typeCode(16)) {
                    Hashtable msg = (Hashtable) ob.get("msg");
                } else if (messageType == -1) {
                    // Reconnects with null session id and token, and only when the channel is not
                    // already open; ClientException is printed and nothing retries.
                    if (!getChannel().isConnected()) {
                        try {
                            getChannel().connect(null, null);
                        } catch (ClientException e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    // -5 marks the link connected and stops the retry chain, then, unlike the
                    // other handled codes, also falls through to listener.onMessage. Every
                    // unmatched code reaches onMessage with its raw "msg" value.
                    if (messageType == -5) {
                        setConnected(true);
                        getHandler().removeCallbacks(heartbeatTask);
                        retryIndex = 0;
                    }
                    Object msg = ob.get("msg");
                    if (getListener() != null) {
                        getListener().onMessage(messageType, msg);
                    }
                }
            } catch (Exception e) {
                // Any exception from any branch ends handling of this message after printing it;
                // callbacks not yet reached are skipped.
                e.printStackTrace();
            }
        }
    }

    /** The setting that names the chat socket server's URL, e.g. ws://127.0.0.1:8090/. */
    public static final String URL_SETTING = "chat.socket.url";

    /**
     * Told of each session that the socket starts or the server ends, through the connection that
     * connect sets. EventActivity sets it when the session join screen returns.
     */
    public static Connection reconnectListener;

    /** The connection that connect sets: it passes each session event on to reconnectListener. */
    static final Connection sessionRelay = new Connection() {
        @Override
        public void onSessionStarted(String login, String orgId, String oldSid, String sessionId, String token, Hashtable extras) {
            if (reconnectListener != null) {
                reconnectListener.onSessionStarted(login, orgId, oldSid, sessionId, token, extras);
            }
        }

        @Override
        public void onForcedDisconnect() {
            if (reconnectListener != null) {
                reconnectListener.onForcedDisconnect();
            }
        }

        @Override
        public void onDisconnect() {
            if (reconnectListener != null) {
                reconnectListener.onDisconnect();
            }
        }
    };

    /**
     * Opens the socket for the signed-in user, named by the key that the server knows the user by,
     * at the URL in the setting URL_SETTING, and starts the retry task from its first delay.
     */
    public static void connect(String user) {
        if (channel != null) {
            channel.close();
        }
        // System.getProperty returns null when the setting is absent, and ChannelClient receives
        // that value as is. The old channel is closed first, so only the new one stays open.
        channel = new ChannelClient(System.getProperty(URL_SETTING), user, new MessageHandler());
        // Session events from onReceive now pass through sessionRelay to reconnectListener.
        connection = sessionRelay;
        retryIndex = 0;
        // Removing before posting leaves exactly one pending copy of the task; otherwise two
        // chains would each keep posting themselves.
        handler.removeCallbacks(heartbeatTask);
        // The first attempt runs on the handler's next turn with whatever sessionId and token are
        // stored, which are null after disconnect or before any type 0 message.
        handler.post(heartbeatTask);
    }

    /** Stops the retries, closes the socket and forgets the session, as on sign-out. */
    public static void disconnect() {
        // Removed first so no pending attempt calls connect on the channel being closed.
        handler.removeCallbacks(heartbeatTask);
        if (channel != null) {
            channel.close();
        }
        // channel itself is kept, but isConnected reports false through this flag until a later -5
        // message.
        connected = false;
        sessionId = null;
        token = null;
    }

    /** True while the link is open and the server has marked it connected (-5). */
    public static boolean isConnected() {
        // All three must hold: the flag is set only by a -5 message and cleared by disconnect, and
        // the channel must exist and report itself open.
        return connected && channel != null && channel.isConnected();
    }

    /**
     * After delaySeconds, restarts the retry task from its first delay unless the socket is
     * connected, then runs callback.
     */
    public static void scheduleReconnect(int delaySeconds, Runnable callback) {
        // The long multiplication gives milliseconds without int overflow, e.g. 30 seconds becomes
        // 30000 ms.
        handler.postDelayed(() -> {
            // Before the first connect the channel is null and nothing restarts; callback runs
            // either way.
            if (!isConnected() && channel != null) {
                handler.removeCallbacks(heartbeatTask);
                retryIndex = 0;
                // Runs the attempt immediately on the handler thread; the task then moves the
                // index to 1 and posts its next run 15000 ms later.
                heartbeatTask.run();
            }
            callback.run();
        }, delaySeconds * 1000L);
    }

    public static void registerChannelListener(int ctype, ChannelHandler o) {
        // A type of 0 or a null listener is ignored; registering the same key again replaces the
        // earlier listener.
        if (ctype != 0 && o != null) {
            // Stored under MessageTypes.channelKey(ctype), while onReceive looks up
            // Integer.valueOf of the message's ctype, so a listener is found only when those two
            // keys agree.
            channelListeners.put(MessageTypes.channelKey(ctype), o);
        }
    }

    public static String getSessionId() {
        return sessionId;
    }

    public static String setSessionId(String session) {
        sessionId = session;
        return (sessionId);
    }

    public static HashMap getChannelListeners() {
        return channelListeners;
    }

    public static ClientListener getListener() {
        return listener;
    }

    public static Handler getHandler() {
        return handler;
    }

    public static Connection getConnection() {
        return connection;
    }

    /**
     * This and the other setters below store the new value and return it.
     */
    public static int setState(int newState) {
        state = newState;
        return (state);
    }

    public static ChannelClient getChannel() {
        return channel;
    }

    public static boolean setNeedsReauth(boolean v) {
        needsReauth = v;
        return (needsReauth);
    }

    public static boolean setConnected(boolean v) {
        connected = v;
        return (connected);
    }

    public static Long getLastPingTime() {
        return lastPingTime;
    }

    public static Long setLastPingTime(Long v) {
        lastPingTime = v;
        return (lastPingTime);
    }

    public static String getToken() {
        return token;
    }

    public static String setToken(String newToken) {
        token = newToken;
        return (token);
    }
}
