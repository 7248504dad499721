package com.zoho.backstage.room.entities.announcement

import androidx.room.Entity
import androidx.room.PrimaryKey

/** One comment on an announcement, as stored. */
@Entity(tableName = "AnnouncementComment")
data class AnnouncementCommentEntity(
    @PrimaryKey val id: String = "",
    val announcement: String? = null,
    val comment: String? = null,
    val createdBy: String? = null,
    val createdTime: String? = null
)
