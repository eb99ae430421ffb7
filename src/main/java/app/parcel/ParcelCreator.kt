/*
 * Rebuilds parcelable objects from a Parcel and allocates typed arrays for them, with one creator
 * instance per kind number. createFromParcel and newArray switch on the same kind values 0 to 20,
 * and any other value falls to the final branch of both, so the two switches must change together.
 * Each branch reads fields in a fixed order that must mirror how the matching type writes itself,
 * because one read out of order shifts every later field. Kind 3 also converts a framework
 * MediaDescription into its compat form and moves a media URI out of the extras.
 */
package app.parcel

import android.content.Intent
import android.content.IntentSender
import android.media.MediaDescription
import android.net.Uri
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.support.v4.media.MediaBrowserCompat.MediaItem
import android.support.v4.media.MediaDescriptionCompat
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.RatingCompat
import androidx.fragment.app.c_2
import androidx.fragment.app.f0_2
import androidx.fragment.app.l0_2
import androidx.fragment.app.p0
import androidx.recyclerview.widget.k0_2
import androidx.recyclerview.widget.w_2
import androidx.versionedparcelable.ParcelImpl
import com.google.android.material.datepicker.p_2
import flagstate.FlagSavedState
import intstate.IntSavedState
import java.util.ArrayList
import optionalstate.OptionalIntSavedState
import remote.RemoteCallback
import remote.RemoteCallbackHolder
import remote.RemoteCallbackProxy
import remote.RemoteCallbackStub
import result.IntentResult
import result.SenderLaunchRequest

/**
 * Parcelable creator shared by several parcelable types; [kind] selects which type is read or allocated.
 */
class ParcelCreator(@JvmField val kind: Int) : Parcelable.Creator<Any?> {
    override fun createFromParcel(parcel: Parcel): Any? = when (kind) {
        0 -> ParcelImpl(parcel)
        // The constructor consumes its part of the parcel first, and only then is the int read
        // into value, so the writer must put that int after whatever the constructor wrote.
        1 -> IntSavedState(parcel).also { it.value = parcel.readInt() }
        2 -> MediaItem(parcel)
        3 -> MediaDescription.CREATOR.createFromParcel(parcel)?.let { description ->
            val mediaId = description.mediaId
            val title = description.title
            val subtitle = description.subtitle
            val descriptionText = description.description
            val iconBitmap = description.iconBitmap
            val iconUri = description.iconUri
            var extras: Bundle? = description.extras
            if (extras != null) {
                extras = android.support.v4.media.session.MediaSessionCompat.unparcelWithClassLoader(extras)
            }
            // A media URI carried inside the extras takes priority over the one read from the
            // description itself at the fallback below.
            val mediaUri = extras?.getParcelable<Uri>("android.support.v4.media.description.MEDIA_URI")
            if (mediaUri != null) {
                // The media URI was stored in the extras; drop the extras if only the marker keys remain.
                if (extras!!.containsKey("android.support.v4.media.description.NULL_BUNDLE_FLAG") && extras.size() == 2) {
                    extras = null
                } else {
                    extras.remove("android.support.v4.media.description.MEDIA_URI")
                    extras.remove("android.support.v4.media.description.NULL_BUNDLE_FLAG")
                }
            }
            // The fallback is used only when the extras carried no URI.
            val resolvedMediaUri = mediaUri ?: description.mediaUri
            MediaDescriptionCompat(
                mediaId, title, subtitle, descriptionText,
                iconBitmap, iconUri, extras, resolvedMediaUri
            ).also { it.Y = description }
        }
        4 -> MediaMetadataCompat(parcel)
        // The int is read before the float, so the writer must emit them in that order.
        5 -> RatingCompat(parcel.readInt(), parcel.readFloat())
        6 -> androidx.fragment.app.b_2(parcel)
        7 -> c_2(parcel)
        8 -> f0_2().apply {
            e = parcel.readString()
            w = parcel.readInt()
        }
        9 -> l0_2().also {
            it.z = null
            it.V = ArrayList()
            it.W = ArrayList()
            // Reads go list, list, typed array, int, string, list, typed list, typed list; the two
            // typed lists use different element creators and must stay in this order.
            it.e = parcel.createStringArrayList()
            it.w = parcel.createStringArrayList()
            it.x = parcel.createTypedArray(androidx.fragment.app.b_2.CREATOR)
            it.y = parcel.readInt()
            it.z = parcel.readString()
            it.V = parcel.createStringArrayList()
            it.W = parcel.createTypedArrayList(c_2.CREATOR)
            it.X = parcel.createTypedArrayList(f0_2.CREATOR)
        }
        10 -> p0(parcel)
        11 -> w_2().apply {
            e = parcel.readInt()
            w = parcel.readInt()
            // Only 1 maps to true; 0 or any other value gives false.
            x = parcel.readInt() == 1
        }
        12 -> k0_2().also {
            it.e = parcel.readInt()
            it.w = parcel.readInt()
            it.y = parcel.readInt() == 1
            // The count is written separately from the array, and Parcel.readIntArray then reads
            // its own length prefix and requires it to equal the array size, so the writer must
            // emit both. With a count of 0 or less, x is left as it was and no array data is read.
            val size = parcel.readInt()
            if (size > 0) {
                it.x = IntArray(size)
                parcel.readIntArray(it.x)
            }
        }
        13 -> androidx.recyclerview.widget.l0_2().also {
            it.e = parcel.readInt()
            it.w = parcel.readInt()
            val firstSize = parcel.readInt()
            // The stored size is kept even when it is 0 or negative, while the array is read only
            // for a positive size; for example, a size of 3 allocates and fills three ints.
            it.x = firstSize
            if (firstSize > 0) {
                it.y = IntArray(firstSize)
                parcel.readIntArray(it.y)
            }
            val secondSize = parcel.readInt()
            it.z = secondSize
            if (secondSize > 0) {
                it.V = IntArray(secondSize)
                parcel.readIntArray(it.V)
            }
            it.X = parcel.readInt() == 1
            it.Y = parcel.readInt() == 1
            it.Z = parcel.readInt() == 1
            // The final list is read with the class loader of k0_2, so its elements must be
            // loadable from there.
            it.W = parcel.readArrayList(k0_2::class.java.classLoader)
        }
        14 -> RemoteCallbackHolder().also { obj ->
            val binder = parcel.readStrongBinder()
            RemoteCallbackStub.TRANSACTION_CODE
            // Within the same process queryLocalInterface returns the local callback object
            // directly; otherwise the binder is wrapped in a proxy that holds it as remote.
            obj.callback = binder?.let {
                (it.queryLocalInterface(RemoteCallback.DESCRIPTOR) as? RemoteCallback)
                    ?: RemoteCallbackProxy().also { proxy -> proxy.remote = it }
            }
        }
        15 -> {
            val first = parcel.readParcelable<p_2>(p_2::class.java.classLoader)
            val second = parcel.readParcelable<p_2>(p_2::class.java.classLoader)
            val third = parcel.readParcelable<p_2>(p_2::class.java.classLoader)
            val dateValue = parcel.readParcelable<com.google.android.material.datepicker.d_2>(
                com.google.android.material.datepicker.d_2::class.java.classLoader
            )
            val intValue = parcel.readInt()
            // The date value is passed before the third p_2 even though it is read after it, so
            // the read order and the argument order differ on purpose.
            com.google.android.material.datepicker.b_2(first, second, dateValue, third, intValue)
        }
        16 -> com.google.android.material.datepicker.d_2(parcel.readLong())
        17 -> p_2.f(parcel.readInt(), parcel.readInt())
        18 -> {
            val code = parcel.readInt()
            // A leading int flag marks whether an Intent follows: 0 means no Intent and nothing
            // more is read for it, while any other value reads one Intent.
            val intent = if (parcel.readInt() != 0) Intent.CREATOR.createFromParcel(parcel) else null
            IntentResult(code, intent)
        }
        19 -> SenderLaunchRequest(
            parcel.readParcelable<IntentSender>(IntentSender::class.java.classLoader)!!,
            parcel.readParcelable<Intent>(Intent::class.java.classLoader),
            parcel.readInt(),
            parcel.readInt()
        )
        // Any nonzero byte reads as true.
        20 -> FlagSavedState(parcel).also { it.flag = parcel.readByte() != 0.toByte() }

        else -> {
            OptionalIntSavedState(parcel).also { b ->
                b.value = parcel.readValue(OptionalIntSavedState::class.java.classLoader) as Int?
            }
        }
    }

    /**
     * Each array is filled with nulls, and its element type matches the type that createFromParcel
     * builds for the same kind.
     */
    override fun newArray(size: Int): Array<out Any?> = when (kind) {
        0 -> arrayOfNulls<ParcelImpl>(size)
        1 -> arrayOfNulls<IntSavedState>(size)
        2 -> arrayOfNulls<MediaItem>(size)
        3 -> arrayOfNulls<MediaDescriptionCompat>(size)
        4 -> arrayOfNulls<MediaMetadataCompat>(size)
        5 -> arrayOfNulls<RatingCompat>(size)
        6 -> arrayOfNulls<androidx.fragment.app.b_2>(size)
        7 -> arrayOfNulls<c_2>(size)
        8 -> arrayOfNulls<f0_2>(size)
        9 -> arrayOfNulls<l0_2>(size)
        10 -> arrayOfNulls<p0>(size)
        11 -> arrayOfNulls<w_2>(size)
        12 -> arrayOfNulls<k0_2>(size)
        13 -> arrayOfNulls<androidx.recyclerview.widget.l0_2>(size)
        14 -> arrayOfNulls<RemoteCallbackHolder>(size)
        15 -> arrayOfNulls<com.google.android.material.datepicker.b_2>(size)
        16 -> arrayOfNulls<com.google.android.material.datepicker.d_2>(size)
        17 -> arrayOfNulls<p_2>(size)
        18 -> arrayOfNulls<IntentResult>(size)
        19 -> arrayOfNulls<SenderLaunchRequest>(size)
        20 -> arrayOfNulls<FlagSavedState>(size)
        else -> arrayOfNulls<OptionalIntSavedState>(size)
    }
}
