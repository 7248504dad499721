/*
 * Wraps the list of ProfileMetas entries carried by a response.
 */
package com.zoho.backstage.model.onAir

import java.util.ArrayList

data class ProfilesResponse(
    val profileMetas: ArrayList<ProfileMetas>
)
