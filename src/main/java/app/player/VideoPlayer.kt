/*
 * Holds six untyped slots whose meaning depends on which member reads them. The constructor with
 * type 3 fills them with arrays of drawable ids grouped by tint, which getTintList matches
 * against. Any other type fills them with MutableStateFlow values that the player getters cast and
 * expose. build reads the same slots as EventModel parts, and createPlayer reads volume as a Size
 * and error as a config, then replaces playing and duration. Every reader casts, so a slot must
 * hold the type its reader expects, and which setup ran decides which members can be used.
 */
package app.player

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.PorterDuff
import android.graphics.Shader
import android.graphics.SurfaceTexture
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.util.Size
import android.view.Surface
import app.callback.DispatchCallback
import app.concurrent.FutureUtils
import app.events.EncodedPayload
import app.events.EventModel
import app.tasks.PlayerBuilder
import app.tasks.Player2
import app.tasks.ResourceHandle
import app.ui.pager.Disposable
import app.ui.widget.ColorResources
import app.ui.widget.DrawableProvider
import app.ui.widget.TintModes
import app.util.ConnectionMode
import app.util.ReleaseCallback
import app.util.SurfaceSource
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class VideoPlayer() : Disposable {
    /**
     * Each slot keeps whatever the last setup stored in it; for example, createPlayer overwrites
     * playing and duration, so later reads of those slots see a SurfaceSource and a
     * ResourceHandle.
     */
    @JvmField
    var playing: Any? = null
    @JvmField
    var buffering: Any? = null
    @JvmField
    var error: Any? = null
    @JvmField
    var volume: Any? = null
    @JvmField
    var position: Any? = null
    @JvmField
    var duration: Any? = null

    companion object {
        private const val NUM = 3

        /**
         * ColorStateList picks the first state set that matches, so disabled beats pressed,
         * pressed beats focused, and EMPTY_STATE_SET comes last as the fallback that yields color
         * itself. Pressed and focused share one value, computed from the theme background and
         * color.
         */
        @JvmStatic
        fun createColorStateList(context: Context, color: Int): ColorStateList {
            val background = ColorResources.getThemeAttrColor(context, 2130968836)
            val colors = intArrayOf(ColorResources.getDisabledThemeAttrColor(context, 2130968833), C0.a_2.c(background, color), C0.a_2.c(background, color), color)
            val states = arrayOf(ColorResources.DISABLED_STATE_SET, ColorResources.PRESSED_STATE_SET, ColorResources.FOCUSED_STATE_SET, ColorResources.EMPTY_STATE_SET)

            return ColorStateList(states, colors)
        }

        /**
         * Create a layer drawable for progress bars from two square tiles
         * whose side is the given dimension resource.
         */
        @JvmStatic
        fun createProgressLayer(tintHelper: DrawableProvider, context: Context, dimenResId: Int): LayerDrawable {
            // A drawable that is already a BitmapDrawable of exactly dimenSize on each side is
            // reused; anything else is drawn into a new ARGB_8888 bitmap of that size, so a 16 px
            // dimen always gives a 16×16 tile.
            val dimenSize = context.resources.getDimensionPixelSize(dimenResId)
            val bg = tintHelper.getDrawable(context, 2131230823)
            val progress = tintHelper.getDrawable(context, 2131230824)

            val bgBitmap = if (bg is BitmapDrawable && bg.intrinsicWidth == dimenSize && bg.intrinsicHeight == dimenSize) {
                bg
            } else {
                val bitmap = Bitmap.createBitmap(dimenSize, dimenSize, Bitmap.Config.ARGB_8888)
                val bgCanvas = Canvas(bitmap)
                bg.setBounds(0, 0, dimenSize, dimenSize)
                bg.draw(bgCanvas)

                BitmapDrawable(bitmap)
            }

            // The third layer is a separate drawable over the background tile's bitmap, set to
            // repeat horizontally, so its tile mode does not change the first layer.
            val progressRepeated = BitmapDrawable(bgBitmap.bitmap)
            progressRepeated.tileModeX = Shader.TileMode.REPEAT

            val progressBitmap = if (progress is BitmapDrawable && progress.intrinsicWidth == dimenSize && progress.intrinsicHeight == dimenSize) {
                progress
            } else {
                val bitmap = Bitmap.createBitmap(dimenSize, dimenSize, Bitmap.Config.ARGB_8888)
                val progressCanvas = Canvas(bitmap)
                progress.setBounds(0, 0, dimenSize, dimenSize)
                progress.draw(progressCanvas)

                BitmapDrawable(bitmap)
            }

            val layers = arrayOf<Drawable>(bgBitmap, progressBitmap, progressRepeated)
            val layerDrawable = LayerDrawable(layers)

            // The layer order fixes the ids: layer 0 is background, layer 1 is secondaryProgress,
            // and layer 2 (the repeated background tile) is progress. A progress bar finds its
            // layers by these ids, so reordering the array changes which tile shows which part.
            for (i in 0 until layerDrawable.numberOfLayers) {
                val id = when (i) {
                    0 -> android.R.id.background
                    1 -> android.R.id.secondaryProgress
                    else -> android.R.id.progress
                }

                layerDrawable.setId(i, id)
            }
            return layerDrawable
        }

        @JvmStatic
        fun applyTint(drawable: Drawable, color: Int, tintMode: PorterDuff.Mode?) {
            // mutate() comes before the filter so the tint stays on this drawable instead of
            // reaching others that share its state; a null mode falls back to
            // TintModes.DEFAULT_MODE.
            drawable.mutate().colorFilter = TintModes.getPorterDuffColorFilter(color, tintMode ?: TintModes.DEFAULT_MODE)
        }

        @JvmStatic
        fun containsId(id: Int, ids: IntArray): Boolean {
            // Linear scan; an empty array returns false.
            return ids.any { it == id }
        }
    }

    constructor(type: Int) : this() {
        // Type 3 stores id arrays for getTintList. Any other value stores flows for the player
        // getters, starting for example at volume 0.5, position "01:20" and duration "03:45".
        when (type) {
            3 -> {
                // Drawable ids grouped by the tint they get
                playing = intArrayOf(
                    2131230836,
                    2131230834,
                    2131230760)
                buffering = intArrayOf(
                    2131230784,
                    2131230819,
                    2131230791,
                    2131230786,
                    2131230787,
                    2131230790,
                    2131230789)
                error = intArrayOf(
                    2131230833,
                    2131230835,
                    2131230777,
                    2131230829,
                    2131230830,
                    2131230831,
                    2131230832)
                volume = intArrayOf(
                    2131230809,
                    2131230775,
                    2131230808)
                position = intArrayOf(
                    2131230827,
                    2131230837)
                duration = intArrayOf(
                    2131230763,
                    2131230769,
                    2131230764,
                    2131230770)
            }

            else -> {
                playing = MutableStateFlow(true)
                buffering = MutableStateFlow(true)
                error = MutableStateFlow<String?>(null)
                volume = MutableStateFlow(0.5f)
                position = MutableStateFlow("01:20")
                duration = MutableStateFlow("03:45")
            }
        }
    }

    /**
     * These casts assume the non-3 constructor; if id arrays or later replacements sit in the
     * slots, the cast throws ClassCastException.
     */
    override fun isPlaying(): StateFlow<Boolean> = playing as MutableStateFlow<Boolean>
    override fun isBuffering(): StateFlow<Boolean> = buffering as MutableStateFlow<Boolean>

    override fun getError(): StateFlow<String?> = error as MutableStateFlow<String?>

    override fun getVolume(): StateFlow<Float> = volume as MutableStateFlow<Float>
    override fun setVolume(volume: Float) {}

    override fun getPosition(): StateFlow<String> = position as MutableStateFlow<String>
    override fun getDuration(): StateFlow<String> = duration as MutableStateFlow<String>

    override fun isLive(): Boolean = false

    /**
     * Returns the tint list for the given drawable id, or null if it has none.
     */
    fun getTintList(context: Context, resId: Int): ColorStateList? {
        // Single ids are tested before the group arrays, and the first match wins, so an id listed
        // both singly and in an array gets the single-id result. Reaching the array checks needs
        // the type-3 setup, because buffering, position and duration are cast to IntArray there.
        // An unmatched id returns null.
        if (resId == 2131230780) {
            return androidx.core.content.ContextCompat.getColorStateList(context, 2131099669)
        } else if (resId == 2131230826) {
            return androidx.core.content.ContextCompat.getColorStateList(context, 2131099672)
        } else if (resId == 2131230825) {
            val colors = ColorResources.getThemeAttrColorStateList(context, 2130968887)
            val iStates = arrayOfNulls<IntArray>(NUM)
            val iColors = IntArray(NUM)

            // When the theme list is stateful, its own disabled color is used, falling back to 0
            // if it has none. Otherwise the disabled color is derived from the same attribute.
            // Checked always comes from a second attribute, and disabled is listed first so it
            // wins over checked.
            if (colors != null && colors.isStateful) {
                iStates[0] = ColorResources.DISABLED_STATE_SET
                iColors[0] = colors.getColorForState(iStates[0], 0)
                iStates[1] = ColorResources.CHECKED_STATE_SET
                iColors[1] = ColorResources.getThemeAttrColor(context, 2130968835)
                iStates[2] = ColorResources.EMPTY_STATE_SET
                iColors[2] = colors.defaultColor
            } else {
                iStates[0] = ColorResources.DISABLED_STATE_SET
                iColors[0] = ColorResources.getDisabledThemeAttrColor(context, 2130968887)
                iStates[1] = ColorResources.CHECKED_STATE_SET
                iColors[1] = ColorResources.getThemeAttrColor(context, 2130968835)
                iStates[2] = ColorResources.EMPTY_STATE_SET
                iColors[2] = ColorResources.getThemeAttrColor(context, 2130968887)
            }

            return ColorStateList(iStates, iColors)
        } else if (resId == 2131230768) {
            return createColorStateList(context, ColorResources.getThemeAttrColor(context, 2130968833))
        } else if (resId == 2131230762) {
            // With 0 as the base color, the default state gets 0 and pressed or focused get the
            // value derived from the background and 0.
            return createColorStateList(context, 0)
        } else if (resId == 2131230767) {
            return createColorStateList(context, ColorResources.getThemeAttrColor(context, 2130968831))
        } else if (resId == 2131230821 || resId == 2131230822) {
            return androidx.core.content.ContextCompat.getColorStateList(context, 2131099671)
        } else if (containsId(resId, buffering as IntArray)) {
            return ColorResources.getThemeAttrColorStateList(context, 2130968837)
        } else if (containsId(resId, position as IntArray)) {
            return androidx.core.content.ContextCompat.getColorStateList(context, 2131099668)
        } else if (containsId(resId, duration as IntArray)) {
            return androidx.core.content.ContextCompat.getColorStateList(context, 2131099667)
        } else if (resId == 2131230818) {
            return androidx.core.content.ContextCompat.getColorStateList(context, 2131099670)
        } else {
            return null
        }
    }

    /**
     * The duration slot is read as the metadata map. A null slot throws IllegalStateException with
     * the quoted message, a slot of another type throws ClassCastException, and a repeated key
     * overwrites the earlier value.
     */
    fun putAutoMetadata(key: String, value: String) {
        val autoMetadata = duration as HashMap<String, String>?
        check(autoMetadata != null) { "Property \"autoMetadata\" has not been set" }

        autoMetadata[key] = value
    }

    fun build(): EventModel {
        // Each unset slot adds its name with a leading space. For example, null playing and volume
        // give "Missing required properties: transportName eventMillis". buffering is not checked
        // and is passed on as a nullable Int.
        var missing = ""
        if (playing == null) {
            missing += " transportName"
        }
        if (error == null) {
            missing += " encodedPayload"
        }
        if (volume == null) {
            missing += " eventMillis"
        }
        if (position == null) {
            missing += " uptimeMillis"
        }
        if (duration == null) {
            missing += " autoMetadata"
        }

        // check throws IllegalStateException before any cast runs, so a missing part is reported
        // by name rather than as a cast failure.
        check(missing.isEmpty()) { "Missing required properties:$missing" }

        // The casts fix the slot types: playing must be a String, error an EncodedPayload, volume
        // and position Long values, and duration a HashMap.
        return EventModel(
            playing as String,
            buffering as Int?,
            error as EncodedPayload,
            volume as Long,
            position as Long,
            duration as HashMap<String, String>)
    }

    fun createPlayer(): Player2 {
        // The texture's buffer size comes from volume read as a Size, so a 1280×720 Size gives a
        // 1280×720 buffer behind the surface.
        val surfaceTexture = SurfaceTexture(0)

        val videoSize = volume as Size
        surfaceTexture.setDefaultBufferSize(videoSize.width, videoSize.height)

        val surface = Surface(surfaceTexture)

        val settings = PlayerBuilder.createFrom(error as PlayerConfig, videoSize)
        settings.captureStep.templateType = 1

        // playing is replaced by a SurfaceSource wrapping the new surface. A DispatchCallback
        // holding that surface and texture is registered on the source's termination future before
        // the source is added to the settings.
        playing = SurfaceSource(surface)
        FutureUtils.addCallback(
            FutureUtils.nonCancellationPropagating((playing as SurfaceSource).terminationFuture),
            DispatchCallback(9, surface, surfaceTexture),
            app.threading.SimpleExecutor.directExecutor())
        settings.addSurface(playing as SurfaceSource, ConnectionMode.DEFAULT, -1)

        (duration as ResourceHandle?)?.close()

        // The new handle is stored both in duration and in the settings, so the next createPlayer
        // call can find and close it.
        val handle = ResourceHandle(ReleaseCallback(this, 5))
        duration = handle
        settings.resourceHandle = handle
        return settings.build()
    }

    override fun setSource(url: String) { }

    override fun pause() { }

    override fun play() { }

    override fun setPlaybackSpeed(playbackSpeed: Float) { }
}
