/*
 * Sends form-encoded POST requests through the application's Volley queue to a POS web API for
 * addresses by postal code, statements, tickets and loyalty transactions, and hands each outcome
 * to the caller as an ApiResult in a fresh MutableLiveData. Each public fetch or post method
 * builds a StringRequest whose getParams supplies the form fields, queues it under its own tag,
 * and returns the LiveData at once, before any reply arrives. Volley later calls one private parse
 * or handle method with the body, or one deliver method with the VolleyError, and that method sets
 * the single value. The class keeps no state besides its lazily created singleton.
 */
package app.repository;

import android.util.Log;

import androidx.lifecycle.MutableLiveData;

import com.dormedor.corporate.application.BaseApplication;

import app.pos.AddressModel;
import app.pos.Ticket;
import app.pos.Transaction;

import com.android.volley.VolleyError;

import com.android.volley.toolbox.StringRequest;

import ge.ApiResult;

import com.google.gson.GsonBuilder;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import app.utils.CommonUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PosApi {
    private static PosApi instance;

    /**
     * Double-checked creation: the outer test skips locking once the instance exists, and the
     * inner test under the class lock stops two threads that both saw null from each creating one.
     */
    public static PosApi getInstance() {
        if (instance == null)
            synchronized (PosApi.class) {
                if (instance == null)
                    instance = new PosApi();
            }

        return instance;
    }

    /**
     * Fetch list of addresses filtered by postal code.
     */
    public MutableLiveData<ApiResult> fetchAddressesByPostalCode(final String zip) {
        // Each call gets its own holder, so results from separate requests never mix. The request
        // completes later and writes into ld through parseAddresses or deliverAddresses.
        final MutableLiveData<ApiResult> ld = new MutableLiveData<>();
        String url = "https://pos-api.example/webapi/RRPosapi/GetAddressesByPostalCode";
        // Method 1 is Volley's POST, so the map from getParams is sent as the form body rather
        // than as query parameters.
        StringRequest addressRequest = new StringRequest(1, url, response -> parseAddresses(ld, response),
                error -> deliverAddresses(ld, error)) {
            @Override
            protected Map<String, String> getParams() {
                // Only PostalCode varies; Street, Village and District are always sent as empty
                // strings.
                Map<String, String> params = new HashMap<>();
                params.put("PostalCode", zip);
                params.put("Street", "");
                params.put("Village", "");
                params.put("District", "");
                return params;
            }
        };
        BaseApplication.getInstance().addToRequestQueue(addressRequest, "place_call");
        return ld;
    }

    /**
     * Parse addresses JSON and push result.
     */
    private static void parseAddresses(MutableLiveData<ApiResult> ld, String response) {
        // Any exception, whether from JSON parsing, a missing AddressesList key or the Gson
        // mapping, ends in the same "No Address Available" message as an empty list, so observers
        // cannot tell those cases apart.
        try {
            response = CommonUtils.cleanQuotedString(response);
            JSONObject object = new JSONObject(response);
            JSONArray addresses = object.getJSONArray("AddressesList");
            // A non-empty array is turned back into text with toString and mapped by Gson into
            // AddressModel objects; for example, an AddressesList with two entries yields a
            // two-element list.
            if (addresses.length() > 0)
                ld.setValue(new ApiResult(Arrays.asList(new GsonBuilder().create().fromJson(addresses.toString(), AddressModel[].class))));
            else
                ld.setValue(new ApiResult("No Address Available"));
        } catch (Exception e) {
            e.printStackTrace();
            ld.setValue(new ApiResult("No Address Available"));
        }
    }

    /**
     * Deliver the error when the address request fails.
     */
    private static void deliverAddresses(MutableLiveData<ApiResult> ld, VolleyError error) {
        // Network and HTTP failures reach the observer as the raw VolleyError, while parse
        // failures arrive as message text.
        ld.setValue(new ApiResult(error));
    }

    /**
     * Fetch RR POS statement transaction given clientId, date range,
     * page number, RWFlag and storeId.
     */
    public MutableLiveData<ApiResult> fetchStatement(final long clientId, final String startDate, final String endDate,
                                         final int pageNo, final String rwFlag, final int storeId) {
        final MutableLiveData<ApiResult> ld = new MutableLiveData<>();
        String url = "https://pos-api.example/webapi/RRPosapi/GetRRPosStatement";
        StringRequest statementRequest = new StringRequest(1, url,
                response -> parseStatements(ld, response), error -> deliverStatement(ld, error)) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> map = new HashMap<>();
                // Numeric arguments are sent as decimal text, so clientId 42 becomes "42"; the
                // dates and rwFlag go through unchanged.
                map.put("ClientID", String.valueOf(clientId));
                map.put("StartDate", startDate);
                map.put("EndDate", endDate);
                map.put("PageNo", String.valueOf(pageNo));
                map.put("RWFlag", rwFlag);
                map.put("StoreID", String.valueOf(storeId));
                return map;
            }
        };
        BaseApplication.getInstance().addToRequestQueue(statementRequest, "transaction_statement_call");
        return ld;
    }

    /**
     * Parse statements JSON into transactions and push result.
     */
    private static void parseStatements(MutableLiveData<ApiResult> ld, String statement) {
        // The literal body null is checked before cleaning and means an empty statement, so it
        // yields an empty Transaction list rather than the "No transactions to Sync" message used
        // for an empty StatementList.
        if (statement.equals("null")) {
            ld.setValue(new ApiResult(new ArrayList<Transaction>()));
            return;
        }
        statement = CommonUtils.cleanQuotedString(statement);
        GsonBuilder jsonBuilder = new GsonBuilder();
        Gson serializer = jsonBuilder.create();
        // Only JSONException is handled here, raised when the cleaned text is not a JSON object or
        // lacks StatementList; other exceptions leave this method.
        try {
            JSONObject finalObject = new JSONObject(statement);
            JSONArray transactionsArray = finalObject.getJSONArray("StatementList");
            if (transactionsArray.length() > 0)
                ld.setValue(new ApiResult(Arrays.asList(serializer.fromJson(transactionsArray.toString(), Transaction[].class))));
            else
                ld.setValue(new ApiResult("No transactions to Sync"));
        } catch (JSONException e) {
            e.printStackTrace();
            ld.setValue(new ApiResult("JSON Exception"));
        }
    }

    /**
     * Deliver statement failure.
     */
    private static void deliverStatement(MutableLiveData<ApiResult> ld, VolleyError error) {
        ld.setValue(new ApiResult(error));
    }

    /**
     * Fetch a POS ticket for the given client, ticket number and RWFlag.
     */
    public MutableLiveData<ApiResult> fetchTicket(final long clientId, final String ticketNo, final String rwFlag) {
        final MutableLiveData<ApiResult> ld = new MutableLiveData<>();
        String url = "https://pos-api.example/webapi/RRPosapi/GetPOSTicket";
        StringRequest ticketRequest = new StringRequest(1, url,
                response -> parseTicket(ld, response), error -> deliverTicket(ld, error)) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> map = new HashMap<>();
                map.put("ClientID", String.valueOf(clientId));
                map.put("TicketNo", ticketNo);
                map.put("RWFlag", rwFlag);
                return map;
            }
        };
        BaseApplication.getInstance().addToRequestQueue(ticketRequest, "transaction_ticket_call");
        return ld;
    }

    /**
     * Parse ticket JSON into a Ticket and push result.
     */
    private static void parseTicket(MutableLiveData<ApiResult> ld, String ticketJson) {
        // A null body gives a default-constructed Ticket, an empty JSON object {} gives a message
        // instead, and malformed text gives "JSON Exception".
        if (ticketJson.equals("null")) {
            ld.setValue(new ApiResult(new Ticket()));
            return;
        }
        ticketJson = CommonUtils.cleanQuotedString(ticketJson);
        GsonBuilder jsonBuilder = new GsonBuilder();
        Gson serializer = jsonBuilder.create();
        try {
            JSONObject finalObject = new JSONObject(ticketJson);
            // The whole object is mapped as one Ticket; the Object cast makes the call pick the
            // ApiResult constructor that takes an Object.
            if (finalObject.length() > 0)
                ld.setValue(new ApiResult((Object) serializer.fromJson(finalObject.toString(), Ticket.class)));
            else
                ld.setValue(new ApiResult("No transactions ticket to Sync"));
        } catch (JSONException e) {
            e.printStackTrace();
            ld.setValue(new ApiResult("JSON Exception"));
        }
    }

    /**
     * Deliver ticket failure.
     */
    private static void deliverTicket(MutableLiveData<ApiResult> ld, VolleyError error) {
        ld.setValue(new ApiResult(error));
    }

    /**
     * Post a loyalty POS transaction and emit the outcome.
     */
    public MutableLiveData<ApiResult> postLoyaltyTransaction(final long clientId, final String actionFlag, final String returnEarnedPointsOnly,
                                                 final String headerLine, final String detailLines, final String voucherLines,
                                                 final boolean isNewCustomer, final String posName) {
        final MutableLiveData<ApiResult> ld = new MutableLiveData<>();
        String url = "https://pos-api.example/webapi/LoyaltyAPI/GetLoyaltyModifiedTicketCustV4/";
        StringRequest postRequest = new StringRequest(1, url,
                s -> handleLoyaltyResponse(ld, posName, s), error -> deliverLoyaltyResult(ld, error)) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                // The clientId is sent under the Token key; posName is never sent and is only
                // echoed back on success.
                params.put("Token", String.valueOf(clientId));
                params.put("ActionFlag", actionFlag);
                params.put("ReturnEarnedPointsOnly", returnEarnedPointsOnly);
                params.put("HeaderLine", headerLine);
                params.put("DetailLines", detailLines);
                params.put("VoucherLines", voucherLines);
                // The boolean is sent as the text "true" or "false".
                params.put("IsNewCustomer", String.valueOf(isNewCustomer));
                return params;
            }
        };
        BaseApplication.getInstance().addToRequestQueue(postRequest, "post_transaction_call");
        return ld;
    }

    /**
     * Treats the cleaned body as a plain status word: only "Empty Model", "Invalid Token" and
     * "Failed" count as failure, and all three collapse to "Failed"; any other text, even an
     * unexpected one, is success. A success carries a one-element array holding posName rather
     * than the server text, so observers learn which POS was posted.
     */
    private static void handleLoyaltyResponse(MutableLiveData<ApiResult> ld, String posName, String s) {
        // The raw body is logged before it is cleaned.
        Log.d("hula1", s);
        s = CommonUtils.cleanQuotedString(s);
        if (s.equals("Empty Model") || s.equals("Invalid Token") || s.equals("Failed")) {
            ld.setValue(new ApiResult("Failed"));
        } else {
            ld.setValue(new ApiResult(new Object[]{posName}));
        }
    }

    private static void deliverLoyaltyResult(MutableLiveData<ApiResult> ld, VolleyError error) {
        ld.setValue(new ApiResult(error));
    }
}
