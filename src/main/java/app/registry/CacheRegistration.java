/*
 * Pairs a Store with a BarcodeImageAnalyzer, and gives each registration its own new lock object,
 * so no two registrations share one.
 */
package app.registry;

import barcode.BarcodeImageAnalyzer;

public final class CacheRegistration {
  public final Store store;
  public final BarcodeImageAnalyzer listener;
  public final Object lock;

  public CacheRegistration(Store cacheKey, BarcodeImageAnalyzer listener) {
    this.store = cacheKey;
    this.listener = listener;
    this.lock = new Object();
  }
}
