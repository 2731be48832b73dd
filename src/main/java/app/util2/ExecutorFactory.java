package app.util2;

import java.util.concurrent.ExecutorService;

/**
 * Creates executors for background work.
 */
public interface ExecutorFactory {

  /** Returns an executor that runs its tasks one at a time, at the given thread priority. */
  ExecutorService newExecutor(int priority);
}
