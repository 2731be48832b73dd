/*
 * Supplies executor services backed by fixed-size thread pools; newExecutor asks threadPool for a
 * pool of one thread.
 */
package app.util2;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

final class DefaultExecutorFactory implements ExecutorFactory {
  public final ExecutorService threadPool(int maxSize, int priority) {
    ThreadFactory factory = Executors.defaultThreadFactory();
    // Core size equals maximum size and the queue is unbounded, so extra tasks wait in the queue
    // instead of adding threads.
    ThreadPoolExecutor executor =
        new ThreadPoolExecutor(
            /* corePoolSize= */ maxSize,
            /* maximumPoolSize= */ maxSize,
            /* keepAliveTime= */ 60,
            TimeUnit.SECONDS,
            new LinkedBlockingQueue<Runnable>(),
            factory);
    // Idle threads, core ones included, exit after 60 seconds.
    executor.allowCoreThreadTimeOut(true);
    // The wrapper hides the ThreadPoolExecutor so callers cannot resize it.
    return Executors.unconfigurableExecutorService(executor);
  }

  @Override
  public ExecutorService newExecutor(int priority) {
    return threadPool(/* maxSize= */ 1, priority);
  }
}
