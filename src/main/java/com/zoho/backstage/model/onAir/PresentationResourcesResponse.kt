package com.zoho.backstage.model.onAir

/** Body of GET presentationResources: the event's presentation files. */
data class PresentationResourcesResponse(val documents: List<Documents> = emptyList())
