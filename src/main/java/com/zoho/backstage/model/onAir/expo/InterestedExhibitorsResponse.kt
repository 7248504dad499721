/*
 * Wraps a list of InterestedExhibitor, though the field keeps the singular name
 * interestedExhibitor.
 */
package com.zoho.backstage.model.onAir.expo

data class InterestedExhibitorsResponse(
    val interestedExhibitor: List<InterestedExhibitor>
)
