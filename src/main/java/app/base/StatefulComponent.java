package app.base;

/**
 * Marker interface extending {@link UiState}.
 */
public interface StatefulComponent extends UiState {
}
