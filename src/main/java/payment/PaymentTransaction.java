/*
 * Carries one payment request from start to final callback using the remote payment clients. The
 * constructor fixes the credentials, amount, merchant id, reference and a timestamp, and it
 * requires a callback. initiatePayment starts a payment with the merchant id, while verifyPayment
 * starts one with the reference. Either may enter pollStatus, which loops on the calling thread
 * with 3-second sleeps until a status ends it. Calling either method therefore blocks, and neither
 * should run on a UI thread.
 */
package payment;

import app.callback.Callback;
import app.model.Amount;
import app.model.PaymentResponse;

import payment.elbarid.InitiateClient;
import payment.elbarid.InitiateRemoteClient;
import payment.elbarid.ProcessClient;
import payment.elbarid.ReferenceStatusClient;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class PaymentTransaction {

    private String userId, token;
    private String reference;
    private String timestamp;
    /**
     * Holds the Amount built by initGateway; both initiate calls send it.
     */
    private Amount pollStatus;
    private String merchantId;

    private boolean polling = false;
    private Callback paymentListener;

    public PaymentTransaction(
            String userId, String token, String amount,
            int decimalPoints, String merchantId, String reference,
            Callback callback
    ) throws Exception {
        this.setCredentials(userId, token);
        this.initGateway(amount, decimalPoints);
        this.setMerchantId(merchantId);
        this.setReference(reference);
        // The timestamp is taken once here, so every request made through this object sends the
        // same value.
        this.generateTimestamp();
        // The callback is checked last, so a failing Amount constructor in initGateway throws
        // before the null-callback check runs.
        this.setPaymentListener(callback);
    }

    private void pollStatus(String transId) throws Exception {
        int status;
        PaymentResponse loginResponse;
        while(true) {
            if (polling) {
                loginResponse = ReferenceStatusClient.postProcess(transId, userId, token);
                status = loginResponse.getStatus();

                if (status == 7) {
                    paymentListener.onFinish();
                    break;
                } else if (status == 3) {
                    paymentListener.onMessage(loginResponse.getMessage());
                    break;
                } else {
                    paymentListener.onStart();
                    polling = false;
                }

            } else {
                // Each pass asks ProcessClient for the transaction's status. Status 2 sleeps 3
                // seconds and asks again, 1 calls onCancel, and any other status passes the
                // response message to onMessage. Each of the last two ends the loop.
                loginResponse = ProcessClient.postProcess(transId, userId, token);
                if (loginResponse == null) {
                    throw new Exception("No valid response!");
                }
                status = loginResponse.getStatus();

                if (status == 2) {
                    // still in progress, check again after the delay
                } else if (status == 1) {
                    paymentListener.onCancel();
                    break;
                } else {
                    paymentListener.onMessage(loginResponse.getMessage());
                    break;
                }

            }
            // Sleeps the calling thread; an interrupt throws InterruptedException out of the loop
            // to the caller.
            Thread.sleep(3000);

        }
    }

    private void setCredentials(String userId, String token) {
        this.userId = userId;
        this.token = token;
    }

    private void setPaymentListener(Callback callback) throws Exception {
        if (callback == null)
            throw new Exception("Payment Status Event not specified!");
        this.paymentListener = callback;
    }

    public void initiatePayment() throws Exception {
        // A null response throws before any callback fires. Status 1 hands the returned
        // transaction id to pollStatus; any other status reports the message through onMessage.
        PaymentResponse response = InitiateClient.postInitiate(timestamp, pollStatus, merchantId, userId, token);
        if (response == null) {
            throw new Exception("No valid response!");
        }
        System.out.println(response.getStatus());
        System.out.println(response.getTransactionId());
        System.out.println(response.getMessage());
        if (response.getStatus() == 1){
            this.pollStatus(response.getTransactionId());
        } else {
            paymentListener.onMessage(response.getMessage());
        }


    }

    public void verifyPayment() throws Exception {
        // Sends the reference instead of the merchant id. Here status 1 calls onCancel directly,
        // and status 2 starts polling.
        PaymentResponse response = InitiateRemoteClient.postInitiateRemote(timestamp, pollStatus, reference, userId, token);
        if (response == null) {
            throw new Exception("No valid response!");
        }
        System.out.println(response.getStatus());
        System.out.println(response.getTransactionId());
        System.out.println(response.getMessage());
        if (response.getStatus() == 1){
            paymentListener.onCancel();
        } else if (response.getStatus() == 2){
            this.pollStatus(response.getTransactionId());
        } else {
            paymentListener.onMessage(response.getMessage());
        }

    }

    private void setReference(String reference) {
        this.reference = reference;
    }

    private void initGateway(String amount, int decimalPlaces) throws Exception {
        pollStatus = new Amount(amount, decimalPlaces);
    }

    private void generateTimestamp() {
        // Fourteen digits: day, month, four-digit year, 24-hour hour, minutes and seconds, in the
        // device's default time zone and locale.
        timestamp = new SimpleDateFormat("ddMMyyyyHHmmss").format(Calendar.getInstance().getTime());
    }

    private void setMerchantId(String merchantId) {
        this.merchantId = merchantId;
    }
}
