package app.types;

/**
 * Common type of the singleton type codecs.
 */
public interface Codec {

}
