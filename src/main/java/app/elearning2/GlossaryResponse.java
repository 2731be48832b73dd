/*
 * Wraps the glossary payload under the data key; getData substitutes a new empty GlossaryData,
 * whose getters return empty lists, when the key is missing.
 */
package app.elearning2;

import ge.BaseResponse;
import com.google.gson.annotations.SerializedName;

public class GlossaryResponse extends BaseResponse {

    @SerializedName("data")
    private GlossaryData data;

    public GlossaryData getData() {
        if(data!=null) {
            return data;
        } else {
            return new GlossaryData();
        }
    }
    
    protected GlossaryResponse() {
        super(0, null, null);
    }
}
