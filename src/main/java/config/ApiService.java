/*
 * Declares the backend calls for Retrofit, which ApiConfig.getApi turns into an implementation
 * whose paths resolve against the configured base URL. Each method returns a Call that the caller
 * must enqueue or execute. Typed answers go through Gson into the response classes, while
 * JsonObject answers are left for the caller to read by key.
 */
package config;

import com.disawarclub.matka.responseclass.DataApp;
import com.disawarclub.matka.responseclass.DataLogIN;
import com.disawarclub.matka.responseclass.DataMain;
import com.disawarclub.matka.responseclass.DataWalletHistory;
import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

/**
 * The backend's calls.
 */
public interface ApiService {
    /**
     * The only GET, and the only call sent without a user token.
     */
    @GET("app_details")
    Call<DataApp> appDetails();

    /**
     * FormUrlEncoded sends each Field as a form pair in the POST body under the quoted name.
     */
    @FormUrlEncoded
    @POST("send_otp")
    Call<DataLogIN> sendOtp(@Field("mobile") String mobile);

    @FormUrlEncoded
    @POST("verify_user")
    Call<DataLogIN> verifyUser(@Field("mobile") String mobile, @Field("otp") String otp);

    @FormUrlEncoded
    @POST("user_details")
    Call<DataLogIN> userDetails(@Field("user_token") String token);

    @FormUrlEncoded
    @POST("user_status")
    Call<JsonObject> userStatus(@Field("user_token") String token);

    @FormUrlEncoded
    @POST("wallet")
    Call<JsonObject> wallet(@Field("user_token") String token);

    @FormUrlEncoded
    @POST("games")
    Call<JsonObject> games(@Field("user_token") String token);

    @FormUrlEncoded
    @POST("add_coins")
    Call<DataMain> addCoins(@Field("user_token") String token, @Field("amount") String amount);

    /**
     * Seven form fields, all sent as text, the amount included.
     */
    @FormUrlEncoded
    @POST("withdraw")
    Call<JsonObject> withdraw(@Field("user_token") String token, @Field("amount") String amount,
                              @Field("method") String method, @Field("account_no") String accountNumber,
                              @Field("ifsc") String ifsc, @Field("holder_name") String holderName,
                              @Field("mobile") String mobile);

    @FormUrlEncoded
    @POST("wallet_statement")
    Call<DataWalletHistory> walletStatement(@Field("user_token") String token);

    @FormUrlEncoded
    @POST("update_profile")
    Call<DataLogIN> updateProfile(@Field("user_token") String token, @Field("username") String name,
                                  @Field("email") String email);

    /**
     * Both dates travel as text in whatever format the caller gives; the won history screen sends
     * year-month-day.
     */
    @FormUrlEncoded
    @POST("won_history")
    Call<JsonObject> wonHistory(@Field("user_token") String token, @Field("from_date") String fromDate,
                                @Field("to_date") String toDate);
}
