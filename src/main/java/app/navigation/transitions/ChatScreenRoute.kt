/*
 * Composes the one-to-one chat destination. invoke obtains a ChatPageViewModel through Koin from
 * the current ViewModelStoreOwner, then builds six callbacks, each cached in the composition and
 * rebuilt only when the value it was made from changes. The view model's callback goes with the
 * back stack entry to MessageInputUiState.handleEntryResult; the others, made from
 * navigationHandler and navController, go with the view model and sharedTransitionState to
 * chatPage. Replace groups must open and close in pairs and in this order, because remembered
 * values are read by position.
 */
package app.navigation.transitions

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import app.appcontent.NavGraphBuilderLambda
import app.base.NavigationAction
import app.chat.ChatPageViewModel
import app.chat.chatPage
import app.handlers.ViewModelEntryCallback
import org.koin.viewmodel.resolveViewModel

class ChatScreenRoute(
    private val sharedTransitionState: NavigationAction,
    private val navigationHandler: NavGraphBuilderLambda,
    private val navController: androidx.navigation.NavHostController
) : (AnimatedVisibilityScope, androidx.navigation.NavBackStackEntry, Composer, Number) -> Unit {

    override fun invoke(
        animatedScope: AnimatedVisibilityScope,
        backStackEntry: androidx.navigation.NavBackStackEntry,
        composer: Composer,
        changed: Number
    ) {
        // changed holds Compose change bits; the entry's bits are shifted down by 3 and masked
        // with 0xe before forwarding, so 0x30 becomes 6, and bit 0 of the result is always
        // cleared.
        val flags = changed.toInt()

        // Tracing runs only while composition tracing is active, and the closing traceEventEnd
        // makes the same check.
        if (isTraceInProgress())
            traceEventStart(
                1710692098, flags, -0x1,
                "view.navigation.chatNavGraph.<anonymous>.<anonymous> (ChatNavGraph.kt:90)"
            )

        composer.startReplaceGroup(-924953623)
        val current =
            androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner.current

        // Without a store owner no view model can be resolved, so error stops composition with an
        // IllegalStateException.
        if (current == null)
            error("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")

        val extras =
            org.koin.viewmodel.defaultExtras(
                current
            )

        val scope =
            org.koin.compose.currentKoinScope(
                composer,
                0
            )

        // The view model is looked up or created in the owner's viewModelStore, so later
        // recompositions with the same owner get the same instance back.
        val viewModel =
            resolveViewModel(
                ChatPageViewModel::class,
                current.viewModelStore,
                null,
                extras,
                null,
                scope,
                null
            )

        composer.endReplaceGroup()

        val vm = viewModel as ChatPageViewModel

        composer.startReplaceGroup(5004770)
        val changedHandler =
            composer.changedInstance(vm)

        // The slot holds Composer.Empty on first composition; a callback is stored then, or again
        // when vm is a different instance by changedInstance's identity check, and otherwise the
        // cached one is reused.
        var handlerValue =
            composer.rememberedValue()

        if (changedHandler ||
            handlerValue === Composer.Companion.Empty
        ) {
            handlerValue = ViewModelEntryCallback(vm, 6)
            composer.updateRememberedValue(handlerValue)
        }

        val onMessageClick =
            handlerValue as (Any?, Any?) -> Unit

        composer.endReplaceGroup()

        // Forwards the back stack entry's changed bits
        MessageInputUiState.handleEntryResult(
            backStackEntry,
            onMessageClick,
            composer,
            flags shr 3 and 0xe
        )

        composer.startReplaceGroup(5004770)
        // changed compares navigationHandler by equality, so a handler equal to the previous one
        // keeps the remembered back callback.
        val changedNav =
            composer.changed(navigationHandler)

        var backHandler =
            composer.rememberedValue()

        if (changedNav ||
            backHandler === Composer.Companion.Empty
        ) {
            backHandler = PermissionType(navigationHandler, 0)
            composer.updateRememberedValue(backHandler)
        }

        val onBackClick =
            backHandler as () -> Unit

        composer.endReplaceGroup()

        composer.startReplaceGroup(5004770)
        val changedNav2 =
            composer.changed(navigationHandler)

        var contactHandler =
            composer.rememberedValue()

        if (changedNav2 ||
            contactHandler === Composer.Companion.Empty
        ) {
            contactHandler = CallDetailEvent(navigationHandler, 0)
            composer.updateRememberedValue(contactHandler)
        }

        val onContactClick =
            contactHandler as (Any?, Any?) -> Unit

        composer.endReplaceGroup()

        composer.startReplaceGroup(5004770)
        val changedNav3 =
            composer.changed(navigationHandler)

        // Each navigation callback sits in its own group keyed on navigationHandler, so a new
        // handler rebuilds every one of them in turn.
        var videoHandler =
            composer.rememberedValue()

        if (changedNav3 ||
            videoHandler === Composer.Companion.Empty
        ) {
            videoHandler = Action(navigationHandler, 0)
            composer.updateRememberedValue(videoHandler)
        }

        val onVideoClick =
            videoHandler as (Any?, Any?, Any?, Any?, Any?, Any?) -> Unit

        composer.endReplaceGroup()

        composer.startReplaceGroup(5004770)
        val changedNav4 =
            composer.changed(navigationHandler)

        var photoHandler =
            composer.rememberedValue()

        if (changedNav4 ||
            photoHandler === Composer.Companion.Empty
        ) {
            photoHandler = PhotoViewerNavAction(navigationHandler, 0)
            composer.updateRememberedValue(photoHandler)
        }

        val onPhotoClick =
            photoHandler as (String, String, String, String, String?, Boolean, Boolean) -> Unit

        composer.endReplaceGroup()

        composer.startReplaceGroup(5004770)
        // navController is checked with changedInstance, by identity, so only a different
        // controller object rebuilds the DocumentViewerNavAction.
        val changedNav5 =
            composer.changedInstance(navController)

        var documentHandler =
            composer.rememberedValue()

        if (changedNav5 ||
            documentHandler === Composer.Companion.Empty
        ) {
            documentHandler = DocumentViewerNavAction(navController, 0)
            composer.updateRememberedValue(documentHandler)
        }

        val onDocumentClick =
            documentHandler as (String, String?, String) -> Unit

        composer.endReplaceGroup()

        // The final 0x0 gives chatPage no change information about its arguments, leaving it to
        // compare them itself.
        chatPage(
            vm,
            onBackClick,
            onContactClick,
            onVideoClick,
            onPhotoClick,
            onDocumentClick,
            sharedTransitionState,
            composer,
            0x0
        )

        if (isTraceInProgress())
            traceEventEnd()
    }
}
