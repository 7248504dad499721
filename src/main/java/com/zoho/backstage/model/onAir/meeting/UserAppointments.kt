package com.zoho.backstage.model.onAir.meeting

import androidx.room.Entity
import androidx.room.PrimaryKey

/** A booked one-to-one meeting in an appointment slot. */
@Entity(tableName = "UserAppointment")
data class UserAppointments(@PrimaryKey val id: String = "", val appointmentSlot: String = "", val requestedBy: String = "", val requestedTo: String = "")

/** A time slot of a user's meeting calendar. */
@Entity(tableName = "AppointmentSlot")
data class AppointmentSlots(@PrimaryKey val id: String = "", val startTime: String = "", val endTime: String = "")
