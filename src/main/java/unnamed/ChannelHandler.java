package unnamed;

import java.util.ArrayList;
import java.util.Hashtable;

/** A ChannelListener that ignores every event its subclass does not override. */
public abstract class ChannelHandler implements ChannelListener {
    public void onChannelDetails(String chid, String title, String history, ArrayList users, String blockpnsInterval, String addInfo, String pcount, Hashtable extras) {}

    public void onChannelMessage(String chid, String sender, String dname, String history, Object msg, String msgid, String msguid, String time, boolean sound, String addinfo, Object meta, String m, Hashtable extras) {}

    public void onMessageUpdate(String chid, String sender, String dname, Object msg, String msgid, String msguid, String history, String mode, boolean isNew, String time, String addinfo, String m, Hashtable extras) {}

    public void onStatusSuccess(String chid, String uname, String dname, StatusInfo status) {}

    public void onStatusFailure(String chid, String uname, String dname, StatusInfo status) {}

    public void onUserAdded(String chid, String zuid, String nname, ArrayList users, String pcount, String time) {}

    public void onUserRemoved(String chid, String zuid, String nname, ArrayList users, String pcount, String time) {}

    public void onUserLeft(String chid, String zuid, String nname) {}

    public void onUserAcknowledged(String chid, String zuid, String nname) {}

    public void onChannelUpdate(String chid, String mode, String access, String title, String zuid, String nname, Object usersOrCallMsg, String time, String addinfo) {}

    public void onChannelBlocked(String chid, String product) {}

    public void onChannelUnblocked(String chid, String product) {}

    public void onChannelUnbound(String chid, String product) {}

    public void onUnreadCount(String chid, String product, String title, String time) {}
}
