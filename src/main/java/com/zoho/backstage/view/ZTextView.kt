package com.zoho.backstage.view

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/** The app's text view. */
open class ZTextView(context: Context, attrs: AttributeSet?) : AppCompatTextView(context, attrs) {
    /** The site font's weight: 0 regular, 1 bold. */
    fun setFontVariant(variant: Int) = setTypeface(Typeface.create(typeface, if (variant == 1) Typeface.BOLD else Typeface.NORMAL))
}
