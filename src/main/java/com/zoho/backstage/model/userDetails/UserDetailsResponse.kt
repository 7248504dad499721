package com.zoho.backstage.model.userDetails

/** Body of GET public/self and eventUserDetails: the signed-in user, and their privileges in the event. */
data class UserDetailsResponse(
    val id: String = "",
    val email: String = "",
    val name: String = "",
    val userProfile: String? = null,
    val privileges: List<String> = emptyList()
)
