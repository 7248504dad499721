package com.zoho.backstage.model.onAir

/** Body of GET channel/{wmsChatId}/transcript: a chat's messages, oldest first. */
data class ChatsResponse(val messages: List<ChannelMessage> = emptyList())
