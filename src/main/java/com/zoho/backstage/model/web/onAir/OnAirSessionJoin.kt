package com.zoho.backstage.model.web.onAir

import android.os.Parcelable

/** The site's request to join an on-air session; data is handed to the join screen. */
data class OnAirSessionJoin(val data: Parcelable?)
