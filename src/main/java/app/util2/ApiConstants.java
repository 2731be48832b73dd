/*
 * Holds a public API version constant and a private table of codes.
 */
package app.util2;

public final class ApiConstants {

  public static final int VERSION = 2;

  private static final int[] CODES = {1, 2};
}
