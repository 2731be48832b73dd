package app.elearning2;

import yb.c_2;

import java.util.ArrayList;

/**
 * Tags and their associations from one reply; both getters never return null.
 */
public class TagsData
{
    @c_2("Tags")
    private ArrayList<Tag> tags;
    @c_2("TagsAssociated")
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
