/*
 * Feeds permission result maps to PermissionResultHandler and checks the PermissionResult it
 * writes into a state. A denial from an activity that should show a rationale gives
 * DeniedTemporary(true), and a later grant gives Granted. A denial with only an application
 * context gives DeniedTemporary(false).
 */
package app.chat.ui

import android.Manifest
import android.app.Activity
import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PermissionResultHandlerTest {

    @Test
    fun deniedCameraInAnActivityAsksForRationaleAndGrantedClearsIt() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // Robolectric is told that the camera rationale should be shown, which is what turns the
        // denial into DeniedTemporary(true).
        shadowOf(activity.packageManager).setShouldShowRequestPermissionRationale(Manifest.permission.CAMERA, true)
        val status = PlainState<PermissionResult>(DismissedState)
        val handler = PermissionResultHandler(activity, Permission.CAMERA, status)

        handler(mapOf(Manifest.permission.CAMERA to false))
        assertEquals(DeniedTemporary(true), status.value)

        handler(mapOf(Manifest.permission.CAMERA to true))
        assertEquals(Granted, status.value)
    }

    @Test
    fun denialWithoutAnActivityGivesNoRationale() {
        val app: Context = ApplicationProvider.getApplicationContext()
        val status = PlainState<PermissionResult>(DismissedState)

        // An application context is not an Activity, so it cannot be asked about a rationale, and
        // the flag comes out false.
        PermissionResultHandler(app, Permission.CONTACT, status)(mapOf(Manifest.permission.READ_CONTACTS to false))
        assertEquals(DeniedTemporary(false), status.value)
    }
}

/**
 * A MutableState outside Compose's snapshot system: a snapshot state written outside composition after
 * an earlier Compose test has run keeps the next Compose test from getting idle.
 */
private class PlainState<T>(override var value: T) : MutableState<T> {
    /**
     * component1 and component2 let this state be destructured into a value and a setter, as a
     * Compose state can be.
     */
    override fun component1(): T = value
    override fun component2(): (T) -> Unit = { value = it }
}
