package com.zoho.backstage.model.onAir.expo

/** Body of POST siteExhibitorLeads: the captured lead. */
data class SiteExhibitorLeadResponse(val exhibitorLead: ExhibitorLead)
