/*
 * One image slot, read by Gson from JSON keys such as "SlotID" and "Image". Every field carries
 * @Expose, so a Gson instance that honours only exposed fields still reads and writes all of them.
 * Code can build one from an image id alone, or from an id and an image, and read back only those
 * two values. The remaining fields have no setters, so Gson deserialization is what fills them,
 * and toString is their only output.
 */
package app.warehouse.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ImageSlotModel {

    @Expose
    @SerializedName("SlotID")
    private Integer slotID;
    @Expose
    @SerializedName("AspectRatio")
    private String aspectRatio;
    @Expose
    @SerializedName("SlotImageAutoAnimate")
    private String slotImageAutoAnimate;
    @Expose
    @SerializedName("SlotImageRelationWith")
    private String slotImageRelationWith;
    @Expose
    @SerializedName("SlotImageRelationUrl")
    private String slotImageRelationUrl;
    @Expose
    @SerializedName("CreationDate")
    private String creationDate;
    @Expose
    @SerializedName("LastUpdateDate")
    private String lastUpdateDate;
    @Expose
    @SerializedName("DeletedDate")
    private String deletedDate;
    @Expose
    @SerializedName("SlotImageRelationID")
    private Integer slotImageRelationID = 0;
    @Expose
    @SerializedName("SlotImageID")
    private Integer slotImageID;
    @Expose
    @SerializedName("Image")
    private String image;

    public ImageSlotModel() {

    }

    /**
     * Sets only the image id; every other field stays null except slotImageRelationID, which stays
     * at 0.
     */
    public ImageSlotModel(Integer slotImageID) {
        this.slotImageID = slotImageID;

    }


    public ImageSlotModel(Integer slotImageID, String image) {
        this.slotImageID = slotImageID;
        this.image = image;

    }

    public String getImage() {
        return image;
    }

    public Integer getSlotImageID() {
        return slotImageID;
    }

    @Override
    public String toString() {
        return "ImageSlotModel{" +
                "slotImageID=" + slotImageID +
                ", slotID=" + slotID +
                ", image='" + image + '\'' +
                ", aspectRatio='" + aspectRatio + '\'' +
                ", slotImageAutoAnimate='" + slotImageAutoAnimate + '\'' +
                ", slotImageRelationWith='" + slotImageRelationWith + '\'' +
                ", slotImageRelationID=" + slotImageRelationID +
                ", SlotImageRelationUrl='" + slotImageRelationUrl + '\'' +
                ", creationDate='" + creationDate + '\'' +
                ", lastUpdateDate='" + lastUpdateDate + '\'' +
                ", deletedDate='" + deletedDate + '\'' +
                '}';
    }
}
