/*
 * Shows a row of aspect-ratio choices above a grid of collage layouts, and opens the editor for
 * the tapped layout. The chosen ratio lives in selectedAspectRatio. Aspect views push new values
 * into it. The subscription made in onStart rebinds the grid and moves the selected state. The
 * binder reads the relay's current value, so each preview and its click use the ratio in force at
 * the last bind.
 */
package com.prineno.collage

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.Toolbar
import androidx.core.view.children
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jakewharton.rxrelay2.BehaviorRelay
import com.lorlano.daggie.Injector
import com.lorlano.poweradapters.binder
import com.lorlano.poweradapters.binding.ListBindingAdapter
import com.lorlano.poweradapters.recyclerview.toDebugRecyclerAdapter
import com.prineno.R
import com.prineno.SpringFragment
import com.prineno.crop.ASPECTS
import com.prineno.editor.editorActivityIntent
import com.prineno.widget.AspectRatio
import com.prineno.widget.AspectRatioView
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider

class CollageSelectFragment : SpringFragment(R.layout.fragment_collage_select) {

    internal val selectedAspectRatio = BehaviorRelay.createDefault<AspectRatio>(aspect1x1)

    /**
     * Runs on each bind of a grid cell. The click listener captures the ratio read at that moment,
     * and it stays current because every ratio change calls notifyDataSetChanged, which rebinds
     * every cell.
     */
    private val layoutBinder = binder<Collage, CollageLayoutView>(R.layout.collage_layout_item) { _, item, _ ->
        val aspectRatio = selectedAspectRatio.value!!
        layoutRects = item.rootElement.rects
        this.aspectRatio = aspectRatio
        setOnClickListener { onCollageLayoutClicked(aspectRatio, item) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Set Toolbar
        val toolbar = requireView().findViewById<Toolbar>(R.id.toolbar)
        toolbar.setTitle(R.string.tab_collages)
        toolbar.inflateMenu(R.menu.settings)

        // Add a view for each aspect ratio
        for (aspectRatio in ASPECTS) {
            val aspectRatioView = AspectRatioView(requireContext())
            aspectRatioView.aspectRatio = aspectRatio
            // -1 is MATCH_PARENT in both dimensions. With weight 1 on every view, the ASPECTS
            // entries split the container evenly.
            val layoutParams = LinearLayout.LayoutParams(-1, -1)
            layoutParams.gravity = Gravity.CENTER
            layoutParams.weight = 1f
            aspectRatioView.aspectRatio = aspectRatio
            aspectRatioView.componentsOnly = true
            aspectRatioView.setOnClickListener {
                // This only updates the relay. The onStart subscription applies the change to the
                // grid and to the selection state.
                selectedAspectRatio.accept(aspectRatio)
            }
            requireView().findViewById<LinearLayout>(R.id.aspectLinearLayout)
                .addView(aspectRatioView, layoutParams)
        }

        // Configure the collage layout RecyclerView
        requireView().findViewById<RecyclerView>(R.id.layoutRecyclerView).layoutManager =
            GridLayoutManager(
                requireContext(),
                resources.getInteger(R.integer.collage_layout_grid_column_count)
            )
        requireView().findViewById<RecyclerView>(R.id.layoutRecyclerView).adapter =
            ListBindingAdapter(layoutBinder, COLLAGE_LAYOUTS).toDebugRecyclerAdapter()
    }

    /**
     * AndroidLifecycleScopeProvider ends a subscription made in onStart at onStop, so each start
     * has one live subscription. BehaviorRelay replays its latest ratio on subscribe, which marks
     * the initial selection.
     */
    override fun onStart() {
        super.onStart()

        // Whenever the aspect ratio changes refresh all collage layout items
        selectedAspectRatio.`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
            .subscribe { aspectRatio ->
                requireView().findViewById<RecyclerView>(R.id.layoutRecyclerView).adapter?.notifyDataSetChanged()
                // Only select the aspect ratio that is currently active.
                requireView().findViewById<LinearLayout>(R.id.aspectLinearLayout).children.filter { it is AspectRatioView }
                    .map { it as AspectRatioView }.forEach {
                        // Only the views whose ratio equals the emitted one are selected, and all
                        // others are cleared.
                        it.isSelected = aspectRatio == it.aspectRatio
                    }
            }
    }

    private fun onCollageLayoutClicked(aspectRatio: AspectRatio, collageLayout: Collage) {
        startActivity(
            editorActivityIntent(
                context = requireContext(),
                collageLayout = collageLayout,
                collageAspect = aspectRatio
            )
        )
    }

    override fun inject(injector: Injector) = injector.inject(this)

}
