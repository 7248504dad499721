/*
 * Callback through which an implementer receives a DirectChats object.
 */
package unnamed;

import com.zoho.backstage.model.onAir.DirectChats;

public interface DirectChatsListener {

    void onDirectChats(DirectChats chats);
}
