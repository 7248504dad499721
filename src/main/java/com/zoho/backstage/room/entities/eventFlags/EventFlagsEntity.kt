package com.zoho.backstage.room.entities.eventFlags

import androidx.room.Entity
import androidx.room.PrimaryKey

/** An event's feature flags, as the server sends them and as stored per event. */
@Entity(tableName = "EventFlags")
data class EventFlagsEntity(
    @PrimaryKey val eventId: String = "",
    val allowAnnouncements: Boolean = true,
    val allowGallery: Boolean = false
)
