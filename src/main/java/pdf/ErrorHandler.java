/*
 * Receives errors that the PDF adapters catch instead of throwing.
 */
package pdf;

public interface ErrorHandler {
	void onError(Throwable error);
}
