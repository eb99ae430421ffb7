/*
 * Read-only view shared by ExitGroupResponse and its Builder, exposing only the inherited default
 * queries.
 */
package group.v1;

import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public interface ExitGroupResponseOrBuilder extends
        MessageLiteOrBuilder {

    @Override
    boolean isInitialized();

    @Override
    MessageLite getDefaultInstanceForType();
}
