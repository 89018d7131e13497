/*
 * Builds startup components whose classes are listed in a metadata bundle, creating each
 * component's dependencies before the component itself. discoverComponents collects matching
 * classes into initializedClasses and passes each to initializeComponent, which instantiates the
 * class, recurses into getDependencies, calls create and caches the result in initializedValues. A
 * shared initializing set catches dependency cycles, and the static lock guards both singleton
 * creation and the cache. Every failure during discovery or creation surfaces as a
 * StartupException.
 */
package app.startup;

import android.content.Context;
import android.os.Bundle;
import android.os.Trace;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.startup.StartupException;

import com.application.hunting.R;


import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Initialization provider for all components that trying to define the order of their creation.
 *
 */
@SuppressWarnings("unchecked")
public final class AppInitializer {

  /**
   * Used both for creating the singleton and for guarding initializedValues during component
   * creation.
   */
  public static final Object lock = new Object();

  /**
   * volatile so the double-checked read in getInstance sees a fully built instance.
   */
  public static volatile AppInitializer instance;

  /**
   * Holds the classes found by discoverComponents, not a record of completed work;
   * initializedValues records that.
   */
  public final HashSet<Class<? extends Initializer<?>>> initializedClasses;

  public final Context appContext;

  public final HashMap<Class<?>, Object> initializedValues;

  public AppInitializer(@NonNull Context context) {
    // Keeps the application context, not the caller's, so holding it here does not retain an
    // activity.
    appContext = context.getApplicationContext();
    initializedClasses = new HashSet<>();
    initializedValues = new HashMap<>();
  }

  public static AppInitializer getInstance(@NonNull Context context) {
    if (instance == null) {
      synchronized (lock) {
        // Checked again under the lock so that two threads passing the first check create only one
        // instance.
        if (instance == null) {
          instance = new AppInitializer(context);
        }
      }
    }
    return instance;
  }

  public final void discoverComponents(@Nullable Bundle metadata) {
    // Only metadata entries whose value equals this string resource are treated as components; an
    // entry's key is its class name.
    String startup = appContext.getString(R.string.androidx_startup);
    // A null bundle does nothing.
    if (metadata != null) {
      try {
        Class startup1 = Initializer.class;
        final Set<Class<?>> initializing = new HashSet<>();
        for (String key : metadata.keySet()) {
          String value = metadata.getString(key, null);
          if (startup.equals(value)) {
            Class<?> clazz = Class.forName(key);
            // Classes that do not implement Initializer are skipped without error.
            if (startup1.isAssignableFrom(clazz)) {
              Class<? extends Initializer<?>> component = (Class<? extends Initializer<?>>) clazz;
              initializedClasses.add(component);
            }
          }
        }
        for (Class<? extends Initializer<?>> component : initializedClasses) {
          initializeComponent(component, initializing);
        }
      } catch (ClassNotFoundException exception) {
        throw new StartupException(exception);
      }
    }
  }

  /**
   * Initialize {@link Initializer} components in the order of their dependencies and returns an
   * instance of {@link T}.
   *
   */
  public final <T> T initializeComponent(@NonNull Class<? extends Initializer<?>> component, @NonNull Set<Class<?>> initializing) {

    boolean isTracingEnabled = androidx.tracing.Trace.isEnabled();
    try {
      if (isTracingEnabled) {
        Trace.beginSection(component.getSimpleName());
      }
      // Example: A depends on B and B on A; initializing A adds A, B's dependency on A finds A
      // still present and throws, and each enclosing call then wraps the error in a
      // StartupException.
      if (initializing.contains(component)) {
        String message = String
                .format("Cannot initialize %s. Cycle detected.", component.getName());
        throw new IllegalStateException(message);
      }
      // Java monitors are reentrant, so the recursive calls below can take the lock again on the
      // same thread.
      synchronized (lock) {
      Object result;
      // Cached components return their earlier result without being created again.
      if (!initializedValues.containsKey(component)) {
        initializing.add(component);
        try {
          Object instance = component.getDeclaredConstructor().newInstance();
          Initializer<?> initializer = (Initializer<?>) instance;
          List<Class<? extends Initializer<?>>> dependencies = initializer.getDependencies();
          // Each dependency is created before this initializer's create runs; dependencies already
          // in the cache are skipped.
          if (!dependencies.isEmpty()) {
            for (Class<? extends Initializer<?>> clazz : dependencies) {
              if (!initializedValues.containsKey(clazz)) {
                initializeComponent(clazz, initializing);
              }
            }
          }
          result = initializer.create(appContext);
          // Removed only after a successful create, so a finished component no longer counts as in
          // progress for later calls sharing this set.
          initializing.remove(component);
          initializedValues.put(component, result);
        } catch (Throwable throwable) {
          // Reflection errors, cycle errors from nested calls and failures in create all end up
          // here.
          throw new StartupException(throwable);
        }
      } else {
        result = initializedValues.get(component);
      }
      return (T) result;
      }
    } finally {
      Trace.endSection();
    }
  }
}
