/*
 * Acts as one callback whose behaviour is fixed by the integer selector given at construction.
 * invoke casts its untyped argument to the type that branch expects and returns a derived value.
 * Selectors 0 to 13 return modified copies of an ImageEditState and leave the input unchanged.
 * Later branches unwrap Android contexts or walk navigation destinations, and the final branch
 * mutates NavigateOptions. A receiver of the wrong type for the chosen selector fails its cast
 * with ClassCastException.
 */
package app.dispatch

import android.content.Context
import android.content.ContextWrapper
import app.navigation.NavDestination
import app.navigation.NavGraphDestination
import app.navigation.NavigateOptions
import app.navigation.NavigationViewModel
import app.viewmodel.ViewModelExtras
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.ExecutorCoroutineDispatcher
import kotlinx.coroutines.debug.internal.DebugProbesImpl
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
import kotlinx.serialization.json.JsonElementSerializer
import kotlinx.serialization.json.JsonObject

class ProfileStateUpdater(val selector: Int) : (Any?) -> Any? {
    /**
     * The receiver must match the selector's branch. Any selector not listed, including negative
     * ones, falls to the else branch.
     */
    override fun invoke(receiver: Any?): Any? {
        return when (selector) {
            0 -> {
                // Leaves edit mode and restores the edit value and input text from savedValue. For
                // example, savedValue "Ann" gives inputText "Ann", and a null savedValue gives "".
                val prev = receiver as ImageEditState
                val existing = prev.savedValue
                prev.copy(editValue = existing, isEditMode = false, inputText = existing ?: "")
            }
            1 -> (receiver as ImageEditState).copy(isImageLoading = true)
            2 -> (receiver as ImageEditState).copy(isImageLoading = false)
            3 -> (receiver as ImageEditState).copy(inputError = null, inputText = "")
            // The timestamp differs on each call, so state holders keyed on it always see a new
            // value.
            4 -> (receiver as ImageEditState).copy(profilePictureRefreshTimestamp = System.currentTimeMillis())
            5 -> (receiver as ImageEditState).copy(showImageSourcePicker = true)
            6 -> (receiver as ImageEditState).copy(inputError = null, inputText = "")
            7 -> (receiver as ImageEditState).copy(isEditMode = true)
            8 -> (receiver as ImageEditState).copy(isLoading = true)
            9 -> (receiver as ImageEditState).copy(showImageSourcePicker = true)
            10 -> (receiver as ImageEditState).copy(showImageSourcePicker = false)
            11 -> (receiver as ImageEditState).copy(showImageSourcePicker = false)
            12 -> (receiver as ImageEditState).copy(showImageSourcePicker = false)
            13 -> (receiver as ImageEditState).copy(showImageSourcePicker = false)
            // Selectors 14 to 20 pass the cast receiver to the named static functions and return
            // their results unchanged.
            14 -> CoroutineDispatcher.Key.a(receiver as CoroutineContext.Element)
            15 -> ExecutorCoroutineDispatcher.Key.a(receiver as CoroutineContext.Element)
            16 -> DebugProbesImpl.b(receiver as DebugProbesImpl.CoroutineOwner<*>)
            // 17 and 18: kotlinx-serialization's empty default descriptor builder blocks.
            17 -> Unit
            18 -> Unit
            19 -> JsonElementSerializer.a(receiver as ClassSerialDescriptorBuilder)
            20 -> JsonObject.a(receiver as Map.Entry<*, *>)
            21 -> {
                // Unwraps a single level only. A Context that is not a ContextWrapper yields null.
                val baseContext = (receiver as Context).let { ctx -> (ctx as? ContextWrapper)?.baseContext }
                baseContext
            }
            22 -> {
                val ctx = receiver as Context
                val base = (ctx as? ContextWrapper)?.baseContext
                base
            }
            23 -> {
                // The extras are only cast and never read. Each call builds a fresh
                // NavigationViewModel.
                receiver as ViewModelExtras
                NavigationViewModel()
            }
            24 -> {
                val c = receiver as Context
                val direct = (c as? ContextWrapper)?.baseContext
                direct
            }
            25 -> {
                val cur = receiver as android.content.Context
                // Returns the context itself when it is an Activity, otherwise null. No wrappers
                // are unwrapped first.
                val activity = cur as? android.app.Activity
                activity
            }
            26 -> (receiver as NavDestination).parent
            27 -> {
                val destination = receiver as NavDestination
                // Only graph destinations have a start node, looked up through the graph's
                // startId. Any other destination yields null.
                val startNode = if (destination is NavGraphDestination) {
                    val g = destination.graph
                    g.findNode(g.startId)
                } else {
                    null
                }
                startNode
            }
            28 -> {
                val d = receiver as NavDestination
                // A destination whose route is null throws NullPointerException at the non-null
                // assertion that follows.
                val n = d.impl.route as String?
                n!!
            }
            else -> {
                // Mutates the options in place rather than copying them, and returns Unit.
                val opts = receiver as NavigateOptions
                opts.launchSingleTop = true
                kotlin.Unit
            }
        }
    }
}
