package com.zoho.backstage.model.onAir

/** Body of POST createDirectChat: the one-to-one chat with the other user. */
data class CreateDirectChatResponse(val directChat: DirectChats)
