/*
 * One cached thread pool shared by all instances, created at class load; executor starts null.
 */
package unnamed;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class ExecutorHolder {
    public static final ExecutorService cachedExecutor = Executors.newCachedThreadPool();
    public ExecutorService executor;
}
