/*
 * Holds a static BigIntegerCodec INSTANCE and a package-visible static map from Integer keys to
 * BigInteger values.
 */
package app.types;

import java.math.BigInteger;
import java.util.HashMap;

public class BigIntegerCodec extends BaseCodec implements Codec {

    public final static Codec INSTANCE = new BigIntegerCodec();
    static HashMap<Integer, BigInteger> cache = new HashMap<>();

}
