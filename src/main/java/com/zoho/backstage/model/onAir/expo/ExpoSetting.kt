/*
 * Holds per-event expo options: exhibitor requests, currency code, distance unit and two custom
 * form record ids; unlike ExpoResources it is no Room entity.
 */
package com.zoho.backstage.model.onAir.expo

data class ExpoSetting(
    val id: String,
    val event: String,
    val enableExhibitorRequest: Boolean,
    val currencyCode: String,
    val distanceUnit: String,
    val customFormRecordId: String,
    val liveCustomFormRecordId: String,
    val createdBy: String,
    val lastModifiedBy: String,
    val createdTime: String,
    val lastModifiedTime: String
)
