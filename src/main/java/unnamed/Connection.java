package unnamed;

import java.util.Hashtable;

/** Session callbacks of the chat socket: a session reply, and the server ending the session. */
public interface Connection {
    void onSessionStarted(String login, String orgId, String oldSid, String sessionId, String token, Hashtable extras);

    void onForcedDisconnect();

    void onDisconnect();
}
