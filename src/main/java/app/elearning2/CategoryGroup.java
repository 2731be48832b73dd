/*
 * Gives a titled group of categories for display. Gson builds it from the id and title keys, or
 * the program builds it with the three-argument constructor, which keeps a reference to the passed
 * list rather than a copy.
 */
package app.elearning2;

import java.util.ArrayList;
import java.util.List;
import com.google.gson.annotations.SerializedName;

public class CategoryGroup {

    @SerializedName("id")
    private int groupId;

    @SerializedName("title")
    private String title;

    /**
     * With no SerializedName on this field, a null list makes getCategories return a new empty
     * list each call; adding to that list does not change the group.
     */
    private List<Category> categories;

    public CategoryGroup() {
    }

    public List<Category> getCategories() {
        if (categories != null) {
            return categories;
        }
        return new ArrayList<>();
    }

    public CategoryGroup(int groupId, String title, List<Category> categories) {
        this.groupId = groupId;
        this.title = title;
        this.categories = categories;
    }

    public String getTitle() {
        if (title != null) {
            return title;
        }
        return "";
    }
}
