package com.zoho.backstage.model.onAir.meeting

/** Body of GET userMeetings and getAvailableTimingsFor: slots, appointments and availabilities. */
data class MeetingsResponse(
    val appointmentSlots: List<AppointmentSlots>? = null,
    val userAppointments: List<UserAppointments>? = null,
    val userMeetingAvailabilities: List<UserMeetingAvailabilities> = emptyList()
)
