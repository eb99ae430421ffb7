/*
 * Non-instantiable holder whose extension registration does nothing with the registry.
 */
package com.sky.messenger.useraccount;

import com.google.protobuf.ExtensionRegistryLite;

public final class UserAccountExternal {
    private UserAccountExternal() {
    }

    public static void registerAllExtensions(ExtensionRegistryLite registry) {
    }
}
