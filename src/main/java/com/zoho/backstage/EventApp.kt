package com.zoho.backstage

import android.app.Application
import com.zoho.backstage.room.BackstageDatabase
import unnamed.AppServices

/** The Application: sets up the shared services and opens the database file. */
class EventApp : Application() {
    override fun onCreate() {
        super.onCreate()
        AppServices.init(this)
        BackstageDatabase.open(this, BackstageDatabase.NAME)
    }
}
