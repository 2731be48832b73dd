/*
 * Final class holding a static CharCodec INSTANCE typed as Codec, with no other members.
 */
package app.types;

final public class CharCodec implements Codec {

    final public static Codec INSTANCE = new CharCodec();

}
