package com.zoho.backstage.view.imageView

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.bumptech.glide.Glide
import com.zoho.backstage.model.onAir.ProfileMetas
import com.zoho.backstage.room.entities.userDeails.userProfile.UserProfileEntity
import unnamed.AppConfig

/** A person's round picture from the platform, or the fallback drawable when they have none. */
class AvatarView(context: Context, attrs: AttributeSet?) : AppCompatImageView(context, attrs) {
    private var fallback: Drawable? = null

    fun setFallbackDrawable(drawable: Drawable?) {
        fallback = drawable
        if (getDrawable() == null) setImageDrawable(drawable)
    }

    fun setUserProfile(profile: UserProfileEntity?) = show(profile?.takeIf { it.shouldLoadAvatar() }?.avatar)

    fun setProfileMeta(meta: ProfileMetas) = show(meta.avatar.takeIf { meta.hasImage })

    private fun show(path: String?) {
        if (path == null) setImageDrawable(fallback)
        else Glide.with(this).load(AppConfig.getBaseUrl() + path.removePrefix("/")).placeholder(fallback).circleCrop().into(this)
    }
}
