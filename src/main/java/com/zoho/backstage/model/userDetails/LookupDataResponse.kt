package com.zoho.backstage.model.userDetails

/** Body of GET lookupData: the fixed lists (countries, industries...) that forms choose from. */
data class LookupDataResponse(val lookups: List<LookupData> = emptyList())

data class LookupData(val id: String = "", val type: String = "", val name: String = "")
