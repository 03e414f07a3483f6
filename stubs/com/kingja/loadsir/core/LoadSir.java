/*
 * Stand-in for LoadSir (com.kingja.loadsir, not served by any registry here).
 * It holds only the members this app calls.
 */
package com.kingja.loadsir.core;

import com.kingja.loadsir.callback.Callback;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Holds the state pages registered once at start-up and wraps targets in a LoadService.
 */
public class LoadSir {

    private static volatile LoadSir defaultLoadSir;

    private final Map<Class<? extends Callback>, Callback> callbacks;

    private LoadSir(Map<Class<? extends Callback>, Callback> callbacks) {
        this.callbacks = callbacks;
    }

    /** The instance set up by the last Builder.commit(); without one it knows no state page. */
    public static LoadSir getDefault() {
        if (defaultLoadSir == null) {
            synchronized (LoadSir.class) {
                if (defaultLoadSir == null) {
                    defaultLoadSir = new LoadSir(new LinkedHashMap<>());
                }
            }
        }
        return defaultLoadSir;
    }

    public static Builder beginBuilder() {
        return new Builder();
    }

    /**
     * Wraps the target (a View, or an Activity's content) in a container that shows the state
     * pages over it; the target itself stays shown until showCallback is called.
     */
    public <T> LoadService<T> register(T target, Callback.OnReloadListener onReloadListener) {
        return new LoadService<>(target, new LinkedHashMap<>(callbacks), onReloadListener);
    }

    public static class Builder {
        private final Map<Class<? extends Callback>, Callback> callbacks = new LinkedHashMap<>();

        public Builder addCallback(Callback callback) {
            callbacks.put(callback.getClass(), callback);
            return this;
        }

        /** Makes the callbacks added so far the ones getDefault() knows. */
        public void commit() {
            synchronized (LoadSir.class) {
                defaultLoadSir = new LoadSir(new LinkedHashMap<>(callbacks));
            }
        }
    }
}
