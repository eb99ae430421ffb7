/*
 * Holds at most one pending incoming share, kept both in a static field and in a StateFlow for
 * observers. setPendingShare rejects payloads without content. Otherwise it stores the payload,
 * logs a summary, fires onShareReady and, when launchScanner is set, onShareRequested.
 * clearPendingShare empties both stores and fires onShareCleared only if a share was pending. The
 * callbacks are plain static fields that are skipped when null, so they must be assigned before
 * the events they should see.
 */
package app.core;

import app.dispatch.ActionRunner;

import view.HomeActionDispatch;

import app.config.LogSettings;
import app.config.LogLevel2;
import app.logging.Log2;
import app.config.Logger2;

import app.util.StringUtils;

import hashing.HashCombiner;

import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public abstract class ShareIntentHandler {
    public static HomeActionDispatch onShareCleared;
    public static HomeActionDispatch onShareReady;
    public static ActionRunner onShareRequested;
    public static IncomingShare pendingShare;
    public static final MutableStateFlow pendingShareFlow;
    public static final StateFlow pendingShareState;

    static {
        MutableStateFlow MutableStateFlow = StateFlowKt.MutableStateFlow(null);
        pendingShareFlow = MutableStateFlow;
        pendingShareState = FlowKt.asStateFlow(MutableStateFlow);
    }

    public static void clearPendingShare() {
        // Captured before clearing so that onShareCleared fires only on a real change. A second
        // clear still logs but does not notify.
        boolean z = pendingShare != null;
        pendingShare = null;
        pendingShareFlow.setValue(null);
        Logger2 logger = Log2.logger;
        LogLevel2 level = LogLevel2.Info;
        String str = "ShareIntentHandler: pending share cleared";
        // The message is emitted only when the configured level orders at or before Info.
        if (((LogSettings) logger.config).level.compareTo(level) <= 0) {
            logger.log(level, str);
        }
        if (z) {
            HomeActionDispatch homeActionDispatch = onShareCleared;
            if (homeActionDispatch != null) {
                homeActionDispatch.invoke();
            }
        }
    }

    public static boolean hasPendingShare() {
        IncomingShare incomingShare = pendingShare;
        // A stored share that reports no content counts as not pending.
        return incomingShare != null && incomingShare.hasContent();
    }

    public static void setPendingShare(IncomingShare payload, boolean launchScanner) {
        // An empty payload leaves any existing pending share in place.
        if (!payload.hasContent()) {
            Logger2 logger = Log2.logger;
            LogLevel2 level = LogLevel2.Warn;
            String str = "ShareIntentHandler: Ignoring empty share payload";
            if (((LogSettings) logger.config).level.compareTo(level) <= 0) {
                logger.log(level, str);
                return;
            }
            return;
        }
        // The field and the flow are both set before any callback runs, so callbacks see the new
        // payload.
        pendingShare = payload;
        pendingShareFlow.setValue(payload);
        String text = payload.text;
        // Text counts as present only when it is non-null and non-blank. The log records this
        // boolean, not the text itself.
        boolean z = !(text == null || StringUtils.isBlank(text));
        int size = payload.fileUris.size();
        String mimeType = payload.mimeType;
        StringBuilder sb = new StringBuilder("ShareIntentHandler: Pending share text=");
        sb.append(z);
        sb.append(" files=");
        sb.append(size);
        sb.append(" mime=");
        String message = HashCombiner.buildMessage(sb, mimeType, "message");
        Logger2 logger2 = Log2.logger;
        LogLevel2 level2 = LogLevel2.Info;
        if (((LogSettings) logger2.config).level.compareTo(level2) <= 0) {
            logger2.log(level2, message);
        }
        HomeActionDispatch homeActionDispatch = onShareReady;
        if (homeActionDispatch != null) {
            homeActionDispatch.invoke();
        }
        // onShareReady fires even when launchScanner is false. Only onShareRequested depends on
        // the flag.
        if (launchScanner) {
            ActionRunner actionRunner = onShareRequested;
            if (actionRunner != null) {
                actionRunner.invoke();
            }
        }
    }
}
