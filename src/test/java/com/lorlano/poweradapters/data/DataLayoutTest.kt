/*
 * Checks that DataLayout shows only the child whose layout_component matches the state of its
 * data. It shows loading while a load is pending, error after a failure, empty for an empty list
 * and content for a non-empty one. The data uses two subjects: the first answers the implicit load
 * that setData starts, and the second answers any other load type, such as the one refresh starts.
 */
package com.lorlano.poweradapters.data

import android.app.Activity
import android.os.Looper
import android.view.View
import com.lorlano.poweradapters.data.rxjava2.LoadType
import com.lorlano.poweradapters.data.rxjava2.observableData
import com.lorlano.poweradapters.data.widget.DataLayout
import io.reactivex.subjects.PublishSubject
import org.junit.Assert.assertEquals
import java.time.Duration
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class DataLayoutTest {
    // Frames only when the test moves the clock, as in the app's tests: callbacks that earlier tests' screens left on
    // the main thread's Choreographer (a carousel scrolling for ever) would otherwise run without end while idling.
    @Before fun pauseFrames() = ShadowChoreographer.setPaused(true)

    @Test
    fun showsTheChildOfTheDataState() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val layout = DataLayout(activity)
        for (component in listOf("loading", "empty", "error", "content")) {
            val attrs = Robolectric.buildAttributeSet()
                .addAttribute(android.R.attr.layout_width, "match_parent")
                .addAttribute(android.R.attr.layout_height, "match_parent")
                .addAttribute(R.attr.layout_component, component)
                .build()
            // Each child is tagged with its component name so that shown can report which children
            // are visible.
            layout.addView(View(activity).apply { tag = component }, layout.generateLayoutParams(attrs))
        }
        activity.setContentView(layout)
        val loads = listOf(PublishSubject.create<List<String>>(), PublishSubject.create())
        val data = observableData({ loads[if (it == LoadType.IMPLICIT) 0 else 1] })
        fun shown(): List<Any> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16)) // a frame lifts the layout's traversal barrier
            return (0 until layout.childCount).map { layout.getChildAt(it) }.filter { it.visibility == View.VISIBLE }.map { it.tag }
        }

        layout.setData(data)
        assertEquals(listOf("loading"), shown())
        // Failing the implicit load switches the layout to error. refresh then starts a load on
        // the second subject, which brings loading back.
        loads[0].onError(RuntimeException("offline"))
        assertEquals(listOf("error"), shown())
        data.refresh()
        assertEquals(listOf("loading"), shown())
        // An empty list shows the empty child, and a later non-empty list from the same subject
        // switches to content without another refresh.
        loads[1].onNext(emptyList())
        assertEquals(listOf("empty"), shown())
        loads[1].onNext(listOf("a"))
        assertEquals(listOf("content"), shown())
    }
}
