/*
 * Static one-line bridges to platform text and HTTP request APIs, each taking the receiver or
 * arguments and making a single platform call.
 */
package androidx.compose.foundation.text.input.internal;

import android.net.http.UploadDataProvider;
import android.net.http.UploadDataSink;
import android.net.http.UrlRequest;
import android.text.GraphemeClusterSegmentFinder;
import android.text.SegmentFinder;
import android.text.TextPaint;

import java.util.concurrent.Executor;

public abstract
class PlatformCompat {
    public static
    void setHttpMethod(UrlRequest.Builder builder, String httpMethod) {
        builder.setHttpMethod(httpMethod);
    }


    public static
    GraphemeClusterSegmentFinder newGraphemeClusterSegmentFinder(CharSequence text, TextPaint paint) {
        return new GraphemeClusterSegmentFinder(text, paint);
    }


    /**
     * Unchecked cast; an argument that is not a SegmentFinder throws ClassCastException.
     */
    public static
    SegmentFinder asSegmentFinder(Object obj) {
        return (SegmentFinder) obj;
    }


    public static
    void doNothing() {}


    public static
    void signalReadSucceeded(UploadDataSink sink) {
        // Passing false tells the sink that this read was not the final chunk of the upload body.
        sink.onReadSucceeded(false);
    }


    public static
    void setUploadDataProvider(UrlRequest.Builder builder,
                               UploadDataProvider uploadDataProvider,
                               Executor executor) {
        // The executor given here is the one on which the provider's callbacks run.
        builder.setUploadDataProvider(
                uploadDataProvider,
                executor
        );
    }


    public static
    void addUserAgentHeader(UrlRequest.Builder builder, String userAgentString) {
        // The header name is fixed, so only the value varies between callers.
        builder.addHeader(
                "User-Agent",
                userAgentString
        );
    }
}
