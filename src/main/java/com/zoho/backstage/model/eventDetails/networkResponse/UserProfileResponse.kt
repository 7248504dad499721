package com.zoho.backstage.model.eventDetails.networkResponse

/** Body of PUT userProfiles/{userProfileId}: the saved profile of the signed-in user. */
data class UserProfileResponse(
    val id: String = "",
    val name: String? = null,
    val lastName: String? = null,
    val email: String? = null,
    val designation: String? = null,
    val company: String? = null,
    val telephone: String? = null,
    val alternateTelephone: String? = null,
    val facebook: String? = null,
    val twitter: String? = null,
    val linkedin: String? = null,
    val showTime: String? = null,
    val telegram: String? = null,
    val medium: String? = null,
    val skills: String? = null,
    val address: String? = null,
    val description: String? = null,
    val avatar: String? = null
)
