/*
 * Default error handler that ignores every error it receives.
 */
package pdf;

class SilentErrorHandler implements ErrorHandler {
	@Override
	public void onError(Throwable error) {}
}
