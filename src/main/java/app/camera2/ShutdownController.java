/*
 * Releases a fixed set of collaborators once, in a fixed order, skipping any field that is null.
 * close() marks the barcode analyzer closed, then stops the response companion's view model and
 * drops its pending request. It then hands the store transaction and companion to the media
 * controller, clears the transaction's callback, shuts down the executor and closes the scanner.
 * Finally it nulls every field.
 */
package app.camera2;

import kotlin.collections.CollectionsKt;
import app.painter.dispatch.MediaController;
import app.scanner.ScannerClient;
import app.threading.ResultKt;
import app.util.CallNotFoundResponseCompanion;
import app.util.DownloadEffect;
import app.util.SharedMediaViewModel;
import app.util.StoreAttachmentsTransaction;
import app.vision.BarcodeImageAnalyzer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;

public final class ShutdownController {

    /**
     * Its closed flag is raised first in close() and its scanner is closed near the end, so these
     * two steps bracket the rest of the teardown.
     */
    public BarcodeImageAnalyzer barcodeAnalyzer;

    public MediaController mediaController;

    public StoreAttachmentsTransaction storeTransaction;

    public CallNotFoundResponseCompanion responseCompanion;

    /**
     * Single-threaded; close() calls shutdown() on it but does not wait for tasks to finish.
     */
    public final ExecutorService executor = Executors.newSingleThreadExecutor();

    /**
     * The first close() flips this from false to true, and the compare-and-set lets exactly one
     * caller do so even when calls overlap.
     */
    public final AtomicBoolean closed = new AtomicBoolean(false);

    // Releases everything once; later calls return immediately.
    public final void close() {
        if (!this.closed.compareAndSet(false, true)) {
            return;
        }
        BarcodeImageAnalyzer barcodeImageAnalyzer = this.barcodeAnalyzer;
        if (barcodeImageAnalyzer != null) {
            ((AtomicBoolean) barcodeImageAnalyzer.closed).set(true);
        }
        CallNotFoundResponseCompanion callNotFoundResponseCompanion = this.responseCompanion;
        if (callNotFoundResponseCompanion != null) {
            // The companion's lock is held across stop, callback clearing and pending-request
            // handling, so other code synchronizing on it sees either none of these or all of
            // them.
            synchronized (callNotFoundResponseCompanion.lock) {
                SharedMediaViewModel sharedMediaViewModel = callNotFoundResponseCompanion.viewModel;
                sharedMediaViewModel.stop();
                // stop() has already run when the callback and its executor are cleared together
                // under the view model's own lock.
                synchronized (sharedMediaViewModel.lock) {
                    sharedMediaViewModel.callback = null;
                    sharedMediaViewModel.callbackExecutor = null;
                }
                // State 2 is set and the change announced only when a request was pending;
                // pendingRequest is cleared either way.
                if (callNotFoundResponseCompanion.pendingRequest != null) {
                    callNotFoundResponseCompanion.state = 2;
                    callNotFoundResponseCompanion.notifyStateChanged();
                }
                callNotFoundResponseCompanion.pendingRequest = null;
            }
        }
        // Both fields go in, store transaction first, and either may be null if it was never
        // assigned.
        ArrayList listOf = CollectionsKt.arrayListOf(new DownloadEffect[]{this.storeTransaction, this.responseCompanion});
        if (!listOf.isEmpty()) {
            try {
                MediaController mediaController = this.mediaController;
                if (mediaController != null) {
                    DownloadEffect[] effects = (DownloadEffect[]) listOf.toArray(new DownloadEffect[0]);
                    mediaController.submit(Arrays.copyOf(effects, effects.length));
                }
            } catch (Throwable th) {
                // A failure from submit is logged and swallowed so that callback clearing,
                // executor shutdown and scanner close still run.
                ResultKt.logError(th);
            }
        }
        StoreAttachmentsTransaction storeAttachmentsTransaction = this.storeTransaction;
        if (storeAttachmentsTransaction != null) {
            // Cleared after the submit above, so the transaction still has its callback when it is
            // handed to the media controller.
            storeAttachmentsTransaction.setCallback(null);
        }
        // Queued tasks still run, but new submissions are rejected; the call returns without
        // waiting.
        this.executor.shutdown();
        BarcodeImageAnalyzer barcodeImageAnalyzer2 = this.barcodeAnalyzer;
        if (barcodeImageAnalyzer2 != null) {
            ((ScannerClient) barcodeImageAnalyzer2.scanner).close();
        }
        // Nulling drops the references; close() never reads them again because the flag is already
        // set.
        this.barcodeAnalyzer = null;
        this.mediaController = null;
        this.storeTransaction = null;
        this.responseCompanion = null;
    }
}
