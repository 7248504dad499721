package com.zoho.backstage.room.entities.userDeails

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.zoho.backstage.room.BackstageDatabase

/** The signed-in user's details for the open event; rDet is "&"-separated room details. */
@Entity(tableName = "UserDetails")
data class UserDetailsEntity(
    @PrimaryKey val id: String = "",
    val email: String? = null,
    val rDet: String = "",
    val privileged: Boolean = false
) {
    fun hasPrivileges() = privileged

    companion object {
        /** The stored user's details; null before any are stored. */
        val instance get() = BackstageDatabase.getInstance().userDetailsDao().getUserDetails()
    }
}
