package com.zoho.backstage.model.onAir.expo

import com.zoho.backstage.room.entities.expo.ExhibitorEntity

/** Body of GET eventLiveData: the expo's public exhibitors, booth materials and resources. */
data class EventLiveDataResponse(
    private val publicExhibitors: List<PublicExhibitor> = emptyList(),
    private val boothMaterials: List<BoothMaterials> = emptyList(),
    private val expoResources: List<ExpoResources> = emptyList()
) {
    fun getPublicExhibitors() = publicExhibitors

    fun getBoothMaterials() = boothMaterials

    fun getExpoResources() = expoResources
}

/** An exhibitor shown in the expo. */
data class PublicExhibitor(val id: String = "", val name: String = "", val event: String = "") {
    fun transform() = ExhibitorEntity(id, name, event)
}
