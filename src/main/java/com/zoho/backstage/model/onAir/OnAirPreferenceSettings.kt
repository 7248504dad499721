package com.zoho.backstage.model.onAir

/** Room-wide switches: direct chat for the event, chat and polls for the room joined. */
object OnAirPreferenceSettings {
    private var directChatEnabled = false

    @JvmStatic
    var allowChat = false

    @JvmStatic
    var allowPolls = false

    @JvmStatic
    fun getIsDirectChatEnabled() = directChatEnabled

    @JvmStatic
    fun setIsDirectChatEnabled(enabled: Boolean) {
        directChatEnabled = enabled
    }
}
