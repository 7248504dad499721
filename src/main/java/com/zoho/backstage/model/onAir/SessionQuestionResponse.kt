package com.zoho.backstage.model.onAir

/** Body of GET/POST .../questions: a room's questions with their reactions and replies. */
data class SessionQuestionResponse(
    val onAirRoomQuestions: ArrayList<OnAirRoomQuestions> = ArrayList(),
    val onAirRoomQnReactions: ArrayList<OnAirRoomQnReactions> = ArrayList(),
    val onAirRoomQnReplies: ArrayList<OnAirRoomQnReplies> = ArrayList()
)
