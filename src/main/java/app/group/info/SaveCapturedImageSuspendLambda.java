package app.group.info;

import co.touchlab.kermit.Logger;
import co.touchlab.kermit.Severity;

import kotlinx.coroutines.CoroutineScope;

import app.core.BitmapToJpeg;
import app.core.FileUtils;
import app.core.AppUtils;

public final class SaveCapturedImageSuspendLambda extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final BitmapToJpeg $image;
    public final kotlin.jvm.functions.Function1 $onSaved;
    public final FileUtils $storageProvider;
    /**
     * Holds the CoroutineScope handed to create; read once at the start of the body.
     */
    public Object L$0;

    public SaveCapturedImageSuspendLambda(BitmapToJpeg bitmapToJpeg, FileUtils fileUtils, kotlin.jvm.functions.Function1 function1, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.$image = bitmapToJpeg;
        this.$storageProvider = fileUtils;
        this.$onSaved = function1;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        SaveCapturedImageSuspendLambda saveCapturedImageSuspendLambda = new SaveCapturedImageSuspendLambda(this.$image, this.$storageProvider, this.$onSaved, continuation);
        saveCapturedImageSuspendLambda.L$0 = obj;
        return saveCapturedImageSuspendLambda;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((SaveCapturedImageSuspendLambda) create((CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSuspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if resumed with a failure; nothing below suspends.
        kotlin.ResultKt.throwOnFailure(obj);
        CoroutineScope coroutineScope = (CoroutineScope) this.L$0;
        // A null image or null byte result skips straight to the error log at the end.
        if (this.$image != null) {
            byte[] imageBytes = this.$image.toJpegBytes();
            if (imageBytes != null) {
                FileUtils fileUtils = this.$storageProvider;
                kotlin.jvm.functions.Function1 function1 = this.$onSaved;
                float f = NewGroupInfoPageKt.GroupImageSize;
                String str;
                try {
                    fileUtils.ensureTempDir();
                    // Names differ only by the millisecond clock, as camera_group_<millis>.jpg, so
                    // two saves in the same millisecond build the same path.
                    String fileName = "camera_group_" + System.currentTimeMillis() + ".jpg";
                    str = fileUtils.getTempDir() + "/" + fileName;
                    fileUtils.writeBytesToFile(str, ".jpg", imageBytes);
                    if (!kotlin.text.StringsKt.startsWith(str, "file://", false)) {
                        str = "file://" + str;
                    }
                } catch (Throwable th) {
                    String message = "NewGroupInfoPage: Failed to persist captured image -> " + th.getMessage();
                    Logger logger = Logger.Companion;
                    Severity severity = Severity.Error;
                    // Logs only when Error is at or above the configured minimum severity.
                    if (logger.getConfig().getMinSeverity().compareTo(severity) <= 0) {
                        logger.processLog(severity, logger.getTag(), null, message);
                    }
                    str = null;
                }
                if (str != null) {
                    function1.invoke(str);
                    return kotlin.Unit.INSTANCE;
                }
            }
        }
        // Reached for a null image, null bytes or a failed write; after a failed write this
        // message is logged as well, with the conversion wording.
        Logger logger = Logger.Companion;
        Severity severity = Severity.Error;
        if (logger.getConfig().getMinSeverity().compareTo(severity) <= 0) {
            logger.processLog(severity, logger.getTag(), null, "GroupInfoCameraHandler: Failed to convert shared image to byte array");
        }
        return kotlin.Unit.INSTANCE;
    }
}
