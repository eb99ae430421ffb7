/*
 * Sets up a UCrop crop of one image into a new timestamped JPEG in the cache directory and hands
 * the built intent to onIntentReady. Set onIntentReady before calling launchCrop; while it is null
 * the call only computes the URIs. FileProvider.getUriForFile throws an IllegalArgumentException
 * if the authority or cache path is not declared for the provider.
 */
package view

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import com.sky.app.R
import com.yalantis.ucrop.UCrop
import java.io.File

/**
 * Builds a UCrop intent for cropping a picked image into a profile picture.
 */
class ImageCropper(
    val context: Context,
    onResult: (Any?) -> Any?
) {

    var onIntentReady: ((Intent) -> Unit)? = null

    /**
     * Launches the image cropping process with an initial 1:1 aspect ratio.
     *
     * @param sourceUri The URI of the image to be cropped.
     */
    fun launchCrop(sourceUri: String) {
        val inputUri = Uri.parse(sourceUri)

        // Timestamped file name in the cache directory
        val outputFile = File(
            context.cacheDir,
            "cropped_profile_${System.currentTimeMillis()}.jpg"
        )

        // Destination URI through the app's FileProvider
        val outputUri = FileProvider.getUriForFile(
            context,
            "${context.applicationContext.packageName}.file_provider",
            outputFile
        )

        // Quality 90 is on UCrop's 0 to 100 compression scale; free-style cropping lets the user
        // move away from the starting square ratio.
        val options = UCrop.Options().apply {
            setCompressionQuality(90)
            setHideBottomControls(false)
            setFreeStyleCropEnabled(true)
            setToolbarTitle(context.getString(R.string.crop_profile_image_title))
            setToolbarColor(ContextCompat.getColor(context, android.R.color.white))
            setActiveControlsWidgetColor(ContextCompat.getColor(context, android.R.color.holo_blue_dark))
        }

        val uCrop = UCrop.of(inputUri, outputUri)
            .withOptions(options)
            .withAspectRatio(1f, 1f) // This sets the initial shape to a square

        // The intent is only built when someone is ready to launch it
        onIntentReady?.invoke(uCrop.getIntent(context))
    }
}
