/*
 * Wraps platform calls in plain functions. They copy EncoderProfiles into app data objects, expose
 * the back-invoked dispatcher and typed Bundle getters, map the camera's recommended ten-bit
 * dynamic range profile, and read accessibility node fields. The back-callback functions take
 * untyped Any arguments and cast them. Callers must pass the dispatcher from
 * getOnBackInvokedDispatcher and an OnBackInvokedCallback, and unregister with the same pair. No
 * function keeps state.
 */
package app.compat

import activity.result.SavedResult
import android.app.Activity
import android.hardware.camera2.CameraCharacteristics
import android.media.EncoderProfiles
import android.os.Bundle
import android.view.accessibility.AccessibilityNodeInfo
import android.window.OnBackInvokedCallback
import android.window.OnBackInvokedDispatcher
import app.profile.resources.ActionRequest
import app.tasks.AudioProfileData
import app.tasks.VideoProfileData
import app.util.ConnectionMode
import camera.CharacteristicsProvider
import dynamicrange.DynamicRangeProfiles

object PlatformCompat {
    /**
     * Copies every audio and video profile field by field, keeping list order, then hands both
     * lists with the duration and file format to ActionRequest.create; empty profile lists give
     * empty lists. Argument order differs between the two data classes, with bitrate second for
     * audio but third for video, so it must follow each constructor.
     */
    fun getEncoderProfiles(profiles: EncoderProfiles): ActionRequest {
        val defaultDurationSeconds = profiles.defaultDurationSeconds
        val recommendedFileFormat = profiles.recommendedFileFormat
        val audioProfiles = ArrayList<AudioProfileData>()
        for (profile in profiles.audioProfiles) {
            audioProfiles.add(
                AudioProfileData(
                    profile.codec,
                    profile.bitrate,
                    profile.sampleRate,
                    profile.channels,
                    profile.profile,
                    profile.mediaType,
                ),
            )
        }
        val videoProfiles = ArrayList<VideoProfileData>()
        for (profile in profiles.videoProfiles) {
            videoProfiles.add(
                VideoProfileData(
                    profile.codec,
                    profile.mediaType,
                    profile.bitrate,
                    profile.frameRate,
                    profile.width,
                    profile.height,
                    profile.profile,
                    profile.bitDepth,
                    profile.chromaSubsampling,
                    profile.hdrFormat,
                ),
            )
        }
        return ActionRequest.create(defaultDurationSeconds, recommendedFileFormat, audioProfiles, videoProfiles)
    }

    fun getOnBackInvokedDispatcher(activity: Activity): OnBackInvokedDispatcher =
        activity.onBackInvokedDispatcher

    /**
     * The key's value is always read as SavedResult, whatever the caller expects; a missing key or
     * a value of another type gives null.
     */
    fun getParcelableCompat(key: String, bundle: Bundle): Any? =
        bundle.getParcelable(key, SavedResult::class.java)

    fun <T> getParcelableArrayListCompat(bundle: Bundle, key: String, clazz: Class<T>): ArrayList<T>? =
        bundle.getParcelableArrayList(key, clazz)

    fun getDynamicRangeProfile(characteristics: CharacteristicsProvider): ConnectionMode? {
        val profile = characteristics.get(CameraCharacteristics.REQUEST_RECOMMENDED_TEN_BIT_DYNAMIC_RANGE_PROFILE)
        // Null when the camera reports no recommended ten-bit profile.
        if (profile != null) {
            // Also null when the reported profile has no entry in profileToRange.
            return DynamicRangeProfiles.profileToRange[profile]
        }
        return null
    }

    fun getNodeUniqueId(nodeInfo: AccessibilityNodeInfo): String? = nodeInfo.uniqueId

    fun isTextSelectable(nodeInfo: AccessibilityNodeInfo): Boolean = nodeInfo.isTextSelectable

    /**
     * A wrong argument type fails the cast with ClassCastException; the callback is registered at
     * default priority.
     */
    fun registerOnBackInvokedCallback(dispatcher: Any, callback: Any) {
        (dispatcher as OnBackInvokedDispatcher).registerOnBackInvokedCallback(
            OnBackInvokedDispatcher.PRIORITY_DEFAULT,
            callback as OnBackInvokedCallback,
        )
    }

    fun unregisterOnBackInvokedCallback(dispatcher: Any, callback: Any) {
        (dispatcher as OnBackInvokedDispatcher).unregisterOnBackInvokedCallback(callback as OnBackInvokedCallback)
    }
}
