/*
 * A package-private abstract base with no members, extended by ArrayCodec.
 */
package app.types;

abstract class ContainerCodec {

}
