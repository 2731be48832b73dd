package app.types;

import numbers.DecimalNumber;

final public class DecimalCodec extends FractionalCodec implements Codec {

    /**
     * Shared constants for one and zero.
     */
    private static final DecimalNumber ONE = new DecimalNumber(1.0);
    private static final DecimalNumber ZERO = new DecimalNumber(0.0);


    final public static Codec INSTANCE = new DecimalCodec();

}
