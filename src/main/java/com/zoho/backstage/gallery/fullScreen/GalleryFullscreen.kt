package com.zoho.backstage.gallery.fullScreen

import android.os.Bundle
import android.view.View
import com.apcon2022.R
import unnamed.ActivityInterface

/** The full-screen gallery viewer; shows its layout. */
class GalleryFullscreen : ActivityInterface() {
    override fun getLayoutView(): View = layoutInflater.inflate(R.layout.activity_gallery_full_screen, null)

    override fun initialize(savedInstanceState: Bundle?) {}

    /** The picture to show first, as the gallery sent it (extra "position"). */
    val position get() = intent.getIntExtra("position", 0)
}
