package com.zoho.backstage.model.eventDetails.networkResponse

import com.zoho.backstage.room.entities.userDeails.userProfile.UserProfileEntity

/** Body of a fetched or saved user profile. */
data class UserProfileResponse(val userProfile: UserProfileEntity = UserProfileEntity()) {
    fun toUserProfileEntity(): UserProfileEntity = userProfile
}
