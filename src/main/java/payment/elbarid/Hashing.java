/*
 * Hashes a string with SHA-512 and returns the 64-byte digest as Base64 text, the SecureHash value
 * used by this package's request clients.
 */
package payment.elbarid;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Base64;

public class Hashing
{
    public static String hashSha512(String stringToHash)
    {
        String output = "";
        try {
            MessageDigest sha512Digest = MessageDigest.getInstance("SHA-512");
            // Uses the platform default charset, and the digest becomes 88 Base64 characters.
            final byte[] digestBytes = sha512Digest.digest(stringToHash.getBytes());
            output += Base64.getEncoder().encodeToString(digestBytes);
        }
        catch (NoSuchAlgorithmException e)
        {
            e.printStackTrace();
        }
        return output;
    }
}
