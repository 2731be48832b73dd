/*
 * Holds a static INSTANCE of ByteCodec typed as Codec and declares nothing else.
 */
package app.types;

public class ByteCodec extends BaseCodec implements Codec {

    public final static Codec INSTANCE = new ByteCodec();

}
