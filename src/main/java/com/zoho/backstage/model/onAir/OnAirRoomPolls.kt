package com.zoho.backstage.model.onAir

/** A poll of a live room with its options. */
data class OnAirRoomPolls(val id: String = "", val question: String = "", val options: List<String> = emptyList())
