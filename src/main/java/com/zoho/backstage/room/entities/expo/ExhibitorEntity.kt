package com.zoho.backstage.room.entities.expo

import androidx.room.Entity
import androidx.room.PrimaryKey

/** A stored public exhibitor of an event's expo. */
@Entity(tableName = "Exhibitor")
data class ExhibitorEntity(@PrimaryKey val id: String = "", val name: String = "", val event: String = "")
