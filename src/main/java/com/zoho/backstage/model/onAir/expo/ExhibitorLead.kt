/*
 * Holds one exhibitor lead: nested lead info, integer role, source, quality and audit strings.
 */
package com.zoho.backstage.model.onAir.expo

data class ExhibitorLead(
    val id: String,
    val exhibitor: String,
    var boothMember: String? = null,
    val leadInfo: LeadInfo,
    val leadRole: Int,
    val leadSource: String,
    val leadQuality: String,
    val siteUserProfile: String,
    val createdBy: String,
    val lastModifiedBy: String,
    val createdTime: String,
    val lastModifiedTime: String
)
