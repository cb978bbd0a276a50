/*
 * Hosts CropFragment in a plain container and decides which URI it receives. A send intent with an
 * image MIME type and a stream extra takes priority. Otherwise the imageUri extra written by
 * cropActivityIntent is used, and with neither the activity logs an error and finishes. The
 * imageRequest and croppedImage extras are passed to the fragment on both paths.
 */
package com.prineno.crop

import android.content.Intent
import android.content.Intent.ACTION_SEND
import android.content.Intent.EXTRA_STREAM
import android.content.Context
import android.net.Uri
import android.os.Bundle
import com.lorlano.daggie.Injector
import com.prineno.BaseFragmentActivity
import com.prineno.MainFlow
import com.prineno.R
import com.prineno.images.ImageRequest
import org.slf4j.LoggerFactory

private const val EXTRA_IMAGE_URI = "imageUri"

@MainFlow
class CropActivity : BaseFragmentActivity() {

    private val log = LoggerFactory.getLogger(CropActivity::class.java.name)

    /**
     * Lazy, so each extra is read on first use in onCreate. The keys must match the ones
     * cropActivityIntent writes.
     */
    private val imageUri: Uri? by lazy { intent.getParcelableExtra<Uri>(EXTRA_IMAGE_URI) }
    private val imageRequest: ImageRequest? by lazy {
        intent.getParcelableExtra<ImageRequest>("imageRequest")
    }
    private val croppedImage: CroppedImage? by lazy {
        intent.getParcelableExtra<CroppedImage>(EXTRA_CROPPED_IMAGE)
    }

    override fun inject(injector: Injector) {
        injector.inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme is set before super.onCreate so that it applies to the window and to the views
        // inflated afterwards.
        setTheme(R.style.AppTheme_NoActionBar)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_fragment)
        // Runs only on a fresh start. After recreation the fragment manager restores the existing
        // fragment, and adding another one here would duplicate it.
        if (savedInstanceState == null) {
            val action = intent?.action
            val type = intent?.type
            val sharedImageUri = intent.getParcelableExtra<Uri>(EXTRA_STREAM)
            // Each branch passes exactly one URI, so cropFragment's one-URI check does not throw.
            // When both a shared stream and imageUri are present, the shared one wins.
            val fragment = if (
                    action == ACTION_SEND && type?.startsWith("image/") == true &&
                    sharedImageUri != null
            ) {
                cropFragment(sharedImageUri = sharedImageUri, imageRequest = imageRequest,
                             croppedImage = croppedImage)
            } else if (imageUri != null) {
                cropFragment(selectedImageUri = imageUri, imageRequest = imageRequest,
                             croppedImage = croppedImage)
            } else {
                log.error("Cropper started with no valid uri, aborting.")
                finish()
                // Returning here skips the fragment transaction below.
                return
            }
            supportFragmentManager.beginTransaction()
                    .add(R.id.fragment, fragment)
                    .commit()
        }
    }
}

/**
 * Builds the explicit launch intent. Null request and crop extras are still put, and CropActivity
 * reads them back as null.
 */
fun cropActivityIntent(
    context: Context,
    imageUri: Uri,
    imageRequest: ImageRequest? = null,
    croppedImage: CroppedImage? = null
) = Intent(context, CropActivity::class.java)
        .putExtra(EXTRA_IMAGE_URI, imageUri)
        .putExtra("imageRequest", imageRequest)
        .putExtra(EXTRA_CROPPED_IMAGE, croppedImage)
