/*
 * Sends a process request for an earlier reference number and returns the parsed reply.
 * postProcess opens a POST connection and writes the JSON from buildBody, carrying the reference,
 * the merchant id and a SecureHash. It then reads the whole reply into a PaymentResponse. The
 * secure key is only mixed into the hash and is never sent itself.
 */
package payment.elbarid;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

import org.json.JSONException;
import org.json.JSONObject;

import app.model.PaymentResponse;

public class ProcessClient
{
    /**
     * Joins with no separator, e.g. "R1", "M1" and "K9" hash "R1M1K9"; a null part becomes "null".
     */
    private static String buildHash(String referenceNo, String merchantId, String secureKey)
    {
        final String hashInput = referenceNo + merchantId + secureKey;
        return Hashing.hashSha512(hashInput);
    }

    public static PaymentResponse postProcess(String referenceNo, String merchantId, String secureKey) throws IOException, JSONException {
        String urlString = "https://stage.elbarid.com/External/Process";

        URL url = new URL(urlString);
        HttpURLConnection conn = app.http.ApiHost.open(url);
        conn.setRequestMethod("POST");
        conn.setRequestProperty("Content-Type", "application/json");
        conn.setRequestProperty("Accept", "application/json");
        // getOutputStream throws ProtocolException unless output was enabled first.
        conn.setDoOutput(true);
        conn.setDoInput(true);

        OutputStream os = conn.getOutputStream();
        BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(os, "UTF-8"));

        final String refNoFieldName = "ReferenceNo";
        final String refNoUnicode = URLEncoder.encode(refNoFieldName, "UTF-8");

        String refNoValue = referenceNo;
        refNoValue = URLEncoder.encode(refNoValue, "UTF-8");

        final String merchantIDField = "MerchantID";
        final String merchantIDUnicode = URLEncoder.encode(merchantIDField, "UTF-8");

        String merchantIDValue = merchantId;
        merchantIDValue = URLEncoder.encode(merchantIDValue, "UTF-8");

        final String secureHashField = "SecureHash";
        final String secureHashUnicode = URLEncoder.encode(secureHashField, "UTF-8");

        String secureHashValue = buildHash(referenceNo, merchantId, secureKey);
        secureHashValue = URLEncoder.encode(secureHashValue,"UTF-8");

        final JSONObject payload = buildBody(referenceNo, merchantId, secureKey);
        writer.write(payload.toString());

        // Flushing and closing completes the body before the reply is requested.
        writer.flush();
        writer.close();
        os.close();

        // Throws IOException for an error status, so the parsing below only sees replies with a
        // non-error status.
        InputStream in = conn.getInputStream();
        BufferedReader reader = new BufferedReader(new InputStreamReader(in, "iso-8859-1"));
        StringBuilder out = new StringBuilder();
        String line;
        // Lines are concatenated without breaks, which leaves the meaning of the JSON between
        // tokens unchanged.
        while ((line = reader.readLine()) != null) {
            out.append(line);
        }
        reader.close();
        in.close();
        conn.disconnect();

        // Throws JSONException when the reply is not a JSON object.
        final JSONObject response = new JSONObject(out.toString());

        return new PaymentResponse(response);
    }

    /**
     * Produces the same SecureHash as buildHash for the same arguments, and the body holds only
     * three fields.
     */
    private static JSONObject buildBody(String referenceNo, String merchantId, String secureKey) throws JSONException
    {
        final JSONObject body = new JSONObject();
        final String hashInput = referenceNo + merchantId + secureKey;
        final String secureHash = Hashing.hashSha512(hashInput);
        body.put("ReferenceNo",referenceNo);
        body.put("MerchantID", merchantId);
        body.put("SecureHash",secureHash);

        return body;
    }
}
