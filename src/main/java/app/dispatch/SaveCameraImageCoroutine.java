package app.dispatch;

import app.config.LogLevel2;
import app.config.LogRegistry;
import app.config.LogSettings;
import app.config.Logger2;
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

public final class SaveCameraImageCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Despite its name, this holds the CoroutineScope given to create, and invokeSuspend casts it
     * back to a scope.
     */
    public Object imageBytes;
    public final GroupService imageSource;
    public final FileUtils cacheStore;
    public final Function1 onSaved;

    public SaveCameraImageCoroutine(GroupService imageSource, FileUtils cacheStore, Function1 onSaved, Continuation completion) {
        super(2, completion);
        this.imageSource = imageSource;
        this.cacheStore = cacheStore;
        this.onSaved = onSaved;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        SaveCameraImageCoroutine coroutine =
                new SaveCameraImageCoroutine(imageSource, cacheStore, onSaved, completion);
        // Storing the scope here lets invokeSuspend read it after invoke has built a fresh
        // instance.
        coroutine.imageBytes = value;
        return coroutine;
    }

    @Override
    public final Object invoke(Object o, Object o2) {
        return ((SaveCameraImageCoroutine)
                create((CoroutineScope) o, (Continuation) o2)).invokeSuspend((Unit) Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons singletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        CoroutineScope scope = (CoroutineScope) imageBytes;
        GroupService source = imageSource;
        Unit unit = Unit.INSTANCE;

        // A null source or a null byte array skips the write and falls through to the
        // conversion-failure log below.
        if (source != null) {
            byte[] bytes = source.getBytes();
            if (bytes != null) {
                FileUtils store = cacheStore;
                Function1 cb = onSaved;
                float avatarSize = ProfilePage.avatarSize;

                Unit saved = null;
                String filePath;
                try {
                    store.ensureTempDir();
                    // The file name embeds the current time in milliseconds. With a temp dir of
                    // /tmp and a time of 123, the path is /tmp/camera_profile_123.jpg. Two
                    // captures in the same millisecond get the same name.
                    String fileName = "camera_profile_" + System.currentTimeMillis() + ".jpg";
                    filePath = store.getTempDir() + "/" + fileName;
                    store.writeBytesToFile(filePath, ".jpg", bytes);
                    if (!StringsKt.startsWith(filePath, "file://", false)) {
                        filePath = "file://".concat(filePath);
                    }
                } catch (Throwable throwable) {
                    String message = "ProfilePage: Failed to persist captured image -> " + throwable.getMessage();
                    Logger2 logger = LogRegistry.DEFAULT;
                    LogLevel2 logLevel = LogLevel2.Error;
                    if (((LogSettings) logger.settings).level.compareTo(logLevel) <= 0) {
                        logger.log(logLevel, message);
                    }

                    // A null path after a failure means onSaved is skipped; because saved also
                    // stays null, the conversion-failure message is logged after this one.
                    filePath = null;
                }

                if (filePath != null) {
                    cb.invoke(filePath);
                    saved = unit;
                }

                if (saved != null) {
                    return unit;
                }
            }
        }

        Logger2 logger = LogRegistry.DEFAULT;
        LogLevel2 logLevel = LogLevel2.Error;
        // Logs only when the configured level compares at or below Error.
        if (((LogSettings) logger.settings).level.compareTo(logLevel) <= 0) {
            logger.log(logLevel, "ProfileCameraHandler: Failed to convert shared image to byte array");
        }
        return unit;
    }
}
