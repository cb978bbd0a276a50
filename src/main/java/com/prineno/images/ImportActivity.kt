/*
 * Hosts the image import screen, a view pager of gallery and camera pages switched by a bottom
 * navigation bar, with the camera page first when the launching intent asks for it. On each resume
 * the activity watches the current page and requests the permission that page needs, loading
 * images or starting the camera once granted. When the current import fragment reports its first
 * chosen image, the activity opens the crop screen, passes its own result through to the caller
 * and finishes. AutoDispose ties every subscription to the activity lifecycle.
 */
package com.prineno.images

import android.Manifest.permission.CAMERA
import android.Manifest.permission.READ_EXTERNAL_STORAGE
import android.Manifest.permission.WRITE_EXTERNAL_STORAGE
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import com.lorlano.daggie.Injector
import com.lorlano.daggie.optional.filterPresent
import com.tbruyelle.rxpermissions2.Permission
import com.prineno.BaseFragment
import com.prineno.BaseFragmentActivity
import com.prineno.MainFlow
import com.prineno.R
import com.prineno.crop.cropActivityIntent
import com.prineno.currentFragment
import com.prineno.currentFragment
import com.prineno.setupNavigationViews
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.ObservableSubscribeProxy
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider
import kotlinx.android.synthetic.main.activity_import.*

@MainFlow
class ImportActivity : BaseFragmentActivity() {
  private val cameraFirst: Boolean by lazy { intent.getBooleanExtra("cameraFirst", false) }
  private val imageRequest: ImageRequest? by lazy { intent.getParcelableExtra<ImageRequest?>(EXTRA_IMAGE_REQUEST) }
  // Order sets page indexes: when reversed, the camera is page 0 and photos page 1.
  internal val navigationItems: List<Pair<Int, () -> ImageImportFragment>> by lazy {
    if (cameraFirst) NAVIGATION_ITEMS.reversed() else NAVIGATION_ITEMS
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(R.layout.activity_import)
    navigationItems.setupNavigationViews(this, viewPager, bottomNavigationView)
    bottomNavigationView.inflateMenu(if (cameraFirst) R.menu.bottom_navigation_import_camera_first else R.menu.bottom_navigation_import)

    // switchMap drops the previous page's stream on a page change, and take(1) acts only on the
    // first image each page reports.
    viewPager
      .currentFragment()
      .filterPresent()
      .ofType(ImageImportFragment::class.java)
      .switchMap { it.imageDetails().take(1) }
      .`as`<ObservableSubscribeProxy<ImageDetails>>(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
      .subscribe { details ->
        startActivity(cropActivityIntent(this, details.uri, imageRequest ?: ImageRequest(aspectRatio = details.aspectRatio)).addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT))
        finish()
      }
  }

  override fun onBackPressed() {
    val fragment = viewPager.currentFragment
    // The fragment handles back first; the activity goes back only when the fragment is not a
    // BaseFragment or returns false.
    if (fragment !is BaseFragment || !fragment.onBackPressed()) {
      super.onBackPressed()
    }
  }

  override fun onResume() {
    super.onResume()

    // With no end event given, this is disposed on the matching pause, so permissions are asked
    // again on every resume.
    viewPager
      .currentFragment()
      .filterPresent()
      .`as`<ObservableSubscribeProxy<Fragment>>(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
      .subscribe { fragment ->
        when (fragment) {
          is GalleryFragment -> {
            requestStoragePermission(fragment)
          }
          is CameraFragment -> {
            requestCameraPermission(fragment)
          }
        }
      }
  }

  internal fun requestStoragePermission(galleryFragment: GalleryFragment) {
    // One combined Permission is emitted, granted only if both storage permissions are; it lives
    // until destroy so the system dialog's pause does not cancel it.
    rxPermissions
      .requestEachCombined(READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE)
      .`as`<ObservableSubscribeProxy<Permission>>(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
      .subscribe { permission ->
        if (permission.granted) {
          galleryFragment.loadImages()
        } else {
          // Retrying asks again through this same method; declining closes the import screen.
          showPermissionDialog(permission, R.string.storage_import_permission_message, { requestStoragePermission(galleryFragment) }, { finish() })
        }
      }
  }

  internal fun requestCameraPermission(cameraFragment: CameraFragment) {
    rxPermissions
      .requestEach(CAMERA)
      .`as`<ObservableSubscribeProxy<Permission>>(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
      .subscribe { permission ->
        if (permission.granted) {
          cameraFragment.startCamera()
        } else {
          // Declining falls back to the photos page
          showPermissionDialog(permission, R.string.camera_permission_message, { requestCameraPermission(cameraFragment) }, {
            viewPager.currentItem = navigationItems.indexOfFirst { (id) -> id == R.id.photos }
          })
        }
      }
  }

  override fun inject(injector: Injector) {
    injector.inject(this)
  }
}
