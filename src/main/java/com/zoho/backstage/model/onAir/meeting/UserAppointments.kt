package com.zoho.backstage.model.onAir.meeting

/** A booked one-to-one meeting in an appointment slot. */
data class UserAppointments(val id: String = "", val appointmentSlot: String = "", val requestedBy: String = "", val requestedTo: String = "")

/** A time slot of a user's meeting calendar. */
data class AppointmentSlots(val id: String = "", val startTime: String = "", val endTime: String = "")
