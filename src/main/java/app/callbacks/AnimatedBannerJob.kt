/*
 * Runs one show-and-hide cycle for a banner through caller-supplied callbacks. The visibility flag
 * is turned on first, then the second flag after 400 ms. The banner holds for a time set by its
 * text length, and then both steps are undone in reverse order. onCompletion runs only when the
 * banner was actually shown.
 */
package app.callbacks

import kotlinx.coroutines.delay

import app.banner.BannerData

class AnimatedBannerJob(
    private val isEnabled: Boolean,
    private val onVisibilityChange: (Boolean) -> Unit,
    private val onForceSecondChange: (Boolean) -> Unit,
    private val bannerData: BannerData,
    private val overrideMinDuration: Boolean,
    private val onCompletion: () -> Unit
) {

    suspend fun execute() {
        if (isEnabled) {
            onVisibilityChange(true)
            delay(400)
            onForceSecondChange(true)

            // Calculate natural duration based on text length
            val textLength = bannerData.text.length
            // Buckets the character count. For example, 150 characters gives 8000 ms and 300 or
            // more gives 12000 ms.
            val naturalDuration = when {
                textLength < 50 -> 5000L
                textLength in 50..99 -> 6000L
                textLength in 100..199 -> 8000L
                textLength in 200..299 -> 10000L
                textLength >= 300 -> 12000L
                else -> 5000L
            }

            // Enforce a 6 second minimum when overrideMinDuration is set
            val finalDuration = if (overrideMinDuration) {
                // This only matters for text under 50 characters, where 5000 ms is raised to 6000
                // ms. Every longer bucket is already at least 6000 ms.
                maxOf(naturalDuration, 6000L)
            } else {
                naturalDuration
            }

            delay(finalDuration)

            // Hide animation
            onForceSecondChange(false)
            delay(400)
            onVisibilityChange(false)

            // Signal completion
            onCompletion()
        } else {
            // Hide without showing
            onForceSecondChange(false)
            // When disabled, the banner is hidden with the same 400 ms stagger, but onCompletion
            // is never called.
            delay(400)
            onVisibilityChange(false)
        }
    }
}
