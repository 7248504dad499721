package unnamed;

import java.util.ArrayList;
import java.util.Hashtable;

/** Receives the events of the channels of one channel type. */
public interface ChannelListener {
    void onChannelDetails(String chid, String title, String history, ArrayList users, String blockpnsInterval, String addInfo, String pcount, Hashtable extras);

    void onChannelMessage(String chid, String sender, String dname, String history, Object msg, String msgid, String msguid, String time, boolean sound, String addinfo, Object meta, String m, Hashtable extras);

    void onMessageUpdate(String chid, String sender, String dname, Object msg, String msgid, String msguid, String history, String mode, boolean isNew, String time, String addinfo, String m, Hashtable extras);

    void onStatusSuccess(String chid, String uname, String dname, StatusInfo status);

    void onStatusFailure(String chid, String uname, String dname, StatusInfo status);

    void onUserAdded(String chid, String zuid, String nname, ArrayList users, String pcount, String time);

    void onUserRemoved(String chid, String zuid, String nname, ArrayList users, String pcount, String time);

    void onUserLeft(String chid, String zuid, String nname);

    void onUserAcknowledged(String chid, String zuid, String nname);

    void onChannelUpdate(String chid, String mode, String access, String title, String zuid, String nname, Object usersOrCallMsg, String time, String addinfo);

    void onChannelBlocked(String chid, String product);

    void onChannelUnblocked(String chid, String product);

    void onChannelUnbound(String chid, String product);

    void onUnreadCount(String chid, String product, String title, String time);
}
