/*
 * Static entry points for job cancellation, each forwarding its arguments unchanged to the
 * matching method of JobCancellation and returning its result. The $default variants also carry a
 * mask and a handler object, which are passed through as given.
 */
package coroutines;

import coroutinecontext.CoroutineContext;

import java.util.concurrent.CancellationException;

public final class CancellationKt {
   public static final CompletableJob asCompletable(Job $this$asCompletable) {
      return JobCancellation.asCompletable($this$asCompletable);
   }

   public static CompletableJob asCompletable$default(Job job, int mask, Object handler) {
      return JobCancellation.asCompletable$default(job, mask, handler);
   }

   public static final void cancelCoroutine(CoroutineContext $this$cancelCoroutine, CancellationException cause) {
      JobCancellation.cancelCoroutine($this$cancelCoroutine, cause);
   }

   public static void cancelCoroutine$default(CoroutineContext context, CancellationException cause, int mask, Object handler) {
      JobCancellation.cancelCoroutine$default(context, cause, mask, handler);
   }

   public static final void cancelJob(Job $this$cancelJob) {
      JobCancellation.cancelJob($this$cancelJob);
   }

   public static final void cancelChildren(CoroutineContext $this$cancelChildren) {
      JobCancellation.cancelChildren($this$cancelChildren);
   }
}
