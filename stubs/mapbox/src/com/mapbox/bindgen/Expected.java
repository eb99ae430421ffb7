// Stand-in for Mapbox's com.mapbox.bindgen.Expected (Mapbox Maps is not served by any registry):
// the result of an SDK call, holding either an error or a value.
package com.mapbox.bindgen;

public final class Expected<E, V> {
    public interface Action<T> {
        void run(T value);
    }

    public interface Transformer<T, R> {
        R invoke(T value);
    }

    private final E error;
    private final V value;

    Expected(E error, V value) {
        this.error = error;
        this.value = value;
    }

    public boolean isError() { return error != null; }

    public boolean isValue() { return error == null; }

    public E getError() { return error; }

    public V getValue() { return value; }

    public Expected<E, V> onError(Action<E> action) {
        if (error != null) action.run(error);
        return this;
    }

    public Expected<E, V> onValue(Action<V> action) {
        if (error == null) action.run(value);
        return this;
    }

    public <R> R fold(Transformer<E, R> errorFun, Transformer<V, R> valueFun) {
        return error != null ? errorFun.invoke(error) : valueFun.invoke(value);
    }

    public <R> Expected<E, R> map(Transformer<V, R> fun) {
        return error != null ? new Expected<E, R>(error, null) : new Expected<E, R>(null, fun.invoke(value));
    }

    public static <E, V> Expected<E, V> success(V value) {
        return new Expected<>(null, value);
    }

    public static <E, V> Expected<E, V> failure(E error) {
        if (error == null) throw new IllegalArgumentException("error is null");
        return new Expected<>(error, null);
    }
}
