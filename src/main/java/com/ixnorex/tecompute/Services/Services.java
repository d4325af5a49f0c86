/*
 * Declares the exam API as a Retrofit interface. Every method is a form-encoded POST of a single
 * field named data to the same path, so the server tells requests apart only by the content of
 * that string. Each method returns a Retrofit Call that runs once, through execute or enqueue, and
 * the declared type picks the class the reply body is converted into.
 */
package com.ixnorex.tecompute.Services;

import com.ixnorex.tecompute.Pojo.CenterResponse;
import com.ixnorex.tecompute.Pojo.CityResponse;
import com.ixnorex.tecompute.Pojo.EventsResponse;
import com.ixnorex.tecompute.Pojo.ForgetPwdOtpResponse;
import com.ixnorex.tecompute.Pojo.ForgetPwdResponse;
import com.ixnorex.tecompute.Pojo.LoginResponse;
import com.ixnorex.tecompute.Pojo.PunchInOutDataResponse;
import com.ixnorex.tecompute.Pojo.PunchResponse;
import com.ixnorex.tecompute.Pojo.RegistrationResponse;
import com.ixnorex.tecompute.Pojo.ResendOtpResponse;
import com.ixnorex.tecompute.Pojo.SessionResponse;
import com.ixnorex.tecompute.Pojo.StateResponse;
import com.ixnorex.tecompute.Pojo.UploadResponse;
import com.ixnorex.tecompute.Pojo.VerifyOtpResponse;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface Services {

    /**
     * The path begins with a slash, so Retrofit resolves it from the host root and drops any path
     * that is part of the base URL.
     */
    @FormUrlEncoded
    @POST("/cbt_api/v1/")
    Call<RegistrationResponse> getSignUp(@Field("data") String data);


    @FormUrlEncoded
    @POST("/cbt_api/v1/")
    Call<VerifyOtpResponse> verifyOtp(@Field("data") String data);


    @FormUrlEncoded
    @POST("/cbt_api/v1/")
    Call<ResendOtpResponse> resendOtp(@Field("data") String data);


    /**
     * Shares LoginResponse with getloginSession, so both replies must fit the same class.
     */
    @FormUrlEncoded
    @POST("/cbt_api/v1/")
    Call<LoginResponse> LoginResponse(@Field("data") String data);


    @FormUrlEncoded
    @POST("/cbt_api/v1/")
    Call<ForgetPwdResponse> getForgetPassword(@Field("data") String data);

    /**
     * Shares ForgetPwdOtpResponse with getPwdchange.
     */
    @FormUrlEncoded
    @POST("/cbt_api/v1/")
    Call<ForgetPwdOtpResponse> getVerifyOtp_ForgetPwd(@Field("data") String data);


    @FormUrlEncoded
    @POST("/cbt_api/v1/")
    Call<ForgetPwdOtpResponse> getPwdchange(@Field("data") String data);


    @FormUrlEncoded
    @POST("/cbt_api/v1/")
    Call<StateResponse> getstate(@Field("data") String data);


    @FormUrlEncoded
    @POST("/cbt_api/v1/")
    Call<CityResponse> getcity(@Field("data") String data);


    @FormUrlEncoded
    @POST("/cbt_api/v1/")
    Call<EventsResponse> getEvents(@Field("data") String data);

    @FormUrlEncoded
    @POST("/cbt_api/v1/")
    Call<LoginResponse> getloginSession(@Field("data") String data);


    @FormUrlEncoded
    @POST("/cbt_api/v1/")
    Call<CenterResponse> getCenter(@Field("data") String data);


    @FormUrlEncoded
    @POST("/cbt_api/v1/")
    Call<SessionResponse> getsession(@Field("data") String data);


    @FormUrlEncoded
    @POST("/cbt_api/v1/")
    Call<PunchInOutDataResponse> getPunchInOutResponse(@Field("data") String data);


    /**
     * Separate from getPunchInOutResponse: the reply here converts to PunchResponse, not
     * PunchInOutDataResponse.
     */
    @FormUrlEncoded
    @POST("/cbt_api/v1/")
    Call<PunchResponse> getPunch(@Field("data") String data);


    @FormUrlEncoded
    @POST("/cbt_api/v1/")
    Call<UploadResponse> getfeedback_file(@Field("data") String data);


}
