/*
 * Round image view for a user's avatar. setUserProfile() and setProfileMeta() each turn their
 * source into an optional URL for show(), which loads it with Glide cropped to a circle. A null
 * URL shows the fallback drawable instead.
 */
package com.zoho.backstage.view.imageView

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import com.apcon2022.R
import com.bumptech.glide.Glide
import com.zoho.backstage.model.onAir.ProfileMetas
import com.zoho.backstage.room.entities.userDeails.userProfile.UserProfileEntity
import unnamed.AppConfig
import unnamed.UrlFormatter

/** Round avatar of a profile: its picture from the platform, or the fallback drawable (a plain disc at first). */
class AvatarView(context: Context, attrs: AttributeSet?) : AppCompatImageView(context, attrs) {
    private var fallback: Drawable? = ContextCompat.getDrawable(context, R.drawable.avatar_placeholder)

    init {
        setImageDrawable(fallback)
    }

    /**
     * Shows the new drawable at once and keeps it for later null URLs and as Glide's loading
     * placeholder.
     */
    fun setFallbackDrawable(drawable: Drawable?) {
        fallback = drawable
        setImageDrawable(drawable)
    }

    /**
     * A null profile, or one whose shouldLoadAvatar() is false, gives a null URL and so the
     * fallback. Otherwise the base URL, stripped of a trailing "/", goes to UrlFormatter together
     * with the avatar path.
     */
    fun setUserProfile(profile: UserProfileEntity?) =
        show(profile?.takeIf { it.shouldLoadAvatar() }?.let { UrlFormatter.format(AppConfig.getBaseUrl().removeSuffix("/"), it.avatar!!) })

    fun setProfileMeta(meta: ProfileMetas) = show(meta.getProperAvatarUrl())

    private fun show(url: String?) {
        if (url == null) setImageDrawable(fallback) else Glide.with(context).load(url).placeholder(fallback).circleCrop().into(this)
    }
}
