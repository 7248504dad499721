package com.zoho.backstage.model.onAir

/** Body of POST .../polls/{pollId}/submitResult: the votes per option after voting. */
data class OnAirRoomPollResults(val poll: String = "", val results: Map<String, Int> = emptyMap())
