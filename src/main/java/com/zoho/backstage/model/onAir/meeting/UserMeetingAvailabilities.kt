package com.zoho.backstage.model.onAir.meeting

import com.zoho.backstage.room.entities.meeting.UserMeetingAvailabilityEntity

/** A user's availability on one date, as timings. */
data class UserMeetingAvailabilities(val id: String = "", val date: String = "", private val timings: List<AvailabilityTiming> = emptyList()) {
    fun getTimings() = timings

    fun transform() = UserMeetingAvailabilityEntity(id, date)
}

/** One timing of an availability; a deleted one names the stored availabilityId to remove. */
data class AvailabilityTiming(val availabilityId: String? = null, val startTime: String = "", val endTime: String = "", val isDeleted: Boolean = false)
