/*
 * A package-private abstract base with no members, extended by LongCodec and MapCodec.
 */
package app.types;

abstract class NumberCodec {

  }
