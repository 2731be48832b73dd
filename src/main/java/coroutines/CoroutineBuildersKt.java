/*
 * Static entry points for starting coroutines (async, launch) and for running a block in another
 * context (withContext), each forwarding every argument unchanged to the matching method of
 * CoroutineBuilders and returning its result. The $default variants also take a mask and a handler
 * object, which are passed through as given.
 */
package coroutines;

import core.Unit;
import coroutinecontext.Continuation;
import coroutinecontext.CoroutineContext;
import functions.Function2;

public final class CoroutineBuildersKt {
   public static final <T> Deferred<T> async(CoroutineScope $this$async, CoroutineContext context, CoroutineStart start, Function2<? super CoroutineScope, ? super Continuation<? super T>, ? extends Object> block) {
      return CoroutineBuilders.async($this$async, context, start, block);
   }

   public static Deferred async$default(CoroutineScope scope, CoroutineContext context, CoroutineStart start, Function2 block, int mask, Object handler) {
      return CoroutineBuilders.async$default(scope, context, start, block, mask, handler);
   }

   public static final Job launch(CoroutineScope $this$launch, CoroutineContext context, CoroutineStart start, Function2<? super CoroutineScope, ? super Continuation<? super Unit>, ? extends Object> block) {
      return CoroutineBuilders.launch($this$launch, context, start, block);
   }

   public static Job launch$default(CoroutineScope scope, CoroutineContext context, CoroutineStart start, Function2 block, int mask, Object handler) {
      return CoroutineBuilders.launch$default(scope, context, start, block, mask, handler);
   }

   /**
    * The continuation passed as $completion goes straight to CoroutineBuilders.withContext, and
    * whatever Object it returns is handed back to the caller.
    */
   public static final <T> Object withContext(CoroutineContext context, Function2<? super CoroutineScope, ? super Continuation<? super T>, ? extends Object> block, Continuation<? super T> $completion) {
      return CoroutineBuilders.withContext(context, block, $completion);
   }
}
