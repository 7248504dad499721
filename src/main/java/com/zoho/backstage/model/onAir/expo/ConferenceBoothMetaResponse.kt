/*
 * Immutable pair of booth member profile ids and an exhibitor license flag.
 */
package com.zoho.backstage.model.onAir.expo

data class ConferenceBoothMetaResponse(
    val boothMembersProfileIds: List<String>,
    val hasExhibitorLicense: Boolean
)
