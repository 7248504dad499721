package com.zoho.backstage.model.onAir.meeting

/** Body of POST bookSlotFor: the booked appointment. */
data class BookAppointmentResponse(val userAppointment: UserAppointments)
