/*
 * Holds a static INSTANCE of NullCodec typed as Codec and declares nothing else.
 */
package app.types;

public class NullCodec implements Codec {

    public final static Codec INSTANCE = new NullCodec();

 }
