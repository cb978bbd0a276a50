/*
 * Cycles through a list of asset image paths by cross-fading between two stacked ImageViews from
 * the inflated layout. Setting imagePaths or intervalMillis pushes a value into a BehaviorRelay,
 * and onAttachedToWindow combines both relays into a main-thread tick stream gated by the injected
 * foreground observable. Each tick calls transition, which picks the image, swaps the two views'
 * roles by tick parity, and loads the image with Glide, fading it in once it is ready. The stream
 * is disposed through AutoDispose when the view detaches.
 */
package com.prineno.widget

import android.content.Context
import android.graphics.drawable.Drawable
import android.net.Uri
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.jakewharton.rxrelay2.BehaviorRelay
import com.lorlano.daggie.injector
import com.lorlano.daggie.rxrelay.propertyDelegate
import com.lorlano.rxjava.takeWhile
import com.prineno.R
import com.prineno.images.imageAspectRatio
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.android.ViewScopeProvider
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit
import javax.inject.Inject

/**
 * Cross-fades through asset images at a fixed interval while the app is in the foreground.
 */
class SlideshowImageView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    @Inject lateinit var foreground: Observable<Boolean>

    private val imagePathsRelay = BehaviorRelay.createDefault<List<String>>(listOf())
    var imagePaths by imagePathsRelay.propertyDelegate()

    private val intervalMillisRelay = BehaviorRelay.createDefault<Long>(1500)
    var intervalMillis by intervalMillisRelay.propertyDelegate()

    /**
     * Injection must run here, before onAttachedToWindow reads foreground.
     */
    init {
        context.injector.inject(this)
        inflate(getContext(), R.layout.slideshow_image_view, this)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // An empty list emits nothing. A new list or interval restarts the ticker at zero, because
        // switchMap drops the old inner stream. Interval's initial delay of 0 means the first
        // image shows at once.
        imagePathsRelay
                .filter { it.isNotEmpty() }
                .switchMap { paths -> intervalMillisRelay.map { it to paths } }
                .switchMap { (interval, images) -> Observable.interval(0, interval, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread()).map { images to it } }
                .takeWhile(foreground)
                .`as`(AutoDispose.autoDisposable(ViewScopeProvider.from(this)))
                .subscribe { (images, interval) ->
                    transition(images, interval.toInt())
                }
    }

    /**
     * The views alternate roles by parity: count 0 fades in imageView1 over imageView2, and count
     * 1 does the reverse.
     */
    private fun transition(images: List<String>, count: Int) {
        val previousView: ImageView
        val nextView: ImageView
        if (count % 2 == 0) {
            previousView = findViewById(R.id.imageView2)
            nextView = findViewById(R.id.imageView1)
        } else {
            previousView = findViewById(R.id.imageView1)
            nextView = findViewById(R.id.imageView2)
        }
        // With 3 images, tick 4 shows index 1, so the list wraps around indefinitely.
        val imagePath = images[count % images.size]

        // If the parent has no height yet, size it from the current image's aspect ratio.
        val parent = this.parent as ViewGroup
        // For example, a measured width of 1080 and a factor of 1.5 give a height of 720.
        if (parent.height <= 0) {
            val aspectRatio = context.assets.imageAspectRatio(imagePath)
            val layoutParams = parent.layoutParams as ViewGroup.LayoutParams
            layoutParams.height = (parent.measuredWidth / aspectRatio.factor).toInt()
            parent.layoutParams = layoutParams
        }

        // The incoming view starts invisible and raised above the outgoing one, so its fade covers
        // the old image.
        nextView.alpha = 0f
        nextView.elevation = 8f
        previousView.alpha = 1f
        previousView.elevation = 0f

        val uri = Uri.parse("file:///android_asset/$imagePath")

        val glide = Glide.with(nextView)
        // Posting defers the load to a later main-thread pass, after the alpha and elevation
        // changes above.
        post {
            glide.clear(nextView)
            glide
                    .load(uri)
                    .listener(object : RequestListener<Drawable> {
                        override fun onResourceReady(resource: Drawable?, model: Any?, target: Target<Drawable>?, dataSource: DataSource?, isFirstResource: Boolean): Boolean {
                            nextView.clearAnimation()
                            // Fade in the next image, then hide the previous one.
                            nextView.animate()
                                    .alpha(1f)
                                    .setDuration(250)
                                    .withEndAction {
                                        // The old view is hidden only after the fade ends, so no
                                        // gap shows between images.
                                        previousView.alpha = 0f
                                        previousView.elevation = 8f
                                    }
                                    .start()
                            // Returning false lets Glide still place the drawable into nextView.
                            return false
                        }

                        override fun onLoadFailed(exception: GlideException?, model: Any?, target: Target<Drawable>?, isFirstResource: Boolean): Boolean = false
                    })
                    .apply(RequestOptions
                            .noAnimation()
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                    )
                    .into(nextView)
        }
    }
}
