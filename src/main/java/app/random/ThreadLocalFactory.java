/*
 * Builds each thread's first value on demand, based on variant. The choices are a Random, three
 * US-locale SimpleDateFormats, a per-thread executor, or a root-locale DecimalFormat. The
 * formatters are not thread-safe, so each thread gets its own copy.
 */
package app.random;

import android.os.Handler;
import android.os.Looper;

import app.threading.HandlerWrapper;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.Random;

/** Per-thread values; the variant selects what each thread gets. */
public final class ThreadLocalFactory extends ThreadLocal {
    public final int variant;

    public ThreadLocalFactory(int i) {
        this.variant = i;
    }

    @Override
    public final Object initialValue() {
        switch (this.variant) {
            case 0:
                return new Random();
            case 1:
                return new SimpleDateFormat("yyyy:MM:dd", Locale.US);
            case 2:
                return new SimpleDateFormat("HH:mm:ss", Locale.US);
            case 3:
                return new SimpleDateFormat("yyyy:MM:dd HH:mm:ss", Locale.US);
            case 4:
                // The main thread gets the shared main-thread executor. Another thread that has a
                // Looper gets a HandlerWrapper posting to that Looper.
                if (Looper.myLooper() == Looper.getMainLooper()) {
                    return app.support2.AppUtilsKt.mainThreadExecutor();
                }
                if (Looper.myLooper() == null) {
                    // ThreadLocal stores this null like any other value. get keeps returning null
                    // on this thread even if a Looper is prepared later, until remove is called.
                    return null;
                }
                return new HandlerWrapper(new Handler(Looper.myLooper()));
            case 5:
                // Prints up to sixteen fraction digits without trailing zeros, and always with
                // '.', so 2.0 prints as "2" and 1.25 prints as "1.25".
                return new DecimalFormat("#.################", DecimalFormatSymbols.getInstance(Locale.ROOT));
            default:
                return new io.sentry.util.g_2();
        }
    }
}
