package app.call;

import app.screen.NavigationRequest;

/** One-shot call page events consumed by the call page effect. */
public interface CallEvent extends NavigationRequest {}
