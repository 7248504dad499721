package com.zoho.backstage.model.onAir.expo

/** A booth material: materialType 0 is a video whose resource is its URL, else resource is a file id. */
data class BoothMaterials(val id: String = "", val materialType: Int = 0, val resource: String = "")
