/*
 * Extends the Material TabLayout so tabs can be built from a list of strings and its height wraps
 * the tallest tab. Assigning tabText either renames the current tabs or rebuilds them. onMeasure
 * turns a non-exact height spec into an exact one sized from the measured tab views plus this
 * layout's vertical padding.
 */
package com.zoho.backstage.view

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import com.google.android.material.tabs.TabLayout
import unnamed.tabMode

class CustomTablayout(context: Context , attrs :AttributeSet) : TabLayout(context , attrs){
    var tabClickListener: ((position: Int)->Unit)? = null
        set(value) {
            field = value
            if (value != null){
                for (index in 0 until tabCount) {
                    getTabAt(index)
                }
            }
        }

    var tabText : List<String>? = null
        set(value) {
            field = value
            // A null list leaves the tabs as they are. A list the same size as tabCount only
            // renames the tabs in place. Any other size, including an empty list, removes every
            // tab and adds one tab per string.
            if (value != null){
               if (value.size == tabCount){
                    for (index in 0 until tabCount){
                        val tab = getTabAt(index)
                        tab?.text = value[index]
                    }

                }
                else{
                    removeAllTabs()
                    for (index in value.indices){
                        newTab().apply {
                            this.text = value[index]
                            // The second argument is true only while tabCount is still 0, so the
                            // first tab added becomes the selected one.
                            addTab(this ,tabCount == 0)
                        }
                    }
                    tabMode = tabMode()
                }
            }
        }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var newHeightMeasureSpec =heightMeasureSpec
        val mode :Int = MeasureSpec.getMode(heightMeasureSpec)
        // Only wrap-content style specs are recomputed; an EXACTLY spec from the parent passes
        // through unchanged.
        if (mode == MeasureSpec.AT_MOST || mode == MeasureSpec.UNSPECIFIED ){
            super.onMeasure(widthMeasureSpec, newHeightMeasureSpec)
            // The first super pass lets the tab strip at child 0 measure its tabs; the cast
            // assumes that child is a LinearLayout.
            val linearLayout  = this.getChildAt(0) as LinearLayout
            var tabHeight = 0
            val topPadding = this.paddingTop
            val bottomPadding = this.paddingBottom
            val childCount = linearLayout.childCount
            for (i in 0 until childCount){
                val childView = linearLayout.getChildAt(i)
                childView.measure(widthMeasureSpec,0)
                val currentTabHeight = childView.measuredHeight +childView.paddingTop+childView.paddingBottom
                if (currentTabHeight > tabHeight) tabHeight = currentTabHeight
            }
            // Example: tabs of height 40 and 48, each with 4px top and bottom padding, give
            // tabHeight 56; with 8px layout padding on top and bottom the exact height is 72.
            val newHeight =tabHeight + topPadding+bottomPadding
            newHeightMeasureSpec =MeasureSpec.makeMeasureSpec(newHeight,MeasureSpec.EXACTLY)
        }
        super.onMeasure(widthMeasureSpec, newHeightMeasureSpec)
    }
}
