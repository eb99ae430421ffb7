/*
 * Packs three unrelated single-argument bodies into one Function1, where the integer lambda
 * chooses the body and six untyped slots are cast to whatever that body needs. Body 0 builds a
 * camera preview view and routes barcode results through a dispatcher on the main executor. It
 * binds the camera once the provider future finishes. The other bodies bind their slot values into
 * a contact or group-member statement.
 */
package app.camera2

import android.content.Context
import android.view.ViewGroup
import androidx.camera.view.PreviewView
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import app.camerabind.CameraBindRunnable
import app.camerasettings.CameraSettings
import app.cash.sqldelight.db.SqlPreparedStatement
import app.chat.ui.ChatScreenLambda
import app.contactcall.DispatchingLambda
import app.media4.MediaUtils
import barcode.BarcodeImageAnalyzer
import com.sky.database.ContactTableQueries
import com.sky.database.GroupMemberTableQueries
import java.util.concurrent.Executor
import kotlinx.coroutines.CoroutineScope

/**
 * The slot types change from body to body. Body 0 expects a view model, a context, a lifecycle
 * owner, a scope, a Boolean state and a callback state. The statement bodies expect strings,
 * except that body 1 expects a Long in the fifth slot.
 */
class DataLambda(
    val `this$0`: Any?,
    val `$context`: Any?,
    val `$lifecycleOwner`: Any?,
    val `$scope`: Any?,
    val `$is360State$delegate`: Any?,
    val `$sendEventState`: Any?,
    val lambda: Int
) : Function1<Any?, Any?> {
  @Suppress("UNCHECKED_CAST")
  override operator fun invoke(p1: Any?): Any? {
    // Any value of lambda other than 0 or 1 takes the group-member branch.
    return when (lambda) {
      0 -> {
        // Builds the camera preview and binds the camera once the provider is ready
        val ctx: Context = p1 as Context
        val previewView = PreviewView(ctx)
        // FILL_CENTER fills the view while keeping the camera frame's aspect ratio, and crops any
        // overflow.
        previewView.scaleType = PreviewView.ScaleType.FILL_CENTER
        previewView.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        // COMPATIBLE makes PreviewView draw through a TextureView.
        previewView.implementationMode = PreviewView.ImplementationMode.COMPATIBLE
        val viewModel = `this$0` as ChatScreenViewModel
        val resultCallback = ChatScreenLambda(
            viewModel,
            `$scope` as CoroutineScope,
            `$is360State$delegate` as MutableState<Boolean>,
            `$sendEventState` as State<(Any?) -> Unit>
        )
        val context = `$context` as Context
        val lifecycleOwner = `$lifecycleOwner` as LifecycleOwner
        // The same main executor runs both the result dispatch and the binding runnable, so both
        // run on the UI thread.
        val mainExecutor: Executor = ContextCompat.getMainExecutor(context)
        val listener = DispatchingLambda(mainExecutor, viewModel, resultCallback, 11)
        val imageAnalyzer = BarcodeImageAnalyzer(listener)
        viewModel.analyzer = imageAnalyzer
        val defaultSettings = CameraSettings.DEFAULT
        val providerFuture = MediaUtils.getCameraProviderFuture(context)
        // The runnable runs only after the provider future completes. If the future has already
        // completed, the runnable is handed to the executor right away.
        providerFuture.addListener(
            CameraBindRunnable(viewModel, providerFuture, lifecycleOwner, previewView, imageAnalyzer, 1),
            mainExecutor
        )
        // The view is returned at once, before the camera is bound.
        previewView
      }
      1 -> {
        // A slot of the wrong type throws ClassCastException, while the nullable casts let nulls
        // through as bound values.
        val statement = p1 as SqlPreparedStatement
        ContactTableQueries.getUpsertReplaceContactQuery(
            `this$0` as String?,
            `$context` as String?,
            `$lifecycleOwner` as String?,
            `$scope` as String?,
            `$is360State$delegate` as Long?,
            `$sendEventState` as String?,
            statement
        )
      }
      else -> {
        val statement = p1 as SqlPreparedStatement
        GroupMemberTableQueries.getInsertOrReplaceQuery(
            `this$0` as String?,
            `$context` as String?,
            `$lifecycleOwner` as String?,
            `$scope` as String?,
            `$is360State$delegate` as String?,
            `$sendEventState` as String?,
            statement
        )
      }
    }
  }
}
