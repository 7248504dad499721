package com.zoho.backstage.model.onAir

/** Body of GET .../polls of a session room or network table. */
data class OnAirPollsResponse(val onAirRoomPolls: List<OnAirRoomPolls> = emptyList())
