package com.zoho.backstage.room.entities.portalEventMeta

import androidx.room.Entity
import androidx.room.PrimaryKey

/** One event of the portal's listing; computedEventStatus groups the listing into tabs. */
@Entity(tableName = "PortalEventMeta")
data class PortalEventMetaEntity(
    @PrimaryKey val eventId: String = "",
    val name: String? = null,
    val eventUrl: String = "",
    val computedEventStatus: Int? = null
)
