package com.zoho.backstage.room.entities.eventDetails.session

import androidx.room.Entity
import androidx.room.PrimaryKey

/** A stored agenda session with its track and agenda. */
@Entity(tableName = "Session")
data class SessionEntity(@PrimaryKey val id: String = "", val trackId: String? = null, val agendaId: String? = null)
