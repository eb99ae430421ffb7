/*
 * Composes the group chat destination. invoke obtains a GroupChatViewModel through Koin from the
 * current ViewModelStoreOwner, passing a value built from navBackStackEntry when there is one,
 * then builds six callbacks cached in the composition and rebuilt only when their source changes.
 * The view model's callback goes with the back stack entry to
 * MessageInputUiState.handleEntryResult; the others, built with variant 1, go with the view model
 * and sharedTransitionState to GroupChatPage.GroupChatScreenContent. Replace groups must open and
 * close in pairs and keep this order, since remembered values are read by position.
 */
package app.navigation.transitions

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import app.appcontent.NavGraphBuilderLambda
import app.base.NavigationAction
import app.groupchat.GroupChatPage
import app.groupchat.GroupChatViewModel
import app.handlers.ViewModelEntryCallback
import org.koin.viewmodel.resolveViewModel

class SecondChatScreenRoute(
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
        // The entry's change bits are shifted down by 3 and masked with 0xe before forwarding, so
        // a changed value of 0x30 becomes 6 and bit 0 is always cleared.
        val flags = changed.toInt()

        // The trace section is opened only while composition tracing is active and closed under
        // the same check at the end.
        if (isTraceInProgress())
            traceEventStart(
                788901099, flags, -0x1,
                "view.navigation.chatNavGraph.<anonymous>.<anonymous> (ChatNavGraph.kt:145)"
            )

        composer.startReplaceGroup(-889966190)
        val current =
            androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner.current

        // If no owner is available, error throws an IllegalStateException and the group chat
        // screen is not composed.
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

        // This value is read inside the same replace group before the view model is resolved, so
        // its composer reads stay part of that group.
        val navBackStackEntry =
            p4.c_2
                .g(composer)
                .b
                .h()

        // When navBackStackEntry is null, lifecycle stays null and resolveViewModel gets null as
        // its last argument, as ChatScreenRoute always passes.
        val lifecycle =
            navBackStackEntry
                ?.let { a.b_2.L(it, composer) }

        // Unlike ChatScreenRoute, the last argument may carry a value here; the instance is still
        // looked up or created in the owner's viewModelStore.
        val viewModel =
            resolveViewModel(
                GroupChatViewModel::class,
                current.viewModelStore,
                null,
                extras,
                null,
                scope,
                lifecycle
            )

        composer.endReplaceGroup()

        val vm = viewModel as GroupChatViewModel

        composer.startReplaceGroup(5004770)
        val changedHandler =
            composer.changedInstance(vm)

        // On first composition the slot holds Composer.Empty, so a callback built with vm is
        // stored; later it is rebuilt only when vm is a different instance.
        var handlerValue =
            composer.rememberedValue()

        if (changedHandler ||
            handlerValue === Composer.Companion.Empty
        ) {
            handlerValue = ViewModelEntryCallback(vm, 7)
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
        // navigationHandler is compared by equality, so an equal handler keeps the callback
        // remembered in this slot.
        val changedNav =
            composer.changed(navigationHandler)

        var backHandler =
            composer.rememberedValue()

        if (changedNav ||
            backHandler === Composer.Companion.Empty
        ) {
            backHandler = PermissionType(navigationHandler, 1)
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
            contactHandler = CallDetailEvent(navigationHandler, 1)
            composer.updateRememberedValue(contactHandler)
        }

        val onContactClick =
            contactHandler as (Any?, Any?) -> Unit

        composer.endReplaceGroup()

        composer.startReplaceGroup(5004770)
        // Every navigation callback gets its own group keyed on navigationHandler, so a new
        // handler rebuilds each of them one after another.
        val changedNav3 =
            composer.changed(navigationHandler)

        var videoHandler =
            composer.rememberedValue()

        if (changedNav3 ||
            videoHandler === Composer.Companion.Empty
        ) {
            videoHandler = Action(navigationHandler, 1)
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
            photoHandler = PhotoViewerNavAction(navigationHandler, 1)
            composer.updateRememberedValue(photoHandler)
        }

        val onPhotoClick =
            photoHandler as (String, String, String, String, String?, Boolean, Boolean) -> Unit

        composer.endReplaceGroup()

        composer.startReplaceGroup(5004770)
        // The controller is compared by identity through changedInstance, so only a different
        // object rebuilds the DocumentViewerNavAction with variant 1.
        val changedNav5 =
            composer.changedInstance(navController)

        var documentHandler =
            composer.rememberedValue()

        if (changedNav5 ||
            documentHandler === Composer.Companion.Empty
        ) {
            documentHandler = DocumentViewerNavAction(navController, 1)
            composer.updateRememberedValue(documentHandler)
        }

        val onDocumentClick =
            documentHandler as (String, String?, String) -> Unit

        composer.endReplaceGroup()

        // Passing 0x0 as the change flags tells the content nothing about its arguments, so it
        // compares them itself.
        GroupChatPage.GroupChatScreenContent(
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
