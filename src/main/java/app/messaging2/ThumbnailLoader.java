/*
 * Produces JPEG thumbnail bytes for a local file as a coroutine body. For a video it grabs a frame
 * one second in and scales it so the longer side is 400 pixels; for an image it decodes with a
 * power-of-two sample size; otherwise it returns null. The result comes back from invokeSuspend,
 * and create copies the captured flags, path and ChatItem into a new instance for each run.
 */
package app.messaging2;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;

import app.core.BitmapEncoder;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class ThumbnailLoader extends SuspendLambda implements Function2<Object, Object, Object> {
  public final boolean $isImage;
  public final boolean $isVideo;
  public final String $path;
  public final ChatItem this$0;

  public ThumbnailLoader(boolean z, ChatItem chatItem, String str, boolean z2, Continuation continuation) {
    super(2, continuation);
    $isVideo = z;
    this$0 = chatItem;
    $path = str;
    $isImage = z2;
  }

  @Override
  public final Continuation create(Object obj, Continuation continuation) {
    return new ThumbnailLoader($isVideo, this$0, $path, $isImage, continuation);
  }

  @Override
  public final Object invoke(Object obj, Object continuation) {
    return ((ThumbnailLoader)create((CoroutineScope)obj, (Continuation)continuation)).invokeSuspend(Unit.INSTANCE);
  }

  @Override
  public final Object invokeSuspend(Object obj) {
    try {
      ResultKt.throwOnFailure(obj);
      int sampleSize = 1;
      int width = 400;
      byte[] bytes = null;
      // The video branch is taken whenever the video flag is true, even if the image flag is also
      // set. Any Exception from the retriever or the scaling yields null, and the finally block
      // releases the retriever on every path.
      if ($isVideo) {
        MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
        try {
          mediaMetadataRetriever.setDataSource($path);
          Bitmap frame = mediaMetadataRetriever.getFrameAtTime(1000000L, 2);
          if (frame != null) {
            float f = (float)frame.getWidth() / frame.getHeight();
            int height;
            // Example: a 1920x1080 frame gives f of about 1.78, so the result is 400x225; a
            // 1080x1920 frame gives 225x400; a square frame takes the else branch and stays
            // 400x400.
            if (frame.getWidth() > frame.getHeight()) {
              height = (int)(400 / f);
            } else {
              width = (int)(400 * f);
              height = 400;
            }
            Bitmap bitmap = Bitmap.createScaledBitmap(frame, width, height, true);
            try {
              bytes = BitmapEncoder.compressToJpeg(bitmap);
            } finally {
              // Frees the source frame once it is encoded, unless createScaledBitmap returned that
              // same object.
              if (bitmap != frame && !frame.isRecycled()) {
                frame.recycle();
              }
            }
          }
        } catch (Exception exception) {
          return null;
        } finally {
          mediaMetadataRetriever.release();
        }
        return bytes;
      }
      if ($isImage) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile($path, options);
        int outHeight = options.outHeight;
        int outWidth = options.outWidth;
        // Doubles sampleSize while both half-sides divided by it are still at least 400. Example:
        // 3000x2000 gives halves 1500 and 1000, sampleSize goes 1, 2, 4 and stops because 1500/4
        // is 375, so the decode is about 750x500. No further scaling follows, so sides can exceed
        // 400.
        if (outHeight > 400 || outWidth > 400) {
          int halfHeight = outHeight / 2;
          int halfWidth = outWidth / 2;
          while (halfHeight / sampleSize >= 400 && halfWidth / sampleSize >= 400) {
            sampleSize *= 2;
          }
        }
        options.inSampleSize = sampleSize;
        options.inJustDecodeBounds = false;
        Bitmap decoded = BitmapFactory.decodeFile($path, options);
        // A null decode, such as for an unreadable file, falls through to the null return.
        if (decoded != null) {
          return BitmapEncoder.compressToJpeg(decoded);
        }
      }
      return null;
    } catch (Throwable throwable) {
      throw sneakyThrow(throwable);
    }
  }

  // Rethrows checked exceptions (such as from MediaMetadataRetriever.release()) without declaring them.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
