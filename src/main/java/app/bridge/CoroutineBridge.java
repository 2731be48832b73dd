package app.bridge;

import coroutines.RendaRenIdRes;
import functions.ChatViewModel;

/**
 * Static entry points that delegate to the coroutine helpers.
 */
public final class CoroutineBridge extends CoroutineMarkers {

    /**
     * Passes the view model, text and continuation unchanged to CoroutineSupport.create.
     */
    public static RendaRenIdRes send(ChatViewModel viewModel, Object text, RendaRenIdRes continuation) {
        return CoroutineSupport.create(viewModel, text, continuation);
    }

    public static RendaRenIdRes callback(RendaRenIdRes continuation) {
        return CoroutineSupport.wrap(continuation);
    }

    /**
     * Returns the shared marker from CoroutineMarkers.
     */
    public static Object kotlin() {
        return CoroutineMarkers.marker();
    }
}
