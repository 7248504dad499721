package com.zoho.backstage.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/** The app's text view. */
open class ZTextView(context: Context, attrs: AttributeSet?) : AppCompatTextView(context, attrs)
