package com.zoho.backstage.model.onAir

import androidx.room.Entity
import androidx.room.PrimaryKey
import unnamed.AppConfig
import unnamed.ContextUtils
import unnamed.UrlFormatter

@Entity(tableName = "ProfileMeta")
data class ProfileMetas
(
    @PrimaryKey val id: String,

    val name: String,

    val avatar: String,

    val event: String="",

    val designation: String? = null,

    val hasImage: Boolean,

    val skills: String? = null,

    val description: String? = null,

    val facebook: String? = null,

    val instagram: String? = null,

    val linkedin: String? = null,

    val twitter: String? = null,

    val youtube: String? = null,

    val telegram: String? = null,

    val medium: String? = null,

    var isUpdated: Boolean? = false
){
    // An avatar is only loaded when its path refers to this profile and is not the placeholder.
    fun shouldLoadAvatar() : Boolean{
        // Substring match: a path containing the id anywhere passes, and hasImage is never
        // consulted.
        return  (avatar.contains(id) && avatar != "NO_IMAGE")
    }

    // Joins the base URL (without trailing slash) with the avatar path.
    fun getProperAvatarUrl() : String? {
        if(shouldLoadAvatar()){
            return if(!ContextUtils.isEmpty(avatar)) UrlFormatter.format(AppConfig.instance.getBaseUrl().removeSuffix("/"),avatar) else avatar
        }
        // Null when the avatar is the placeholder or not tied to this profile.
        return null
    }

}
