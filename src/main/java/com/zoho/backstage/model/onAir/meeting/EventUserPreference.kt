package com.zoho.backstage.model.onAir.meeting

import com.zoho.backstage.room.entities.meeting.UserPreferenceEntity

/** A user's meeting preferences in an event. */
data class EventUserPreference(val id: String = "", val duration: Int = 0, val isAvailable: Boolean = false) {
    fun transform() = UserPreferenceEntity(id, duration, isAvailable)
}
