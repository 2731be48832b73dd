package com.dormedor.corporate.helpers.hrm.models;

/**
 * Payload fields use single letters; the getters give them readable names.
 */
public class QRLocation {
    // single-letter field names are the compact keys of the payload
    private int a;

    public int getAccountID() {
        return a;
    }

    private int l;

    public int getLocationID() {
        return l;
    }

    /**
     * Boxed Long, so getQRTime returns null when the time is absent.
     */
    private Long t;

    public Long getQRTime() {
        return t;
    }
}
