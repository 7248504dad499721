/*
 * Room row of the signed-in user's profile for one portal event, with contact, social and
 * biography fields that are all optional strings. shouldLoadAvatar() decides whether avatar names
 * a picture to fetch, and AvatarView checks it before building a URL.
 */
package com.zoho.backstage.room.entities.userDeails.userProfile

import androidx.room.Entity
import androidx.room.PrimaryKey

/** The signed-in user's profile for a portal's event, as stored. */
@Entity(tableName = "UserProfile")
data class UserProfileEntity(
    @PrimaryKey val id: String = "",
    val portal: String? = null,
    val event: String? = null,
    val name: String? = null,
    val lastName: String? = null,
    val designation: String? = null,
    val company: String? = null,
    val avatar: String? = null,
    val hasImage: Boolean = false,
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
    val description: String? = null
) {
    /**
     * False for a null or empty avatar and for the "NO_IMAGE" marker. For example, avatar =
     * "NO_IMAGE" gives false, and AvatarView then shows its fallback drawable.
     */
    fun shouldLoadAvatar() = !avatar.isNullOrEmpty() && avatar != "NO_IMAGE"

    /**
     * Reads only the hasImage flag and does not look at avatar.
     */
    fun hasUserUploadedImage() = hasImage
}
