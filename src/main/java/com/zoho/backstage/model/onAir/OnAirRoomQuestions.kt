package com.zoho.backstage.model.onAir

/** A question asked in a live room. */
data class OnAirRoomQuestions(val id: String = "", val question: String = "", val createdBy: String? = null)

/** A reaction to a room question. */
data class OnAirRoomQnReactions(val id: String = "", val question: String = "", val reaction: String? = null)

/** A reply to a room question. */
data class OnAirRoomQnReplies(val id: String = "", val question: String = "", val reply: String = "")
