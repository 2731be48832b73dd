/*
 * Holds a static INSTANCE of DateCodec typed as Codec and declares nothing else.
 */
package app.types;

public class DateCodec extends BaseCodec implements Codec {

    public final static Codec INSTANCE = new DateCodec();

}
