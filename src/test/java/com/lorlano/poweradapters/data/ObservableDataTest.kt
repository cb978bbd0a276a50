/*
 * Checks that observable data fed from a subject and diffed fine-grained reports a new list to its
 * observer as range notifications rather than one full reload. The observer records each callback
 * with the data's size at that moment. The first load is idled through and cleared, then one new
 * list is pushed, and both the recorded events and the final contents are compared.
 */
package com.lorlano.poweradapters.data

import com.lorlano.poweradapters.DataObserver
import com.lorlano.poweradapters.data.rxjava2.DiffStrategy
import com.lorlano.poweradapters.data.rxjava2.observableData
import com.prineno.idle
import io.reactivex.subjects.BehaviorSubject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ObservableDataTest {

    @Test
    fun fineGrainedDiffNotifiesInsertsAndChanges() {
        val items = BehaviorSubject.createDefault(listOf("a" to 1, "b" to 1))
        // Two items count as the same item when their keys (the pair's first element) match, and
        // as unchanged only when the whole pair matches. So "b" to 1 becoming "b" to 2 is a change
        // in place, not a removal and an insert.
        val data = observableData({ items }, DiffStrategy.FineGrained<Pair<String, Int>>({ x, y -> x.first == y.first }, { x, y -> x == y }))
        val events = mutableListOf<String>()
        data.registerDataObserver(object : DataObserver {
            override fun onChanged() { events += "all" }
            override fun onItemRangeChanged(positionStart: Int, itemCount: Int) { events += "change $positionStart+$itemCount of ${data.size}" }
            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) { events += "insert $positionStart+$itemCount of ${data.size}" }
            override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) { events += "remove $positionStart+$itemCount of ${data.size}" }
        })
        // Idling delivers the first list, and clearing drops whatever notifications it caused, so
        // only the update below is judged.
        idle()
        events.clear()

        // Against [a→1, b→1], "b" keeps its key but not its number and "x" is new between them.
        // The expected result is a change at index 1 while two items are held, then an insert at
        // index 1 that brings the count to three.
        items.onNext(listOf("a" to 1, "x" to 1, "b" to 2))
        idle()

        // Each notification comes with the item count it leaves.
        assertEquals(listOf("change 1+1 of 2", "insert 1+1 of 3"), events)
        assertEquals(listOf("a" to 1, "x" to 1, "b" to 2), data.toList())
    }
}
