/*
 * Reads per-user averages from the data array; the nested UserAverage holds boxed values, so
 * absent keys stay null.
 */
package app.elearning2;

import ge.BaseResponse;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class UserAverageResponse extends BaseResponse {
    
    @SerializedName("data")
    ArrayList<UserAverage> averages;

    /**
     * Unlike the other response classes, returns the field as is, so it is null when data was
     * missing.
     */
    public ArrayList<UserAverage> getAverages() {
        return averages;
    }
    
    protected UserAverageResponse() {
        super(0, null, null);
    }
    
    public static class UserAverage {
        
        @SerializedName("AvgProgressPercentage")
        @Expose
        private Long avgProgressPercentage;
        @SerializedName("AvgProgressScore")
        @Expose
        private Long avgProgressScore;
        @SerializedName("UserID")
        @Expose
        private Integer userId;

        public Long getAvgProgressPercentage() {
            return avgProgressPercentage;
        }

        /**
         * Unboxes the Long: a null score throws NullPointerException, and a value outside the int
         * range, for example 3000000000, throws ArithmeticException.
         */
        public int getAvgProgressScore() {
            return Math.toIntExact(avgProgressScore);
        }

        public Integer getUserId() {
            return userId;
        }

        /**
         * Leaves userId null; the no-arg constructor below gives Gson a way to create instances
         * before setting fields.
         */
        public UserAverage(Long avgProgressPercentage, Long avgProgressScore) {
            this.avgProgressPercentage = avgProgressPercentage;
            this.avgProgressScore = avgProgressScore;
        }

        public UserAverage() {
        }
    }
}
