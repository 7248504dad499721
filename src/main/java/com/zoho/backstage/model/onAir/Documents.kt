package com.zoho.backstage.model.onAir

/** A handout or presentation file; fileKind is 0 for an image, AppConstants.PRESENTATION_KIND for a presentation, else a video. */
data class Documents(
    val id: String,
    val name: String,
    val linkId: String? = null,
    val fromWDrive: Boolean = false,
    private val fileKind: Int = 0
) {
    fun getFileKind() = fileKind
}
