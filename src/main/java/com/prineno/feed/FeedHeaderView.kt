/*
 * Renders a feed date header as separate date and weekday lines or as one combined line, chosen by
 * the singleLine attribute. Changing date or singleLine re-runs updateView only when the new value
 * differs. A date that is today hides every text and shrinks the view to 1px.
 */
package com.prineno.feed

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.prineno.R
import com.prineno.kotlin.isToday
import com.prineno.kotlin.print
import kotlin.properties.Delegates
import org.joda.time.DateTime

class FeedHeaderView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    var date by Delegates.observable<DateTime?>(null) { _, old, new -> if (old != new) updateView() }

    var singleLine by Delegates.observable(false) { _, old, new -> if (old != new) updateView() }

    init {
        View.inflate(context, R.layout.feed_header_view, this)
        orientation = LinearLayout.VERTICAL
        val a = context.obtainStyledAttributes(attrs, R.styleable.FeedHeaderView, 0, 0)
        try {
            // Index 0 is the first attribute of the FeedHeaderView styleable; date is still null
            // here, so the observer's updateView returns early.
            singleLine = a.getBoolean(0, false)
        } finally {
            a.recycle()
        }
    }

    private fun updateView() {
        // Nothing renders until a date is set.
        val date = date ?: return
        val isToday = date.isToday
        // Example: yesterday with singleLine false shows dateView and dayOfWeekView and hides
        // singleLineView; today hides all three.
        findViewById<TextView>(R.id.dateView).visibility = if (!isToday && !singleLine) View.VISIBLE else View.GONE
        findViewById<TextView>(R.id.dayOfWeekView).visibility = if (!isToday && !singleLine) View.VISIBLE else View.GONE
        findViewById<TextView>(R.id.singleLineView).visibility = if (!isToday && singleLine) View.VISIBLE else View.GONE

        if (!isToday) {
            if (singleLine) {
                findViewById<TextView>(R.id.singleLineView).text = date.print("EEEE, d MMMM")
            } else {
                findViewById<TextView>(R.id.dateView).text = date.print("d MMMM")
                findViewById<TextView>(R.id.dayOfWeekView).text = date.print("EEEE")
            }
        }

        // Today's header collapses to a 1px height
        val layoutParams = layoutParams as ViewGroup.LayoutParams
        layoutParams.height = if (!isToday) ViewGroup.LayoutParams.WRAP_CONTENT else 1
        setLayoutParams(layoutParams)
    }
}
