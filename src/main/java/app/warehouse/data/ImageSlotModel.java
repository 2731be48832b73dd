package app.warehouse.data;

import yb.a_2;
import yb.c_2;

/**
 * Image slot data with tagged fields. Only slotImageID and image can be set by the constructors.
 */
public class ImageSlotModel {

    @a_2
    @c_2("SlotID")
    private Integer slotID;
    @a_2
    @c_2("AspectRatio")
    private String aspectRatio;
    @a_2
    @c_2("SlotImageAutoAnimate")
    private String slotImageAutoAnimate;
    @a_2
    @c_2("SlotImageRelationWith")
    private String slotImageRelationWith;
    @a_2
    @c_2("SlotImageRelationUrl")
    private String slotImageRelationUrl;
    @a_2
    @c_2("CreationDate")
    private String creationDate;
    @a_2
    @c_2("LastUpdateDate")
    private String lastUpdateDate;
    @a_2
    @c_2("DeletedDate")
    private String deletedDate;
    /**
     * This is the only field with a default (0, not null), so toString shows 0 when it was never
     * set.
     */
    @a_2
    @c_2("SlotImageRelationID")
    private Integer slotImageRelationID = 0;
    @a_2
    @c_2("SlotImageID")
    private Integer slotImageID;
    @a_2
    @c_2("Image")
    private String image;

    public ImageSlotModel() {

    }

    /**
     * Every field except slotImageID keeps its default: null, or 0 for slotImageRelationID.
     */
    public ImageSlotModel(Integer slotImageID) {
        this.slotImageID = slotImageID;

    }


    /**
     * Same as the single-argument constructor but also stores the image string.
     */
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
        // The field order here differs from the declaration order. slotImageRelationUrl is printed
        // with a capitalised key.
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
