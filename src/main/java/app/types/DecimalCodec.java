/*
 * Final class holding a static DecimalCodec INSTANCE plus private BigDecimal constants for one and
 * zero, built from doubles.
 */
package app.types;

import java.math.BigDecimal;

final public class DecimalCodec extends FractionalCodec implements Codec {

    private static final BigDecimal ONE = new BigDecimal(1.0);
    private static final BigDecimal ZERO = new BigDecimal(0.0);


    final public static Codec INSTANCE = new DecimalCodec();

}
