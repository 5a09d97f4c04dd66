// Stand-in for the swipe-reveal-layout library, which no registry here serves: a small working replacement written from this app's callers.
package com.chauthai.swipereveallayout

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.FrameLayout
import kotlin.math.abs

/**
 * Holds two children: the panel that a swipe reveals first, laid at the right edge, and the main
 * row second, drawn over it. Dragging the row to the left slides it aside; past half the panel's
 * width on release it stays open, else it slides back.
 */
class SwipeRevealLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    internal var onOpenChanged: ((Boolean) -> Unit)? = null
    private var opened = false
    private var downX = 0f
    private var startX = 0f
    private var dragging = false
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private val panel: View get() = getChildAt(0)
    private val row: View get() = getChildAt(1)

    override fun onFinishInflate() {
        super.onFinishInflate()
        panel.visibility = INVISIBLE
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        panel.layout(right - left - panel.measuredWidth, panel.top, right - left, panel.bottom)
        row.translationX = if (opened) -panel.width.toFloat() else 0f
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = ev.x
                startX = row.translationX
                dragging = false
            }
            MotionEvent.ACTION_MOVE -> if (abs(ev.x - downX) > touchSlop) {
                dragging = true
                parent?.requestDisallowInterceptTouchEvent(true)
            }
        }
        return dragging
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        when (ev.actionMasked) {
            MotionEvent.ACTION_MOVE -> {
                panel.visibility = VISIBLE
                row.translationX = (startX + ev.x - downX).coerceIn(-panel.width.toFloat(), 0f)
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL ->
                slide(row.translationX < -panel.width / 2f, true)
        }
        return true
    }

    internal fun open(animation: Boolean) = slide(true, animation)

    fun close(animation: Boolean) = slide(false, animation)

    private fun slide(open: Boolean, animation: Boolean) {
        opened = open
        val x = if (open) -panel.width.toFloat() else 0f
        // A closed row's panel is hidden, so that it neither shows nor takes taps under the row.
        val hide = Runnable { if (!opened) panel.visibility = INVISIBLE }
        if (open) panel.visibility = VISIBLE
        row.animate().cancel()
        if (animation) {
            row.animate().translationX(x).withEndAction(hide)
        } else {
            row.translationX = x
            hide.run()
        }
        onOpenChanged?.invoke(open)
    }
}
