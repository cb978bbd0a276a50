/*
 * Checks that an adapter built from a header view and a nested, diffed data source tracks its
 * data. Before the first load only the header shows. After idling, each group row is followed by
 * its item rows. A new list that inserts a group and grows another is then reflected both in the
 * view types and in the RecyclerView adapter's count.
 */
package com.lorlano.poweradapters

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.RuntimeEnvironment
import com.lorlano.poweradapters.data.rxjava2.DiffStrategy
import com.lorlano.poweradapters.data.rxjava2.observableData
import com.lorlano.poweradapters.data.toAdapter
import com.lorlano.poweradapters.recyclerview.toDebugRecyclerAdapter
import com.prineno.idle
import io.reactivex.subjects.BehaviorSubject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PowerAdapterTest {

    private data class Group(val name: String, val items: List<String>)

    @Test
    fun composedAdapterFollowsItsData() {
        val groups = BehaviorSubject.createDefault(listOf(Group("A", listOf("a1", "a2")), Group("B", listOf("b1"))))
        /**
         * Groups count as the same item when their names match and as unchanged only when fully
         * equal, so B keeps its identity when it moves and gains items.
         */
        val data = observableData({ groups }, DiffStrategy.FineGrained<Group>({ a, b -> a.name == b.name }, { a, b -> a == b }))
        val header = ViewFactory { View(it.context) }
        val adapter = buildAdapter {
            addView(header)
            addAdapter(data.toAdapter(binder<Group, TextView>(GROUP) { _, group, _ -> text = group.name })
                .nest { data[it].items.toAdapter(binder<String, TextView>(ITEM) { _, item, _ -> text = item }) })
        }
        // Observed the way the app shows it; the debug adapter throws on a notification that disagrees with the count.
        val recyclerAdapter = adapter.toDebugRecyclerAdapter()
        RecyclerView(RuntimeEnvironment.getApplication()).adapter = recyclerAdapter
        fun viewTypes() = (0 until adapter.itemCount).map { adapter.getItemViewType(it) }

        assertEquals(listOf<Any>(header), viewTypes())

        idle()
        /**
         * One header, then A with its 2 items, then B with its 1 item, gives 6 rows.
         */
        assertEquals(listOf(header, GROUP, ITEM, ITEM, GROUP, ITEM), viewTypes())

        groups.onNext(listOf(Group("A", listOf("a1", "a2")), Group("C", listOf("c1")), Group("B", listOf("b1", "b2", "b3"))))
        idle()
        /**
         * Header 1, A 1+2, C 1+1 and B 1+3 add up to 10 rows.
         */
        assertEquals(listOf(header, GROUP, ITEM, ITEM, GROUP, ITEM, GROUP, ITEM, ITEM, ITEM), viewTypes())
        assertEquals(10, recyclerAdapter.itemCount)
    }

    private companion object {
        const val GROUP = 1
        const val ITEM = 2
    }
}
