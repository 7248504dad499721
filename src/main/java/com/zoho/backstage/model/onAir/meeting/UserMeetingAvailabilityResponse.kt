package com.zoho.backstage.model.onAir.meeting

/** Body of POST userMeetingAvailabilities: the saved availabilities. */
data class UserMeetingAvailabilityResponse(val userMeetingAvailability: List<UserMeetingAvailabilities> = emptyList())
