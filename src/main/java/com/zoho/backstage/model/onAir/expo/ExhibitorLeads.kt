package com.zoho.backstage.model.onAir.expo

import androidx.room.Entity
import androidx.room.PrimaryKey

/** A stored exhibitor lead: ExhibitorLead without its lead info. */
@Entity(tableName = "ExhibitorLead")
data class ExhibitorLeads(
    @PrimaryKey val id: String,
    val exhibitor: String,
    val boothMember: String?,
    val leadRole: Int,
    val leadSource: String,
    val leadQuality: String,
    val siteUserProfile: String,
    val createdBy: String,
    val lastModifiedBy: String,
    val createdTime: String,
    val lastModifiedTime: String
)
