/*
 * Shared single instance that turns a Response into the value TaskDispatcher.toResult produces.
 */
package app.tasks;

import handlers.Transformer;

import responses.Response;

final class ResponseTransformer implements Transformer {
    private static final ResponseTransformer INSTANCE = new ResponseTransformer();

    private ResponseTransformer() {
    }

    public static Transformer getInstance() {
        return INSTANCE;
    }

    @Override
    public Object transform(Object value) {
        // The unchecked cast throws ClassCastException for any value that is not a Response.
        return TaskDispatcher.toResult((Response) value);
    }
}
