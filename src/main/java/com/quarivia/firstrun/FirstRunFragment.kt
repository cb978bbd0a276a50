/*
 * Renders one tour page: title, description and an image whose slot in the ConstraintLayout is
 * reshaped to the image's own aspect ratio before the image is loaded. The page comes from the
 * arguments that firstRunFragment sets.
 */
package com.quarivia.firstrun

import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintSet
import com.lorlano.daggie.Injector
import com.prineno.SpringFragment
import com.prineno.images.imageAspectRatio
import com.prineno.kotlin.setAssetPath
import com.prineno.R
import kotlinx.android.synthetic.main.fragment_first_run.*

class FirstRunFragment : SpringFragment(R.layout.fragment_first_run) {
    // Reads the literal key that firstRunFragment writes; throws if the fragment has no arguments
    // or no page.
    private val tourPage by lazy { arguments!!.getParcelable<TourPage>("tourPage")!! }
    private val imageAspectRatio by lazy {
        context!!.assets.imageAspectRatio(tourPage.imageAssetPath)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        titleView.text = getString(tourPage.titleResource)
        descriptionView.text = getString(tourPage.descriptionResource)

        val set = ConstraintSet().apply {
            clone(firstRunContent)

            // Components are cut to whole numbers, so a ratio of 4.5 by 3 becomes "4:3".
            setDimensionRatio(
                com.melvolor.babypics.R.id.tourImageView,
                "${imageAspectRatio.widthComponent.toInt()}:${imageAspectRatio.heightComponent.toInt()}"
            )
        }

        set.applyTo(firstRunContent)
        tourImageView.setAssetPath(tourPage.imageAssetPath)
    }

    override fun inject(injector: Injector) = injector.inject(this)
}
