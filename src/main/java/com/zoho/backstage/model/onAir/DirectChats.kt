package com.zoho.backstage.model.onAir

/** One of the user's direct (one-to-one) chats. */
data class DirectChats(val id: String, val chatId: String? = null, val members: List<String> = emptyList())
