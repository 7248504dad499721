package com.zoho.backstage.model.onAir

import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.PrimaryKey

/** A member of a live room with its conference role (0 is a host) and profile, stored while in the room. */
@Entity(tableName = "OnAirRoomMember")
data class OnAirRoomMemberEntity(
    @PrimaryKey val id: String = "",
    val confRole: Int = 0,
    @Embedded(prefix = "profile_") val profile: ProfileMetas? = null,
    var isActive: Boolean = false
)
