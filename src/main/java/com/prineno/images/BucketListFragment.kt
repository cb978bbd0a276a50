/*
 * Shows the Bucket values from the fragment arguments as a list in a RecyclerView and reports
 * taps. The lazily read list is turned into one data object that feeds both the data layout and
 * the adapter. Each row's click pushes its bucket into a relay, and callers observe it through
 * selectedBucket().
 */
package com.prineno.images

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.jakewharton.rxrelay2.PublishRelay
import com.lorlano.daggie.Injector
import com.lorlano.poweradapters.binder
import com.lorlano.poweradapters.data.DataBindingAdapter
import com.lorlano.poweradapters.data.toData
import com.lorlano.poweradapters.recyclerview.toDebugRecyclerAdapter
import com.prineno.BaseFragment
import com.prineno.R
import io.reactivex.Observable
import kotlinx.android.synthetic.main.data_layout.*

class BucketListFragment : BaseFragment() {

    private val buckets: List<Bucket> by lazy {
        // Needs arguments set by bucketListFragment. The !! calls throw if they are missing, and
        // each array element is cast back to Bucket.
        arguments!!.getParcelableArray(ARG_BUCKET_LIST)!!.map { it as Bucket }
    }

    private val binder = binder<Bucket, BucketView>(R.layout.bucket_item_row) { _, bucket, _ ->
        this.bucket = bucket
        setOnClickListener { selectedBucketRelay.accept(bucket) }
    }

    private val selectedBucketRelay = PublishRelay.create<Bucket>()

    // region Lifecycle
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.data_layout, container, false)!!
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val layoutManager = LinearLayoutManager(context)
        recyclerView.layoutManager = layoutManager

        val data = buckets.toData()
        dataLayout.setData(data)
        recyclerView.adapter = DataBindingAdapter(binder, data).toDebugRecyclerAdapter()
    }

    override fun onDestroyView() {
        // Detaches the data from the layout before the view is torn down.
        dataLayout.setData(null)
        super<BaseFragment>.onDestroyView()
    }

    override fun inject(injector: Injector) {
        injector.inject(this)
    }
    // endregion

    internal fun selectedBucket(): Observable<Bucket> {
        // hide() lets callers observe without pushing buckets. A PublishRelay delivers only the
        // taps made after subscribing.
        return selectedBucketRelay.hide()
    }

}
