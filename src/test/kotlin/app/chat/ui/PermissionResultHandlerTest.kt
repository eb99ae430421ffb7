package app.chat.ui

import android.Manifest
import android.app.Activity
import android.content.Context
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.Snapshot
import androidx.test.core.app.ApplicationProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PermissionResultHandlerTest {

    /** The states are written outside any composition: apply them so later Compose tests find the global snapshot idle. */
    @After fun applyStateWrites() = Snapshot.sendApplyNotifications()

    @Test
    fun deniedCameraInAnActivityAsksForRationaleAndGrantedClearsIt() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        shadowOf(activity.packageManager).setShouldShowRequestPermissionRationale(Manifest.permission.CAMERA, true)
        val status = mutableStateOf<PermissionResult>(DismissedState)
        val handler = PermissionResultHandler(activity, Permission.CAMERA, status)

        handler(mapOf(Manifest.permission.CAMERA to false))
        assertEquals(DeniedTemporary(true), status.value)

        handler(mapOf(Manifest.permission.CAMERA to true))
        assertEquals(Granted, status.value)
    }

    @Test
    fun denialWithoutAnActivityGivesNoRationale() {
        val app: Context = ApplicationProvider.getApplicationContext()
        val status = mutableStateOf<PermissionResult>(DismissedState)

        PermissionResultHandler(app, Permission.CONTACT, status)(mapOf(Manifest.permission.READ_CONTACTS to false))
        assertEquals(DeniedTemporary(false), status.value)
    }
}
