/*
 * Rebuilds media-session objects from a Parcel, with kind choosing the type: 0 a result-receiver
 * wrapper, 1 a queue item, 2 a session token, 3 volume info, and anything else a playback state.
 * newArray uses the same kind mapping, so one instance serves a single type in both methods.
 */
package android.support.v4.media.session;

import android.os.Parcel;
import android.os.Parcelable;
import android.os.ResultReceiver;

public final
class SessionParcelCreator implements Parcelable.Creator {
    public final int kind;


    public
    SessionParcelCreator(int kind) {

        this.kind = kind;
    }


    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel source) {

        Object result;

        switch (this.kind) {
            case 0 : {
                MediaSessionCompat$ResultReceiverWrapper parcelable =
                        new MediaSessionCompat$ResultReceiverWrapper();
                // Only the wrapped ResultReceiver is read, through the platform ResultReceiver
                // creator.
                parcelable.mResultReceiver =
                        ResultReceiver.CREATOR.createFromParcel(
                                source);
                return parcelable;
            }
            case 1 : {
                result = new MediaSessionCompat$QueueItem(source);
                break;
            }
            case 2 : {
                // A null class loader is passed, so the nested parcelable is resolved with the
                // default loader.
                Parcelable readParcelable = source.readParcelable(null);
                result = new MediaSessionCompat$Token(readParcelable);
                break;
            }
            case 3 : {
                ParcelableVolumeInfo parcelable2 = new ParcelableVolumeInfo();
                // The five ints are read in a fixed order (volume type, control type, max,
                // current, stream), which must match the order in which they were written, or
                // values land in the wrong fields.
                parcelable2.volumeType = source.readInt();
                parcelable2.controlType = source.readInt();
                parcelable2.maxVolume = source.readInt();
                parcelable2.currentVolume = source.readInt();
                parcelable2.audioStream = source.readInt();
                return parcelable2;
            }
            default : {
                result = new PlaybackStateCompat(source);
            }
        }
        return result;
    }


    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int i) {
        Object[] result;
        switch (this.kind) {
            case 0 : {
                return new MediaSessionCompat$ResultReceiverWrapper[i];
            }
            case 1 : {
                result = new MediaSessionCompat$QueueItem[i];
                break;
            }
            case 2 : {
                result = new MediaSessionCompat$Token[i];
                break;
            }
            case 3 : {
                return new ParcelableVolumeInfo[i];
            }
            default : {
                return new PlaybackStateCompat[i];
            }
        }
        return result;
    }
}
