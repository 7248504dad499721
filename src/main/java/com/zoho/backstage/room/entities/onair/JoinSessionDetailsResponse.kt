package com.zoho.backstage.room.entities.onair

import androidx.room.Entity
import androidx.room.PrimaryKey

/** How to join a live room; rDet is "&"-separated room details; the media states and allowed access are flags. Stored while joined. */
@Entity(tableName = "JoinSessionDetails")
data class JoinSessionDetailsResponse(
    @PrimaryKey val id: String = "",
    val rDet: String = "",
    val sessionId: String? = null,
    val token: String? = null,
    val audioState: Int = 0,
    val allowedAccess: Int = 0,
    val videoState: Int = 0
)
