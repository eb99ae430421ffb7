/*
 * Packs several unrelated jobs into one class whose seven untyped slots are read differently
 * depending on the role number each constructor stores in variant. The Context constructor
 * inflates a tooltip view and prepares non-focusable, non-touchable sub-panel window parameters
 * for it. In role 5, tryCreateSegment2 opens the next media source and builds its pipeline through
 * the factory, isSegmentReady reports whether more segments remain, and advance releases a
 * finished segment and moves the requested index on. releaseSurfaces tears down EGL window
 * surfaces held in a codec map. get() builds either a video encoder configuration (role 2) or an
 * event uploader from providers (other roles).
 */
package app.ui.widget

import com.sky.app.R
import android.content.Context
import android.graphics.PixelFormat
import android.graphics.Rect
import android.opengl.EGL14
import android.util.Range
import android.util.Size
import android.view.LayoutInflater
import android.view.Surface
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import appcontext.ContextInstance
import backend.BackendLookup
import camera.DynamicRangeInfo
import camera.StreamDefaults
import clock.UptimeTimer
import codec.EncoderMath
import egl.EglConstants
import egl.EglDisplayRef
import encoder.EncoderConfig
import app.dispatch.PipelineFactory
import inject.DependencyProvider
import app.logging.Log2 as DebugLog
import media.TrackKind
import pipeline.EndState
import pipeline.Pipeline
import profile.InputTimebase
import profile.VideoProfile
import provider.InstanceProvider
import scheduling.EventUploader
import scheduling.UploadScheduler
import source.MediaSource
import spec.EncoderSpec
import store.EventStorage
import store.HealthMetricsStore
import supply.ValueSupplier
import surface.OutputSurface
import sync.StoreGuard
import tracks.TrackSet
import transcode.CodecEntry
import transcode.CodecMap
import transcode.Segment
import transcode.TrackSources
import transcode.TrackValues
import util.ProviderHandle
import util.TaggedLog
import util.TrackMaps
import java.util.Objects
import java.util.concurrent.Executor

class SegmentManager : ValueSupplier, InstanceProvider {

    // Selects the role this instance plays; each role reads the shared slots below differently.
    val variant: Int

    /**
     * In the tooltip role this is the title TextView, in role 5 the pipeline factory, in role 4
     * the current track values, in role 2 the encoder spec, and otherwise the provider of event
     * storage.
     */
    var title: Any? = null

    /**
     * Tooltip root view, the track set in roles 4 and 5, the input timebase in role 2, or the
     * backend-lookup provider.
     */
    var rootView: Any? = null

    /**
     * Tooltip window params, the tagged log in roles 4 and 5, the encoder resolution Size in role
     * 2, or the upload scheduler handle.
     */
    var layoutParams: Any? = null

    /**
     * In role 5 the current Segment per track, both starting null; in role 4 the codec map walked
     * by releaseSurfaces; in role 2 the video profile; a Rect in the tooltip role.
     */
    var targetBounds: Any? = null

    /**
     * In role 5 the index of the last created segment per track, starting at -1 so a first request
     * for index 0 counts as ahead of it; role 2 reads the dynamic range info here.
     */
    var tooltipLoc: Any? = null
    /**
     * In role 5 the requested segment index per track, starting at 0 and raised by advance; role 2
     * reads the expected frame-rate Range here.
     */
    var targetPos: Any? = null

    /**
     * The media sources per track in roles 4 and 5, the MIME type string in role 2, the tooltip's
     * Context, or a ContextInstance wrapper for the uploader.
     */
    var appContext: Any? = null

    /**
     * Role 1 leaves every slot null.
     */
    constructor() {
        variant = 1
    }

    constructor(
        appContext: Any?,
        rootView: Any?,
        title: Any?,
        layoutParams: Any?,
        targetBounds: Any?,
        tooltipLoc: Any?,
        targetPos: Any?,
        variant: Int,
    ) {
        // Stores the slots exactly as given; get() reads them as role 2 or as the provider-based
        // uploader role.
        this.variant = variant
        this.appContext = appContext
        this.rootView = rootView
        this.title = title
        this.layoutParams = layoutParams
        this.targetBounds = targetBounds
        this.tooltipLoc = tooltipLoc
        this.targetPos = targetPos
    }

    /**
     * Sets up role 5 with no current segment, a last created index of -1 and a requested index of
     * 0 for each track, so the first tryCreateSegment2 call creates segment 0.
     */
    constructor(sources: TrackSources?, tracks: TrackSet?, pipelineFactory: PipelineFactory?) {
        variant = 5
        appContext = sources
        rootView = tracks
        title = pipelineFactory
        layoutParams = TaggedLog("Segments", 0)
        targetBounds = TrackValues(null, null)
        tooltipLoc = TrackValues(-1, -1)
        targetPos = TrackValues(0, 0)
    }

    /**
     * Sets up role 4 with a codec map and two track-value tables that all refer back to this
     * instance.
     */
    constructor(sources: TrackSources?, tracks: TrackSet?, current: TrackValues) {
        variant = 4
        appContext = sources
        rootView = tracks
        title = current
        layoutParams = TaggedLog("Codecs", 0)
        targetBounds = CodecMap(this)
        tooltipLoc = TrackValues(this, 0)
        targetPos = TrackValues(this, 1)
    }

    /** Build the view and set up the params by hand.  */
    constructor(
        context: Context,
    ) {
        variant = 0
        val lparams = WindowManager.LayoutParams()
        layoutParams = lparams
        targetBounds = Rect()
        tooltipLoc = IntArray(2)
        targetPos = IntArray(2)
        appContext = context
        val inflater = LayoutInflater.from(context)
        val view: View = inflater.inflate(R.layout.layout_tooltip, null)
        rootView = view
        title = view.findViewById<TextView>(R.id.title)
        lparams.title = SegmentManager::class.java.getSimpleName()
        lparams.packageName = context.getPackageName()
        // FLAG_NOT_TOUCHABLE lets touches pass through to the windows beneath, and
        // FLAG_NOT_FOCUSABLE keeps focus and key input with the app window.
        lparams.type = WindowManager.LayoutParams.TYPE_APPLICATION_SUB_PANEL
        lparams.width = WindowManager.LayoutParams.WRAP_CONTENT
        lparams.height = WindowManager.LayoutParams.WRAP_CONTENT
        // TRANSLUCENT gives the window an alpha channel, so transparent parts of the layout show
        // what is behind it.
        lparams.format = PixelFormat.TRANSLUCENT
        lparams.windowAnimations = R.style.TooltipAnimation
        lparams.flags = (WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                or WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
    }

    /**
     * Releases every step of the finished segment's pipeline, lets its source drop the track if
     * the track set still marks it active, then sets the requested index one past this segment so
     * the next tryCreateSegment2 call opens that source. Example: a finished segment 1 sets the
     * requested index to 2.
     */
    fun advance(group: Segment) {
        for (item in group.pipeline.items) {
            item.step.release()
        }
        val sources = appContext as TrackSources
        val type = group.type
        val pendingSegments = sources.get(type)
        var index = group.index
        val source = pendingSegments[index] as MediaSource
        if (((rootView as TrackSet).active as TrackValues).has(type)) {
            source.releaseTrack(type)
        }
        index++
        (targetPos as TrackValues).set(type, index)
    }

    /**
     * Returns false when no sources exist for the track, true when there is no current segment,
     * and otherwise false only once the current segment has ended at or past the last source
     * index. Example: with three sources (last index 2), an ended segment 2 gives false, while an
     * ended segment 1 gives true.
     */
    fun isSegmentReady(request: TrackKind): Boolean {
        val sources = appContext as TrackSources
        if (sources.has(request)) {
            val current = targetBounds as TrackValues
            val segment = TrackMaps.valueOrNull(current, request) as Segment?
            if (segment != null) {
                // A missing source list counts as not ready.
                val list = TrackMaps.valueOrNull(sources, request) as List<*>? ?: return false
                val lastIndex = list.lastIndex
                val state = segment.state
                if (state != null && state is EndState && segment.index >= lastIndex) {
                    return false
                }
            }
            return true
        }
        return false
    }

    /**
     * Returns the current segment for [request], creating the next one when the
     * requested index is ahead of the current one, or `null` when no source exists
     * for that index.
     */
    fun tryCreateSegment2(request: TrackKind): Segment? {
        // idx is the last created index and segIdx the requested one; the requested index may
        // never fall behind the created one.
        val state = tooltipLoc as TrackValues
        val idx = (state.get(request) as Number).toInt()
        val segIdx = ((targetPos as TrackValues).get(request) as Number).toInt()
        check(segIdx >= idx) { "Requested index $segIdx smaller than $idx." }
        val activationState = targetBounds as TrackValues
        // Example: after segment 0 is created, advance sets the requested index to 1, so this
        // branch opens source 1; with only one source, getOrNull yields null and the call returns
        // null, leaving state unchanged.
        if (segIdx > idx) {
            val sources = appContext as TrackSources
            val segment = sources.get(request).getOrNull(segIdx) as MediaSource? ?: return null
            (layoutParams as TaggedLog).log("tryCreateSegment($request, $segIdx): created!")
            val tracks = rootView as TrackSet
            val target = tracks.active as TrackValues
            // Tracks are selected on the source only when the track set marks them active.
            if (target.has(request)) {
                segment.selectTrack(request)
                val other: TrackKind =
                    when (request) {
                        TrackKind.AUDIO -> TrackKind.VIDEO
                        TrackKind.VIDEO -> TrackKind.AUDIO
                    }
                if (target.has(other)) {
                    // A source shared by both tracks also has to serve the other one.
                    if (sources.get(other).any { it === segment }) {
                        segment.selectTrack(other)
                    }
                }
            }

            // Recorded before the pipeline is built so the two indices match again, which sends
            // later calls to the lower branch until advance runs.
            state.set(request, segIdx)
            val indexMax = sources.get(request).size
            // The factory receives the track, the segment index, the source count, and that
            // track's format and status.
            val newSegment = (title as PipelineFactory).invoke(
                request,
                segIdx,
                indexMax,
                (tracks.formats as TrackValues).get(request),
                (tracks.statuses as TrackValues).get(request)
            ) as Pipeline
            val seg = Segment(request, segIdx, newSegment)

            activationState.set(request, seg)
            return seg
        }
        // A finished segment is released and the next one is tried instead.
        val activeSegment = (activationState.get(request) as Segment).state
        if (activeSegment != null && activeSegment is EndState) {
            advance(activationState.get(request) as Segment)
            return tryCreateSegment2(request)
        }
        return activationState.get(request) as Segment
    }

    /**
     * For each codec entry that has a surface, destroys the EGL surface on its display, marks the
     * window surface empty with NO_SURFACE and -1 dimensions, then releases and clears the Android
     * Surface before handing off to the entry's EGL core.
     */
    fun releaseSurfaces() {
        val codecs = targetBounds as CodecMap
        val iterator = TrackMaps.iterate(codecs)
        while (iterator.hasNext()) {
            val entrySurface = (iterator.next() as CodecEntry).surface
            if (entrySurface != null) {
                val windowSurface = entrySurface.windowSurface as OutputSurface
                val eglSurface = windowSurface.eglSurface
                val core = windowSurface.core
                EGL14.eglDestroySurface((core.b as EglDisplayRef).handle, eglSurface.handle)
                windowSurface.eglSurface = EglConstants.NO_SURFACE
                windowSurface.height = -1
                windowSurface.width = -1
                val outputSurface: Surface? = windowSurface.surface
                outputSurface?.release()
                windowSurface.surface = null
                (entrySurface.eglCore as io.sentry.h1_2).k()
            }
        }
    }

    /**
     * Builds a new object on each call: an encoder config for role 2 and an event uploader for
     * every other role.
     */
    override fun get(): Any {
        when (variant) {
            2 -> {
                val profile = targetBounds as VideoProfile
                val baseFrameRate = profile.frameRate
                val unspecified = StreamDefaults.UNSPECIFIED_RANGE
                @Suppress("UNCHECKED_CAST")
                val expectedRange = targetPos as Range<Int>
                // An unspecified range keeps the profile's rate; otherwise the rate is clamped
                // into the range. Example: a 60 fps profile with an expected range of [15, 30]
                // resolves to 30, and with [24, 120] it stays 60.
                val resolvedFrameRate: Int = if (!Objects.equals(expectedRange, unspecified)) {
                    expectedRange.clamp(baseFrameRate)
                } else {
                    baseFrameRate
                }
                DebugLog.debug(String.format(
                    "Resolved frame rate %dfps [Video profile frame rate: %dfps, Expected operating range: %s]",
                    resolvedFrameRate, baseFrameRate,
                    if (Objects.equals(expectedRange, unspecified)) "<UNSPECIFIED>" else expectedRange
                ))
                DebugLog.debug("VidEncVdPrflRslvr")
                DebugLog.debug("VidEncVdPrflRslvr")
                val bitrateRange = (title as EncoderSpec).bitrateRange
                DebugLog.debug("VidEncVdPrflRslvr")
                val bitDepth = (tooltipLoc as DynamicRangeInfo).bitDepth
                val size = layoutParams as Size
                val width = size.width
                val height = size.height
                // Scales the profile bitrate from the profile's own bit depth, frame rate and size
                // to the target values, passing in the spec's bitrate range as well.
                val bitrate = EncoderMath.scaleBitrate(
                    profile.bitrate, bitDepth, profile.bitDepth, resolvedFrameRate, profile.frameRate,
                    width, profile.width, height, profile.height, bitrateRange
                )
                val mimeType = appContext as String
                val profileLevel = profile.profile
                val dataSpace = EncoderMath.dataSpaceFor(profileLevel, mimeType)
                val builder = EncoderConfig.builder()
                builder.mimeType = mimeType
                val timebase = rootView as InputTimebase?
                if (timebase == null) {
                    throw NullPointerException("Null inputTimebase")
                }
                builder.inputTimebase = timebase
                builder.resolution = size
                builder.bitrate = bitrate
                builder.frameRate = resolvedFrameRate
                builder.profile = profileLevel
                builder.dataSpace = dataSpace
                return builder.build()
            }
            else -> {
                // Each dependency is pulled from its provider at this call, so every uploader gets
                // whatever instances those providers return at that moment.
                val context = (appContext as ContextInstance).value as Context
                val backends = (rootView as DependencyProvider).get() as BackendLookup
                val eventStorage = (title as DependencyProvider).get() as EventStorage
                val scheduler = (layoutParams as ProviderHandle).get() as UploadScheduler
                val executor = (targetBounds as DependencyProvider).get() as Executor
                val guard = (tooltipLoc as DependencyProvider).get() as StoreGuard
                val wallClock = com.google.android.datatransport.runtime.time.WallTimeClock()
                val uptime = UptimeTimer()
                val metricsStore = (targetPos as DependencyProvider).get() as HealthMetricsStore
                return EventUploader(
                    context,
                    backends,
                    eventStorage,
                    scheduler,
                    executor,
                    guard,
                    wallClock,
                    uptime,
                    metricsStore,
                )
            }
        }
    }
}
