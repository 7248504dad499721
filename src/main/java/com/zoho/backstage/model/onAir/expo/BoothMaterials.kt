package com.zoho.backstage.model.onAir.expo

import androidx.room.Entity
import androidx.room.PrimaryKey

/** A booth material: materialType 0 is a video whose resource is its URL, else resource is a file id. */
@Entity(tableName = "BoothMaterial")
data class BoothMaterials(@PrimaryKey val id: String = "", val materialType: Int = 0, val resource: String = "")
