/*
 * Holds a static INSTANCE of StringCodec typed as Codec and declares nothing else.
 */
package app.types;

public class StringCodec implements Codec {

    public final static Codec INSTANCE = new StringCodec();

}
