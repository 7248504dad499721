package com.zoho.backstage.model.onAir

/** Body of the chat and chat/addMyself calls of a room: its private chat channel. */
data class SessionRoomChatResponse(val privateChannel: PrivateChannel)

data class PrivateChannel(val wmsChatId: String, val members: List<String> = emptyList())
