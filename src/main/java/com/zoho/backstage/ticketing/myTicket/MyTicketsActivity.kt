/*
 * Screen that shows the user's tickets by inflating the activity_my_ticket layout; initialize()
 * adds no setup of its own.
 */
package com.zoho.backstage.ticketing.myTicket

import android.os.Bundle
import android.view.View
import com.apcon2022.R
import unnamed.ActivityInterface

/** The user's tickets screen; shows its layout. */
class MyTicketsActivity : ActivityInterface() {
    override fun getLayoutView(): View = layoutInflater.inflate(R.layout.activity_my_ticket, null)

    override fun initialize(savedInstanceState: Bundle?) {}
}
