/*
 * Holds a static INSTANCE of FloatCodec typed as Codec and declares nothing else.
 */
package app.types;

public class FloatCodec extends FractionalCodec implements Codec {


    public final static Codec INSTANCE = new FloatCodec();


}
