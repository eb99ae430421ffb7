/*
 * Gathers many unrelated callback roles into one class that picks its behavior from an integer
 * kind and a single untyped target fixed by the constructor. Each constructor sets both fields,
 * and each callback casts target to the type its role expects, so calling a method on an instance
 * built for another role throws ClassCastException. The roles include a branch-free point lookup
 * over a precomputed table, filling and multiplying tables of 256-coefficient polynomials from a
 * digest, toolbar menu and window-insets forwarding, profile install result logging, and cleanup
 * after a capture session fails.
 */
package app.render

import actions.ActionListener
import android.hardware.camera2.CameraCaptureSession
import android.hardware.camera2.CameraDevice
import android.os.Build
import android.os.Handler
import android.util.Log
import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.ActionMenuView
import androidx.appcompat.widget.Toolbar
import androidx.camera.camera2.internal.compat.quirk.ExtraCroppingQuirk
import androidx.compose.runtime.saveable.SaveableStateHolder
import androidx.compose.ui.graphics.Path
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.b0_2
import androidx.lifecycle.Observer
import androidx.profileinstaller.ProfileInstallReceiver
import app.biometric.camera.CameraBiometricHelper
import app.di2.ChatLockCountAction
import calls.CallsViewModel
import com.google.android.material.behavior.SwipeDismissBehavior
import compat.CameraDeviceCompatApi28
import compat.CameraDeviceCompatBase
import compat.CaptureSessionCompatApi28
import coordinator.ChildLayoutParams
import core.ChatLockSecretCodeState
import core.SessionController
import crypto.curve25519.FieldElement
import curve.point.AffineNielsPoint
import digest.Digest
import filters.FilterNameAction
import futures.FutureCallback
import handlers.ValueHandler
import holder.Holder
import io.sentry.android.replay.util.c_2
import io.sentry.h1_2
import java.io.Serializable
import java.lang.ref.WeakReference
import java.util.Objects
import java.util.concurrent.CancellationException
import kotlinx.coroutines.channels.Channel
import app.logging.Log2 as Logger
import menu.MenuBuilder
import menu.MenuCallback
import options.ListMapping
import params.Parameters
import params.Reduction
import androidx.camera.core.internal.compat.quirk.DeviceQuirks
import results.ResultListener
import session.DraftEditorKt
import session.SessionStates
import unnamed.ProviderLambda

@Suppress("UNCHECKED_CAST")
class MultiHandler :
    BoundLambda,
    Action,
    ActionListener,
    ValueHandler,
    MenuCallback,
    ResultListener,
    Observer<CharSequence?>,
    FutureCallback<Void?>, OnApplyWindowInsetsListener {
    companion object {
        @JvmStatic
        fun transform(
            precomp: MultiHandler, bytes: Byte
        ): AffineNielsPoint {
            // Precondition: precomp.target is an array of at least eight AffineNielsPoint, as the
            // kind 12 constructor builds with 64 entries.
            val t = AffineNielsPoint()

            // Non-zero when the index is negative
            val sign = bytes.toInt() ushr 7

            // Absolute value of the index without branching
            val b = ((bytes + sign) xor sign).toByte()

            // Start from the identity
            FieldElement.setOne(t.a)
            FieldElement.setOne(t.b)
            FieldElement.setZero(t.c)

            // Constant-time lookup: every entry is visited, only the matching one is taken
            for (i in 1..8) {
                // 1 if b equals i, else 0
                val limit = ((i.toByte().toInt() xor b.toInt()) - 1) ushr 31

                val p = (precomp.target as Array<AffineNielsPoint>)[i - 1]
                t.a.conditionalSwap(p.a, limit)
                t.b.conditionalSwap(p.b, limit)
                t.c.conditionalSwap(p.c, limit)
            }

            // Negate the point if the index was negative
            val s = (sign and 1).toByte()

            // When s is 1, swapping a and b limb by limb and replacing c with its negation below
            // turns the selected point into its negative; when s is 0 nothing changes.
            t.a.conditionalSwapLimb(t.b, 0, s)
            t.a.conditionalSwapLimb(t.b, 1, s)
            t.a.conditionalSwapLimb(t.b, 2, s)
            t.a.conditionalSwapLimb(t.b, 3, s)
            t.a.conditionalSwapLimb(t.b, 4, s)

            val neg = FieldElement()
            neg.negate(t.c)
            t.c
                .conditionalSwap(neg, s.toInt())
            return t
        }
    }

    val kind: Int
    val target: Any?

    constructor(target: Any?, kind: Int) {
        this.kind = kind
        this.target = target
    }

    /**
     * Builds one Holder per row of the parameters, each wrapping the same Parameters object, for
     * fillTables and multiplyPolynomials to use.
     */
    constructor(value: Parameters) {
        kind = 13
        val count = value.rowCount
        val rows = arrayOfNulls<Holder>(count)
        for (i in 0 until count) {
            rows[i] = Holder(value)
        }
        target = rows
    }

    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            12 -> {
                target = Array(64) { AffineNielsPoint() }
            }

            19 -> {
                // The lookup can return null when no such quirk is registered, leaving target
                // null.
                target = DeviceQuirks.get(ExtraCroppingQuirk::class.java) as ExtraCroppingQuirk?
            }

            else -> {
                // OutlineAction treats kind 3 like any kind other than 2, so outline adds one full
                // square.
                target = OutlineAction(3)
            }
        }
    }

    constructor(obj: ProviderLambda) {
        kind = 7
        // A conflated channel keeps only the most recent value sent to it.
        target = Channel<Any?>(Channel.CONFLATED)
    }

    constructor(value: SaveableStateHolder) {
        kind = 3
        // A weak reference does not keep the state holder reachable by itself.
        target = WeakReference(value)
    }

    constructor(session: CameraCaptureSession, handler: Handler) {
        kind = 16
        // On API 28 and above the compat wrapper gets no handler; below that, the handler is
        // wrapped and passed along.
        target = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            CaptureSessionCompatApi28(session, null)
        } else {
            ChatLockCountAction(session, c_2(handler))
        }
    }

    constructor(camera: CameraDevice, handler: Handler) {
        kind = 17
        target = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            CameraDeviceCompatApi28(Objects.requireNonNull(camera), null)
        } else {
            CameraDeviceCompatBase(camera, c_2(handler))
        }
    }

    override fun dismissView(view: View): Boolean {
        val behavior = target as SwipeDismissBehavior<View>
        // When the behavior allows dismissal, the view is moved one full width off screen and
        // hidden. It moves left for direction 0 in right-to-left layout or direction 1 in
        // left-to-right layout, and right otherwise.
        val canDismiss = behavior.r(view)
        var rtl = 0
        if (canDismiss) {
            // Layout direction 1 is View.LAYOUT_DIRECTION_RTL.
            if (view.layoutDirection == 1) {
                rtl = 1
            }
            val direction = behavior.d
            view.offsetLeftAndRight(
                if (direction == 0 && rtl != 0 || direction == 1 && rtl == 0) -view.width else view.width
            )
            view.alpha = 0f
            return true
        }
        return false
    }

    override fun onInstallResult(
        resultCode: Int, data: Serializable?
    ) {
        // Codes 9 and anything outside 1 to 11 map to an empty name.
        val result = when (resultCode) {
            1 -> {
                "RESULT_INSTALL_SUCCESS"
            }

            2 -> {
                "RESULT_ALREADY_INSTALLED"
            }

            3 -> {
                "RESULT_UNSUPPORTED_ART_VERSION"
            }

            4 -> {
                "RESULT_NOT_WRITABLE"
            }

            5 -> {
                "RESULT_DESIRED_FORMAT_UNSUPPORTED"
            }

            6 -> {
                "RESULT_BASELINE_PROFILE_NOT_FOUND"
            }

            7 -> {
                "RESULT_IO_EXCEPTION"
            }

            8 -> {
                "RESULT_PARSE_EXCEPTION"
            }

            10 -> {
                "RESULT_INSTALL_SKIP_FILE_SUCCESS"
            }

            11 -> {
                "RESULT_DELETE_SKIP_FILE_SUCCESS"
            }

            else -> {
                ""
            }
        }
        // Only codes 6 to 8 are logged as errors, and for those data is cast to the Throwable
        // passed to the log.
        if (resultCode == 6 || resultCode == 7 || resultCode == 8) {
            Log.e("ProfileInstaller", result, data as Throwable?)
        }
        (target as ProfileInstallReceiver).resultCode = resultCode
    }

    override fun encodeValue(
        key: Any?, value: Any?
    ): Any? {
        val id = value as String
        val maps = target as ListMapping
        val source = maps.delegate.source
        val values = maps.values
        // Maps between the value list and the source's index space by adding the delegate offset.
        // With offset 2 and values [a, b, c], "b" has index 1 and is looked up as 3; if the source
        // returns 4, the result is values[2], "c". The result is null when the source returns
        // null.
        val index = values.indexOf(id)
        val delegate = maps.delegate
        val mapped = source.mapIndex(key, index + delegate.offset) as Int?
        if (mapped != null) {
            return values[mapped - delegate.offset] as String
        }
        return null
    }

    fun fillTables(seed: ByteArray) {
        val rows = target as Array<Holder>
        for (i in rows.indices) {
            val table = rows[i]
            // The row index goes into the high byte of the 16-bit nonce and the column into the
            // low byte, so row 1, column 2 gives 258.
            val entry = i shl 8
            val elements = table.value as Array<h1_2>
            for (j in elements.indices) {
                val element = elements[j]

                val value = (entry + j).toShort()

                val hashing = element.y_3 as ChatLockCountAction
                val buf = ByteArray(842)
                val digest = hashing.digest as Digest

                digest.initialize(digest.bitLength)
                // The nonce is appended to the seed in little-endian order: 258 becomes the bytes
                // 2 and 1.
                val bytesOfValue = byteArrayOf(value.toByte(), (value.toInt() shr 8).toByte())
                digest.update(seed, 0, seed.size)
                digest.update(bytesOfValue, 0, 2)

                var buflen = 840
                digest.squeeze(buf, 0, 840)

                // Keep drawing output until all 256 coefficients are filled
                var ctr = h1_2.A(element, 0, 256, buf, 840)
                // h1_2.A returns how many coefficients it filled from the bytes it was given, so
                // the loop pulls 168 more bytes from the digest until the count reaches 256.
                while (ctr < 256) {
                    // Bytes left over after the last complete group of three are moved to the
                    // front before more are squeezed; 840 and 168 are both multiples of three, so
                    // this count is 0 on every pass here. The 842-byte buffer leaves room for 168
                    // bytes plus two carried bytes.
                    val offset = buflen % 3
                    for (k in 0 until offset) {
                        buf[k] = buf[buflen - offset + k]
                    }
                    digest.squeeze(buf, offset, 168)
                    buflen = 168 + offset
                    ctr += h1_2.A(element, ctr, 256 - ctr, buf, buflen)
                }
            }
        }
    }

    fun multiplyPolynomials(
        resultPolyvec: FilterNameAction,
        secretPolyvec: Holder,
    ) {
        // Each result polynomial i is the sum over columns of the pointwise products of row i's
        // polynomials with the matching secret polynomials, and each product is
        // Montgomery-reduced.
        val rows = target as Array<Holder>
        for (i in rows.indices) {
            val r = (resultPolyvec.polynomials as Array<h1_2>)[i]

            val a = rows[i]

            val param = r.x as Parameters

            val buffer = IntArray(256)

            val a2 = (a.value as Array<h1_2>)[0]
            val secret = secretPolyvec.value as Array<h1_2>
            val b2 = secret[0]

            // The first column overwrites r.w, so earlier contents of the result are discarded.
            for (j in 0 until 256) {
                val product: Long = ((a2.w as IntArray)[j].toLong()) * (b2.w as IntArray)[j]
                (r.w as IntArray)[j] = Reduction.montgomeryReduce(product)
            }

            // The column count comes from the result polynomial's parameters, not from the row's
            // length.
            for (j in 1 until param.columnCount) {
                val a3 = (a.value as Array<h1_2>)[j]
                val b3 = secret[j]

                for (k in 0 until 256) {
                    val product: Long = ((a3.w as IntArray)[k].toLong()) * (b3.w as IntArray)[k]
                    buffer[k] = Reduction.montgomeryReduce(product)
                }

                // The sums are added without another reduction, so each coefficient can grow by
                // one reduced product per column.
                for (k in 0 until 256) {
                    (r.w as IntArray)[k] += buffer[k]
                }
            }
        }
    }

    override fun updateMenu(
        menu: MenuBuilder
    ) {
        when (this.kind) {
            5 -> {
                (target as ActionMenuView).o0?.updateMenu(menu)
            }

            else -> {
                val toolbar = target as Toolbar
                val menuPresenter = toolbar.e.m0
                // The listeners are told about the menu only when there is no presenter or its k()
                // check is false; the menu view opens the menu either way if it exists.
                if (menuPresenter == null || !menuPresenter.k()) {
                    for (configChangedListener in toolbar.z0.b) {
                        (configChangedListener as b0_2).a.t(menu)
                    }
                }
                val menuView = toolbar.H0
                menuView?.openMenu(menu)
            }
        }
    }

    override fun onApplyWindowInsets(
        view: View, s0: WindowInsetsCompat
    ): WindowInsetsCompat {
        val layout = target as CoordinatorLayout
        // Work is done only when the insets differ from the ones already stored, so repeating the
        // same insets does not trigger another layout pass.
        var insets = s0
        if (!Objects.equals(layout.g0, s0)) {
            layout.g0 = s0
            val top = s0.d()
            val drawBackground = top > 0
            layout.h0 = drawBackground
            // The layout skips drawing only when the top inset is zero and it has no background.
            layout.setWillNotDraw(!drawBackground && layout.background == null)
            val impl = s0.a
            if (!impl.o()) {
                val childCount = layout.childCount
                for (i in 0 until childCount) {
                    val child = layout.getChildAt(i)
                    val behavior = (child.layoutParams as ChildLayoutParams).attachedBehavior
                    // Each fitting child's behavior may consume the insets; dispatch stops once
                    // they are fully consumed.
                    if (child.fitsSystemWindows && behavior != null) {
                        insets = behavior.onApplyWindowInsets(layout, child, insets)
                        if (insets.a.o()) {
                            break
                        }
                    }
                }
            }
            layout.requestLayout()
        }
        return insets
    }

    override fun onMenuItemSelected(
        menu: MenuBuilder, item: MenuItem
    ): Boolean =
        when (this.kind) {
            5 -> {
                val listener = (target as ActionMenuView).t0
                var handled = false
                if (listener != null) {
                    val toolbar = (listener as Holder).value as Toolbar
                    // The toolbar's own menu handlers get the first chance; if they decline, the
                    // item goes through the callback chain with feature id 0. Without a listener
                    // the method returns false.
                    val selected = if (toolbar.z0.a(item)) {
                        true
                    } else {
                        val callback = toolbar.B0
                        if (callback != null) {
                            ((callback as CameraBiometricHelper).delegate as ChatLockSecretCodeState)
                                .wrapper
                                .callback
                                .onMenuItemSelected(0, item)
                        } else {
                            false
                        }
                    }
                    if (selected) {
                        handled = true
                    }
                }
                handled
            }

            else -> {
                val b = (target as Toolbar).H0
                // Kinds other than 5 never report the item as handled.
                false
            }
        }

    override fun onChanged(
        value: CharSequence?
    ) {
        val toolbar = target as CallsViewModel
        val handler = toolbar.handler
        val hideRunnable = toolbar.hideRunnable
        // Cancelling the pending hide before posting a new one restarts the timer, so the message
        // stays visible for 2 seconds after the latest change.
        handler.removeCallbacks(hideRunnable)

        toolbar.messageView?.text = value
        handler.postDelayed(hideRunnable, 2000L)
    }

    override fun outline(
        path: Path,
        size: Float,
        lockEvent: ChatLockEventBack
    ): Path =
        path
            .also {
                (target as OutlineAction).outline(path, size, lockEvent)
            }

    override fun onFailure(
        t: Throwable
    ) {
        when (this.kind) {
            14 -> {
                val controller = target as SessionController
                // Cancelling and checking the state under the controller's lock keeps them
                // consistent with other users of that lock. A failure is logged and the controller
                // released only in states 3, 5 or 6, and only when the failure is not a
                // cancellation.
                synchronized(controller.lock) {
                    (controller.session as DraftEditorKt).cancel()
                    val state = SessionStates.ordinalOf(controller.state)
                    if ((state == 3 || state == 5 || state == 6) && t !is CancellationException) {
                        Logger.warn(
                            "CaptureSession",
                            "Opening session with fail " + SessionStates.nameOf(controller.state),
                            t
                        )
                        controller.release()
                    }
                }
            }

            else -> {
                val session = target as DraftEditorKt
                synchronized(session.lock) {
                    // Pending surfaces are released once and the list is then cleared, so a later
                    // pass does not release them again.
                    val pending = session.pendingReleases
                    if (pending != null) {
                        for (surface in pending) {
                            surface.release()
                        }
                        session.pendingReleases = null
                    }
                }
                session.stateCallback.onSessionFinished()
                val registry = session.registry
                // Release every session registered before this one
                for (other in registry.snapshot()) {
                    if (other === session) {
                        break
                    }
                    synchronized(other.lock) {
                        val pending = other.pendingReleases
                        if (pending != null) {
                            for (surface in pending) {
                                surface.release()
                            }
                            other.pendingReleases = null
                        }
                    }
                    other.stateCallback.onSessionFinished()
                }
                synchronized(registry.lock) {
                    (registry.closingSessions as LinkedHashSet<Any?>).remove(session)
                }
            }
        }
    }

    override fun onSuccess(i_: Void?) {
        // Nothing to do once the operation succeeds
    }
}
