/*
 * Gathers Android calls that need newer platform classes into one stateless object: accessibility
 * node properties, the camera's recommended ten-bit dynamic range, typed Bundle reads, conversion
 * of EncoderProfiles into the app's EncoderProfileSet, and back-callback registration on an
 * activity's dispatcher. Every method is a direct read or a single platform call, so calls may
 * come in any order. The exception is the back callback, where unregister must receive the same
 * callback object that was registered.
 */
package platform.compat

import android.app.Activity
import android.hardware.camera2.CameraCharacteristics
import android.media.EncoderProfiles
import android.os.Bundle
import android.view.accessibility.AccessibilityNodeInfo
import android.window.OnBackInvokedCallback
import android.window.OnBackInvokedDispatcher
import camera.compat.CameraCharacteristicsWrapper
import camera.core.DynamicRange
import camera.dynamicrange.DynamicRangeProfiles
import platform.media.AudioProfileInfo
import platform.media.EncoderProfileSet
import platform.media.VideoProfileInfo
import platform.result.ResultParcel

object PlatformApi {
    fun getNodeUniqueId(info: AccessibilityNodeInfo): String? =
        info.uniqueId

    /**
     * The camera reports its recommendation as a profile constant, which is looked up in
     * DynamicRangeProfiles.profileToRange; the result is null when the camera gives no
     * recommendation or the constant has no entry in that map.
     */
    fun getTenBitDynamicRangeProfile(characteristics: CameraCharacteristicsWrapper): DynamicRange? =
        characteristics.get(CameraCharacteristics.REQUEST_RECOMMENDED_TEN_BIT_DYNAMIC_RANGE_PROFILE)
            ?.let { DynamicRangeProfiles.profileToRange[it] }

    fun isNodeTextSelectable(info: AccessibilityNodeInfo): Boolean =
        info.isTextSelectable

    /**
     * The value is always read with ResultParcel as the expected class, whatever key the caller
     * passes.
     */
    fun getParcelable(key: String?, values: Bundle): Any? =
        values.getParcelable(key, ResultParcel::class.java)

    /**
     * Despite its name, intent is a Bundle; type is the class each list element is read as.
     */
    fun getParcelableArrayList(intent: Bundle, key: String, type: Class<*>): ArrayList<*>? =
        intent.getParcelableArrayList(key, type)

    /**
     * Copies each platform audio and video profile field by field into the app's own
     * AudioProfileInfo and VideoProfileInfo, keeping the platform's list order. The result holds
     * only app types, and an empty platform list gives an empty list here.
     */
    fun createEncoderProfiles(profiles: EncoderProfiles): EncoderProfileSet {
        val defaultDurationSeconds = profiles.defaultDurationSeconds
        val recommendedFileFormat = profiles.recommendedFileFormat
        val audioProfiles: MutableList<AudioProfileInfo> = arrayListOf()
        for (audioProfile in profiles.audioProfiles) {
            val codec = audioProfile.codec
            val bitrate = audioProfile.bitrate
            val sampleRate = audioProfile.sampleRate
            val channels = audioProfile.channels
            val profile = audioProfile.profile
            val mediaType = audioProfile.mediaType

            audioProfiles += AudioProfileInfo(
                profile = profile,
                mediaType = mediaType,
                codec = codec,
                channels = channels,
                bitrate = bitrate,
                sampleRate = sampleRate
            )
        }
        val videoProfiles: MutableList<VideoProfileInfo> = arrayListOf()
        for (videoProfile in profiles.videoProfiles) {
            val mediaType = videoProfile.mediaType
            val codec = videoProfile.codec
            val bitrate = videoProfile.bitrate
            val frameRate = videoProfile.frameRate
            val width = videoProfile.width
            val height = videoProfile.height
            val profile = videoProfile.profile
            val bitDepth = videoProfile.bitDepth
            val chromaSubsampling = videoProfile.chromaSubsampling
            val hdrFormat = videoProfile.hdrFormat

            videoProfiles += VideoProfileInfo(
                hdrFormat = hdrFormat,
                codec = codec,
                bitrate = bitrate,
                width = width,
                frameRate = frameRate,
                profile = profile,
                height = height,
                bitDepth = bitDepth,
                mediaType = mediaType,
                chromaSubsampling = chromaSubsampling
            )
        }
        // Default duration and recommended file format pass through unchanged alongside the two
        // copied lists.
        return EncoderProfileSet.create(defaultDurationSeconds, recommendedFileFormat, audioProfiles, videoProfiles)
    }

    fun getBackInvokedDispatcher(activity: Activity): OnBackInvokedDispatcher =
        activity.onBackInvokedDispatcher

    /**
     * Both arguments are typed Any and cast here, so anything other than an
     * OnBackInvokedDispatcher and an OnBackInvokedCallback throws ClassCastException. Priority 0
     * is the dispatcher's default priority.
     */
    fun registerBackCallback(dispatcher: Any, callback: Any): Unit =
        (dispatcher as OnBackInvokedDispatcher).registerOnBackInvokedCallback(
            0,
            callback as OnBackInvokedCallback
        )

    /**
     * Removal only works for the same callback instance given to registerBackCallback.
     */
    fun unregisterBackCallback(dispatcher: Any, callback: Any): Unit =
        (dispatcher as OnBackInvokedDispatcher).unregisterOnBackInvokedCallback(
            callback as OnBackInvokedCallback
        )
}
