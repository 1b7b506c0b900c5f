package com.galsatro.captain.run

import android.content.pm.PackageManager
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The user grants every permission the app's manifest asks for. */
fun grantRequestedPermissions() {
    val app = RuntimeEnvironment.getApplication()
    val requested = app.packageManager
        .getPackageInfo(app.packageName, PackageManager.GET_PERMISSIONS).requestedPermissions
    shadowOf(app).grantPermissions(*requested.orEmpty())
}
