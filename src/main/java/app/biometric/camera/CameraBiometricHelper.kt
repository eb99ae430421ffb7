/*
 * Wraps a single object in target and, depending on which constructor built it (recorded in kind),
 * acts as a biometric prompt launcher, a use-case attach-state registry, a camera preview surface
 * provider, a text layout adapter, a content-info wrapper, an image plane accessor or a Sentry
 * stack-frame and envelope helper. Every member casts target to the type it expects, so a member
 * works only on an instance built by the matching constructor; any other pairing throws
 * ClassCastException. In the biometric flow, authenticate checks availability and picks
 * authenticator flags, then showBiometricPrompt validates them, stores the callback in a view
 * model and drives the prompt fragment. The attach-state methods share one LinkedHashMap of
 * AttachInfo keyed by use-case name, so they iterate in insertion order.
 */
package app.biometric.camera

import android.app.KeyguardManager
import android.content.ClipData
import android.content.Context
import android.media.Image
import android.media.MediaCodec
import android.os.Build
import android.text.Layout
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.util.Log
import android.util.Rational
import android.view.ContentInfo
import android.widget.TextView
import androidx.camera.core.internal.compat.quirk.IncorrectJpegMetadataQuirk
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.core.view.e_2
import androidx.fragment.app.FragmentActivity
import auth.AuthMethod
import auth.PromptCallback
import androidx.biometric.BiometricManager
import biometricui.PromptFragment
import biometricui.PromptRunnable
import biometricui.PromptViewModel
import buffers.BufferExtras
import camera.CameraLog
import camera.CloseableProxy
import camera.ConfigSource
import camera.SurfaceProvider
import camera.SurfaceRequest
import cameraimpl.AttachInfo
import cameraimpl.Config
import cameraimpl.ImmutableOptions
import cameraimpl.MutableOptions
import cameraimpl.Observable
import androidx.camera.core.impl.Quirks
import cameraimpl.SessionConfig
import cameraimpl.SessionConfigBuilder
import cameraimpl.StreamSpec
import cameraimpl.UseCaseConfig
import channels.ChannelSource
import checks.Checks
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import concurrent.FutureResult
import content.ContextHelper
import crypto.CryptoSupport
import encoder.EncoderImpl
import events.TimedEntry
import extras.ExtrasBuilder
import fetch.FetchResult
import fetch.Fetcher
import functions.Mapper
import futures.AsyncFunction
import futures.FutureCallback
import futures.Futures
import generated.AppStrings
import holders.Holder
import imagedata.DataOrigin
import imageload.FetchOptions
import inject.Provider
import io.sentry.ILogger
import io.sentry.SentryOptions
import io.sentry.SentryLevel
import io.sentry.android.replay.util.f_2
import io.sentry.IHub
import io.sentry.SendCachedEnvelopeFireAndForgetIntegration.SendFireAndForgetFactory
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.nio.ByteBuffer
import java.nio.channels.FileChannel
import java.util.Collections
import java.util.concurrent.atomic.AtomicReference
import okio.Buffer
import preview.CameraPreviewView
import preview.PreviewImplementation
import camera.viewfinder.StreamStateObserver
import preview.SurfaceViewImplementation
import preview.TextureViewImplementation
import prompt.PromptSettings
import resources.loadString
import runnables.ObserverTask
import sending.DeferredSend
import state.Supplier
import state.ValueHolder
import tasks.ListLoader
import text.TextHelper
import texts.CommonStrings
import viewmodel.DeferredTask
import viewmodel.ViewModelProviderImpl

/**
 * Multi-purpose holder whose behaviour depends on [kind]; [target] holds the wrapped object.
 */
class CameraBiometricHelper : SurfaceProvider, FutureCallback<Any?>, AsyncFunction<Any?, Any?>, Fetcher,
    ChannelSource, e_2, SuccessContinuation<Any?, Any?>, ConfigSource, Provider, SendFireAndForgetFactory, f_2, Supplier,
    ValueHolder {

    /**
     * Static entry points: a lazily created shared instance, an observer-backed factory and a
     * one-shot reader for a timed entry.
     */
    companion object {
        @JvmField
        var instance: CameraBiometricHelper? = null

        /**
         * Returns the pending entry held by [holder] and clears it; entries older than five seconds are dropped.
         */
        @JvmStatic
        fun takeRecent(holder: CameraBiometricHelper): TimedEntry? {
            // A target that is not a TimedEntry throws here; a null target yields null without
            // changing anything.
            val entry = holder.target as TimedEntry? ?: return null
            // Stale check against wall-clock time: an entry stamped 6000 ms ago gives a difference
            // of 6000, which exceeds 5000, so it is cleared and not returned.
            if (System.currentTimeMillis() - entry.timestamp > 5000L) {
                holder.target = null
                return null
            }
            // Fresh entries are also cleared, so a second call right after a successful one
            // returns null.
            holder.target = null
            return entry
        }

        @JvmStatic
        fun from(source: Observable): CameraBiometricHelper {
            // Built with kind 1, so the single-Int constructor fills target with a new
            // MutableOptions.
            val helper = CameraBiometricHelper(1)
            // The source keeps a reference to the helper through the observer task, so the
            // returned helper is the one that receives updates.
            source.observe(ObserverTask(0, helper, source))
            return helper
        }

        @JvmStatic
        @Synchronized
        fun getInstance(): CameraBiometricHelper {
            // Because the method is synchronized on the companion, concurrent first calls create
            // just one instance; its target is the shared empty list.
            if (instance == null) {
                val helper = CameraBiometricHelper(0, false)
                helper.target = Collections.EMPTY_LIST
                instance = helper
            }
            return instance!!
        }
    }

    /**
     * Records which constructor built the instance, and so which type target holds; onFailure,
     * onSuccess and toString branch on it directly.
     */
    @JvmField
    val kind: Int

    /**
     * The single wrapped object; each method casts it to its own expected type, and it may be
     * reassigned (takeRecent clears it, getInstance fills it).
     */
    @JvmField
    var target: Any? = null

    constructor(kind: Int, flag: Boolean) {
        this.kind = kind
    }

    /**
     * Kind 19 with the loader as target; the two Int arguments are not stored.
     */
    constructor(loader: ListLoader, first: Int, second: Int) {
        kind = 19
        target = loader
    }

    /**
     * Generic form for any kind: the caller supplies both the wrapped object and the kind tag.
     */
    constructor(target: Any?, kind: Int) {
        this.kind = kind
        this.target = target
    }

    /**
     * Kind 11 wraps a composition local.
     */
    constructor(delegate: ProvidableCompositionLocal<*>) {
        kind = 11
        target = delegate
    }

    /**
     * Kind 6 wraps a Context, which showBiometricPrompt, authenticate and isBiometricAvailable
     * expect.
     */
    constructor(context: Context) {
        kind = 6
        target = context
    }

    /**
     * Kind 10 stores the JPEG metadata quirk looked up from the quirks set, which may be null when
     * the device has no such quirk.
     */
    constructor(quirks: Quirks) {
        kind = 10
        target = quirks.get(IncorrectJpegMetadataQuirk::class.java) as IncorrectJpegMetadataQuirk?
    }

    /**
     * Kind 5 creates the empty use-case map used by updateUseCase, isAttached and the getAttached
     * methods; the name argument is not stored.
     */
    constructor(name: String) {
        kind = 5
        target = LinkedHashMap<String, AttachInfo>()
    }

    /**
     * Kind 15 wraps a TextHelper built around the view.
     */
    constructor(view: TextView) {
        kind = 15
        target = TextHelper(view)
    }

    /**
     * Kind 26 holds a lazy evaluator; every other kind given here starts with a fresh
     * MutableOptions, which buildOptions later snapshots.
     */
    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            26 -> target = io.sentry.util.LazyEvaluator(io.sentry.android.core.C_2(6))
            else -> target = MutableOptions.create()
        }
    }

    /**
     * Kind 18 wraps a ContentInfo, read by f, getClip, getSource, i and toString.
     */
    constructor(info: ContentInfo) {
        kind = 18
        target = info
    }

    /**
     * Shows the system biometric prompt for the given authenticator flags.
     * Flags: 15 = BIOMETRIC_STRONG, 255 = BIOMETRIC_WEAK, 32768 = DEVICE_CREDENTIAL.
     */
    suspend fun showBiometricPrompt(
        authenticators: Int,
        title: String,
        subtitle: String,
        allowNegativeButton: Boolean,
        onSuccess: () -> Unit,
        onFailure: () -> Unit,
        onError: (String) -> Unit
    ) {
        // Local copy so the flags can be widened below when the requested set cannot be used.
        var authenticators = authenticators
        // Requires a Context target; only a FragmentActivity can host the prompt, so any other
        // context ends in onError with the shared error message.
        val context = target as Context
        val activity = context as? FragmentActivity
        val errorMessage = loadString(AppStrings.errorMessage.value)
        if (activity == null) {
            onError(errorMessage)
            return
        }
        var negativeText: String? = loadString(CommonStrings.cancel())
        val biometricManager = BiometricManager.from(context)
        // Fallback trace: a request of 15 that fails is retried as 255, and any other failing
        // request (for example 255) is retried as 33023; if the widened set also fails, onError is
        // called and nothing is shown.
        if (biometricManager.canAuthenticate(authenticators) != 0) {
            // Fall back to weak biometrics, or weak biometrics plus device credential
            authenticators = if (authenticators == 15) 255 else 33023
            if (biometricManager.canAuthenticate(authenticators) != 0) {
                onError(errorMessage)
                return
            }
        }
        val mainExecutor = ContextHelper.getMainExecutor(context)
        // The callback and main-thread executor are stored on the activity-scoped view model so
        // the prompt fragment can report results to these lambdas.
        val callback = PromptCallback(onSuccess, onFailure, onError, errorMessage)
        if (activity == null) {
            throw IllegalArgumentException("FragmentActivity must not be null.")
        }
        val fragmentManager = activity.supportFragmentManager
        val viewModelStore = activity.viewModelStore
        val factory = activity.defaultViewModelProviderFactory
        val creationExtras = activity.defaultViewModelCreationExtras
        val provider = ViewModelProviderImpl(viewModelStore, factory, creationExtras)
        val modelClass = PromptViewModel::class
        val qualifiedName = modelClass.qualifiedName
            ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
        // Uses the same key format as the default ViewModelProvider lookup, so repeated calls in
        // one activity reuse one PromptViewModel.
        val viewModel = provider.get(
            modelClass,
            "androidx.lifecycle.ViewModelProvider.DefaultKey:" + qualifiedName
        ) as PromptViewModel
        viewModel.executor = mainExecutor
        viewModel.callback = callback
        // 0x8000 is the DEVICE_CREDENTIAL bit, so when credentials are allowed or the caller
        // disallows it, no negative button text is passed.
        if (!allowNegativeButton || (authenticators and 0x8000) != 0) {
            negativeText = null
        }
        if (TextUtils.isEmpty(title)) {
            throw IllegalArgumentException("Title must be set and non-empty.")
        }
        if (!Checks.isSupportedCombination(authenticators)) {
            // Builds a readable name for the error message; 32783 is 15 plus 32768, and unknown
            // values are printed as numbers.
            val combination = when (authenticators) {
                15 -> "BIOMETRIC_STRONG"
                255 -> "BIOMETRIC_WEAK"
                32768 -> "DEVICE_CREDENTIAL"
                32783 -> "BIOMETRIC_STRONG | DEVICE_CREDENTIAL"
                33023 -> "BIOMETRIC_WEAK | DEVICE_CREDENTIAL"
                else -> authenticators.toString()
            }
            throw IllegalArgumentException(
                StringBuilder("Authenticator combination is unsupported on API ")
                    .append(Build.VERSION.SDK_INT).append(": ")
                    .append(combination).toString()
            )
        }
        // Zero means no flags were given, which counts as credential not allowed.
        val credentialAllowed = if (authenticators != 0) {
            Checks.isDeviceCredentialAllowed(authenticators)
        } else {
            false
        }
        // Exactly one of negative text and device credential must be present: no text without
        // credential throws, and text with credential throws.
        if (TextUtils.isEmpty(negativeText) && !credentialAllowed) {
            throw IllegalArgumentException("Negative text must be set and non-empty.")
        }
        if (!TextUtils.isEmpty(negativeText) && credentialAllowed) {
            throw IllegalArgumentException("Negative text must not be set if device credential authentication is allowed.")
        }
        val promptInfo = PromptSettings(title, subtitle, negativeText, authenticators)
        if (fragmentManager == null) {
            Log.e("BiometricPromptCompat", "Unable to start authentication. Client fragment manager was null.")
            return
        }
        // After onSaveInstanceState a fragment transaction would be lost, so the call only logs
        // and returns without invoking any callback.
        if (fragmentManager.isStateSaved) {
            Log.e("BiometricPromptCompat", "Unable to start authentication. Called after onSaveInstanceState().")
            return
        }
        // Reuses a prompt fragment already added under this tag; otherwise adds one and executes
        // the transaction at once so fragment.activity is set before the next step.
        var fragment = fragmentManager.findFragmentByTag("androidx.biometric.BiometricFragment") as PromptFragment?
        if (fragment == null) {
            fragment = PromptFragment()
            fragmentManager.beginTransaction().add(fragment, "androidx.biometric.BiometricFragment").commitAllowingStateLoss()
            fragmentManager.executePendingTransactions()
        }
        val fragmentActivity = fragment.activity
        if (fragmentActivity == null) {
            Log.e("BiometricFragment", "Not launching prompt. Client activity was null.")
            return
        }
        val model = fragment.viewModel
        model.promptInfo = promptInfo
        // Zero flags are treated as 255, so only an explicit 15 on API levels below 30 receives
        // the placeholder crypto object.
        val effectiveAuthenticators = if (authenticators == 0) 255 else authenticators
        if (Build.VERSION.SDK_INT < 30 && effectiveAuthenticators == 15) {
            model.cryptoObject = CryptoSupport.createPlaceholder()
        } else {
            model.cryptoObject = null
        }
        // When the fragment uses its fallback dialog, the fallback button text comes from a string
        // resource; otherwise it is cleared.
        if (fragment.usesFallbackDialog()) {
            fragment.viewModel.fallbackButtonText = fragment.getString(2131951689)
        } else {
            fragment.viewModel.fallbackButtonText = null
        }
        // With the fallback dialog but no usable weak biometric, the fragment shows an error
        // instead of the prompt.
        if (fragment.usesFallbackDialog() && BiometricManager.from(fragmentActivity).canAuthenticate(255) != 0) {
            fragment.viewModel.errorPending = true
            fragment.showError()
            return
        }
        // When the view model asks for a delay, the prompt is posted to run after 600 ms rather
        // than shown now.
        if (fragment.viewModel.promptDelayed) {
            fragment.handler.postDelayed(PromptRunnable(fragment), 600L)
            return
        }
        fragment.showPrompt()
    }

    fun updateUseCase(
        name: String,
        sessionConfig: SessionConfig,
        useCaseConfig: UseCaseConfig,
        streamSpec: StreamSpec,
        captureTypes: List<*>
    ) {
        // Requires the kind 5 map; an unknown name is ignored, so this method never adds entries.
        val attachInfos = target as LinkedHashMap<String, AttachInfo>
        if (!attachInfos.containsKey(name)) {
            return
        }
        val updated = AttachInfo(sessionConfig, useCaseConfig, streamSpec, captureTypes)
        val previous = attachInfos[name]!!
        // Carries over the attached and active flags so an update replaces the configs without
        // changing attach state.
        updated.attached = previous.attached
        updated.active = previous.active
        attachInfos[name] = updated
    }

    override fun onSurfaceRequested(request: SurfaceRequest) {
        val view = target as CameraPreviewView
        // Surface requests may arrive on any thread; off the main thread the same request is
        // re-posted to the view's main executor and handled there.
        if (!Checks.isMainThread()) {
            ContextHelper.getMainExecutor(view.context).execute(com.mapbox.maps.renderer.egl.a_2(2, this, request))
            return
        }
        CameraLog.debug("PreviewView")
        val camera = request.camera
        view.cameraInfo = camera.getCameraInfo()
        val cropRectHolder = view.cropRectHolder
        val rect = camera.getCameraControl().getSensorRect()
        Rational(rect.width(), rect.height())
        // The crop-rect holder is locked while the sensor rect is stored, as other readers may use
        // it concurrently.
        synchronized(cropRectHolder) {
            cropRectHolder.rect = rect
        }
        // Installs a listener on the request, run on the main executor, for transformation info
        // updates.
        request.setInfoListener(ContextHelper.getMainExecutor(view.context), DeferredTask(this, camera, request, 23))
        val current = view.implementation
        val mode = view.implementationMode
        // Keeps an existing SurfaceViewImplementation unless the request now needs a TextureView;
        // in every other case a new implementation replaces the current one.
        if (current !is SurfaceViewImplementation || CameraPreviewView.shouldUseTextureView(request, mode)) {
            val implementation: PreviewImplementation
            if (CameraPreviewView.shouldUseTextureView(request, view.implementationMode)) {
                val textureImplementation = TextureViewImplementation(view, view.previewTransform)
                implementation = textureImplementation
                // A new TextureView implementation starts unreleased with an empty pending-frame
                // reference.
                textureImplementation.released = false
                textureImplementation.pendingFrame = AtomicReference()
            } else {
                implementation = SurfaceViewImplementation(view, view.previewTransform)
            }
            view.implementation = implementation
        }
        // A fresh stream-state observer is recorded as the view's active observer and subscribed
        // to camera state on the main executor.
        val observer = StreamStateObserver(camera.getCameraInfo(), view.streamState, view.implementation)
        view.activeObserver.set(observer)
        camera.getCameraState().addObserver(ContextHelper.getMainExecutor(view.context), observer)
        view.implementation.onSurfaceRequested(request, DeferredTask(this, observer, camera, 24))
        // The inner view is added only if it is not already a child, so repeated requests do not
        // add it twice.
        if (view.indexOfChild(view.innerView) == -1) {
            view.addView(view.innerView)
        }
    }

    /**
     * Applies the wrapped Mapper synchronously and wraps the output in an already completed
     * future.
     */
    override fun apply(input: Any?): FutureResult<Any?> {
        return Futures.immediateFuture((target as Mapper<Any?, Any?>).apply(input))
    }

    /**
     * The line argument is unused; the x position comes from the character offset alone.
     */
    override fun b(line: Int, offset: Int): Float {
        return (target as Layout).getPrimaryHorizontal(offset)
    }

    /**
     * Returns the opaque colour of the longest foreground colour span, or null if there is none.
     */
    override fun d(): Int? {
        val layout = target as Layout
        if (layout.text !is Spanned) {
            return null
        }
        val text = layout.text as Spanned
        val spans = text.getSpans(0, layout.text.length, ForegroundColorSpan::class.java)
        // The colour comes from the span covering the most characters; strict greater-than means
        // the first of equally long spans wins.
        var longest = Int.MIN_VALUE
        var color: Int? = null
        for (span in spans) {
            val spanStart = (layout.text as Spanned).getSpanStart(span)
            val spanEnd = (layout.text as Spanned).getSpanEnd(span)
            // Spans whose start or end is reported as -1 are skipped.
            if (spanStart != -1 && spanEnd != -1) {
                val length = spanEnd - spanStart
                if (length > longest) {
                    color = span.foregroundColor
                    longest = length
                }
            }
        }
        if (color != null) {
            // Forces full opacity: a span colour of 0x80112233 becomes 0xff112233.
            return color or 0xff000000.toInt()
        }
        return null
    }

    /**
     * Like the other Layout methods here, this forwards to the wrapped Layout and needs a Layout
     * target.
     */
    override fun e(line: Int): Int {
        return (target as Layout).getLineVisibleEnd(line)
    }

    override fun f(): ContentInfo {
        return target as ContentInfo
    }

    override fun g(line: Int): Int {
        return (target as Layout).getEllipsisCount(line)
    }

    /**
     * Supplier view of the instance: returns the wrapped object as is.
     */
    override fun get(): Any? {
        return target
    }

    /**
     * Opens a new input stream on the wrapped File for each call; a missing file throws
     * FileNotFoundException.
     */
    @Throws(FileNotFoundException::class)
    override fun getChannel(): FileChannel {
        return FileInputStream(target as File).channel
    }

    /**
     * The ContentInfo accessors read straight from the wrapped kind 18 object.
     */
    override fun getClip(): ClipData {
        return (target as ContentInfo).clip
    }

    override fun getLineBottom(line: Int): Int {
        return (target as Layout).getLineBottom(line)
    }

    override fun getLineCount(): Int {
        return (target as Layout).lineCount
    }

    override fun getLineStart(line: Int): Int {
        return (target as Layout).getLineStart(line)
    }

    override fun getLineTop(line: Int): Int {
        return (target as Layout).getLineTop(line)
    }

    override fun getSource(): Int {
        return (target as ContentInfo).source
    }

    override fun i(): Int {
        return (target as ContentInfo).flags
    }

    /**
     * Picks the strongest available authenticators and shows the prompt; without any
     * biometric or screen lock [onSuccess] is called directly.
     */
    suspend fun authenticate(onSuccess: () -> Unit, onFailure: () -> Unit, onError: (String) -> Unit) {
        // Skips the prompt entirely and reports success when neither biometrics nor a secure lock
        // screen is usable.
        if (!isBiometricAvailable()) {
            onSuccess()
            return
        }
        val context = target as Context
        val biometricManager = BiometricManager.from(context)
        val keyguardManager = context.getSystemService("keyguard") as? KeyguardManager
        var authenticators = 255
        // True when either weak (255) or strong (15) biometrics report success (0).
        val biometricAvailable = !(biometricManager.canAuthenticate(255) != 0 && biometricManager.canAuthenticate(15) != 0)
        val deviceSecure = keyguardManager != null && keyguardManager.isDeviceSecure
        // Biometrics with a secure lock use 33023 (weak plus credential); biometrics without one
        // keep 255; no biometrics means credential only, 32768.
        if (biometricAvailable && deviceSecure) {
            authenticators = 33023
        } else if (!biometricAvailable) {
            authenticators = 32768
        }
        val title = loadString(AppStrings.promptTitle.value)
        val subtitle = loadString(AppStrings.promptSubtitle.value)
        // The negative button is allowed only when the credential bit is clear, matching the rule
        // enforced in showBiometricPrompt.
        val allowNegativeButton = (authenticators and 0x8000) == 0
        showBiometricPrompt(authenticators, title, subtitle, allowNegativeButton, onSuccess, onFailure, onError)
    }

    /**
     * Snapshots the kind-built MutableOptions into immutable options inside a Holder.
     */
    fun buildOptions(): Holder {
        return Holder(ImmutableOptions.from(target as MutableOptions), 1)
    }

    fun getAttachedBuilder(): SessionConfigBuilder {
        val builder = SessionConfigBuilder()
        val names = ArrayList<String>()
        // Adds the session config of each attached use case in map insertion order and records
        // their names for the debug log.
        for ((key, value) in target as LinkedHashMap<String, AttachInfo>) {
            if (value.attached) {
                builder.add(value.sessionConfig)
                names.add(key)
            }
        }
        names.toString()
        CameraLog.debug("UseCaseAttachState")
        return builder
    }

    /**
     * Both arguments must be non-null; the cache directory path comes from the wrapped object's
     * options.
     */
    override fun create(scopes: IHub, options: SentryOptions): DeferredSend? {
        Preconditions.requireNonNull(scopes, "Scopes are required")
        Preconditions.requireNonNull(options, "SentryOptions is required")
        val cacheDirPath = (target as io.sentry.android.core.m_2).e.cacheDirPath
        // A sender is built only when a cache path exists and hasValidPath accepts it; otherwise
        // an error is logged and null is returned.
        if (cacheDirPath != null && hasValidPath(cacheDirPath, options.logger)) {
            val sender = io.sentry.EnvelopeSender(
                scopes, options.serializer, options.logger, options.flushTimeoutMillis,
                options.maxQueueSize
            )
            val logger: ILogger = options.logger
            val file = File(cacheDirPath)
            return DeferredSend(logger, cacheDirPath, sender, file, 8)
        }
        options.logger.log(SentryLevel.ERROR, "No cache dir path is defined in options.")
        return null
    }

    /**
     * Kind 3 simply closes the wrapped proxy; every other kind expects a Holder whose value is an
     * encoder to receive the error.
     */
    override fun onFailure(t: Throwable) {
        when (kind) {
            3 -> (target as CloseableProxy).close()
            else -> {
                // Codec exceptions are passed to the encoder with error code 1; every other
                // throwable uses code 0.
                val isCodecError = t is MediaCodec.CodecException
                val holder = target as Holder
                if (isCodecError) {
                    val encoder = holder.value as EncoderImpl
                    val codecError = t as MediaCodec.CodecException
                    encoder.handleError(1, codecError.message, codecError)
                } else {
                    (holder.value as EncoderImpl).handleError(0, t.message, t)
                }
            }
        }
    }

    /**
     * Both branches only cast the result to Void, so a non-null non-Void result throws
     * ClassCastException.
     */
    override fun onSuccess(result: Any?) {
        when (kind) {
            3 -> {
                result as Void?
            }
            else -> {
                result as Void?
            }
        }
    }

    /**
     * Collects the session configs of attached entries in insertion order.
     */
    fun getAttachedSessionConfigs(): Collection<SessionConfig> {
        val configs = ArrayList<SessionConfig>()
        for ((_, value) in target as LinkedHashMap<String, AttachInfo>) {
            if (value.attached) {
                configs.add(value.sessionConfig)
            }
        }
        // The returned view is read-only; callers cannot change attach state through it.
        return Collections.unmodifiableCollection(configs)
    }

    fun getAttachedUseCaseConfigs(): Collection<UseCaseConfig> {
        val configs = ArrayList<UseCaseConfig>()
        for ((_, value) in target as LinkedHashMap<String, AttachInfo>) {
            if (value.attached) {
                configs.add(value.useCaseConfig)
            }
        }
        return Collections.unmodifiableCollection(configs)
    }

    /**
     * The image plane accessors need an Image.Plane target.
     */
    fun getBuffer(): ByteBuffer {
        return (target as Image.Plane).buffer
    }

    fun getPixelStride(): Int {
        return (target as Image.Plane).pixelStride
    }

    /**
     * Passes the list result straight through as an already completed task.
     */
    override fun then(result: Any?): Task<Any?> {
        val list = result as List<*>?
        return Tasks.forResult<Any?>(list)
    }

    /**
     * Only kind 18 gets a custom text built from the wrapped ContentInfo; all others use the
     * default.
     */
    override fun toString(): String {
        return when (kind) {
            18 -> "ContentInfoCompat{" + (target as ContentInfo) + "}"
            else -> super.toString()
        }
    }

    fun getRowStride(): Int {
        return (target as Image.Plane).rowStride
    }

    /**
     * Converts stack trace elements into frames, innermost last, keeping at most 100.
     * Sentry's own frames are skipped unless [includeSentryFrames] is set.
     */
    fun getStackFrames(
        elements: Array<StackTraceElement?>?,
        includeSentryFrames: Boolean
    ): ArrayList<io.sentry.protocol.SentryStackFrame>? {
        // A null or empty array returns null rather than an empty list.
        if (elements != null && elements.size > 0) {
            val frames = ArrayList<io.sentry.protocol.SentryStackFrame>()
            for (element in elements) {
                if (element != null) {
                    val className = element.className
                    // Frames from classes under io.sentry. are dropped unless requested, but
                    // io.sentry.samples. and io.sentry.mobile. classes are always kept.
                    if (includeSentryFrames || !className.startsWith("io.sentry.") || className.startsWith("io.sentry.samples.")
                        || className.startsWith("io.sentry.mobile.")
                    ) {
                        val frame = io.sentry.protocol.SentryStackFrame()
                        frame.isInApp = isInApp(className)
                        frame.module = className
                        frame.function = element.methodName
                        frame.filename = element.fileName
                        // Negative line numbers, such as those reported for native methods, leave
                        // lineno unset.
                        if (element.lineNumber >= 0) {
                            frame.lineno = element.lineNumber
                        }
                        frame.isNative = element.isNativeMethod
                        frames.add(frame)
                        // The cap counts kept frames: with 150 eligible elements only the first
                        // 100 are converted, and the rest are not read.
                        if (frames.size >= 100) {
                            break
                        }
                    }
                }
            }
            // The array lists the innermost call first, so reversing puts it last in the returned
            // list.
            Collections.reverse(frames)
            return frames
        }
        return null
    }

    fun isBiometricAvailable(): Boolean {
        val methods = ArrayList<AuthMethod>()
        val context = target as Context
        val biometricManager = BiometricManager.from(context)
        // Any success code for weak or strong biometrics adds at least one method; when neither
        // fingerprint nor face is declared, fingerprint is assumed.
        if (biometricManager.canAuthenticate(255) == 0 || biometricManager.canAuthenticate(15) == 0) {
            val packageManager = context.packageManager
            val hasFingerprint = packageManager.hasSystemFeature("android.hardware.fingerprint")
            val hasFace = packageManager.hasSystemFeature("android.hardware.biometrics.face")
            if (hasFingerprint) {
                methods.add(AuthMethod.Fingerprint)
            }
            if (hasFace) {
                methods.add(AuthMethod.Face)
            }
            if (!hasFingerprint && !hasFace) {
                methods.add(AuthMethod.Fingerprint)
            }
        }
        val keyguardManager = context.getSystemService("keyguard") as? KeyguardManager
        // A secure lock screen alone also counts, so the result is true for biometrics, screen
        // lock or both.
        if (keyguardManager != null && keyguardManager.isDeviceSecure) {
            methods.add(AuthMethod.ScreenLock)
        }
        return !methods.isEmpty()
    }

    /**
     * Matches [className] against the in-app includes, then excludes; null when neither matches.
     */
    fun isInApp(className: String?): Boolean? {
        // A null or empty class name is treated as in-app and returns true; includes are checked
        // before excludes, so a name matching both is in-app.
        if (className != null && !className.isEmpty()) {
            val options = target as SentryOptions
            for (prefix in options.inAppIncludes) {
                if (className.startsWith(prefix)) {
                    return true
                }
            }
            for (prefix in options.inAppExcludes) {
                if (className.startsWith(prefix)) {
                    return false
                }
            }
            return null
        }
        return true
    }

    override fun fetch(options: FetchOptions): Any {
        // Requires a ByteBuffer target; writing it into the okio buffer consumes it, so the
        // finally block resets its position to 0 so it can be read again.
        val data = target as ByteBuffer
        val buffer = Buffer()
        try {
            buffer.write(data)
        } finally {
            (data as java.nio.Buffer).position(0)
        }
        val source = io.sentry.config.a_2.N(buffer.buffer)
        val origin = DataOrigin.Memory
        val builder = ExtrasBuilder()
        // The original ByteBuffer is also stored in the extras of the result, which is marked as
        // coming from memory.
        BufferExtras.putData(builder, data)
        val extras = builder.build()
        return FetchResult(source, origin, extras)
    }

    /**
     * Unknown names report false instead of throwing.
     */
    fun isAttached(name: String): Boolean {
        val attachInfos = target as LinkedHashMap<String, AttachInfo>
        if (!attachInfos.containsKey(name)) {
            return false
        }
        return attachInfos[name]!!.attached
    }

    override fun getConfig(): Config {
        throw NullPointerException()
    }
}
