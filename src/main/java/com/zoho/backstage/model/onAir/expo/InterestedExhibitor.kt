/*
 * Links an event to one exhibitor, with who created the link and when.
 */
package com.zoho.backstage.model.onAir.expo

data class InterestedExhibitor(
    val id: String,
    val event: String,
    val exhibitor: String,
    val createdBy: String,
    val createdTime: String
)
