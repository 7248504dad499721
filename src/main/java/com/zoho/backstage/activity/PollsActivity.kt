package com.zoho.backstage.activity

import android.os.Bundle
import android.view.View
import com.apcon2022.R
import unnamed.ActivityInterface

/** A live room's polls screen; shows its layout. */
class PollsActivity : ActivityInterface() {
    override fun getLayoutView(): View = layoutInflater.inflate(R.layout.activity_polls, null)

    override fun initialize(savedInstanceState: Bundle?) {}

    companion object {
        /** Read by the result callbacks, which only need the class loaded. */
        @JvmField
        val classInitMarker = 0
    }
}
