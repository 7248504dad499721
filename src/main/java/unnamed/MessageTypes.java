package unnamed;

/** The chat socket's type codes: a frame kind's "mtype" on the wire, and a channel type's listener key. */
public class MessageTypes {
    public static int typeCode(int kind) {
        return kind;
    }

    public static Integer channelKey(int ctype) {
        return Integer.valueOf(ctype);
    }
}
