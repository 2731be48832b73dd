package app.types;

/**
 * Package-private base for the fractional number codecs.
 */
abstract class FractionalCodec {

}
