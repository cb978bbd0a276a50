// Stand-in for RxPermissions (com.github.tbruyelle:rxpermissions): answers from the platform's permission state
// (what the user granted before; under Robolectric what the test granted through the shadows). It asks nothing.
package com.tbruyelle.rxpermissions2

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import android.content.pm.PackageManager
import io.reactivex.Observable

class Permission(val name: String, val granted: Boolean, val shouldShowRequestPermissionRationale: Boolean = false) {
    override fun toString() = "Permission{name='$name', granted=$granted, shouldShowRequestPermissionRationale=$shouldShowRequestPermissionRationale}"
}

class RxPermissions(private val activity: FragmentActivity) {

    /** One Permission for each name. */
    fun requestEach(vararg permissions: String): Observable<Permission> =
        Observable.defer { Observable.fromIterable(permissions.map(::current)) }

    /** One Permission for all names: granted if all are, rationale if any wants one. */
    fun requestEachCombined(vararg permissions: String): Observable<Permission> =
        Observable.fromCallable {
            val each = permissions.map(::current)
            Permission(each.joinToString(", ") { it.name }, each.all { it.granted }, each.any { it.shouldShowRequestPermissionRationale })
        }

    private fun current(name: String): Permission =
        if (ContextCompat.checkSelfPermission(activity, name) == PackageManager.PERMISSION_GRANTED) {
            Permission(name, true)
        } else {
            Permission(name, false, ActivityCompat.shouldShowRequestPermissionRationale(activity, name))
        }
}
