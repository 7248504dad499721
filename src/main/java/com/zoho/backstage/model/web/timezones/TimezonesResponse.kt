package com.zoho.backstage.model.web.timezones

/** Body of GET /timezones: the timezone ids a user may choose. */
data class TimezonesResponse(val timezones: List<String> = emptyList())
