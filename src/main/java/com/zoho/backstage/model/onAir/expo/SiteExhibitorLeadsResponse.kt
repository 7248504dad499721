package com.zoho.backstage.model.onAir.expo

/** Body of GET siteExhibitorLeads: the exhibitor's leads. */
data class SiteExhibitorLeadsResponse(val exhibitorLeads: List<ExhibitorLead> = emptyList())
