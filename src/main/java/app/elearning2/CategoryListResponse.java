/*
 * Exposes the category array found under the JSON key data on top of the shared base response.
 * When data is missing, it returns a new empty list that is not stored.
 */
package app.elearning2;

import ge.BaseResponse;
import java.util.ArrayList;
import com.google.gson.annotations.SerializedName;

public class CategoryListResponse extends BaseResponse{

    @SerializedName("data")
    private ArrayList<Category> categories;

    public ArrayList<Category> getCategories() {
        if (categories != null) {
            return categories;
        }
        return new ArrayList<>();
    }

    protected CategoryListResponse() {
        super(0, null, null);
    }
}
