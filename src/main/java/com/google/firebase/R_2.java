package com.google.firebase;

public final class R_2 {
  /**
   * Holder for a generated raw resource id constant; not instantiable.
   */
  private R_2() {
  }

  public static final class raw {
    public static int firebase_common_keep = 2131886080;

    private raw() {
    }
  }
}
