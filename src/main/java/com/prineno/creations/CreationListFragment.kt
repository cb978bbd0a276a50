/*
 * Shows the photos from loginManager as a grid under day headers, with the newest day and newest
 * photo first. The photo stream is shared and regrouped off the main thread on each emission, then
 * fed to observable data that diffs groups by day and by photo list. In onViewCreated, a header
 * adapter is nested with one photo adapter per group, and a span lookup makes headers fill whole
 * rows. Tapping a photo pushes a creation screen, and pull-to-refresh calls loginManager.refresh
 * for the life of the fragment.
 */
package com.prineno.creations

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lorlano.daggie.Injector
import com.lorlano.poweradapters.binder
import com.lorlano.poweradapters.data.toAdapter
import com.lorlano.poweradapters.data.rxjava2.DiffStrategy
import com.lorlano.poweradapters.data.rxjava2.observableData
import com.lorlano.poweradapters.getItemViewTypeSafely
import com.lorlano.poweradapters.nest
import com.lorlano.poweradapters.toAdapter
import com.prineno.CreateBottomSheetFragment
import com.prineno.R
import com.prineno.SpringFragment
import com.prineno.api.models.Photo
import com.prineno.navigationStack
import com.prineno.kotlin.defaultTag
import com.prineno.kotlin.highlightMatches
import com.prineno.kotlin.isToday
import com.prineno.user.LoginManager
import com.prineno.widget.DataCollectionView
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import kotlin.collections.sortedByDescending
import kotlin.collections.toSortedMap
import kotlin.comparisons.compareByDescending
import javax.inject.Inject
import org.joda.time.DateTime
import org.joda.time.format.DateTimeFormat

class CreationListFragment : SpringFragment(R.layout.creation_list_fragment) {
    /**
     * Set by injector.inject in inject(), so the lazy photos stream must not be read before
     * injection.
     */
    @Inject
    lateinit var loginManager: LoginManager

    private val dayFormatter = DateTimeFormat.forPattern("EEEE")
    private val dateFormatter = DateTimeFormat.forPattern("d MMMM")
    /**
     * Lazy because context only exists once attached; context!! throws if this is first read while
     * detached.
     */
    private val highlightColor by lazy { ContextCompat.getColor(context!!, R.color.colorAccent) }

    /**
     * replay(1).refCount() shares one upstream subscription, hands late subscribers the last list,
     * and drops upstream when the last subscriber leaves.
     */
    private val photos by lazy { loginManager.photos().replay(1).refCount() }

    private val photoBinder = binder<Photo, PhotoView>(R.layout.creation_list_fragment_photo_item) { _, photo, _ ->
        this.photo = photo
        setOnClickListener { onPhotoClick(photo) }
    }

    /**
     * Groups with equal days count as the same item, and equal photo lists as unchanged content.
     */
    private val groupsData = observableData(
        { groups() },
        diffStrategy = DiffStrategy.FineGrained(
            { a: Group, b: Group -> a.day == b.day },
            { a: Group, b: Group -> a.photos == b.photos }
        )
    )

    private fun onPhotoClick(photo: Photo) {
        navigationStack.push(
            creationFragment(
                Creation(photo.localId ?: photo.id, photo.createdUri, photo.originalUri, cloudPhoto = photo)
            )
        )
    }

    private val groupBinder = binder<Group, TextView>(R.layout.creation_list_fragment_group_item) { _, group, _ ->
        text = group.title
    }

    /** Groups the photos by the day they were created, newest day and newest photo first. */
    private fun groups(): Observable<List<Group>> = photos
        .switchMapSingle { photos ->
            Single
                .fromCallable {
                    // switchMapSingle drops an unfinished grouping when a newer list arrives. For
                    // example, photos at Mon 10:00, Tue 09:00 and Tue 15:00 give Tue [15:00,
                    // 09:00] then Mon [10:00]; groupBy leaves one entry per day.
                    photos
                        .groupBy { it.dayCreated }
                        .toSortedMap(compareByDescending { it })
                        .map { (day, photos) ->
                            Group(day, formatGroupTitle(day), photos.sortedByDescending { it.timeCreated })
                        }
                }
                .subscribeOn(Schedulers.computation())
        }

    private fun formatGroupTitle(day: DateTime): CharSequence? {
        // Normalised to midnight before the today check.
        val isToday = day.withTimeAtStartOfDay().isToday
        // The comma belongs to the title, so the highlight covers "Monday," or the today string
        // together with its comma.
        val title = "${
        if (isToday) getString(R.string.today)
        else day.toString(dayFormatter)
        },"

        return getString(R.string.creation_group_title, title, day.toString(dateFormatter))
            .highlightMatches(title, highlightColor)
    }

    override fun inject(injector: Injector) {
        injector.inject(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<Toolbar>(R.id.toolbar).apply {
            setTitle(R.string.tab_my_creations)
            inflateMenu(R.menu.settings)
        }

        // Each header row is followed by that group's photos, each wrapped in the wrapper layout;
        // it is the group's index in groupsData.
        val adapter = groupsData
            .toAdapter(groupBinder)
            .nest {
                groupsData[it]
                    .photos
                    .toAdapter(photoBinder)
                    .wrapItems(R.layout.creation_list_fragment_photo_item_wrapper)
            }

        val gridLayoutManager = GridLayoutManager(
            requireView().findViewById<DataCollectionView>(R.id.creationsView).context,
            resources.getInteger(R.integer.creation_grid_listing_horizontal_span_count),
            RecyclerView.VERTICAL,
            false
        )
        // Headers take the full span count, and photos take one cell each, so a span count of 3
        // puts three photos per row under a full-width header.
        gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                return when (adapter.getItemViewTypeSafely(position)) {
                    R.layout.creation_list_fragment_group_item -> gridLayoutManager.spanCount
                    else -> 1
                }
            }
        }

        requireView().findViewById<DataCollectionView>(R.id.creationsView).apply {
            layoutManager = gridLayoutManager

            addData(groupsData)
            this.adapter = adapter
            onEmptyButtonClickListener = {
                CreateBottomSheetFragment()
                    .apply { show(this@CreationListFragment.requireFragmentManager(), defaultTag) }
            }

            // AutoDispose disposes the refresh subscription when the fragment's lifecycle scope
            // ends; emitted values are ignored.
            onRefreshListener = {
                loginManager.refresh()
                    .`as`(AutoDispose.autoDisposable<Any>(AndroidLifecycleScopeProvider.from(this@CreationListFragment)))
                    .subscribe()
            }
        }
    }

    /**
     * Data-class equality on day, title and photos is what the diff callbacks compare.
     */
    private data class Group(
        val day: DateTime,
        val title: CharSequence?,
        val photos: List<Photo>
    )
}
