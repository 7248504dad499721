package com.zoho.backstage.model.web.channel

/** A chat channel to open, pushed by the site or joined in a room. */
data class ChatChannel(val id: String, val title: String, val data: ChatData)

/** Where the channel lives; isPrivate marks a room's own channel. */
data class ChatData(val wmsChatId: String, val eventId: String, val portalId: String, val isPrivate: Boolean)
