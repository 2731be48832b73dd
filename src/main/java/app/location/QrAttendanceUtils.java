/*
 * Turns a scanned attendance QR payload into a QRLocation and checks that the code is fresh
 * relative to the scan time. parseQrLocation unwraps the payload with decodePayload and maps the
 * resulting JSON with Gson. validateQr then compares the QR's timestamp with the ScanRecord time
 * using secondsBetween and qrValiditySeconds. elapsedSinceAttendance separately measures the
 * minutes since the last recorded attendance.
 */
package app.location;

import android.content.Context;
import android.os.Build;

import com.dormedor.corporate.acc_13.app_1.R;
import com.dormedor.corporate.helpers.hrm.models.AttendanceModel;
import com.dormedor.corporate.helpers.hrm.models.QRLocation;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import app.hrm.ResponseState;
import app.utils.CommonUtils;

public class QrAttendanceUtils {
    public static String qrPrefix = "_QR_ATTENDANCE";
    /**
     * Largest accepted age of a QR code in whole seconds, compared after truncation in validateQr.
     */
    public static int qrValiditySeconds = 3;



    public static String charFromCode(int code)
    {
        return new Character((char)code).toString();
    }

    /**
     * Unwraps three layers: Base64, then a per-byte XOR with a fixed constant that yields a
     * string, then two more Base64 decodes. The final bytes become a string in the platform's
     * default charset. Before Android O the decoding calls are skipped, the byte array stays empty
     * and the result is an empty string; any exception also gives an empty string.
     */
    public static String decodePayload(String encodedQRcode){
        try {
            byte[] decoded = {};
            int i=0;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                decoded = Base64.getDecoder().decode(encodedQRcode);
            }

            String result = "";
            for(i=0;i<decoded.length;i++){
                result += charFromCode(decoded[i]^0x0a);
            }


            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                decoded = Base64.getDecoder().decode(result);
            }

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                decoded = Base64.getDecoder().decode(decoded);
            }

            return new String(decoded);
        } catch (Exception e){
        }
        return "";
    }

    /**
     * Returns (start - finish) / 1000, truncated toward zero, so both values must be in
     * milliseconds: 10,500 and 3,000 give 7.
     */
    public static long secondsBetween(Long start, Long finish)
    {
        long diff = start - finish;
        return (diff / 1000);
    }

    /**
     * Pairs the scanned text with the moment of the scan; validateQr reads only the time.
     */
    public static class ScanRecord
    {
        public String code;
        public Date time;

        public ScanRecord(String code, Date time)
        {
            this.time = time;
            this.code = code;
        }
    }

    public static int elapsedSinceAttendance(AttendanceModel attendance)
    {
        // The attendance date and time are joined and parsed as "yyyy-MM-dd HH:mm". If parsing
        // fails, the stack trace is printed and the calendar keeps the current time, so the result
        // is about 0 minutes.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.UK);

        String date = attendance.getAttendanceInDetailModel().getDate() +
                " " + attendance.getAttendanceInDetailModel().getTime();

        Calendar lastAttendanceTime = Calendar.getInstance();

        try {
            lastAttendanceTime.setTime(format.parse(date));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return (int)CommonUtils.minutesBetween(lastAttendanceTime.getTime(), Calendar.getInstance().getTime());


    }

    public static QRLocation parseQrLocation(String encodedCode)
    {
        String jsonCode = decodePayload(encodedCode);

        QRLocation qrLocation = new QRLocation();

        // An empty decode returns a default QRLocation rather than null, and a Gson exception also
        // leaves that default in place.
        if (jsonCode.isEmpty()) return qrLocation;

        try
        {
            com.google.gson.Gson serializer = new com.google.gson.Gson();

            qrLocation = serializer.fromJson(jsonCode,QRLocation.class);
        }
        catch (Exception ignored)
        {}

        return qrLocation;
    }

    public static ResponseState validateQr(Context context, ScanRecord qrRecord, QRLocation qr_location)
    {
        ResponseState qr_state = new ResponseState();

        if (qr_location == null) {
            qr_state.message = context.getString(R.string.invalid_qr);
            qr_state.success = false;
            return qr_state;
        } else if (qr_location.getQRTime() == null) {
            qr_state.message = context.getString(R.string.invalid_qr);
            qr_state.success = false;
            return qr_state;
        }

        // QRTime is compared as epoch milliseconds like Date.getTime(). A scan at 20,000 against a
        // QR time of 16,000 is 4 s old and expired, while 16,001 gives 3 s after truncation and
        // passes. A QRTime of 0 or less fails without a message being set.
        if(qr_location.getQRTime()>0)
        {
            long epochTimeDiff = secondsBetween(qrRecord.time.getTime(), qr_location.getQRTime());
            if(epochTimeDiff > qrValiditySeconds){

                qr_state.message = context.getString(R.string.expired_qr);
                qr_state.success = false;
                return qr_state;
            }
            qr_state.success = true;
            return qr_state;
        }
        qr_state.success = false;
        return qr_state;
    }

}
