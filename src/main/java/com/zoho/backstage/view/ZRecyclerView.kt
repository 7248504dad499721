/*
 * Extends RecyclerView with a height set from XML, an adapter kept across detach and reattach, and
 * optional keyboard hiding while scrolling. The init block reads the styled attributes once into
 * immutable fields. onMeasure replaces the height spec when a height is configured. The attach and
 * detach callbacks are paired: the adapter dropped on detach is put back on attach, and the scroll
 * listener is added and removed in step.
 */
package com.zoho.backstage.view

import android.content.Context
import android.util.AttributeSet
import android.view.inputmethod.InputMethodManager
import androidx.recyclerview.widget.RecyclerView
import com.zoho.backstage.R
import unnamed.getScreenDimension
import unnamed.getSystemWindowDimension
import kotlin.math.roundToInt

open class ZRecyclerView(context : Context, attrs : AttributeSet?) : RecyclerView(context, attrs, 0) {
    private val screenHeight by lazy{context.getScreenDimension().height}
    private val maxHeight : Int
    private val maxHeightPercentage : Float
    private val retainAdapter : Boolean
    private val hideKeyboardOnScroll: Boolean
    private val keyboardHideScrollListener by lazy { KeyboardHideScrollListener() }
    private val systemWindowHeight by lazy { getSystemWindowDimension().height }
    private val notifyOnAttach: Boolean
    private var savedAdapter: Adapter <*>? = null

    /**
     * Hides the soft keyboard when a drag starts or a fling settles, using the scrolled view's
     * window token; the idle state is ignored.
     */
    class KeyboardHideScrollListener() : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(view: RecyclerView, scrollState: Int) {
            if (scrollState == RecyclerView.SCROLL_STATE_SETTLING || scrollState == RecyclerView.SCROLL_STATE_DRAGGING) {
                val inputManager = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                inputManager.hideSoftInputFromWindow(view.windowToken, 0)
            }
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Puts back the adapter saved in onDetachedFromWindow; any exception from the setter is
        // swallowed so the attach still completes.
        if (retainAdapter && savedAdapter != null) {
            try {
                adapter = savedAdapter
            }
            catch (ex: Exception) {}
        }
        // With notifyOnAttach the adapter is not cleared on detach, so a full refresh here picks
        // up changes made while the view was off the window.
        if (notifyOnAttach && adapter != null) {
            adapter!!.notifyDataSetChanged()
        }

        if (hideKeyboardOnScroll) {
            addOnScrollListener(keyboardHideScrollListener)
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // The adapter is saved before it is cleared below; swapping these steps would save null,
        // and nothing would be restored on attach.
        if (retainAdapter) {
            try {
                savedAdapter = adapter
            }
            catch (ex: Exception) {}
        }
        if (!notifyOnAttach) {
            try {
                adapter = null
            }
            catch (ex: Exception) {}
        }
        if (hideKeyboardOnScroll) {
            removeOnScrollListener(keyboardHideScrollListener)
        }
    }


    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val newHeightSpec : Int
        // A fixed maxHeight takes priority; otherwise a screen-height fraction minus the system
        // window height is used. Example: 0.5 on a 2000px screen with a 100px system window gives
        // an exact height of 900. Either way the height is forced with EXACTLY, not AT_MOST.
        if (maxHeight != -1) {
            newHeightSpec = MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.EXACTLY)
        }
        else if (maxHeightPercentage != -1f) {
            val possibleHeight = maxHeightPercentage * screenHeight
            val height = possibleHeight - systemWindowHeight
            newHeightSpec = MeasureSpec.makeMeasureSpec(height.roundToInt(), MeasureSpec.EXACTLY)
        }
        else {
            newHeightSpec = heightMeasureSpec
        }

        super.onMeasure(widthMeasureSpec,newHeightSpec)
    }

    init {
        if (attrs != null) {
            context.obtainStyledAttributes(attrs,R.styleable.ZRecyclerView)
            .apply {
                maxHeight = getDimensionPixelSize(R.styleable.ZRecyclerView_maxHeight,-1)
                // Base and parent base of 1 return the fraction as written, so 50% reads as 0.5;
                // -1 marks the value as unset.
                maxHeightPercentage = getFraction(R.styleable.ZRecyclerView_maxHeightPercentage,1,1,-1f)
                if (maxHeight != -1 && maxHeightPercentage != -1f) {
                    throw IllegalStateException("Either maxHeight or maxHeightPercentage should only be specified. " +
                            "Both of them should not be specified for the same view")
                }
                getBoolean(R.styleable.ZRecyclerView_recycleOnDetach,false)
                retainAdapter = getBoolean(R.styleable.ZRecyclerView_retainAdapter,true)
                hideKeyboardOnScroll = getBoolean(R.styleable.ZRecyclerView_hideKeyboardOnScroll,false)
                notifyOnAttach = getBoolean(R.styleable.ZRecyclerView_notifyOnAttach,false)
                recycle()
            }
        }
        else {
            // Without attributes these defaults match the defaults used for missing entries in the
            // styled array.
            retainAdapter = true
            maxHeight = -1
            maxHeightPercentage = -1f
            hideKeyboardOnScroll = false
            notifyOnAttach = false
        }
    }
}
