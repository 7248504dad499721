package unnamed;

import java.util.Hashtable;

/** Receives each frame that a ChannelClient decodes from the chat socket. */
public interface MessageCallback {
    void onReceive(Hashtable frame);
}
