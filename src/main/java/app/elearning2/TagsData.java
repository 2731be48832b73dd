/*
 * Carries the tag list and the tag-association list of one response; each getter returns the
 * parsed list, or a new unstored empty list when its key was missing.
 */
package app.elearning2;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class TagsData
{
    @SerializedName("Tags")
    private ArrayList<Tag> tags;
    @SerializedName("TagsAssociated")
    private ArrayList<TagAssociation> tagsAssociated;

    public ArrayList<TagAssociation> getTagsAssociated() {
        if (tagsAssociated != null)
            return tagsAssociated;
        else
            return new ArrayList<>();
    }

    public ArrayList<Tag> getTags() {
        if (tags != null)
            return tags;
        else
            return new ArrayList<>();
    }
}
