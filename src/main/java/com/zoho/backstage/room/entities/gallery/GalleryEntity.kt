package com.zoho.backstage.room.entities.gallery

import androidx.room.Entity
import androidx.room.PrimaryKey

/** One gallery photo of an album, uploaded or being uploaded from a local uri. */
@Entity(tableName = "Gallery")
data class GalleryEntity(
    @PrimaryKey val id: String = "",
    val album: String? = null,
    val uri: String? = null,
    val fileName: String? = null,
    val createdBy: String? = null,
    val createdTime: String? = null,
    val isCancelled: Boolean = false
)
