package app.startup;

import android.content.Context;

import androidx.annotation.NonNull;

import java.util.List;

/**
 * Performs component initialization based on its type.
 *
 */
public interface Initializer<T> {

    /**
     * Initializes and returns an instance of {@link T} given a {@link Context}.
     *
     */
    T create(@NonNull Context context);

    /**
     * Returns a list of dependencies that this initializer depends on.
     *
     */
    List<Class<? extends Initializer<?>>> getDependencies();
}
