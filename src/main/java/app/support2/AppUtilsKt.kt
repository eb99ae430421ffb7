/*
 * Collects standalone helpers that other code calls one at a time: converting Kotlin KType values
 * into java.lang.reflect.Type trees, lazily created shared executors and schedulers, map and
 * Bundle writers, ASCII case helpers, index checks, UUID-based id ordering, a camera viewport crop
 * calculator, Compose navigation and back-handling glue, and Ed25519 key generation. The functions
 * keep no state of their own. The lazy singletons store their instance in a static field of the
 * class they create and lock on that class. javaTypeOf, computeJavaType and
 * createPossiblyInnerType recurse into one another, and parseIdToMillis and compareIds both build
 * on parseUuidToLong.
 */
@file:JvmName("AppUtilsKt")

package app.support2

import android.content.Intent
import android.graphics.Matrix
import android.graphics.Rect
import android.graphics.RectF
import android.media.MediaFormat
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Rational
import android.view.View

import androidx.activity.BackEventCompat
import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.util.Preconditions
import androidx.core.view.ViewCompat
import androidx.core.view.allViews
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavDeepLink
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.ComposeNavigator
import androidx.navigation.compose.ComposeNavigatorDestinationBuilder
import androidx.navigation.compose.rememberNavController
import androidx.navigation.get

import callnav.CallNavHost
import callnav.LoadCallEffect

import callui.CallUiActions

import crypto.curve25519.FieldElement
import curvemath.FieldMath
import curve.point.CompletedPoint
import curve.point.ProjectivePoint
import curvepoints.ExtendedPoint
import curveprecomp.PrecomputedRow
import curvetables.BasePointTable
import curvetables.BasePointTables

import dataModel.Call
import dataModel.CallDirection
import dataModel.CallStatus
import dataModel.CallType

import generated.AppResources

import java.lang.reflect.Modifier
import java.lang.reflect.Type
import java.security.MessageDigest
import java.security.SecureRandom
import java.util.concurrent.ConcurrentHashMap

import kotlin.reflect.KClass
import kotlin.reflect.KType
import kotlin.reflect.KTypeParameter
import kotlin.reflect.KTypeProjection
import kotlin.reflect.KVariance

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.runBlocking

import media.TrackType

import org.jetbrains.compose.resources.LocalComposeEnvironment
import app.ui.text.ResourceEnvironment
import org.koin.compose.koinInject

import parsing.Lexer

import privacy.Visibility

import repository.CallRepository

import scheduling.WorkScheduler

import settings.SettingsRepository

import settingsimpl.SettingsRepositoryImpl

import signing.SigningKey

import statedefaults.SavedStateDefaults

import tasks.TaskHandle

import textutil.PhoneText

import tokens.Token

import ui.AppFrame

/**
 * Maps one type argument to its Java form. A star projection (null variance) becomes the shared
 * STAR wildcard, in and out projections are wrapped in a WildcardTypeImpl with the converted type
 * in opposite constructor slots, and an invariant argument is the converted type itself. Arguments
 * are always converted with forceWrapper true, so an Int argument yields java.lang.Integer rather
 * than int.
 */
fun javaTypeOf(projection: KTypeProjection): Type {
    val variance = projection.variance ?: return WildcardTypeImpl.STAR
    // Only star projections have a null variance, so reaching this line means the projection
    // carries a type.
    val type = projection.type!!
    return when (variance) {
        KVariance.INVARIANT -> computeJavaType(type, true)
        KVariance.IN -> WildcardTypeImpl(null, computeJavaType(type, true))
        KVariance.OUT -> WildcardTypeImpl(computeJavaType(type, true), null)
    }
}

fun primaryResource(): org.jetbrains.compose.resources.DrawableResource = AppResources.primary.value as org.jetbrains.compose.resources.DrawableResource

/**
 * The safe cast returns null both when the key is absent and when its value is not a String.
 */
fun Map<String, Any?>.getMimeType(): String? = this["KEY_MIME_TYPE"] as? String

/**
 * Every call for the same view returns one shared holder, creating it on first use.
 * callPoolingContainerOnRelease reads its listener list, so calling this on a view without a
 * holder also attaches an empty one.
 */
fun getViewTagHolder(view: View): R0.b_2 {
    // The listener holder is cached in a view tag
    var holder = view.getTag(2131362266) as R0.b_2?
    if (holder == null) {
        holder = R0.b_2()
        view.setTag(2131362266, holder)
    }
    return holder
}

fun MediaFormat.trackTypeOrNull(): TrackType? {
    // The prefix match is case-sensitive, so "Audio/mp4a" returns null. A format without a "mime"
    // entry throws NullPointerException from the !!.
    if (getString("mime")!!.startsWith("audio/", false)) {
        return TrackType.AUDIO
    }
    if (getString("mime")!!.startsWith("video/", false)) {
        return TrackType.VIDEO
    }
    return null
}

fun workScheduler(): WorkScheduler {
    // Double-checked lazy singleton. The unlocked read returns quickly once the instance exists,
    // and the recheck inside the lock stops two racing first callers from each constructing one.
    // The scheduler is built with argument 2.
    if (WorkScheduler.instance != null) {
        return WorkScheduler.instance
    }
    synchronized(WorkScheduler::class.java) {
        if (WorkScheduler.instance == null) {
            WorkScheduler.instance = WorkScheduler(2)
        }
    }
    return WorkScheduler.instance
}

/**
 * Maps a single-bit mask to its bit position, e.g. 1 -> 0, 8 -> 3, 256 -> 8. Zero, combined masks
 * such as 3, and any bit above 256 throw IllegalArgumentException.
 */
fun insetTypeIndex(type: Int): Int = when (type) {
    1 -> 0
    2 -> 1
    4 -> 2
    8 -> 3
    16 -> 4
    32 -> 5
    64 -> 6
    128 -> 7
    256 -> 8
    else -> throw IllegalArgumentException("type needs to be >= FIRST and <= LAST, type=$type")
}

/**
 * Same double-checked pattern as workScheduler, with the instance cached in H.f_2.x.
 */
fun ioExecutor(): H.f_2 {
    if (H.f_2.x != null) {
        return H.f_2.x
    }
    synchronized(H.f_2::class.java) {
        if (H.f_2.x == null) {
            H.f_2.x = H.f_2()
        }
    }
    return H.f_2.x
}

/**
 * Same double-checked pattern, but the cached instance, stored in H.g_2.a_3, is built around a
 * Handler bound to the main Looper.
 */
fun mainThreadExecutor(): H.d_2 {
    if (H.g_2.a_3 != null) {
        return H.g_2.a_3
    }
    synchronized(H.g_2::class.java) {
        if (H.g_2.a_3 == null) {
            H.g_2.a_3 = H.d_2(Handler(Looper.getMainLooper()))
        }
    }
    return H.g_2.a_3
}

/**
 * clone gives the caller an independent array, so later writes to either array do not affect the
 * other.
 */
fun copyMatrix(matrix: FloatArray): FloatArray = matrix.clone()

fun MutableMap<String, Any?>.setMetaData(metaData: Any?) {
    // A null argument leaves any existing entry in place rather than removing it.
    if (metaData != null) {
        this["KEY_META_DATA"] = metaData
    }
}

fun MutableMap<String, Any?>.setMimeType(mimeType: String?) {
    // A null or empty mime type is ignored and leaves a previous value in place. getMimeType reads
    // the same key.
    if (mimeType != null && mimeType.isNotEmpty()) {
        this["KEY_MIME_TYPE"] = mimeType
    }
}

fun stopTask(handle: TaskHandle) {
    handle.stop()
}

// out[0] receives the high 64 bits and out[1] the low 64 bits of the unsigned product
fun multiplyHighLow(out: LongArray, x: Long, y: Long) {
    val xLow = x and 0xffffffffL
    val xHigh = x ushr 32
    val yLow = y and 0xffffffffL
    val yHigh = y ushr 32
    // Each operand is split into 32-bit halves so every partial product fits in 64 bits. middle
    // holds xHigh*yLow plus the upper half of xLow*yLow.
    val middle = yLow * xHigh + ((xLow * yLow) ushr 32)
    // The high word sums xHigh*yHigh, the upper half of middle, and the upper half of the other
    // cross product plus middle's lower half. For example, x = y = 2^32 gives out[0] = 1 and
    // out[1] = 0.
    out[0] = xHigh * yHigh + (middle ushr 32) + ((xLow * yHigh + (0xffffffffL and middle)) ushr 32)
    // The low word is the wrapped 64-bit product, because multiplication modulo 2^64 gives the
    // same bits for signed and unsigned operands.
    out[1] = x * y
}

fun copyToConcurrentMap(map: Map<*, *>?): ConcurrentHashMap<Any, Any>? {
    // ConcurrentHashMap rejects null keys and values, so entries containing either are dropped
    // rather than copied. A null map yields null, and an empty map yields an empty result.
    if (map != null) {
        val result = ConcurrentHashMap<Any, Any>()
        for ((key, value) in map) {
            if (key != null && value != null) {
                result[key] = value
            }
        }
        return result
    }
    return null
}

fun putNullValue(key: String, bundle: Bundle) {
    // Stores an explicit null, so the key is present in the bundle while getString returns null
    // for it.
    bundle.putString(key, null)
}

fun putDeepLinkIntent(intent: Intent?, bundle: Bundle) {
    bundle.putParcelable("android-support-nav:controller:deepLinkIntent", intent)
}

fun putBundleValue(bundle: Bundle, key: String, value: Bundle) {
    bundle.putBundle(key, value)
}

fun putStringValue(key: String, value: String, bundle: Bundle) {
    bundle.putString(key, value)
}

fun putStringArrayValue(bundle: Bundle, key: String, value: Array<String>) {
    bundle.putStringArray(key, value)
}

fun putStringList(bundle: Bundle, key: String?, list: List<String>) {
    // putStringArrayList needs an ArrayList, so any other List is copied into one. An ArrayList is
    // passed without copying.
    bundle.putStringArrayList(key, if (list is ArrayList) list else ArrayList(list))
}

@Composable
fun <T> rememberResourceState(
    key1: g8.y_2,
    key2: Any,
    key3: Any,
    getDefault: () -> T,
    block: suspend (ResourceEnvironment) -> T,
): MutableState<T> {
    // The resolved environment is part of the remember key, so an environment change recomputes
    // the value just as a change to key1, key2 or key3 does.
    val environment = LocalComposeEnvironment.current.rememberEnvironment()
    return remember(key1, key2, key3, environment) {
        // runBlocking runs the suspend block to completion before the state exists, so composition
        // blocks the calling thread until the block returns.
        mutableStateOf(runBlocking { block(environment) })
    }
}

fun resetRange(array: Array<Any?>, fromIndex: Int, toIndex: Int) {
    // Clears slots from fromIndex inclusive to toIndex exclusive, e.g. (2, 5) clears 2, 3 and 4.
    // An empty or reversed range clears nothing, and indexes outside the array throw
    // ArrayIndexOutOfBoundsException.
    for (index in fromIndex until toIndex) {
        array[index] = null
    }
}

fun resolveVisibility(setting: String?, isContact: Boolean): Visibility {
    // "nobody" hides the item from everyone, and "contacts" shows it only when isContact is true.
    // Any other value, including null or an unrecognized string, is visible.
    if (setting == "nobody") {
        return Visibility.HIDDEN
    }
    if (setting == "contacts") {
        if (isContact) {
            return Visibility.VISIBLE
        }
        return Visibility.HIDDEN
    }
    return Visibility.VISIBLE
}

@Composable
fun PredictiveBackHandler(enabled: Boolean, onBack: suspend (Flow<BackEventCompat>) -> Unit) {
    // rememberUpdatedState always yields the latest onBack lambda, so a recomposition with a new
    // lambda does not need to rebuild the callback.
    val currentOnBack by rememberUpdatedState(onBack)
    val onBackScope = rememberCoroutineScope()
    // The callback is created once and keeps its identity. This matters because the dispatcher
    // registers it and onDispose removes that same object.
    val backCallback = remember {
        e.q_2(enabled).also {
            it.d = onBackScope
            it.e = currentOnBack
        }
    }
    // remember is used here for its side effect: whenever the lambda or the scope changes, the
    // callback's stored fields are refreshed during composition.
    remember(currentOnBack, onBackScope) {
        backCallback.e = currentOnBack
        backCallback.d = onBackScope
    }
    // The enabled flag is pushed to the callback in an effect keyed on enabled, so toggling it
    // does not re-register the callback.
    LaunchedEffect(enabled) {
        backCallback.isEnabled = enabled
    }
    val backDispatcher = checkNotNull(LocalOnBackPressedDispatcherOwner.current) {
        "No OnBackPressedDispatcherOwner was provided via LocalOnBackPressedDispatcherOwner"
    }.onBackPressedDispatcher
    val lifecycleOwner = LocalLifecycleOwner.current
    // Keyed on the lifecycle owner and the dispatcher, so a change to either removes the old
    // registration before adding a new one. Leaving composition also removes the callback.
    DisposableEffect(lifecycleOwner, backDispatcher) {
        backDispatcher.addCallback(lifecycleOwner, backCallback)
        onDispose {
            backCallback.remove()
        }
    }
}

fun canShareWith(setting: String?, enabled: Boolean, isContact: Boolean): Boolean {
    // True only when the visibility resolved for setting and isContact reports visible and enabled
    // is also true. For example, "contacts" with isContact false gives false even when enabled is
    // true.
    return resolveVisibility(setting, isContact).isVisible && enabled
}

@Composable
fun StandaloneCallNav(
    callId: String,
    peerId: String,
    peerName: String,
    onPrimaryAction: () -> Unit,
    onFinish: () -> Unit,
) {
    val navController = rememberNavController()
    val repository = koinInject<CallRepository>()
    // Each saveable state gets its own remembered SavedStateDefaults initializer (9, 10, 11), so
    // the same init object is passed on every recomposition.
    val firstInit = remember { SavedStateDefaults(9) }
    val firstState = rememberSaveable(init = firstInit) as MutableState<*>
    val secondInit = remember { SavedStateDefaults(10) }
    val secondState = rememberSaveable(init = secondInit) as MutableState<*>
    val thirdInit = remember { SavedStateDefaults(11) }
    val thirdState = rememberSaveable(init = thirdInit) as MutableState<*>
    // The load effect is rebuilt when the repository, any of the three states, callId or onFinish
    // changes. The constructor receives the third state before the first and second.
    val loadCall = remember(repository, thirdState, firstState, secondState, callId, onFinish) {
        LoadCallEffect(repository, callId, onFinish, thirdState, firstState, secondState, null)
    }
    // LaunchedEffect restarts the load, cancelling the previous run, whenever callId, peerId or
    // the effect instance changes.
    LaunchedEffect(callId, peerId, loadCall as suspend CoroutineScope.() -> Unit)
    // The cast throws ClassCastException if the injected binding is a different SettingsRepository
    // implementation.
    val settings = koinInject<SettingsRepository>() as SettingsRepositoryImpl
    // The language starts from currentLanguage() and then follows the stored preference, with "fa"
    // passed as the preference default.
    val language by settings.preferences
        .observeString("PERSONALIZE_LANGUAGE", "fa")
        .collectAsState(settings.currentLanguage())
    val uiActions = remember { CallUiActions(13) }
    AppFrame(uiActions, navController, null, language) {
        CallNavHost(navController, peerId, callId, peerName, onPrimaryAction, onFinish)
    }
}

fun subarrayContentEquals(array: Array<Any?>, offset: Int, length: Int, other: List<*>): Boolean {
    // A length mismatch returns false before any element is read. Otherwise each element of the
    // slice is compared with equals against other at the same position.
    if (length == other.size) {
        for (i in 0 until length) {
            if (array[offset + i] != other[i]) {
                return false
            }
        }
        return true
    }
    return false
}

fun setParentAbsoluteElevation(view: View, drawable: B2.g_2) {
    // Nothing happens unless drawable.e.b is non-null and its a flag is set.
    val overlayProvider = drawable.e.b
    if (overlayProvider != null && overlayProvider.a) {
        var parent = view.parent
        var elevation = 0.0f
        // Sums the elevation of every View ancestor. The walk stops at the first parent that is
        // not a View, such as the ViewParent above the root view.
        while (parent is View) {
            elevation += ViewCompat.getElevation(parent)
            parent = parent.parent
        }
        val state = drawable.e
        // The stored elevation is updated, and m() called, only when the new sum differs from it.
        if (state.l != elevation) {
            state.l = elevation
            drawable.m()
        }
    }
}

fun subarrayContentToString(array: Array<Any?>, offset: Int, length: Int, thisCollection: D5.j_2): String {
    // The capacity of length * 3 + 2 is only an initial size for the builder; it does not limit
    // the output.
    val builder = StringBuilder(length * 3 + 2)
    builder.append("[")
    for (i in 0 until length) {
        if (i > 0) {
            builder.append(", ")
        }
        val element = array[offset + i]
        // An element that is the collection itself prints as "(this Collection)", so a collection
        // that contains itself does not recurse while building its string.
        if (element === thisCollection) {
            builder.append("(this Collection)")
        } else {
            builder.append(element)
        }
    }
    return builder.append("]").toString()
}

fun toLowerCaseAscii(s: String): String {
    // Returns s itself when it has no ASCII uppercase letter. Otherwise it copies the string once
    // and lowers letters from the first hit onward. XOR with 0x20 turns 'A' (0x41) into 'a'
    // (0x61), and non-ASCII letters are left unchanged.
    val length = s.length
    for (i in 0 until length) {
        val c = s[i]
        if (c >= 'A' && c <= 'Z') {
            val chars = s.toCharArray()
            for (j in i until length) {
                val ch = chars[j]
                if (ch >= 'A' && ch <= 'Z') {
                    chars[j] = (ch.code xor 0x20).toChar()
                }
            }
            return String(chars)
        }
    }
    return s
}

fun typeToString(type: Type): String {
    // For array classes, the code follows componentType to the innermost class and appends one
    // "[]" for every class in that chain. Other classes use getName, and other Type
    // implementations use their toString.
    if (type is Class<*>) {
        if (type.isArray) {
            val unwrap = generateSequence<Class<*>>(type) { it.componentType }
            return unwrap.last().name + "[]".repeat(unwrap.count())
        }
        return type.name
    }
    return type.toString()
}

fun toUpperCaseAscii(s: String): String {
    // Mirror of toLowerCaseAscii for 'a' to 'z', and it likewise returns the original instance
    // when nothing changes.
    val length = s.length
    for (i in 0 until length) {
        val c = s[i]
        if (c >= 'a' && c <= 'z') {
            val chars = s.toCharArray()
            for (j in i until length) {
                val ch = chars[j]
                if (ch >= 'a' && ch <= 'z') {
                    chars[j] = (ch.code xor 0x20).toChar()
                }
            }
            return String(chars)
        }
    }
    return s
}

// out[0] receives the sum and out[1] the carry out of the top bit
fun addWithCarry(a: Long, b: Long, carry: Long, out: LongArray) {
    val sum = a + b + carry
    out[0] = sum
    // The carry out is the top bit of (a and b) or ((a or b) and not sum). It is set when both top
    // bits are set, or when one is set and the sum's top bit was cleared by a carry. For example,
    // a = -1 and b = 1 give sum 0 and carry 1.
    out[1] = (((a or b) and sum.inv()) or (a and b)) ushr 63
}

fun totalMonths(years: Int, months: Int): Int {
    // The product is computed in Long so years * 12 cannot wrap before the range check. For
    // example, years = 200000000 gives 2400000000, which is above Int.MAX_VALUE and throws.
    val total = years.toLong() * 12 + months
    if (-2147483648L > total || total > 2147483647L) {
        throw IllegalArgumentException("The total number of months in $years years and $months months overflows an Int")
    }
    return total.toInt()
}

fun calculateViewPortRects(
    fullSensorRect: Rect,
    isFrontCamera: Boolean,
    viewPortAspectRatio: Rational,
    outputRotationDegrees: Int,
    scaleType: Int,
    layoutDirection: Int,
    useCaseSpecs: HashMap<C.y0_2, E.j_2>,
): HashMap<C.y0_2, Rect> {
    // Preconditions.checkArgument throws IllegalArgumentException for an empty sensor rect before
    // any matrix is built.
    Preconditions.checkArgument(
        fullSensorRect.width() > 0 && fullSensorRect.height() > 0,
        "Cannot compute viewport crop rects zero sized sensor rect."
    )
    val fullSensorRectF = RectF(fullSensorRect)
    val useCaseToSensorTransformations = HashMap<C.y0_2, Matrix>()
    var sensorIntersectionRect = RectF(fullSensorRect)
    // Each use case's output size is fitted, centered, into the sensor rect, and the mapped area
    // is intersected into sensorIntersectionRect. For example, a 0,0,4000,3000 sensor with a
    // 1920x1080 output maps to a 4000x2250 band starting at top 375, so the intersection shrinks
    // to that band.
    for ((useCase, spec) in useCaseSpecs) {
        val useCaseToSensorTransformation = Matrix()
        val srcRect = RectF(0.0f, 0.0f, spec.a.width.toFloat(), spec.a.height.toFloat())
        useCaseToSensorTransformation.setRectToRect(srcRect, fullSensorRectF, Matrix.ScaleToFit.CENTER)
        useCaseToSensorTransformations[useCase] = useCaseToSensorTransformation
        val useCaseSensorRect = RectF()
        useCaseToSensorTransformation.mapRect(useCaseSensorRect, srcRect)
        sensorIntersectionRect.intersect(useCaseSensorRect)
    }
    val rotatedViewPortAspectRatio = H.g_2.A(outputRotationDegrees, viewPortAspectRatio)
    // Scale type 3 skips viewport cropping and keeps the plain intersection. Types 0, 1 and 2
    // align the rotated viewport at the start, center or end of the intersection, and any other
    // value throws.
    if (scaleType != 3) {
        val viewPortToSensorTransformation = Matrix()
        val viewPortRect = RectF(
            0.0f, 0.0f,
            rotatedViewPortAspectRatio.numerator.toFloat(), rotatedViewPortAspectRatio.denominator.toFloat()
        )
        when (scaleType) {
            0 -> viewPortToSensorTransformation.setRectToRect(viewPortRect, sensorIntersectionRect, Matrix.ScaleToFit.START)
            1 -> viewPortToSensorTransformation.setRectToRect(viewPortRect, sensorIntersectionRect, Matrix.ScaleToFit.CENTER)
            2 -> viewPortToSensorTransformation.setRectToRect(viewPortRect, sensorIntersectionRect, Matrix.ScaleToFit.END)
            else -> throw IllegalStateException("Unexpected scale type: $scaleType")
        }
        val viewPortRectInSensorCoordinates = RectF()
        viewPortToSensorTransformation.mapRect(viewPortRectInSensorCoordinates, viewPortRect)
        // The front camera and layoutDirection 1 each count as one flip, so when both hold they
        // cancel and mirrored is false.
        val mirrored = isFrontCamera xor (layoutDirection == 1)
        val rotation = outputRotationDegrees
        // Each rotation and mirror pair selects the reflection that brings the aligned viewport
        // back into sensor coordinates. Rotation and mirroring can cancel, so 90 degrees mirrored
        // needs no flip. Rotations other than 0, 90, 180 or 270 throw.
        if ((rotation == 0 && !mirrored) || (rotation == 90 && mirrored)) {
            sensorIntersectionRect = viewPortRectInSensorCoordinates
        } else if ((rotation == 0 && mirrored) || (rotation == 270 && !mirrored)) {
            // Flip horizontally around the intersection's center
            val centerX = sensorIntersectionRect.centerX()
            // Reflecting across centerX maps x to 2 * centerX - x, so the old right edge becomes
            // the new left edge and the rect stays ordered.
            val doubleCenterX = centerX + centerX
            sensorIntersectionRect = RectF(
                doubleCenterX - viewPortRectInSensorCoordinates.right,
                viewPortRectInSensorCoordinates.top,
                doubleCenterX - viewPortRectInSensorCoordinates.left,
                viewPortRectInSensorCoordinates.bottom
            )
        } else if ((rotation == 90 && !mirrored) || (rotation == 180 && mirrored)) {
            // Flip vertically around the intersection's center
            val centerY = sensorIntersectionRect.centerY()
            val doubleCenterY = centerY + centerY
            sensorIntersectionRect = RectF(
                viewPortRectInSensorCoordinates.left,
                doubleCenterY - viewPortRectInSensorCoordinates.bottom,
                viewPortRectInSensorCoordinates.right,
                doubleCenterY - viewPortRectInSensorCoordinates.top
            )
        } else if ((rotation == 180 && !mirrored) || (rotation == 270 && mirrored)) {
            // Flip vertically, then horizontally
            val centerY = sensorIntersectionRect.centerY()
            val doubleCenterY = centerY + centerY
            val flipped = RectF(
                viewPortRectInSensorCoordinates.left,
                doubleCenterY - viewPortRectInSensorCoordinates.bottom,
                viewPortRectInSensorCoordinates.right,
                doubleCenterY - viewPortRectInSensorCoordinates.top
            )
            val centerX = sensorIntersectionRect.centerX()
            val doubleCenterX = centerX + centerX
            sensorIntersectionRect = RectF(
                doubleCenterX - flipped.right,
                flipped.top,
                doubleCenterX - flipped.left,
                flipped.bottom
            )
        } else {
            throw IllegalArgumentException("Invalid argument: mirrored $mirrored rotation $rotation")
        }
    }
    val useCaseOutputRects = HashMap<C.y0_2, Rect>()
    val useCaseOutputRect = RectF()
    val sensorToUseCaseTransformation = Matrix()
    // Each use case's crop is the final sensor rect mapped back through the inverse of its fitting
    // matrix, then rounded to whole pixels. The inverse matrix and useCaseOutputRect are reused
    // across iterations because each is fully overwritten before it is read.
    for ((useCase, transformation) in useCaseToSensorTransformations) {
        transformation.invert(sensorToUseCaseTransformation)
        sensorToUseCaseTransformation.mapRect(useCaseOutputRect, sensorIntersectionRect)
        val outputCropRect = Rect()
        useCaseOutputRect.round(outputCropRect)
        useCaseOutputRects[useCase] = outputCropRect
    }
    return useCaseOutputRects
}

fun View.callPoolingContainerOnRelease() {
    // allViews visits this view and every descendant. For each view, the release action of every
    // listener in its tag holder runs from the last index down to 0. A listener of any type other
    // than androidx.compose.ui.platform.m_2 makes the cast throw ClassCastException.
    for (child in allViews) {
        val listeners = getViewTagHolder(child).a
        for (i in listeners.lastIndex downTo 0) {
            ViewCompositionStrategy.DisposeOnDetachedFromWindowOrReleasedFromPool.a(
                (listeners[i] as androidx.compose.ui.platform.m_2).a
            )
        }
    }
}

fun resumeTask(handle: TaskHandle) {
    handle.resume()
}

fun checkElementIndex(index: Int, size: Int) {
    // Element indexes run from 0 until size, so index == size throws.
    if (index < 0 || index >= size) {
        throw IndexOutOfBoundsException("index: $index, size: $size")
    }
}

fun checkPositionIndex(index: Int, size: Int) {
    // Position indexes may equal size, which marks the end; only a negative index or one greater
    // than size throws.
    if (index < 0 || index > size) {
        throw IndexOutOfBoundsException("index: $index, size: $size")
    }
}

fun checkRangeIndexes(fromIndex: Int, toIndex: Int, size: Int) {
    // Bounds are checked before order. With size 10, (5, 3) throws IllegalArgumentException, while
    // (-1, 3) throws IndexOutOfBoundsException.
    if (fromIndex < 0 || toIndex > size) {
        throw IndexOutOfBoundsException("fromIndex: $fromIndex, toIndex: $toIndex, size: $size")
    }
    if (fromIndex > toIndex) {
        throw IllegalArgumentException("fromIndex: $fromIndex > toIndex: $toIndex")
    }
}

fun computeJavaType(type: KType, forceWrapper: Boolean): Type {
    // Type parameters become TypeVariableImpl and classes become a Class, a parameterized type or
    // an array type; any other classifier throws. forceWrapper selects the boxed class, e.g. Int
    // becomes java.lang.Integer instead of int.
    val classifier = type.classifier
    if (classifier is KTypeParameter) {
        return TypeVariableImpl(classifier)
    }
    if (classifier !is KClass<*>) {
        throw UnsupportedOperationException("Unsupported type classifier: $type")
    }
    val jClass: Class<*> = if (forceWrapper) classifier.javaObjectType else classifier.java
    val arguments = type.arguments
    if (arguments.isEmpty()) {
        return jClass
    }
    if (!jClass.isArray) {
        // A non-array class with arguments becomes a ParameterizedTypeImpl, including an owner
        // type for nested classes.
        return createPossiblyInnerType(arguments, jClass)
    }
    if (jClass.componentType.isPrimitive) {
        return jClass
    }
    val projection = arguments.singleOrNull()
        ?: throw IllegalArgumentException("kotlin.Array must have exactly one type argument: $type")
    // Star-projected and in-projected arrays keep the erased array class. Invariant and
    // out-projected arrays convert the element unboxed, and become a generic array only when the
    // element is not a plain Class, e.g. Array<List<String>>.
    return when (projection.variance) {
        null, KVariance.IN -> jClass
        KVariance.INVARIANT, KVariance.OUT -> {
            val elementType = computeJavaType(projection.type!!, false)
            if (elementType is Class<*>) jClass else GenericArrayTypeImpl(elementType)
        }
    }
}

fun createCornerTreatment(cornerFamily: Int): com.google.android.material.shape.CornerTreatment {
    // Family 1 selects CutCornerTreatment, while 0 and every other value fall back to RoundedCornerTreatment.
    return when (cornerFamily) {
        0 -> com.google.android.material.shape.RoundedCornerTreatment()
        1 -> com.google.android.material.shape.CutCornerTreatment()
        else -> com.google.android.material.shape.RoundedCornerTreatment()
    }
}

fun createPossiblyInnerType(arguments: List<KTypeProjection>, jClass: Class<*>): ParameterizedTypeImpl {
    // Top-level classes and static nested classes receive all arguments directly. For an inner
    // class, the first typeParameters.size arguments are its own and the rest build the owner's
    // type recursively. For example, Outer<A>.Inner<B> with arguments [B, A] gives Inner<B> owned
    // by Outer<A>.
    val ownerClass = jClass.declaringClass
        ?: return ParameterizedTypeImpl(jClass, null, arguments.map(::javaTypeOf))
    if (Modifier.isStatic(jClass.modifiers)) {
        return ParameterizedTypeImpl(jClass, ownerClass, arguments.map(::javaTypeOf))
    }
    val count = jClass.typeParameters.size
    return ParameterizedTypeImpl(
        jClass,
        createPossiblyInnerType(arguments.subList(count, arguments.size), ownerClass),
        arguments.subList(0, count).map(::javaTypeOf)
    )
}

fun restartTask(handle: TaskHandle) {
    handle.restart()
}

fun directExecutor(): app.threading.SimpleExecutor = app.threading.SimpleExecutor.directExecutor()

fun equalsIgnoreCaseAscii(a: String, b: String): Boolean {
    val length = a.length
    if (a === b) {
        return true
    }
    if (length != b.length) {
        return false
    }
    for (i in 0 until length) {
        val first = a[i]
        val second = b[i]
        // Two unequal characters still match only when both are the same ASCII letter. OR-ing 0x20
        // lowercases letters and subtracting 97 maps 'a' to 'z' onto 0 to 25, so 'Q' and 'q' both
        // give 16. Any other character lands at 26 or above; negative results wrap to large char
        // values, which is why '@' and '`' stay unequal.
        if (first != second) {
            val lower = ((first.code or 0x20) - 97).toChar()
            if (lower >= '\u001a' || lower != ((second.code or 0x20) - 97).toChar()) {
                return false
            }
        }
    }
    return true
}

fun buildCollection(builderAction: (E5.g_2) -> Unit): E5.g_2 {
    // A fresh E5.g_2 is created on each call, filled by builderAction, and its b() result is
    // returned.
    val builder = E5.g_2()
    builderAction(builder)
    return builder.b()
}

// Ed25519 key generation; the result holds the seed followed by the public key
fun generateSigningKey(): SigningKey {
    // The 32 random bytes become the private seed, and everything after this is derived from them.
    val seed = ByteArray(32)
    SecureRandom().nextBytes(seed)
    val keyPair = ByteArray(64)
    val digest = MessageDigest.getInstance("SHA-512")
    digest.update(seed, 0, 32)
    val hash = ByteArray(digest.digestLength)
    digest.digest(hash, 0, digest.digestLength)
    // Ed25519 clamping clears the low three bits and the top bit and sets bit 254, which makes the
    // scalar a multiple of 8 with a fixed highest bit.
    hash[0] = (hash[0].toInt() and 0xf8).toByte()
    hash[31] = ((hash[31].toInt() and 0x7f) or 0x40).toByte()
    val scalar = ByteArray(32)
    hash.copyInto(scalar, 0, 0, 32)
    scalar[31] = (scalar[31].toInt() and 0x7f).toByte()
    val basePoint = BasePointTables.basePoint.value as BasePointTable
    val result = ExtendedPoint()
    val digits = ByteArray(64)
    // The 32 scalar bytes are split into 64 little-endian 4-bit digits, with each byte's low
    // nibble first.
    for (i in 0 until 32) {
        val index = i * 2
        digits[index] = (scalar[i].toInt() and 0xf).toByte()
        digits[index + 1] = ((scalar[i].toInt() ushr 4) and 0xf).toByte()
    }
    // Recode the nibbles into signed digits in [-8, 8)
    var i = 0
    while (i < 63) {
        val digit = digits[i]
        // A digit from 8 to 15 becomes d - 16 and carries 1 into the next digit, so the scalar's
        // value is unchanged. For example, 0xf at index 0 becomes -1 and adds 1 to index 1. The
        // last digit absorbs the final carry.
        val carry = (digit + 8) shr 4
        digits[i] = (digit - (carry shl 4)).toByte()
        i++
        digits[i] = (digits[i] + carry).toByte()
    }
    // The accumulator starts as the neutral point in extended coordinates: X = 0, Y = Z = 1, T =
    // 0.
    val x = result.x
    FieldElement.setZero(x)
    val y = result.y
    FieldElement.setOne(y)
    val z = result.z
    FieldElement.setOne(z)
    FieldElement.setZero(result.t)
    val completed = CompletedPoint()
    val rows = basePoint.rows
    // The odd digits (high nibbles) are added first. Each one is passed with table row index / 2
    // to PrecomputedRow.select.
    for (index in 1 until 64 step 2) {
        completed.addPrecomputed(result, PrecomputedRow.select(rows[index / 2], digits[index]))
        result.setFromCompleted(completed)
    }
    val doubled = CompletedPoint()
    val projective = ProjectivePoint()
    val projectiveX = projective.x
    FieldElement.copy(projectiveX, x)
    val projectiveY = projective.y
    FieldElement.copy(projectiveY, y)
    val projectiveZ = projective.z
    FieldElement.copy(projectiveZ, z)
    // Three projective doublings plus the final one into result multiply the odd-digit sum by 16,
    // which shifts every high nibble into place before the low nibbles are added.
    for (step in 0 until 3) {
        doubled.doubleOf(projective)
        val doubledX = doubled.x
        val doubledT = doubled.t
        projectiveX.multiply(doubledX, doubledT)
        val doubledY = doubled.y
        val doubledZ = doubled.z
        projectiveY.multiply(doubledY, doubledZ)
        projectiveZ.multiply(doubledZ, doubledT)
    }
    doubled.doubleOf(projective)
    result.setFromCompleted(doubled)
    // Adding the even digits (low nibbles) to the shifted sum completes the scalar multiple of the
    // base point.
    for (index in 0 until 64 step 2) {
        completed.addPrecomputed(result, PrecomputedRow.select(rows[index / 2], digits[index]))
        result.setFromCompleted(completed)
    }
    val publicKey = ByteArray(32)
    val affineX = FieldElement()
    val affineY = FieldElement()
    val zInverse = FieldElement()
    // 1/Z is computed through powerChain, squareRepeatedly and finishInversion, then used to turn
    // X and Y into affine coordinates.
    val (inversionBase, inversionTail) = z.powerChain()
    inversionBase.squareRepeatedly(inversionBase, 5)
    FieldMath.finishInversion(inversionBase, inversionTail, zInverse)
    affineX.multiply(x, zInverse)
    affineY.multiply(y, zInverse)
    affineY.toBytes(publicKey)
    val lastByte = publicKey[31]
    val xBytes = ByteArray(32)
    affineX.toBytes(xBytes)
    // The encoding stores y in little-endian bytes and XORs the low bit of x into the top bit of
    // the last byte.
    publicKey[31] = (((xBytes[0].toInt() and 1) shl 7).toByte().toInt() xor lastByte.toInt()).toByte()
    seed.copyInto(keyPair, 0)
    publicKey.copyInto(keyPair, 32)
    return SigningKey(keyPair)
}

fun secondaryResource(): org.jetbrains.compose.resources.DrawableResource = AppResources.secondary.value as org.jetbrains.compose.resources.DrawableResource

fun readToken(lexer: Lexer): Token {
    // The lexer is advanced before its text is read, so the token carries the text at the newly
    // reached position, always with 0 as its second argument.
    lexer.advance()
    val text = lexer.text()
    return Token(text, 0)
}

fun tertiaryResource(): org.jetbrains.compose.resources.DrawableResource = AppResources.tertiary.value as org.jetbrains.compose.resources.DrawableResource

fun updateCallingPkg(flags: Int): String {
    // Joins the names of the set flag bits with "|" in the fixed order 4, 1, 2, not in bit order.
    // For example, flags 7 gives "IMAGE_CAPTURE|PREVIEW|VIDEO_CAPTURE", 0 gives an empty string,
    // and other bits are ignored.
    val names = ArrayList<String>()
    if ((flags and 4) != 0) {
        names.add("IMAGE_CAPTURE")
    }
    if ((flags and 1) != 0) {
        names.add("PREVIEW")
    }
    if ((flags and 2) != 0) {
        names.add("VIDEO_CAPTURE")
    }
    return names.joinToString("|")
}
