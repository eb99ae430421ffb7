/*
 * Implements one single-argument function whose behaviour is fixed at construction by an integer
 * case index. Cases 0–14 return a changed copy of a PinUiState, and cases 20 onward do the same
 * for a ScreenState. The remaining cases fill a LazyListScope, register Koin definitions in a
 * Module, or only type-check their argument. Every branch casts its argument without checking, so
 * a caller passing the wrong type for its case gets a ClassCastException.
 */
package app.di2

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.currentComposer
import app.content.AppViewModel
import app.content.ListItems
import app.di.di
import app.dispatch.ProfilePage
import app.dispatch.ScreenState
import app.base.UiEvent
import app.core.DeepLinkHandler
import app.view.mediapreview.LazyItemTypeFactory
import org.koin.core.module.Module
import org.koin.core.module.dsl.onOptions
import useCase.AuthUseCase
import useCase.BlockUserUseCase
import useCase.CheckUpdateUseCase
import useCase.GetChatsUseCase
import useCase.NotificationUseCase
import useCase.PublishQuantumContactsUseCase
import useCase.ResolveQuantumContactChatUseCase
import useCase.call.GetCallerInfoUseCase
import view.document.ContentLambda

/** Shared single-argument actions (state updates, list content, module setup), selected by [caseIndex]. */
class ChatLockCountAction(structure: Int) : (Any?) -> Any? {

    /**
     * Set once and never changed; any value outside 0–28, including negatives, falls to the else
     * branch, which sets isGroup to true.
     */
    val caseIndex = structure

    override fun invoke(result: Any?): Any? {
        return when (caseIndex) {
            // copy returns a fresh instance, so the caller's state object is left unchanged; case
            // 1 turns doVibrate on while cases 0 and 2 turn it off.
            0 -> (result as PinUiState).copy(doVibrate = false)
            1 -> (result as PinUiState).copy(doVibrate = true)
            2 -> (result as PinUiState).copy(doVibrate = false)
            3 -> (result as PinUiState).copy(reset = false)
            4 -> (result as PinUiState).copy(isLoading = false)
            5 -> (result as PinUiState).copy(reset = true)
            6 -> (result as PinUiState).copy(reset = false)
            7 -> (result as PinUiState).copy(isLoading = false)
            8 -> (result as PinUiState).copy(isLoading = true)
            9 -> (result as PinUiState).copy(pinCorrect = false)
            10 -> (result as PinUiState).copy(pinCorrect = true)
            11 -> (result as PinUiState).copy(isPinError = false)
            12 -> (result as PinUiState).copy(biometricLaunchRequested = false)
            // Clears the biometric launch flag and the prompt data together: the title becomes
            // empty text, and the type and justification become null.
            13 -> (result as PinUiState).copy(resetBiometricLaunch = false, biomatricType = null, biometricPromptTitle = "", biometricPromptJustification = null)
            14 -> (result as PinUiState).copy(isPinError = false, biometricFailureMessage = "", biomatricIcon = "")
            15 -> {
                (result as LazyListScope).apply {
                    // Emits a title item, then one item per entry, then a body item; with three
                    // entries the list holds five items.
                    item { title() }
                    val entries = SplashNavHost.items
                    val itemContent = ContentLambda(entries, 1)
                    // A null key means list position is each item's identity.
                    items(entries.size, null, LazyItemTypeFactory(entries, 11)) { index ->
                        itemContent(this, index, currentComposer, 0)
                    }
                    item { body() }
                }
                Unit
            }
            16 -> {
                (result as Module).apply {
                    // Each single is built lazily on first request and then reused; every get()
                    // must resolve to a definition in the same Koin context.
                    single { CheckUpdateUseCase(get()) }

                    single { NotificationUseCase(get(), get()) }

                    single { AuthUseCase(get()) }

                    single { BlockUserUseCase(get()) }

                    single { GetCallerInfoUseCase(get()) }

                    single { PublishQuantumContactsUseCase(get(), get(), get()) }

                    single { ResolveQuantumContactChatUseCase(get(), get(), get(), get(), get()) }

                    single { GetChatsUseCase(get(), get(), get(), get(), get()) }.onOptions(null)
                }
                Unit
            }
            17 -> {
                (result as Module).apply {
                    includes(app.di.ViewModelModuleHolder.module)

                    single { DeepLinkHandler }

                    single { ListItems(get()) }

                    // Unlike single, factory builds a new AppViewModel on every request.
                    factory { AppViewModel(get(), get(), get(), get()) }
                }
                Unit
            }
            // Returns Unit; a non-UiEvent argument makes the cast throw.
            18 -> {
                result as UiEvent
                Unit
            }
            19 -> {
                result as Boolean
                ProfilePage.avatarSize
                Unit
            }
            // Cases 20–28 reset ScreenState fields.
            20 -> (result as ScreenState).copy(ownRole = null)
            21 -> (result as ScreenState).copy(isGroup = false)
            22 -> (result as ScreenState).copy(error = null, blockchainName = "")
            23 -> (result as ScreenState).copy(isGroup = true)
            24 -> (result as ScreenState).copy(isGroup = false)
            25 -> (result as ScreenState).copy(ownRole = null)
            26 -> (result as ScreenState).copy(error = null, blockchainName = "")
            27 -> (result as ScreenState).copy(error = null, blockchainName = "")
            // Sets showError and clears phone and ownRole in one copy.
            28 -> (result as ScreenState).copy(showError = true, phone = null, ownRole = null)
            else -> (result as ScreenState).copy(isGroup = true)
        }
    }
}
