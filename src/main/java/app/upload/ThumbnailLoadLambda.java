/*
 * Builds a JPEG thumbnail of about 400 pixels for a local media file, or returns null. For videos,
 * MediaMetadataRetriever takes a frame near the one-second mark, which is scaled so its longer
 * side is 400. Images are decoded with a power-of-two sample size and compressed without further
 * scaling. A file that is neither image nor video gives null, as does any exception on the video
 * path. invoke creates a fresh instance with the same captured values and runs it at once, without
 * suspending.
 */
package app.upload;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;

import app.files.BitmapCompressor;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class ThumbnailLoadLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final boolean isImage;
    public final boolean isVideo;
    public final FileUploadUseCase repository;
    public final String path;

    public ThumbnailLoadLambda(boolean isVideo, FileUploadUseCase repository, String path, boolean isImage, Continuation continuation) {
        super(2, continuation);
        this.isVideo = isVideo;
        this.repository = repository;
        this.path = path;
        this.isImage = isImage;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation create(Object value, Continuation continuation) {
        return new ThumbnailLoadLambda(this.isVideo, this.repository, this.path, this.isImage, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object scope, Object continuation) {
        return ((ThumbnailLoadLambda) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        String filePath = this.path;
        boolean video = this.isVideo;
        int targetHeight = 400;
        if (video) {
            MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
            byte[] thumbnail = null;
            try {
                mediaMetadataRetriever.setDataSource(filePath);
                // Sync frame closest to the one-second mark
                Bitmap frameAtTime = mediaMetadataRetriever.getFrameAtTime(1000000L, 2);
                if (frameAtTime != null) {
                    // A 1920x1080 frame has a ratio of about 1.78, so it becomes 400x225; a
                    // 1080x1920 portrait frame keeps height 400 and gets width 225; a square frame
                    // stays 400x400.
                    float aspectRatio = (float) frameAtTime.getWidth() / frameAtTime.getHeight();
                    int targetWidth = 400;
                    if (frameAtTime.getWidth() > frameAtTime.getHeight()) {
                        targetHeight = (int) (400 / aspectRatio);
                    } else {
                        targetWidth = (int) (400 * aspectRatio);
                    }
                    Bitmap scaledBitmap = Bitmap.createScaledBitmap(frameAtTime, targetWidth, targetHeight, true);
                    try {
                        thumbnail = BitmapCompressor.compressToJpeg(scaledBitmap);
                        return thumbnail;
                    } finally {
                        // Recycles the source frame once the scaled copy is compressed;
                        // createScaledBitmap may hand back the same object, and that case is left
                        // alone.
                        if (scaledBitmap != frameAtTime && !frameAtTime.isRecycled()) {
                            frameAtTime.recycle();
                        }
                    }
                }
                return null;
            } catch (Exception e) {
                return null;
            } finally {
                // Runs on every exit, including the early returns and the catch, so the retriever
                // is always released.
                mediaMetadataRetriever.release();
            }
        }
        // Reached only for files that are not video.
        if (!this.isImage) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        // This first decode reads only the dimensions and allocates no pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, options);
        int outHeight = options.outHeight;
        int outWidth = options.outWidth;
        int sampleSize = 1;
        // Largest power-of-two sample size that keeps both sides at 400 px or more
        if (outHeight > 400 || outWidth > 400) {
            int halfHeight = outHeight / 2;
            int halfWidth = outWidth / 2;
            // For a 4000x3000 photo the halves are 2000 and 1500: a sample size of 1 passes, 2
            // gives 1000 and 750 and passes, 4 gives 375 and fails, so the size is 4 and the
            // decode is 1000x750.
            while (halfHeight / sampleSize >= 400 && halfWidth / sampleSize >= 400) {
                sampleSize *= 2;
            }
        }
        options.inSampleSize = sampleSize;
        options.inJustDecodeBounds = false;
        // The decoded bitmap may still exceed 400 px per side; it is compressed as it is, with no
        // further scaling.
        Bitmap decodedBitmap = BitmapFactory.decodeFile(filePath, options);
        if (decodedBitmap != null) {
            return BitmapCompressor.compressToJpeg(decodedBitmap);
        }
        return null;
    }
}
