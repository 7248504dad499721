package com.zoho.backstage.model.onAir.meeting.request

import com.zoho.backstage.model.onAir.meeting.UserMeetingAvailabilities

/** Body of POST userMeetingAvailabilities: the availabilities to save. */
data class UserMeetingAvailabilityRequest(val userMeetingAvailabilities: List<UserMeetingAvailabilities>)
