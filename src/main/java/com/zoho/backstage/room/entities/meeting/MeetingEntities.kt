package com.zoho.backstage.room.entities.meeting

import androidx.room.Entity
import androidx.room.PrimaryKey

/** The user's stored meeting preference in an event. */
@Entity(tableName = "UserPreference")
data class UserPreferenceEntity(@PrimaryKey val id: String = "", val duration: Int = 0, val available: Boolean = false)

/** A stored meeting availability of the user on one date. */
@Entity(tableName = "UserMeetingAvailability")
data class UserMeetingAvailabilityEntity(@PrimaryKey val id: String = "", val date: String = "")
