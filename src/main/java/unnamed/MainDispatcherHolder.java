/*
 * Creates, once during class initialization, the main-thread coroutine dispatcher shared through
 * mainDispatcher. The static block reads a loader property and collects dispatcher factories from
 * a fixed one-element list. When a factory is present it wraps the Android main looper in a
 * handler-backed dispatcher. Otherwise it raises an error, which fails the class initialization.
 */
package unnamed;

import android.os.Looper;

import java.util.Arrays;
import java.util.Iterator;
import java.util.ServiceConfigurationError;

import kotlin.sequences.SequencesKt;

public abstract class MainDispatcherHolder {
    /**
     * Set exactly once by the static block, and only when the main looper exists; all readers
     * share this one instance.
     */
    public static final MainHandlerDispatcher mainDispatcher;

    static {
        int systemProp = SystemPropsHolder.value;
        Object factory = null;
        String fastLoader = null;
        try {
            fastLoader = System.getProperty("kotlinx.coroutines.fast.service.loader");
        } catch (SecurityException e) {
            // the property stays unset when it may not be read
        }
        if (fastLoader != null) {
            Boolean.parseBoolean(fastLoader);
        }
        Iterator serviceIterator;
        try {
            // Any failure while building the factory list is rethrown as
            // ServiceConfigurationError, keeping the cause.
            serviceIterator = Arrays.asList(new DispatcherFactory[]{new DispatcherFactory()}).iterator();
        } catch (Throwable e) {
            throw new ServiceConfigurationError(e.getMessage(), e);
        }
        // The list built above holds a single factory, so the first one found is taken and any
        // further entries change nothing.
        Iterator factories = SequencesKt.toList(SequencesKt.asSequence(serviceIterator)).iterator();
        if (factories.hasNext()) {
            factory = factories.next();
            if (factories.hasNext()) {
                ((DispatcherFactory) factory).getClass();
                do {
                    ((DispatcherFactory) factories.next()).getClass();
                } while (factories.hasNext());
            }
        }
        if (factory != null) {
            // Handlers need a looper, so a missing main looper is an error and not a reason to
            // fall back to another thread.
            Looper mainLooper = Looper.getMainLooper();
            if (mainLooper != null) {
                mainDispatcher = new MainHandlerDispatcher(HandlerFactory.create(mainLooper));
            } else {
                ErrorUtil.raise("The main looper is not available");
                // raise never returns
                throw new AssertionError();
            }
        } else {
            ErrorUtil.raise("Module with the Main dispatcher is missing. Add dependency providing the Main dispatcher, e.g. 'kotlinx-coroutines-android' and ensure it has the same version as 'kotlinx-coroutines-core'");
            // raise never returns
            throw new AssertionError();
        }
    }
}
