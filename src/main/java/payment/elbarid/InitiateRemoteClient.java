/*
 * Sends a payment initiation request addressed by mobile number instead of a scanned QR code and
 * returns the parsed reply. postInitiateRemote opens a POST connection to the InitiateRemote path
 * and writes the JSON from buildBody, whose SecureHash signs the concatenated fields. It then
 * reads the full reply into a PaymentResponse. Each call is self-contained, and nothing is shared
 * between calls.
 */
package payment.elbarid;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

import org.json.JSONObject;

import app.model.Amount;
import app.model.PaymentResponse;

public class InitiateRemoteClient
{
    /**
     * Fields are joined with no separator, so "T1", "5.50", "EUR", "0551", "M1" and "" hash the
     * text "T15.50EUR0551M1"; a null value adds "null".
     */
    private static String buildHash(String tranId, Amount amount, String mobileNo, String merchantId, String additionalInfo) throws Exception {

        final String hashInput = tranId + amount.getAmount() + amount.getCurrencyCode() + mobileNo + merchantId + additionalInfo;

        return Hashing.hashSha512(hashInput);
    }

    /**
     * Uses the same concatenation as buildHash, with the mobile number in the fourth position, so
     * the body's SecureHash matches buildHash for equal arguments.
     */
    private static JSONObject buildBody(String tranId, Amount amount, String mobileNo, String merchantId, String additionalInfo) throws Exception {

        final JSONObject body = new JSONObject();
        final String preHashString = tranId + amount.getAmount() + amount.getCurrencyCode() + mobileNo + merchantId + additionalInfo;
        final String hashString = Hashing.hashSha512(preHashString);
        body.put("TranID", tranId);
        body.put("Amount", amount.getAmount());
        body.put("Currency", amount.getCurrencyCode());
        body.put("MobileNo", mobileNo);
        body.put("MerchantID", merchantId);
        body.put("SecureHash", hashString);
        // The AdditionalInfo field is always empty in the body, independent of the argument.
        body.put("AdditionalInfo", "");

        return body;
    }

    public static PaymentResponse postInitiateRemote(String tranId, Amount amount, String mobileNo, String merchantId, String additionalInfo) throws Exception {

        String urlString = "https://stage.elbarid.com/External/InitiateRemote";

        URL url = new URL(urlString);
        HttpURLConnection conn = app.http.ApiHost.open(url);
        conn.setRequestMethod("POST");
        conn.setRequestProperty("Content-Type", "application/json");
        conn.setRequestProperty("Accept", "application/json");
        // Output must be on before getOutputStream is called, or that call throws
        // ProtocolException.
        conn.setDoOutput(true);
        conn.setDoInput(true);

        OutputStream os = conn.getOutputStream();
        BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(os, "UTF-8"));

        final String tranIdField = "TranID";
        final String tranIdUnicode = URLEncoder.encode(tranIdField, "UTF-8");

        String tranIdValue = tranId;
        tranIdValue = URLEncoder.encode(tranIdValue, "UTF-8");

        final String amountField = "Amount";
        final String amountUnicode = URLEncoder.encode(amountField, "UTF-8");

        String amountValue = amount.getAmount();
        amountValue = URLEncoder.encode(amountValue, "UTF-8");

        final String currencyField = "Currency";
        final String currencyUnicode = URLEncoder.encode(currencyField, "UTF-8");

        String currencyValue = amount.getCurrencyCode();
        currencyValue = URLEncoder.encode(currencyValue, "UTF-8");

        final String qrField = "MobileNo";
        final String qrUnicode = URLEncoder.encode(qrField, "UTF-8");

        String qrValue = mobileNo;
        qrValue = URLEncoder.encode(qrValue, "UTF-8");

        final String merchantIDField = "MerchantID";
        final String merchantIDUnicode = URLEncoder.encode(merchantIDField, "UTF-8");

        String merchantIDValue = merchantId;
        merchantIDValue = URLEncoder.encode(merchantIDValue, "UTF-8");

        final String secureHashField = "SecureHash";
        final String secureHashUnicode = URLEncoder.encode(secureHashField, "UTF-8");

        String secureHashValue = buildHash(tranId, amount, mobileNo, merchantId, additionalInfo);
        secureHashValue = URLEncoder.encode(secureHashValue, "UTF-8");

        final String additionalField = "AdditionalInfo";
        final String additionalUnicode = URLEncoder.encode(additionalField, "UTF-8");

        String additionalValue = "";
        additionalValue = URLEncoder.encode(additionalValue, "UTF-8");

        final JSONObject payload = buildBody(tranId, amount, mobileNo, merchantId, additionalInfo);
        writer.write(payload.toString());

        // The body is complete once the writer is flushed and closed, before the reply stream is
        // opened.
        writer.flush();
        writer.close();
        os.close();

        // An error status code makes this throw IOException, so the parsing below runs only when
        // the server answered with a non-error status.
        InputStream in = conn.getInputStream();
        // ISO-8859-1 maps each byte to one character, so no byte sequence fails to decode.
        BufferedReader reader = new BufferedReader(new InputStreamReader(in, "iso-8859-1"));
        StringBuilder out = new StringBuilder();
        String line;
        // Breaks between lines are dropped; JSON treats them as whitespace, so parsing is
        // unaffected outside string values.
        while ((line = reader.readLine()) != null) {
            out.append(line);
        }
        reader.close();
        in.close();
        conn.disconnect();

        // A reply that is not a JSON object throws JSONException here.
        final JSONObject response = new JSONObject(out.toString());

        return new PaymentResponse(response);
    }
}
