package view.group.info;

import co.touchlab.kermit.Logger;
import co.touchlab.kermit.Severity;

import app.core.FileUtils;
import app.files.GroupService;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.text.StringsKt;
import kotlinx.coroutines.CoroutineScope;

/**
 * Writes the captured camera image to a file and passes its file:// path
 * to the result callback.
 */
public final class CameraCaptureLambda extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    /**
     * Set only by create from its first argument; invokeSuspend doesn't read it.
     */
    public Object scope;
    public final GroupService photo;
    public final FileUtils storage;
    public final Function1 onResult;

    public CameraCaptureLambda(GroupService photo, FileUtils storage, Function1 onResult, Continuation continuation) {
        super(2, continuation);
        this.photo = photo;
        this.storage = storage;
        this.onResult = onResult;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        FileUtils fileUtils = this.storage;
        Function1 callback = this.onResult;
        CameraCaptureLambda lambda = new CameraCaptureLambda(this.photo, fileUtils, callback, continuation);
        lambda.scope = obj;
        return lambda;
    }

    @Override
    public final Object invoke(CoroutineScope coroutineScope, Continuation<? super Unit> continuation) {
        CameraCaptureLambda lambda = (CameraCaptureLambda) create(coroutineScope, continuation);
        Unit unit = Unit.INSTANCE;
        lambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // Stays null unless the write completes, and a null here is what routes control to the
        // fallback message at the end.
        String path = null;
        if (this.photo != null) {
            byte[] byteArray = this.photo.getBytes();
            if (byteArray != null) {
                FileUtils fileUtils = this.storage;
                Function1 callback = this.onResult;
                float avatarSize = GroupInfoPageKt.avatarSize;
                try {
                    fileUtils.ensureTempDir();
                    // Gives a name like camera_group_12345.jpg for a clock reading of 12345; two
                    // captures in the same millisecond get the same name.
                    StringBuilder nameBuilder = new StringBuilder("camera_group_");
                    nameBuilder.append(System.currentTimeMillis());
                    nameBuilder.append(".jpg");
                    String fileName = nameBuilder.toString();
                    StringBuilder pathBuilder = new StringBuilder();
                    pathBuilder.append(fileUtils.getTempDir());
                    pathBuilder.append('/');
                    pathBuilder.append(fileName);
                    String filePath = pathBuilder.toString();
                    fileUtils.writeBytesToFile(filePath, ".jpg", byteArray);
                    if (!StringsKt.startsWith(filePath, "file://", false)) {
                        filePath = "file://".concat(filePath);
                    }
                    path = filePath;
                } catch (Throwable error) {
                    String message = "GroupInfoPage: Failed to persist captured image -> " + error.getMessage();
                    Logger logger = Logger.Companion;
                    Severity level = Severity.Error;
                    if (logger.getConfig().getMinSeverity().compareTo(level) <= 0) {
                        logger.processLog(level, logger.getTag(), null, message);
                    }
                }
                // Returning here skips the generic failure message below.
                if (path != null) {
                    callback.invoke(path);
                    return Unit.INSTANCE;
                }
            }
        }
        // Reached when photo is null, getBytes returns null, or the write failed; in the last case
        // two error messages are logged.
        String message = "GroupInfoPage: Failed to convert captured image";
        Logger logger = Logger.Companion;
        Severity level = Severity.Error;
        if (logger.getConfig().getMinSeverity().compareTo(level) <= 0) {
            logger.processLog(level, logger.getTag(), null, message);
        }
        return Unit.INSTANCE;
    }
}
