/*
 * Checks whether device location settings meet a high-accuracy request and, if not, asks the user
 * to change them. Invoking the instance first checks the permission from LocationSource, then
 * builds the request, checks it through the settings client and handles any failure
 * asynchronously.
 */
package unnamed

import android.app.Activity
import android.content.Context
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.LocationSettingsResponse
import com.google.android.gms.location.Priority
import com.google.android.gms.location.SettingsClient
import com.google.android.gms.tasks.Task
import permissions.LocationSource

internal class LocationSettingsChecker(
    private val locationPermission: LocationSource,
    private val context: Context,
) {
    operator fun invoke() {
        // Without permission the check is skipped entirely and nothing is shown.
        if (locationPermission.isGranted()) {
            // High-accuracy priority with a 1000 ms interval; only the settings check uses this
            // request.
            val locationRequest =
                LocationRequest.Builder(Priority.PRIORITY_HIGH_ACCURACY, 1000L).build()
            val locationSettingsRequest =
                LocationSettingsRequest.Builder()
                    .addLocationRequest(locationRequest)
                    .build()

            val client: SettingsClient = LocationServices.getSettingsClient(context)
            val task: Task<LocationSettingsResponse> =
                client.checkLocationSettings(locationSettingsRequest)
            // Ask the user to turn location on when the settings check fails
            task.addOnFailureListener { exception ->
                if (exception is ResolvableApiException) {
                    // The context must be an Activity or this cast throws; the outcome comes back
                    // to that activity's result handling under request code 1001.
                    exception.startResolutionForResult(
                        context as Activity,
                        1001,
                    )
                }
            }
        }
    }
}
