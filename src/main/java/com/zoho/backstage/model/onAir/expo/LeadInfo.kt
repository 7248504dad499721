/*
 * Pairs a first name with an email address, with no id or event field.
 */
package com.zoho.backstage.model.onAir.expo

data class LeadInfo(
    val firstName: String,
    val email: String
)
