package app.bridge;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

/**
 * Static entry points that delegate to the coroutine helpers.
 */
public final class CoroutineBridge extends CoroutineMarkers {

    /**
     * Passes the view model, text and continuation unchanged to CoroutineSupport.create.
     */
    public static Continuation send(Function2 viewModel, Object text, Continuation continuation) {
        return CoroutineSupport.create(viewModel, text, continuation);
    }

    public static Continuation callback(Continuation continuation) {
        return CoroutineSupport.wrap(continuation);
    }

    /**
     * Returns the shared marker from CoroutineMarkers.
     */
    public static Object kotlin() {
        return CoroutineMarkers.marker();
    }
}
