/*
 * Scans a list of paths and stops at the first media file whose size can be read. It returns a
 * j5.k built from that path and its width-to-height ratio, or null if no path qualifies. Sizes
 * come from a bounds-only BitmapFactory decode, corrected by the EXIF orientation tag. Failures
 * are logged and the scan moves on to the next path.
 */
package view.component.messageViews;

import co.touchlab.kermit.Logger;
import co.touchlab.kermit.Severity;

import android.graphics.BitmapFactory;
import android.media.ExifInterface;

import app.core.FileUtils;
import app.core.MediaTypes;

import java.util.Iterator;
import java.util.List;

public final class ImageDimensionLoader extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final List paths;
    public final FileUtils repository;

    public ImageDimensionLoader(List paths, FileUtils repository, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.paths = paths;
        this.repository = repository;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation completion) {
        ImageDimensionLoader loader = new ImageDimensionLoader(this.paths, this.repository, completion);
        return (kotlin.coroutines.Continuation) loader;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((ImageDimensionLoader) this.create(scope, (kotlin.coroutines.Continuation) continuation)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        kotlin.coroutines.intrinsics.CoroutineSingletons suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure($result);
        Iterator pathIterator = this.paths.iterator();

        while (true) {
            boolean hasNext = pathIterator.hasNext();
            // dimensions is reset to null on every pass, so a size found for one path never
            // carries over to the next.
            j5.k dimensions = null;
            if (!hasNext) {
                return null;
            }

            String it = (String) pathIterator.next();
            // Blank strings and paths that MediaTypes rejects are skipped before any file-system
            // call.
            if (!kotlin.text.StringsKt.isBlank(it) && MediaTypes.isMediaFile(it)) {
                if (this.repository.exists2(it) && MediaTypes.isMediaFile(it)) {
                    try {
                        BitmapFactory.Options opts = new BitmapFactory.Options();
                        // inJustDecodeBounds asks BitmapFactory for width and height only, without
                        // allocating pixels. If decoding fails, the out values are not positive
                        // and the path is skipped.
                        opts.inJustDecodeBounds = true;
                        BitmapFactory.decodeFile(it, opts);
                        int width = opts.outWidth;
                        int height = opts.outHeight;
                        if (width > 0 && height > 0) {
                            ExifInterface exif = new ExifInterface(it);
                            // A missing tag defaults to 1, the upright orientation, so no swap
                            // happens.
                            int orientation = exif.getAttributeInt("Orientation", 1);
                            // EXIF orientations 5 to 8 are turned by 90 degrees
                            if (orientation == 5 || orientation == 6 || orientation == 7 || orientation == 8) {
                                // For example, a 4000x3000 image stored with orientation 6 is
                                // treated as 3000x4000.
                                int temp = width;
                                width = height;
                                height = temp;
                            }

                            dimensions = new j5.k(width, height);
                        }
                    } catch (Exception e) {
                        String msg = "getImageDimensions failed for " + it + ": " + e.getMessage();
                        Logger logger = Logger.Companion;
                        Severity severity = Severity.Error;
                        if (logger.getConfig().getMinSeverity().compareTo(severity) <= 0) {
                            logger.processLog(severity, logger.getTag(), null, msg);
                        }
                    }
                }

                if (dimensions == null) {
                    continue;
                }

                int width = ((Number) dimensions.e).intValue();
                int height = ((Number) dimensions.w).intValue();
                if (width > 0 && height > 0) {
                    // Float division keeps the fraction: 3000 by 4000 gives 0.75, where integer
                    // division would give 0.
                    Float ratio = (float) width / height;
                    return new j5.k(it, ratio);
                }
            }
        }
    }
}
