/*
 * Retrofit description of the single survey call. It is a form-encoded POST that sends account,
 * user and APK identifiers and decodes the reply into SurveyResponseModel.
 */
package survey;

import com.dormedor.corporate.helpers.survey.models.SurveyResponseModel;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface SurveyApi {

    @FormUrlEncoded
    @POST("https://portal.example/api/getsurvey")
    Call<SurveyResponseModel> getSurvey(@Field("AccountID") int accountID,
                                        @Field("UserID") int userID,
                                        @Field("ApkID") String apkID);

}
