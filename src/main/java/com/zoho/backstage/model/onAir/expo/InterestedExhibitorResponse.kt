/*
 * Wraps a single InterestedExhibitor in a field named interestedExhibitor.
 */
package com.zoho.backstage.model.onAir.expo

data class InterestedExhibitorResponse(
    val interestedExhibitor: InterestedExhibitor
)
