package com.zoho.backstage.room.entities.announcement

import androidx.room.Entity
import androidx.room.PrimaryKey

/** One announcement: the body of GET announcements/{announcementId}, and a local row. */
@Entity(tableName = "Announcement")
data class AnnouncementEntity(
    @PrimaryKey val id: String = "",
    val event: String? = null,
    val title: String? = null,
    val description: String? = null,
    val createdBy: String? = null,
    val createdTime: String? = null
)
