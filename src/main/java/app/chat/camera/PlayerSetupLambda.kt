/*
 * A multi-purpose callback whose seven untyped fields are reused by each constructor for different
 * roles, and whose mode decides how invoke reads them back. Mode 0 hands the player to a callback
 * and attaches a state listener, returning a disposer. Modes 1 and 2 bind six column values to a
 * prepared SQL statement for a contact or group-member row. Mode 3 builds a camera preview and
 * wires capture and analysis to the camera provider. Each invoke branch casts the fields to the
 * types its constructor stored, so fields and mode must stay in step.
 */
package app.chat.camera

import android.content.Context
import android.view.ViewGroup
import androidx.camera.view.PreviewView
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import androidx.media3.exoplayer.ExoPlayer
import app.cash.sqldelight.db.SqlPreparedStatement
import callbacks.CaptureLambda
import capture.CaptureController
import com.sky.database.ContactTableQueries
import com.sky.database.GroupMemberTableQueries
import kotlinx.coroutines.CoroutineScope

public class PlayerSetupLambda : (Any?) -> Any? {
    /**
     * The meaning of each slot depends on mode: callback holds the first column in modes 1 and 2
     * but the CaptureController in mode 3.
     */
    private var mode: Int = 0
    private var callback: Any? = null
    private var player: Any? = null
    private var state: Any? = null
    private var extra: Any? = null
    private var otherState: Any? = null
    private var scope: Any? = null

    /**
     * Row-binding constructor for modes 1 and 2. column5 is read back as Long? in mode 1 and as
     * String? in mode 2, so its type must match the mode passed.
     */
    internal constructor(
        column1: String,
        column2: String,
        column3: String,
        column4: String,
        column5: Any?,
        column6: String,
        mode: Int,
    ) {
        this.mode = mode
        this.callback = column1

        this.player = column2
        this.state = column3
        this.extra = column4
        this.otherState = column5
        this.scope = column6
    }


    /**
     * Always sets mode 3, which invoke handles in its else branch. lifecycleOwner goes into extra,
     * the coroutine scope into otherState and snackState into the scope field.
     */
    internal constructor(
        controller: CaptureController,
        context: Context,
        lifecycleOwner: LifecycleOwner,
        coroutineScope: kotlinx.coroutines.CoroutineScope,
        errorState: MutableState<Any?>,
        snackState: androidx.compose.runtime.State<Any?>
    ) {
        this.mode = 3
        this.callback = controller
        this.player = context
        this.state = errorState
        this.otherState = coroutineScope
        this.extra = lifecycleOwner
        this.scope = snackState
    }


    /**
     * Sets mode 0; the action is kept in the scope field and later handed to the listener.
     */
    constructor(
        callback: (Any?) -> Any?,
        player: ExoPlayer,
        state: MutableState<Any?>,
        action: kotlin.jvm.functions.Function0<kotlin.Unit>,
        extra: androidx.compose.runtime.MutableState<Any?>,
        otherState: androidx.compose.runtime.MutableState<Any?>
    ) {
        this.mode = 0
        this.callback = callback
        this.player = player

        this.state = state
        this.scope = action
        this.extra = extra
        this.otherState = otherState
    }

    override fun invoke(o: Any?): Any? {
        when (mode) {
            0 -> {
                val player = this.player as ExoPlayer
                (callback as (Any?) -> Any?).invoke(player)
                val state1 = this.state as MutableState<Any?>
                val state2 = this.extra as androidx.compose.runtime.MutableState<Any?>
                val state3 = this.otherState as androidx.compose.runtime.MutableState<Any?>
                val action =
                    this.scope as kotlin.jvm.functions.Function0<kotlin.Unit>
                // Returns a PlayerListenerDisposer built from the player and this listener rather
                // than Unit.
                val listener = PlayerStateListener( state1, player, action, state2,state3)
                 player.addListener(listener)
                return PlayerListenerDisposer(0,player,listener)
            }
            1 -> {
                // Columns go to bindContact in the order callback, player, state, extra,
                // otherState, scope, then the statement; mode 2 uses the same order.
                val statement = o as SqlPreparedStatement
                val column4 = extra as String
                val column5= otherState as Long?
                return ContactTableQueries.bindContact(  callback as String,
                    player as String,
                    state as String,
                    column4,
                    column5,
                    scope as String,statement)
            }
            2 -> {
                val statement = o as SqlPreparedStatement
                val column4 = extra as String
                val column5= otherState as String?
                return GroupMemberTableQueries.bindGroupMember(  callback as String,
                    player as String,
                    state as String,
                    column4,
                    column5,
                    scope as String, statement)
            }
            else -> {
                // Same preview setup as StateSetterLambda mode 2, but this preview is only
                // returned, never stored in a state.
                val context = o as Context
                val preview = PreviewView(context).apply {
                    scaleType = PreviewView.ScaleType.FILL_CENTER
                    layoutParams = ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                    )
                     implementationMode = PreviewView.ImplementationMode.COMPATIBLE
                }
                val error=  state as MutableState<Any?>
                val snackState = this.scope as androidx.compose.runtime.State<Any?>
                val controller =  callback as CaptureController
                  val scope =  otherState as kotlinx.coroutines.CoroutineScope
                // GalleryAction bundles the controller, scope and both states; the capture lambda
                // receives it together with the main executor.
                val galleryAction =  GalleryAction(controller,scope,error,snackState)
                val cameraContext=player as Context
                val lifecycleOwner =  extra as LifecycleOwner
                // The main executor runs both the capture callback and the provider listener on
                // the main thread.
                val executor = ContextCompat.getMainExecutor(cameraContext)
                val captureLambda = CaptureLambda(executor, controller, galleryAction, 5)
                val analyzer = M.a_2(captureLambda)
                // The analyzer is set on the controller before the provider listener is
                // registered, and the same instance is also passed to that listener.
                controller.analyzer = analyzer
                val cameraProvider = d3.d_2.A(cameraContext)
                cameraProvider.addListener(T.H_2(controller, cameraProvider, lifecycleOwner, preview, analyzer, 3), executor)
                return preview
            }
        }
    }

}
