/*
 * Intent carrying the latest text typed as the draft device name.
 */
package sessiondetails

internal data class OnDraftDeviceNameChanged(
    val value: String,
) : SessionDetailsIntent
