/*
 * When location permission is granted, asks the Play services settings client whether the device's
 * location settings satisfy a high-accuracy request. On a resolvable failure it launches the
 * system resolution dialog from the supplied context. Without permission nothing happens. invoke
 * returns once the listener is registered and does not wait for the check's outcome.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.content.IntentSender
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.Priority
import permissions.LocationPermissionState

class ExportChatActionObject(
    private val locationPermission: LocationPermissionState,
    private val context: Context
) {

    suspend operator fun invoke() {
        if (locationPermission.isGranted()) {
            // The 1000 ms interval only shapes the request being checked; no location updates are
            // requested here.
            val locationRequest = LocationRequest.Builder(
                Priority.PRIORITY_HIGH_ACCURACY,
                1000
            ).build()

            val builder = LocationSettingsRequest.Builder()
                .addLocationRequest(locationRequest)

            val client = LocationServices.getSettingsClient(context)
            val task = client.checkLocationSettings(builder.build())

            // Only ResolvableApiException failures get a response; success and other failures are
            // ignored, and the resolution needs the context to be an Activity.
            task.addOnFailureListener { e ->
                if (e is ResolvableApiException) {
                    try {
                        e.startResolutionForResult(context as Activity, 0)
                    } catch (ex: IntentSender.SendIntentException) {
                        // The resolution could not be started; ignored
                    }
                }
            }
        }
    }
}
