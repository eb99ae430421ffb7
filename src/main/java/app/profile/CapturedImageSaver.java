/*
 * Coroutine body that turns a captured bitmap into JPEG bytes, writes them under the avatar
 * directory with a time-stamped name, and passes the resulting file URI to onSaved. A missing
 * image, a null byte array or any exception while writing ends with an error log and Unit, and the
 * callback is not called. create keeps the scope handed in by the launcher, and invoke builds a
 * fresh instance and runs it. All work happens in invokeSuspend without suspending.
 */
package app.profile;

import app.core.BitmapToJpeg;
import app.core.FileUtils;
import helpers.RuntimeHelpers;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import app.logging.Log2;
import app.config.LogSettings;
import app.config.LogLevel2;
import app.config.Logger2;
import app.core.AppUtils;

public final class CapturedImageSaver extends SuspendLambda implements Function2<Object, Object, Object> {
    public final FileUtils session;
    public final Function1 onSaved;
    public final BitmapToJpeg image;

    public CapturedImageSaver(BitmapToJpeg image, FileUtils sessionFileManager, Function1 saverForSessionType, Continuation cont) {
        super(2,cont);
        this.image = image;
        this.session = sessionFileManager;
        this.onSaved = saverForSessionType;
    }

    public Object scope;

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        CapturedImageSaver capturedImageSaver = new CapturedImageSaver(image, session, onSaved, continuation);
        // The scope is kept on the new instance because invokeSuspend reads it from the field, not
        // from a parameter.
        capturedImageSaver.scope = obj;
        return capturedImageSaver;
    }

    @Override
    public final Object invoke(Object o, Object o2) {
        return ((CapturedImageSaver) create((CoroutineScope) o, (Continuation) o2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        RuntimeHelpers.throwOnFailure(obj);
        CoroutineScope coroutineScope = (CoroutineScope) scope;
        BitmapToJpeg bitmapToJpeg = image;
        Unit unit = Unit.INSTANCE;
        // Both the image and its JPEG bytes must be non-null before anything touches the file
        // system.
        if (bitmapToJpeg != null) {
            byte[] bytesFromBitmap = bitmapToJpeg.toJpegBytes();
            if (bytesFromBitmap != null) {
                FileUtils sessionFileManager = session;
                Function1 saver = onSaved;

                float avatarSize = ProfilePageKt.AvatarSize;
                String saveImageForSession = null;
                try {
                    // An exception from preparing the temp directory or from the write lands in
                    // the catch below and counts as a failed save.
                    sessionFileManager.ensureTempDir();
                    // The name is built from the current time in milliseconds: a clock reading of
                    // 1234 gives camera_profile_1234.jpg.
                    String fileName = "camera_profile_" + System.currentTimeMillis() + ".jpg";
                    String filePath = sessionFileManager.getAvatarDir() + "/" + fileName;

                    sessionFileManager.writeBytesToFile(filePath, ".jpg", bytesFromBitmap);
                    String fileUri = filePath.startsWith("file://") ? filePath : "file://" + filePath;
                    saveImageForSession = fileUri;
                } catch (Throwable ex) {
                    String errorMsg = "ProfilePage: Failed to persist captured image -> " + ex.getMessage();

                    Logger2 vc = Log2.logger;

                    // Logs only when the configured minimum level is Error or lower, so a logger
                    // whose minimum is above Error stays silent.
                    if (((LogSettings) vc.config).getMinLevel().compareTo(LogLevel2.Error) <= 0) {
                        vc.log(LogLevel2.Error, errorMsg);
                    }
                    saveImageForSession = null;
                }

                // On success the method returns right away, so the error log below is skipped.
                if (saveImageForSession != null) {
                    saver.invoke(saveImageForSession);
                    return unit;
                }
            }
        }

        // Reached when there is no image, no bytes, or the file could not be saved.
        Logger2 vc = Log2.logger;

        if (((LogSettings) vc.config).getMinLevel().compareTo(LogLevel2.Error) <= 0) {
            vc.log(LogLevel2.Error, "ProfileCameraHandler: Failed to convert shared image to byte array");
        }
        return unit;
    }
}
