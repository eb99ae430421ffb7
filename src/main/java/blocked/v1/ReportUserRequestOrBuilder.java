/*
 * Gives read access to the single reportedUserId string; ReportUserRequest and its Builder both
 * implement it, and the Builder forwards to the message it builds.
 */
package blocked.v1;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

/**
 * An unset field reads as the empty string, and the bytes getter encodes it to UTF-8 anew on each
 * call.
 */
public interface ReportUserRequestOrBuilder
        extends MessageLiteOrBuilder {
    /**
     * <pre>
     * User ID to report
     * </pre>
     *
     * <code>string reportedUserId = 1;</code>
     *
     * @return The reportedUserId.
     */
    String
    getReportedUserId();

    /**
     * <pre>
     * User ID to report
     * </pre>
     *
     * <code>string reportedUserId = 1;</code>
     *
     * @return The bytes for reportedUserId.
     */
    ByteString
    getReportedUserIdBytes();

    @Override
    MessageLite getDefaultInstanceForType();

    @Override
    boolean isInitialized();
}
