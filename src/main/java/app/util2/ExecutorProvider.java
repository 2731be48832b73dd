/*
 * Hands out a shared ExecutorFactory, held in a volatile field initialized to a
 * DefaultExecutorFactory.
 */
package app.util2;

public final class ExecutorProvider {
  private static final ExecutorFactory DEFAULT_FACTORY = new DefaultExecutorFactory();

  private static volatile ExecutorFactory factory = DEFAULT_FACTORY;

  public static ExecutorFactory getFactory() {
    return factory;
  }
}
