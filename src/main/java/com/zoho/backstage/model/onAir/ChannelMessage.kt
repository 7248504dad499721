package com.zoho.backstage.model.onAir

/** One chat message, sent inside SendMessageRequest. */
data class ChannelMessage(
    val chatId: String,
    val eventId: String,
    val message: String,
    val time: Long,
    val timeText: String,
    val extraProps: ExtraProps
)

data class ExtraProps(val id: String)
