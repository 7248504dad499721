package com.zoho.backstage.model.announcement

import com.zoho.backstage.room.entities.announcement.AnnouncementEntity

/** Body of GET announcements: an event's announcements. */
data class AnnouncementModelResponse(val announcements: List<AnnouncementEntity> = emptyList())
