package com.zoho.backstage.model.onAir

/** Body of GET getAllDirectChats: the user's one-to-one chats. */
data class DirectChatsResponse(val directChats: List<DirectChats> = emptyList())
