package com.zoho.backstage.model.onAir

/** Body of GET eventConference/{eventId}/profiles/{profileId}?fullView: one conference profile. */
data class ProfileMetaResponse(val profileMeta: ProfileMetas)
