/*
 * Exposes an alternative name and a short code for one font range.
 */
package app.fonts;

public interface FontRange {

	String getAltName();

	short getCode();
}
