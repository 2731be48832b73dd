/*
 * Gson-annotated package record for a sales order. It holds the package id, name and type, a
 * LineIsProcessed value, the ids of the lines packed in it and, optionally, the sales order id and
 * number. It has no getters; its values are read by serializing it with Gson under keys such as
 * "PackageID" and "LineIDIncluded".
 */
package app.warehouse.data;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.SerializedName;

public class PackageModel {

    @SerializedName("PackageID")
    private int packageId;

    @SerializedName("PackageName")
    private String packageName;

    @SerializedName("PackageTypeID")
    private int packageTypeId;

    @SerializedName("LineIsProcessed")
    private int lineIsProcessed;

    @SerializedName("LineIDIncluded")
    private ArrayList<Integer> lineIdIncluded;

    @SerializedName("SOID")
    private int soId;

    @SerializedName("SONumber")
    private String soNumber;

    /**
     * Keeps the given list itself, so the caller's later changes show here; soId stays 0 and
     * soNumber stays null.
     */
    public PackageModel(int packageId, String packageName, int packageTypeId, int lineIsProcessed, ArrayList<Integer> lineIdIncluded) {
        this.packageId = packageId;
        this.packageName = packageName;
        this.packageTypeId = packageTypeId;
        this.lineIsProcessed = lineIsProcessed;
        this.lineIdIncluded = lineIdIncluded;
    }

    public PackageModel(int packageId, String packageName, int packageTypeId, int lineIsProcessed, ArrayList<Integer> lineIdIncluded, int soId, String soNumber) {
        this.packageId = packageId;
        this.packageName = packageName;
        this.packageTypeId = packageTypeId;
        this.lineIsProcessed = lineIsProcessed;
        this.lineIdIncluded = lineIdIncluded;
        this.soId = soId;
        this.soNumber = soNumber;
    }



    /**
     * Only List arguments whose static type is not ArrayList come here, since ArrayList picks the
     * overload above; this one copies the list, and a null list throws NullPointerException.
     */
    public PackageModel(int packageId, String packageName, int packageTypeId, int lineIsProcessed, List<Integer> lineIdIncluded) {
        this(packageId, packageName, packageTypeId, lineIsProcessed, new ArrayList<>(lineIdIncluded));
    }
}
