/*
 * Holds metadata for one event file, with preview and thumbnail flags, persisted through Room.
 */
package com.zoho.backstage.model.onAir.expo

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Queries must name the table ExpoResource, singular, not the class name.
 */
@Entity(tableName = "ExpoResource")
data class ExpoResources(
    @PrimaryKey val id: String,
    val event: String,
    val fileName: String,
    val fileExtn: String,
    val hasPreview: Boolean,
    val hasThumbnail: Boolean,
    val createdBy: String,
    val lastModifiedBy: String,
    val createdTime: String,
    val lastModifiedTime: String
)
