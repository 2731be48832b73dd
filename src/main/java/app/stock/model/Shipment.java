package app.stock.model;

import java.io.Serializable;

/**
 * Serializable shipment record. Unlike the other models, its String getters return null when
 * unset, so callers must null-check them.
 */
public class Shipment implements Serializable {

    private int shipmentId;
    private int lineCount;
    private String originCode;
    /**
     * Weight is whole grams in an int, so 2.5 kg is stored as 2500. Fractions of a gram cannot be
     * represented.
     */
    private int weightGrams;
    private int packageCount;
    private String destinationCode;
    private String carrierCode;
    private String trackingNumber;
    private int status;
    private int stopCount;
    private int priority;
    private int retries;
    private int zoneId;
    private String note;

    public Shipment() {
    }

    public void setStopCount(int stopCount) {
        this.stopCount = stopCount;
    }

    public void setCarrierCode(String carrierCode) {
        this.carrierCode = carrierCode;
    }

    public int getStatus() {
        return status;
    }

    public String getDestinationCode() {
        // May return null, because no "" fallback is applied here.
        return destinationCode;
    }

    public int getPriority() {
        return priority;
    }

    public String getTrackingNumber() {
        return trackingNumber;
    }

    public int getLineCount() {
        return lineCount;
    }

    public int getWeightGrams() {
        return weightGrams;
    }

    public int getRetries() {
        return retries;
    }

    public int getShipmentId() {
        return shipmentId;
    }

    public String getOriginCode() {
        return originCode;
    }

    public int getPackageCount() {
        return packageCount;
    }

    public int getZoneId() {
        return zoneId;
    }

    public String getNote() {
        return note;
    }

    public int getStopCount() {
        return stopCount;
    }

    public String getCarrierCode() {
        return carrierCode;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setDestinationCode(String destinationCode) {
        this.destinationCode = destinationCode;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public void setTrackingNumber(String trackingNumber) {
        this.trackingNumber = trackingNumber;
    }

    public void setLineCount(int lineCount) {
        this.lineCount = lineCount;
    }

    public void setWeightGrams(int weightGrams) {
        this.weightGrams = weightGrams;
    }

    public void setRetries(int retries) {
        this.retries = retries;
    }

    public void setShipmentId(int shipmentId) {
        this.shipmentId = shipmentId;
    }

    public void setOriginCode(String originCode) {
        this.originCode = originCode;
    }

    public void setPackageCount(int packageCount) {
        this.packageCount = packageCount;
    }

    public void setZoneId(int zoneId) {
        this.zoneId = zoneId;
    }

    public void setNote(String note) {
        this.note = note;
    }
}
