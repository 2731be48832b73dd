/*
 * Holds a static INSTANCE of MapCodec typed as Codec and declares nothing else.
 */
package app.types;

public class MapCodec extends NumberCodec implements Codec {

    public final static Codec INSTANCE = new MapCodec();

}
