package app.types;

/**
 * Package-private base for the scalar codecs.
 */
abstract class BaseCodec {

}
