package com.zoho.backstage.model.onAir

/** Room-wide switches: direct chat for the event, chat and polls for the room joined. */
object OnAirPreferenceSettings {
    @JvmStatic
    var allowChat = false

    @JvmStatic
    var allowPolls = false

    /** Nothing in this app turns direct chat on. */
    @JvmStatic
    fun getIsDirectChatEnabled() = false
}
