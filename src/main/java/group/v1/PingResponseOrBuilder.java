/*
 * Read-only view shared by PingResponse and its builder, exposing the single ok flag.
 */
package group.v1;

import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public interface PingResponseOrBuilder extends MessageLiteOrBuilder {
    @Override
    MessageLite getDefaultInstanceForType();

    boolean getOk();

    @Override
    boolean isInitialized();
}
