/*
 * Holds a static INSTANCE of BooleanCodec typed as Codec and declares nothing else.
 */
package app.types;

public class BooleanCodec implements Codec {

    public final static Codec INSTANCE = new BooleanCodec();

}
