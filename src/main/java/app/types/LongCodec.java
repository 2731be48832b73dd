/*
 * Final class holding a static LongCodec INSTANCE and two private long bounds parsed once from
 * decimal strings at class load.
 */
package app.types;

final public class LongCodec extends NumberCodec implements Codec {

    // Range bounds: -2^39 and 2^39 - 1
    private final static long MIN_VALUE = Long.parseLong("-549755813888");
    private final static long MAX_VALUE = Long.parseLong("549755813887");


    final public static Codec INSTANCE = new LongCodec();

}
