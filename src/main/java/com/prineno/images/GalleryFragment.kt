/*
 * Shows device images in a three-column grid and turns a tap or an external pick into an
 * ImageDetails emitted through the inherited relay. The bucketName relay holds the selected
 * folder, with None meaning the camera folders. Its value drives the gallery title and the cursor
 * query once loadImages subscribes. A child BucketListFragment, toggled by the spinner, is the
 * source of bucket selections, and picking one closes the list again. buckets() scans MediaStore
 * on an IO thread to build that list, and createCursor supplies both the per-bucket image queries
 * and the grid data.
 */
package com.prineno.images

import android.content.Intent
import android.app.Activity
import android.database.Cursor
import android.database.DatabaseUtils
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.transition.TransitionManager
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jakewharton.rxbinding2.view.clicks
import com.jakewharton.rxrelay2.BehaviorRelay
import com.lorlano.daggie.Injector
import com.lorlano.daggie.glide.RemoteImageView
import com.lorlano.daggie.optional.None
import com.lorlano.daggie.optional.Optional
import com.lorlano.daggie.optional.toOptional
import com.lorlano.daggie.optional.value
import com.lorlano.poweradapters.binder
import com.lorlano.poweradapters.data.DataBindingAdapter
import com.lorlano.poweradapters.data.cursorData
import com.lorlano.poweradapters.data.widget.DataLayout
import com.lorlano.poweradapters.recyclerview.toDebugRecyclerAdapter
import com.prineno.R
import com.prineno.kotlin.SnackbarType
import com.prineno.kotlin.defaultTag
import com.prineno.kotlin.isIntentAvailable
import com.prineno.kotlin.showSnackbar
import com.prineno.rx.activeFragment
import com.prineno.transition.TotsieTransition
import com.prineno.widget.AspectRatio
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.File
import kotlin.io.use

/**
 * These names are matched case-insensitively in isCameraBucket, but by plain equality in the SQL
 * built by createCursor.
 */
internal val CAMERA_BUCKETS = listOf("Camera", "100ANDRO", "100MEDIA", "Pictures")

private const val REQUEST_CODE_EXTERNAL_IMAGE = 102

/**
 * Example: "pictures" matches the list ignoring case, so it is true. "img_001" is false because
 * the IMG_ prefix check is case-sensitive. A null name is always false.
 */
fun isCameraBucket(bucketName: String?): Boolean = (bucketName != null) && ((bucketName.startsWith("IMG_")) || CAMERA_BUCKETS.any { it.equals(bucketName, ignoreCase = true) })

fun galleryFragment(): GalleryFragment = GalleryFragment()

fun externalImportIntent(): Intent = Intent().apply {
    type = "image/*"
    action = Intent.ACTION_GET_CONTENT
}

class GalleryFragment : ImageImportFragment(R.layout.fragment_gallery) {
    private val bucketName = BehaviorRelay.createDefault<Optional<String>>(None)

    /**
     * Each row shows the thumbnail of its DATA path. A row with a null path becomes File(""),
     * which fails the exists() check on tap and shows the error snackbar.
     */
    val binder = binder<Cursor, ConstraintLayout>(R.layout.gallery_item_row) { _, cursor, _ ->
        val filePath = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA))
        val file = File(filePath ?: "")
        val uri = Uri.fromFile(file)
        findViewById<RemoteImageView>(R.id.imageView).setUri(uri)
        setOnClickListener {
            // inJustDecodeBounds reads only the image header, so outWidth and outHeight are filled
            // in without loading pixels. Both stay at or below 0 if decoding fails.
            val options = BitmapFactory.Options().apply {
                inJustDecodeBounds = true
            }
            if (filePath != null) {
                BitmapFactory.decodeFile(filePath, options)
            }
            if (file.exists() && options.outHeight > 0 && options.outWidth > 0) {
                imageDetailsRelay.accept(ImageDetails(uri, AspectRatio(options.outHeight, options.outWidth, true)))
            } else {
                this@GalleryFragment.showSnackbar(R.string.generic_error_msg, SnackbarType.ERROR)
            }
        }

    }

    /**
     * With no bucket name, the selection reads as BUCKET_DISPLAY_NAME = 'Camera' OR ... OR
     * BUCKET_DISPLAY_NAME = 'Pictures' OR BUCKET_DISPLAY_NAME LIKE 'IMG_%' COLLATE NOCASE.
     * Otherwise it is a single escaped equality. Rows are sorted newest first. The trailing !!
     * throws if the provider returns no cursor, and the caller owns and must close the cursor.
     */
    fun createCursor(bucketName: String? = null) = context!!.contentResolver.query(
        MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
        arrayOf(
            MediaStore.Images.Media._ID,
            MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
            MediaStore.Images.Media.DATA,
            MediaStore.Images.Media.DATE_ADDED,
            MediaStore.Images.Media.ORIENTATION,
            MediaStore.Images.Media.WIDTH,
            MediaStore.Images.Media.HEIGHT
        ), when {
            bucketName.isNullOrEmpty() -> {
                buildString {
                    var first = true
                    for (camera in CAMERA_BUCKETS) {
                        if (!first) append(" OR ")
                        append("${MediaStore.Images.Media.BUCKET_DISPLAY_NAME}")
                        append(" = ")
                        append(DatabaseUtils.sqlEscapeString(camera))
                        append(" ")
                        first = false
                    }
                    append(" OR ")
                    // also match buckets named with the usual camera prefix
                    append(MediaStore.Images.Media.BUCKET_DISPLAY_NAME)
                    append(" LIKE 'IMG_%'")
                    append(" COLLATE NOCASE")
                }
            }
            else -> {
                "${MediaStore.Images.Media.BUCKET_DISPLAY_NAME} = ${DatabaseUtils.sqlEscapeString(bucketName)}"
            }
        }, null, "${MediaStore.Images.Media.DATE_ADDED} DESC"
    )!!

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<ImageView>(R.id.closeButton).setOnClickListener {
            activity!!.finish()
        }

        val importIntent = externalImportIntent()
        // The import button is shown only when some activity can handle the import intent, so a
        // tap never starts an unresolvable intent.
        requireView().findViewById<ImageView>(R.id.importButton).visibility = when (context!!.isIntentAvailable(importIntent)) {
            true -> View.VISIBLE
            else -> View.GONE
        }
        requireView().findViewById<ImageView>(R.id.importButton).setOnClickListener {
            onImportClick()
        }

        requireView().findViewById<RecyclerView>(R.id.recyclerView).layoutManager = GridLayoutManager(context, 3)
    }

    override fun onStart() {
        super.onStart()

        // The chevron rotates 180° while the container is empty and 0° while the bucket list is
        // shown. beginDelayedTransition animates that change.
        childFragmentManager.activeFragment(R.id.bucketListFragmentContainer)
                .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe {
                    val newFragment = it.value
                    TransitionManager.beginDelayedTransition(
                        requireView().findViewById<ConstraintLayout>(R.id.spinner),
                        TotsieTransition()
                    )
                    requireView().findViewById<ImageView>(R.id.bucketChevron).rotation = when (newFragment) {
                        null -> 180f
                        else -> 0f
                    }
                }

        // switchMap follows only the fragment now in the container, so selections from a replaced
        // list are dropped. A non-list value yields nothing.
        val selectedBucket = childFragmentManager.activeFragment(R.id.bucketListFragmentContainer)
                .switchMap {
                    when (val list = it.value) {
                        is BucketListFragment -> list.selectedBucket()
                        else -> Observable.empty<Bucket>()
                    }
                }
                .map { it.name.toOptional() }

        selectedBucket
                .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe {
                    bucketName.accept(it)
                }
        // BehaviorRelay replays its current value to each new subscriber. skip(1) ignores that
        // replay, so only a fresh selection closes the list, including after every onStart.
        bucketName
                .skip(1)
                .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe {
                    onBackPressed()
                }

        // For each spinner click, the first emission of the container tells whether the list is
        // showing. Buckets are then loaded off the main thread, with errors turned into an empty
        // list. switchMap drops a load still running when another click arrives.
        val toggleAndShowing = requireView().findViewById<ConstraintLayout>(R.id.spinner)
                .clicks()
                .switchMap {
                    childFragmentManager.activeFragment(R.id.bucketListFragmentContainer)
                            .take(1)
                            .map { it != None }
                }
                .switchMap { showing ->
                    buckets()
                            .subscribeOn(Schedulers.io())
                            .onErrorReturn { emptyList() }
                            .map { showing to it }
                }
                .observeOn(AndroidSchedulers.mainThread())

        toggleAndShowing
                .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe { (showing, bucketList) ->
                    when {
                        // A showing list is closed by popping it. Otherwise a list is opened only
                        // when at least one bucket was found.
                        showing -> {
                            onBackPressed()
                        }
                        bucketList.isNotEmpty() -> {
                            val fragment = bucketListFragment(bucketList)
                            // The list goes on the back stack so that onBackPressed can close it
                            // with popBackStackImmediate. commitAllowingStateLoss avoids a crash
                            // if the result lands after state is saved.
                            childFragmentManager.beginTransaction()
                                    .setCustomAnimations(
                                            R.anim.fragment_vertical_right_in,
                                            R.anim.fragment_vertical_left_out,
                                            R.anim.fragment_vertical_left_in,
                                            R.anim.fragment_vertical_right_out
                                    )
                                    .replace(R.id.bucketListFragmentContainer, fragment)
                                    .addToBackStack(fragment.defaultTag)
                                    .commitAllowingStateLoss()
                        }
                    }
                }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when {
            // The request code 102 matches the one sent by onImportClick. Cancelled picks and
            // empty results are ignored.
            requestCode == 102 && resultCode == Activity.RESULT_OK && data != null -> {
                val uri = data.data

                if (uri != null) {
                    val contentResolver = context!!.contentResolver
                    val aspectRatio = contentResolver.imageAspectRatio(uri)

                    // If imageAspectRatio gives no value, the image is treated as square.
                    imageDetailsRelay.accept(ImageDetails(uri, aspectRatio ?: AspectRatio.SQUARE))
                }
            }
        }
    }

    /**
     * Returns true when it closed the open bucket list, so one back press only hides the list.
     * Otherwise the result of the parent class is returned.
     */
    override fun onBackPressed(): Boolean = when {
        childFragmentManager.findFragmentById(R.id.bucketListFragmentContainer) != null -> {
            childFragmentManager.popBackStackImmediate()
            true
        }
        else -> {
            super.onBackPressed()
        }
    }

    private fun onImportClick() {
        startActivityForResult(externalImportIntent(), 102)
    }

    /**
     * Each bucketName value rebuilds the title, the cursor data and the adapter. None gives a null
     * bucket, so the title falls back to the camera string and createCursor uses the camera
     * selection.
     */
    fun loadImages() {
        bucketName
                .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe {
                    val bucket = it.value
                    requireView().findViewById<TextView>(R.id.galleryTitleView).text = bucket
                            ?: getString(R.string.camera)
                    // The factory is a lambda, so cursorData can call createCursor again whenever
                    // it needs a fresh cursor.
                    val cursorData = cursorData({ createCursor(bucket) }) {
                        it
                    }
                    requireView().findViewById<DataLayout>(R.id.dataLayout).setData(cursorData)
                    requireView().findViewById<RecyclerView>(R.id.recyclerView).adapter = DataBindingAdapter(binder, cursorData).toDebugRecyclerAdapter()
                }
    }

    override fun onDestroyView() {
        // Detaches the cursor data set in loadImages from the DataLayout while the view still
        // exists.
        requireView().findViewById<DataLayout>(R.id.dataLayout).setData(null)
        super.onDestroyView()
    }

    /**
     * MediaStore returns one row per image, so a folder's name repeats. Names seen before are
     * skipped, so each folder's images are queried once. Null names are skipped as well.
     */
    private fun buckets(): Observable<List<Bucket>> {
        return Observable.fromCallable {
            val buckets = arrayListOf<Bucket>()

            context!!.contentResolver.query(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                arrayOf(MediaStore.Images.Media.BUCKET_DISPLAY_NAME, MediaStore.Images.Media.BUCKET_ID),
                null, null, null
            )?.use { folderCursor ->
                val nameColumn = folderCursor.getColumnIndexOrThrow(MediaStore.Images.Media.BUCKET_DISPLAY_NAME)
                while (folderCursor.moveToNext()) {
                    val folderName = folderCursor.getString(nameColumn)

                    val isCamera = isCameraBucket(folderName)
                    if (folderName != null && !(isCamera && buckets.any { it.name == null })) {
                        if (buckets.any { it.name == folderName }) {
                            continue
                        } else {
                            // The thumbnail is the first row whose file exists. Because
                            // createCursor sorts by DATE_ADDED DESC, that is the newest existing
                            // image. count includes only files that exist, so a folder with none
                            // of them is left out.
                            createCursor(folderName).use { dataCursor ->
                                val dataColumn = dataCursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA)
                                var imageFile: File? = null
                                var count = 0
                                while (dataCursor.moveToNext()) {
                                    val dataFile = dataCursor.getString(dataColumn)?.let { File(it) }
                                    if (dataFile != null && dataFile.exists()) {
                                        count++
                                        if (imageFile == null) {
                                            imageFile = dataFile
                                        }
                                    }
                                }
                                if (count > 0 && imageFile != null) {
                                    buckets.add(
                                        when {
                                            // Camera buckets are inserted at the front and others
                                            // are appended. When there is more than one bucket,
                                            // the sortBy below reorders the whole list by name.
                                            isCamera -> 0
                                            else -> buckets.size
                                        }, Bucket(folderName, count, Uri.fromFile(imageFile))
                                    )
                                }
                            }
                        }
                    }
                }
            }
            if (buckets.size > 1) {
                buckets.sortBy { it.name }
            }
            buckets.toList()
        }
    }

    /**
     * The concrete fragment type is passed to the injector so that its own inject overload is
     * chosen.
     */
    override fun inject(injector: Injector) {
        injector.inject(this)
    }

}
