/*
 * Holds a static INSTANCE of ArrayCodec typed as Codec and declares nothing else.
 */
package app.types;

public class ArrayCodec extends ContainerCodec implements Codec {

    public final static Codec INSTANCE = new ArrayCodec();

}
