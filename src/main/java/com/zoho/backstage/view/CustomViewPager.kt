package com.zoho.backstage.view

import android.content.Context
import android.util.AttributeSet
import androidx.viewpager.widget.ViewPager

/** The app's pager of full-screen pictures. */
class CustomViewPager(context: Context, attrs: AttributeSet? = null) : ViewPager(context, attrs)
