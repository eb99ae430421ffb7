/*
 * Wraps an untyped target and an integer selector into a no-argument function, so one class can
 * serve as many different zero-argument callbacks. Each call to invoke casts the target to the
 * type the selected branch expects. It then either returns a value taken from the target or
 * performs a side effect and returns Unit. Both fields are fixed at construction, so a given
 * instance always takes the same branch.
 */
package coil3.network

import action.Trigger
import android.content.Context
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.text.input.TextFieldState
import androidx.fragment.app.Fragment
import app.core.AppUtils
import app.chat.ChatPageViewModel
import coil3.ImageLoader
import coil3.network.okhttp.asNetworkClient
import contacts.ContactRepository
import app.base.ContentSlot
import kotlin.Lazy
import view.FlowEmitter
import app.media.codec.BufferedFrame
import io.ktor.http.content.OutgoingContent
import io.ktor.util.cio.FileChannelsKt
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.serialization.descriptors.SerialDescriptorImpl
import lifecycle.LifecycleObserverAdapter
import lifecycle.LifecycleOwnerHolder
import okhttp3.Call
import okio.internal.ResourceFileSystem
import org.koin.androidx.viewmodel.ext.android.ViewModelLazyKt

/** Runs one of several small callbacks on [target], chosen by [kind]. */
class SwitchedLambda(target: Any?, kind: Int) : () -> Any? {
    /**
     * Kinds 0 through 16 have their own branches; every other value, negatives included, falls to
     * the last branch.
     */
    @JvmField
    val kind: Int = kind

    /**
     * Must match the type the selected branch casts to; a null or mismatched target throws when
     * invoke runs, not at construction.
     */
    @JvmField
    val target: Any? = target

    override fun invoke(): Any? {
        when (this.kind) {
            0 -> return (this.target as ImageLoader).diskCache
            1 -> return (this.target as Call.Factory).asNetworkClient()
            2 -> {
                val slot = this.target as ContentSlot
                // Starts the work on a new scope on the default dispatcher and returns without
                // waiting; the scope is not kept, so this object cannot cancel that work.
                CoroutineScope(Dispatchers.Default).launch(block = FlowEmitter(slot, null))
                return Unit
            }
            3 -> return (this.target as PagerState).currentPage
            4 -> {
                (this.target as Trigger).fire()
                return Unit
            }
            5 -> return (this.target as OutgoingContent.ReadChannelContent).readFrom()
            6 -> return FileChannelsKt.a(this.target as File)
            7 -> return FileChannelsKt.b(this.target as Lazy)
            8 -> return (this.target as TextFieldState).text.toString()
            9 -> return (this.target as Array<*>).iterator()
            10 -> return SerialDescriptorImpl.a(this.target as SerialDescriptorImpl)
            11 -> {
                (this.target as ChatPageViewModel).reloadMessages()
                return Unit
            }
            12 -> return AppUtils.createImageLoader(this.target as Context)
            // Mode 0 is Context.MODE_PRIVATE, so only this app can read the preferences file.
            13 -> return ((this.target as ContactRepository).context as Context)
                .getSharedPreferences("quantum_device_phone_contacts", 0)
            14 -> return ResourceFileSystem.c(this.target as ResourceFileSystem)
            15 -> return ViewModelLazyKt.b(this.target as Fragment)
            16 -> {
                val lifecycleOwnerHolder = this.target as LifecycleOwnerHolder
                // Each call registers a new adapter around the holder, so invoking twice adds two
                // observers to the same lifecycle.
                lifecycleOwnerHolder.lifecycle.addObserver(LifecycleObserverAdapter(lifecycleOwnerHolder))
                return Unit
            }
            else -> {
                // Also reached by any unexpected kind, which then throws on this cast unless the
                // target happens to be a BufferedFrame.
                val bufferedFrame = this.target as BufferedFrame
                bufferedFrame.frameType.invoke(false)
                return Unit
            }
        }
    }
}
