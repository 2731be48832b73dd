package app.elearning2;

import ge.BaseResponse;
import yb.c_2;

import java.util.ArrayList;

/**
 * Progress records list; a missing list gives a new empty list.
 */
public class ProgressResponse extends BaseResponse {
    
    @c_2("data")
    private ArrayList<ProgressRecord> data;

    public ArrayList<ProgressRecord> getData() {
        if (data != null) {
            return data;
        } else {
            return new ArrayList<>();
        }
    }
    
    protected ProgressResponse() {
        super(0, null, null);
    }
}
