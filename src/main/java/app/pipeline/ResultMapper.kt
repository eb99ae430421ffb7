/*
 * Small adapters and shared lambdas used across the app. Functions convert between bitmaps,
 * drawables and readable sources, and dayTimeText formats a date. The ListState and FormState
 * lambdas each return a modified copy and leave the given state unchanged. Several of them are
 * duplicates under different names. The ignore lambdas discard a result where a callback is
 * required, and the navigation and transition values are ready-made builders.
 */
package app.pipeline

import android.graphics.Bitmap
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ContentTransform
import androidx.compose.animation.SizeTransform
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.animation.togetherWith
import androidx.navigation.NavOptionsBuilder
import beans.BeanType
import calendar.shortMonthNames
import dataModel.Chat
import date.DateParts
import app.time.twoDigits
import drawable.DrawableImage
import navigation.destinations.HomeGraphDestinations
import org.koin.core.definition.BeanDefinition
import source.BitmapSource
import source.DrawableSource
import app.source.ReadableSource
import ui.ActionResult
import ui.FormState
import ui.ListState
import ui.LoadResult
import app.chat.status.SendResult
import ui.UpdateResult

object ImageResultBitmap : (Bitmap) -> BitmapSource {
    override fun invoke(bitmap: Bitmap): BitmapSource = BitmapSource(bitmap)
}

/**
 * Any source that is not a DrawableSource yields null rather than failing.
 */
object ImageResultRawDrawable : (ReadableSource) -> DrawableImage? {
    override fun invoke(raw: ReadableSource): DrawableImage? =
        (raw as? DrawableSource)?.drawable
}

object ImageResultRaw : (DrawableImage) -> DrawableSource {
    override fun invoke(raw: DrawableImage): DrawableSource =
        DrawableSource(raw)
}

/**
 * Month is 1-based. For example, month 3 reads shortMonthNames[2], so day 14 with time 09:30 gives
 * that name, then "14 09:30". A month of 0 or above the array size throws.
 */
fun dayTimeText(dated: DateParts): String {
    val monthName = shortMonthNames[dated.month - 1]
    return "$monthName ${dated.day} ${dated.time}"
}

val beanTypeName = { type: BeanType -> BeanDefinition.a(type) }

/**
 * Has the same effect as resetListItems.
 */
val clearListItems = { state: ListState -> state.copy(items = emptyList()) }

val markListFinished = { state: ListState -> state.copy(finished = true) }

val resetListItems = { state: ListState -> state.copy(items = emptyList()) }

val startListLoading = { state: ListState -> state.copy(loading = true) }

/**
 * Reverses markListFinished.
 */
val clearListFinished = { state: ListState -> state.copy(finished = false) }

val ignoreActionResult = { _: ActionResult -> }

val ignoreLoadResult = { _: LoadResult -> }

val ignoreSendResult = { _: SendResult -> }

val ignoreUpdateResult = { _: UpdateResult -> }

val chatTitle = { chat: Chat -> chat.title }

val intIdentity = { value: Int -> value }

// Returns to the home destination as a single top entry, saving and restoring its state.
val navigateHomeOptions: NavOptionsBuilder.() -> Unit = {
    popUpTo(HomeGraphDestinations.HomeDestination) { saveState = true }
    launchSingleTop = true
    restoreState = true
}

// Fades and slides the new content up by a third of its height while the old one leaves upwards.
val slideFadeTransition: AnimatedContentTransitionScope<*>.() -> ContentTransform = {
    (fadeIn(tween(220)) + slideInVertically(tween(220)) { -it / 3 }) togetherWith
        (fadeOut(tween(180)) + slideOutVertically(tween(180)) { -it / 3 }) using
        SizeTransform(clip = false)
}

/**
 * Same copy as resetFormSelection, and it leaves the query, results and input text as they are.
 */
val clearFormSelection = { state: FormState -> state.copy(selectedItems = emptyList()) }

val clearFormQuery = { state: FormState -> state.copy(query = "") }

val clearFormResults = { state: FormState -> state.copy(results = emptyList()) }

val resetFormSelection = { state: FormState -> state.copy(selectedItems = emptyList()) }

val markFormSubmitted = { state: FormState -> state.copy(submitted = true) }

/**
 * Keeps the query and results, so only the user's own input and the submitted flag are reset.
 */
val resetFormInput = { state: FormState ->
    state.copy(selectedItems = emptyList(), inputText = "", submitted = false)
}

/**
 * Has the same effect as clearFormSubmitted and resetFormSubmitted, and it reverses
 * markFormSubmitted.
 */
val unmarkFormSubmitted = { state: FormState -> state.copy(submitted = false) }

val clearFormSubmitted = { state: FormState -> state.copy(submitted = false) }

val resetFormSubmitted = { state: FormState -> state.copy(submitted = false) }
