package unnamed

/** The signed-in user's chat socket as the event screen runs it; ChatSocketClient does the work. */
object ChatSocketManager {
    var listener: ClientListener?
        get() = ChatSocketClient.listener
        set(value) { ChatSocketClient.listener = value }

    fun isConnected() = ChatSocketClient.isConnected()

    fun connect() = ChatSocketClient.connect(UserPreferences.getSessionId())

    fun disconnect() = ChatSocketClient.disconnect()
}
