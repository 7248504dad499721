package com.zoho.backstage.model.site

/** A language of the site. */
data class Languages(val id: String, val code: String, val disabled: Boolean = false)
