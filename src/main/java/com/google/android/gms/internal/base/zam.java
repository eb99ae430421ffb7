/*
 * Subclass of ArchivedChatsViewModel that always passes 10 to its constructor.
 */
package com.google.android.gms.internal.base;

import app.collections.ArchivedChatsViewModel;

public final class zam extends ArchivedChatsViewModel {
  public zam() {
    super(10);
  }
}
