package unnamed;

/** Receives the chat socket's frames that belong to no channel. */
public interface ClientListener {
    void onConnectionMessage(Object msg);

    void onServiceMessage(ProductInfo product, Object msg);

    void onProtocolMessage(ProductInfo product, Object message, String url, String urlString, String category, String sender, Object attachments, String params, String id, String displayName, String orgs, String groups);

    void onCustomMessage(String type, Object data);

    void onMessage(int mtype, Object msg);
}
