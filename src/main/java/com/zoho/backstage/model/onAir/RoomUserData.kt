package com.zoho.backstage.model.onAir

import unnamed.AudioStream

/** One participant of a live room: id, audio stream and media subscriber. */
data class RoomUserData(val userId: String, val audioStream: AudioStream? = null, val subscriber: String? = null)
