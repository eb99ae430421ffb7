package app.chat.camera

import android.content.Context
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.ImageBitmap
import app.view.mediapreview.MediaPreviewLaunch
import app.view.mediapreview.launchGuarded
import imageeditor.EditorState
import imageeditor.LoadBitmapAndNotify
import imageeditor.LoadBitmapAndNotifyDirect
import imageeditor.NormalizedRect
import java.util.HashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.ViewModelLazyKt
import org.koin.core.qualifier.Qualifier

/**
 * Zero-argument callback shared by several screens. [kind] selects the action,
 * and each constructor stores the values that action captures.
 */
class ComposeActionHandler private constructor(
    val kind: Int,
    val captured1: Any?,
    val captured2: Any?,
    val captured3: Any?,
    val captured4: Any?,
    val captured5: Any?,
    val captured6: Any?,
    val captured7: Any?,
    val captured8: Any?,
) : Function0<Any?> {

    /**
     * Builds a kind 0 handler for forwarding. Slots do not follow parameter order: captionState
     * goes to captured3, the scope to captured7 and autoConfirmed to captured8, and invoke reads
     * them back by slot number, so any reordering here must be matched there.
     */
    constructor(
        callViewModel: ForwardMessageViewModel,
        onComplete: Function1<*, *>,
        captionState: MutableState<*>,
        editorState: EditorState,
        captureImageEncoding: Function3<*, *, *, *>,
        reviveReplyState: Function1<*, *>,
        scope: CoroutineScope,
        autoConfirmed: MutableState<*>,
    ) : this(
        kind = 0,
        captured1 = callViewModel,
        captured2 = onComplete,
        captured3 = captionState,
        captured4 = editorState,
        captured5 = captureImageEncoding,
        captured6 = reviveReplyState,
        captured7 = scope,
        captured8 = autoConfirmed,
    )

    /**
     * Builds a kind 1 handler. It differs from the kind 2 overload only in the type of its fourth
     * parameter (MutableState here, MutableIntState there), and that type alone picks the kind.
     * Note that uploading lands in captured8 here but in captured3 for kind 2.
     */
    constructor(
        img: ImageBitmap,
        onSend: Function0<Unit>,
        scope: CoroutineScope,
        pendingCaption: MutableState<*>,
        uploading: MutableState<*>,
        fallbackComplete: Function1<*, *>,
        applicationContext: Context,
        scratchFileName: String,
    ) : this(
        kind = 1,
        captured1 = img,
        captured2 = fallbackComplete,
        captured3 = pendingCaption,
        captured4 = applicationContext,
        captured5 = scratchFileName,
        captured6 = onSend,
        captured7 = scope,
        captured8 = uploading,
    )

    /**
     * Builds a kind 2 handler, sharing the slot layout of kind 1 for img, fallbackComplete,
     * context, scratchFileName, onSend and scope, but storing filter in captured8 and uploading in
     * captured3.
     */
    constructor(
        img: ImageBitmap,
        onSend: Function0<Unit>,
        scope: CoroutineScope,
        filter: MutableIntState,
        uploading: MutableState<*>,
        fallbackComplete: Function1<*, *>,
        applicationContext: Context,
        scratchFileName: String,
    ) : this(
        kind = 2,
        captured1 = img,
        captured2 = fallbackComplete,
        captured3 = uploading,
        captured4 = applicationContext,
        captured5 = scratchFileName,
        captured6 = onSend,
        captured7 = scope,
        captured8 = filter,
    )

    /**
     * Builds a kind 3 handler; launchedFlag goes to captured3 and is the guard state passed to
     * launchGuarded on invoke.
     */
    constructor(
        imageUris: List<*>,
        onBack: Function0<Unit>,
        captions: Map<*, *>,
        sending: HashMap<*, *>,
        captureImageEncoding: Function3<*, *, *, *>,
        sendMediaRequest: Function2<*, *, *>,
        scope: CoroutineScope,
        launchedFlag: MutableState<*>,
    ) : this(
        kind = 3,
        captured1 = imageUris,
        captured2 = onBack,
        captured3 = launchedFlag,
        captured4 = sendMediaRequest,
        captured5 = captureImageEncoding,
        captured6 = captions,
        captured7 = scope,
        captured8 = sending,
    )

    /**
     * Builds a kind 4 handler, whose invoke passes all eight values to ViewModelLazyKt.a and
     * returns that call's result.
     */
    constructor(
        producer: Function0<*>,
        storeOwner: androidx.lifecycle.ViewModelStoreOwner,
        host: d.m_2,
        modelClass: b6.d_2,
        extrasOwner: androidx.lifecycle.ViewModelStore,
        key: String?,
        qualifier: Qualifier?,
        parameters: Function0<*>,
    ) : this(
        kind = 4,
        captured1 = producer,
        captured2 = storeOwner,
        captured3 = modelClass,
        captured4 = key,
        captured5 = qualifier,
        captured6 = host,
        captured7 = parameters,
        captured8 = extrasOwner,
    )

    /**
     * Casts each slot back to the type its constructor stored. Calling invoke on a handler whose
     * kind does not match its slots fails with a ClassCastException. Kinds 0 to 3 return Unit, and
     * any other kind falls to the view model branch.
     */
    override fun invoke(): Any? =
        when (kind) {
            0 -> {
                // Blank captions become null, so "  hi " gives "hi" while "   " gives null.
                val caption = (captured3 as MutableState<String>).value.trim().ifEmpty { null }
                val viewModel = captured1 as ForwardMessageViewModel
                // Only a DismissBannerEvent view model goes through launchOnce with a
                // CallViewModel block guarded by autoConfirmed. Every other view model calls
                // onComplete at once with the caption.
                when (viewModel) {
                    is DismissBannerEvent -> launchOnce(
                        captured7 as CoroutineScope,
                        captured8 as MutableState<Boolean?>,
                        CallViewModel(
                            viewModel,
                            captured2 as Function1<String?, Any?>,
                            caption,
                            captured4 as EditorState,
                            captured5 as Function3<*, *, *, *>,
                            captured6 as Function1<*, *>,
                        ),
                    )
                    else -> (captured2 as Function1<String?, Any?>)
                        .invoke(caption)
                }
                Unit
            }
            1 -> {
                // A null bitmap makes invoke return Unit without calling onSend or touching
                // uploading.
                val bitmap = (captured1 as ImageBitmap?)
                    ?: return Unit
                // The rect is read here and read again when the block is built. Both reads run on
                // the same call with no suspension between them, so they see the same value.
                val originalSelected =
                    (captured3 as MutableState<NormalizedRect>).value == NormalizedRect.unit
                // When the rect equals NormalizedRect.unit, nothing is loaded and onSend runs
                // directly.
                if (originalSelected) {
                    (captured6 as Function0<Unit>)
                        .invoke()
                } else {
                    val uploading = captured8 as MutableState<Boolean>
                    // Sets uploading before the launch, so the flag is already true when the
                    // coroutine starts. The uploading state itself is passed to
                    // LoadBitmapAndNotifyDirect with the other captured values.
                    uploading.value = true
                    (captured7 as CoroutineScope).launch(
                        block = LoadBitmapAndNotifyDirect(
                            captured2 as Function1<*, *>,
                            captured6 as Function0<Unit>,
                            captured4 as Context,
                            captured5 as String,
                            (captured3 as MutableState<NormalizedRect>).value,
                            uploading,
                        ),
                    )
                }
                Unit
            }
            2 -> {
                // As in kind 1, a null bitmap makes invoke return at once.
                val bitmap = (captured1 as ImageBitmap?)
                    ?: return Unit
                val quarterTurns = captured8 as MutableIntState
                // The remainder of 4 maps any count of quarter turns to one of four cases; for
                // example, 5 gives 1. Kotlin's % keeps the sign of the dividend.
                val remainder = quarterTurns.intValue % 4
                // A whole number of turns needs no rotation, so onSend is called directly.
                if (remainder == 0) {
                    (captured6 as Function0<Unit>)
                        .invoke()
                } else {
                    val uploading = captured3 as MutableState<Boolean>
                    // Sets uploading to true before the coroutine is launched. The rotation passed
                    // to LoadBitmapAndNotify is 360 - remainder * 90, so a remainder of 1 gives
                    // 270, 2 gives 180 and 3 gives 90.
                    uploading.value = true
                    (captured7 as CoroutineScope).launch(
                        block = LoadBitmapAndNotify(
                            captured2 as Function1<*, *>,
                            captured6 as Function0<Unit>,
                            captured4 as Context,
                            captured5 as String,
                            360 - remainder * 90,
                            uploading,
                        ),
                    )
                }
                Unit
            }
            3 -> {
                // The scope, the launchedFlag state and a MediaPreviewLaunch built from the other
                // six captured values all go to launchGuarded. Note that captions comes from
                // captured6 and sendMediaRequest from captured4.
                launchGuarded(
                    captured7 as CoroutineScope,
                    captured3 as MutableState<Boolean?>,
                    MediaPreviewLaunch(
                        captured1 as List<*>,
                        captured2 as Function0<Unit>,
                        captured6 as Map<*, *>,
                        captured8 as HashMap<*, *>,
                        captured5 as Function3<*, *, *, *>,
                        captured4 as Function2<*, *, *>,
                    ),
                )
                Unit
            }
            else -> {
                // Unlike the other kinds, this branch returns the call's own result instead of
                // Unit. It reads the slots back in the constructor's parameter order: storeOwner
                // from captured2, host from captured6, modelClass from captured3 and extrasOwner
                // from captured8.
                ViewModelLazyKt.a(
                    captured1 as Function0<*>,
                    captured2 as androidx.lifecycle.ViewModelStoreOwner,
                    captured6 as d.m_2,
                    captured3 as b6.d_2,
                    captured8 as androidx.lifecycle.ViewModelStore,
                    captured4 as String?,
                    captured5 as Qualifier?,
                    captured7 as Function0<*>,
                )
            }
        }
}
