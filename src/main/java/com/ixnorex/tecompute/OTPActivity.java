/*
 * Drives the OTP screen for two flows chosen by the "signup" intent extra. With a value, the typed
 * code is checked against the user id from the registration response (or from a later resend), and
 * success stores ACCESS_TOKEN and opens ProfileDetailsActivity. With no value, the code is checked
 * against the mobile number, and a status of "1" opens ChangePassword. onClickActivity routes taps
 * to builders that form a JSON fragment, pass it through Utils.getRequestDataString and enqueue a
 * Retrofit call from CBT_Services. A successful resend sets resendotp and resendOtpResponse, which
 * later verifies read, and connectivity events are received only between onResume and onPause.
 */
package com.ixnorex.tecompute;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixnorex.tecompute.Helper.AppPreferenceManager;
import com.ixnorex.tecompute.Helper.Base_Activity;
import com.ixnorex.tecompute.Helper.Utils;
import com.ixnorex.tecompute.Pojo.ForgetPwdOtpResponse;
import com.ixnorex.tecompute.Pojo.ForgetPwdResponse;
import com.ixnorex.tecompute.Pojo.RegistrationResponse;
import com.ixnorex.tecompute.Pojo.ResendOtpResponse;
import com.ixnorex.tecompute.Pojo.VerifyOtpResponse;
import com.ixnorex.tecompute.Services.CBT_Services;
import com.ixnorex.tecompute.Services.Constants;
import com.ixnorex.tecompute.UI.NoInternetActivity;

import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OTPActivity extends Base_Activity {

    @BindView(R.id.opt_edittext)
    AppCompatEditText opt_edittext;
    @BindView(R.id.hide_mno)
    AppCompatTextView hide_mno;
    @BindView(R.id.resend_otp)
    AppCompatImageView resend_otp;
    @BindView(R.id.submit_otp_btn)
    AppCompatButton submit_otp_btn;
    /**
     * Body of the last signup resend response, assigned before its result is checked; getVerifyOtp
     * reads it only once resendotp is true.
     */
    ResendOtpResponse resendOtpResponse;
    /**
     * Set true by a successful signup resend and never reset here; from then on getVerifyOtp sends
     * the id from resendOtpResponse instead of registrationResponse.
     */
    boolean resendotp = false;
    /**
     * Filled from the intent only in the signup flow and supplies the inserted id for verify and
     * resend requests.
     */
    RegistrationResponse registrationResponse;
    /**
     * type holds the "signup" extra, or null when it is absent, and null selects every
     * forgot-password branch; mobileno is shown on screen and sent in forgot-password requests.
     */
    String type = "", mobileno;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_otp);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // Binding must follow setContentView so the binder finds the views; it fills the annotated
        // fields and wires the three clicks to onClickActivity.
        ButterKnife.bind(this);

        // Both the extra key and the expected value are "signup"; any non-null value still routes
        // resend to the signup path, while submit acts only when it equals "signup" ignoring case.
        type = getIntent().getStringExtra("signup");

        mobileno = getIntent().getStringExtra("number");

        hide_mno.setText(mobileno);


        // Only the signup flow reads a serialized RegistrationResponse; in the other flow
        // registrationResponse stays null.
        if (type != null && type.equalsIgnoreCase("signup")) {
            registrationResponse = (RegistrationResponse) getIntent().getSerializableExtra("registrationResponse");
            if(registrationResponse!=null){
                if (!TextUtils.isEmpty(registrationResponse.getData().getOtp())) {

                }
            }
        }

        // Button state depends only on the current text length and is recomputed after every edit,
        // including deletions.
        opt_edittext.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            // Submit is enabled only once a complete 5-digit OTP is entered
            @Override
            public void afterTextChanged(Editable editable) {
                if (TextUtils.isEmpty(editable.toString())) {
                    submit_otp_btn.setClickable(false);
                    submit_otp_btn.setAlpha(0.5f);

                } else {
                    // Exactly five characters enable it, e.g. "1234" stays dimmed at alpha 0.5,
                    // "12345" is clickable at alpha 1, and a sixth character dims it again.
                    if (editable.toString().length() == 5) {
                        submit_otp_btn.setClickable(true);
                        submit_otp_btn.setAlpha(1f);

                    } else {
                        submit_otp_btn.setClickable(false);
                        submit_otp_btn.setAlpha(0.5f);
                    }
                }
            }
        });

    }

    /**
     * Handles the three bound views; each request branch checks the network first and, when
     * offline, calls onEvent(false) directly to open NoInternetActivity. Exceptions thrown
     * synchronously here are printed and swallowed.
     */
    @SuppressLint("NonConstantResourceId")

    @OnClick({R.id.submit_otp_btn, R.id.back_image, R.id.resend_otp})
    public void onClickActivity(View view) {
        try {
            switch (view.getId()) {

                case R.id.resend_otp:
                    // Non-null type resends by the registration user id; null type resends by
                    // mobile number for the forgot-password flow.
                    if(type!=null){
                        if (Utils.networkAvailable(OTPActivity.this)) {
                            getResendOtp();

                        } else

                            onEvent(false);

                    }else {
                        if (Utils.networkAvailable(OTPActivity.this)) {

                            // Builds a bare JSON member without braces, e.g. mobileno 555 gives
                            // "mobile":"555", which is passed to Utils.getRequestDataString with
                            // the "Resendotp" action name.
                            String forgetPwd = "\"mobile\":\"" + mobileno + "\"";
                            String requestBody = Utils.getRequestDataString("Resendotp", "", "", forgetPwd);
                            getResendOTP_ForgetPwd(requestBody);



                        } else

                            onEvent(false);

                    }




                    break;


                case R.id.submit_otp_btn:
                    // In this branch only a type equal to "signup" ignoring case submits; other
                    // non-null values do nothing.
                    if(type!=null){
                        if (type.equalsIgnoreCase("signup")) {
                            // Whitespace-only input counts as empty because of trim; if getText
                            // returns null, requireNonNull throws and the outer catch only prints
                            // it.
                            if (TextUtils.isEmpty(Objects.requireNonNull(opt_edittext.getText()).toString().trim())) {
                                Utils.show_Toast(OTPActivity.this, "OTP is Required");
                            } else {
                                if (Utils.networkAvailable(OTPActivity.this)) {
                                    getVerifyOtp();

                                } else

                                    onEvent(false);
                            }
                        }
                    }else {
                        if (TextUtils.isEmpty(Objects.requireNonNull(opt_edittext.getText()).toString().trim())) {
                            Utils.show_Toast(OTPActivity.this, "OTP is Required");
                        } else {
                            if (Utils.networkAvailable(OTPActivity.this)) {
                                getVerifyOtp_ForgetPwd();
                            } else
                                onEvent(false);
                        }
                    }

                    break;
                // Closes the screen without sending any request.
                case R.id.back_image:
                    finish();
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Sends the forgot-password resend through getForgetPassword; a "success" result only shows a
     * toast and changes no fields, so verification still uses mobileno.
     */
    private void getResendOTP_ForgetPwd(String requestData) {

        try {
            // When offline at this point the method returns without a dialog, request or event.
            if (Utils.networkAvailable(context)) {
                showProgressDialog();
                Call<ForgetPwdResponse> call = CBT_Services.getInstance().getServiceInstanceWithOutHeader(context).getForgetPassword(requestData);
                call.enqueue(new Callback<ForgetPwdResponse>() {
                    @Override
                    public void onResponse(Call<ForgetPwdResponse> call, Response<ForgetPwdResponse> response) {
                        // The progress dialog is dismissed before the body is inspected, so every
                        // branch below ends with it closed.
                        dismissProgressDialog();
                        try {
                            ForgetPwdResponse forgetPwdResponse = response.body();
                            if (forgetPwdResponse != null) {
                                // Results are compared ignoring case; a body whose result is null
                                // throws here, and the catch only prints it, leaving nothing on
                                // screen.
                                if (forgetPwdResponse.getResult().equalsIgnoreCase("success")) {

                                    Utils.show_Toast(OTPActivity.this, "OTP Sent Successfully ");

                                } else if (forgetPwdResponse.getResult().equalsIgnoreCase("Error")) {
                                    dismissProgressDialog();
                                    // Error results show the server's own message from
                                    // getError().getMsg().
                                    Utils.show_Toast(OTPActivity.this, forgetPwdResponse.getError().getMsg());
                                } else {
                                    dismissProgressDialog();
                                    Utils.showAlertDialog(context, "Sorry! Some Error Occurred. Please try again.");
                                }
                            } else {
                                dismissProgressDialog();
                                Utils.showAlertDialog(context, "Sorry! Not able to connect to the server. Please try again.");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Call<ForgetPwdResponse> call, Throwable t) {
                        // Reached when no HTTP response arrives at all, such as a timeout, rather
                        // than through onResponse.
                        t.printStackTrace();
                        dismissProgressDialog();
                        Utils.showAlertDialog(context, "Sorry! Not able to connect to the server Connection Timeout. Please try again.");
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    private void getVerifyOtp_ForgetPwd() {
        // Forms two members, e.g. mobile 555 and typed " 12345 " give "mobile":"555","otp":"12345"
        // after trim.
        String forgetPwd = "\"mobile\":\"" + mobileno + "\",\"otp\":\"" +
                Objects.requireNonNull(opt_edittext.getText()).toString().trim() + "\"";


        String requestBody = Utils.getRequestDataString("Verifyotp", "", "", forgetPwd);
        getOtpRequest_forgetPwd(requestBody);

    }

    /**
     * Verifies the forgot-password OTP; both a "success" result and status "1" are needed before
     * ChangePassword opens with the whole response as the "forgetPwdOtpResponse" extra.
     */
    private void getOtpRequest_forgetPwd(String requestData) {
        try {
            if (Utils.networkAvailable(context)) {
                showProgressDialog();
                Call<ForgetPwdOtpResponse> call = CBT_Services.getInstance().getServiceInstanceWithOutHeader(context).getVerifyOtp_ForgetPwd(requestData);
                call.enqueue(new Callback<ForgetPwdOtpResponse>() {
                    @Override
                    public void onResponse(Call<ForgetPwdOtpResponse> call, Response<ForgetPwdOtpResponse> response) {
                        dismissProgressDialog();
                        try {
                            ForgetPwdOtpResponse forgetPwdOtpResponse = response.body();
                            if (forgetPwdOtpResponse != null) {
                                if (forgetPwdOtpResponse.getResult().equalsIgnoreCase("success")) {
                                    // A success result with any other status means the code was
                                    // rejected: a toast is shown and the screen stays open.
                                    if (forgetPwdOtpResponse.getStatus().equalsIgnoreCase("1")) {
                                        Intent intent = new Intent(OTPActivity.this,ChangePassword.class);
                                        intent.putExtra("forgetPwdOtpResponse",forgetPwdOtpResponse);
                                        gotoActivityAndClearTop(intent);

                                    } else {
                                        Utils.show_Toast(OTPActivity.this, "Invalid OTP");
                                    }
                                } else if (forgetPwdOtpResponse.getResult().equalsIgnoreCase("Error")) {
                                    dismissProgressDialog();
                                    Utils.show_Toast(OTPActivity.this, forgetPwdOtpResponse.getError().getMsg());
                                } else {
                                    dismissProgressDialog();
                                    Utils.showAlertDialog(context, "Sorry! Some Error Occurred. Please try again.");
                                }
                            } else {
                                dismissProgressDialog();
                                Utils.showAlertDialog(context, "Sorry! Not able to connect to the server. Please try again.");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Call<ForgetPwdOtpResponse> call, Throwable t) {
                        t.printStackTrace();
                        dismissProgressDialog();
                        Utils.showAlertDialog(context, "Sorry! Not able to connect to the server Connection Timeout. Please try again.");
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Picks the user id by resendotp: after a successful resend it is getUpdatedid from
     * resendOtpResponse, otherwise getInsertedId from registrationResponse; the trimmed OTP goes
     * alongside under "Verifyotp".
     */
    private void getVerifyOtp() {
        if (resendotp) {
            String sendData = "\"userId\":\"" + resendOtpResponse.getData().getUpdatedid() + "\",\"otp\":\"" +
                    Objects.requireNonNull(opt_edittext.getText()).toString().trim() + "\"";
            String requestBody = Utils.getRequestDataString("Verifyotp", "", "", sendData);
            getOtpRequest(requestBody);

        } else {
            String sendData = "\"userId\":\"" + registrationResponse.getData().getInsertedId() + "\",\"otp\":\"" +
                    Objects.requireNonNull(opt_edittext.getText()).toString().trim() + "\"";
            String requestBody = Utils.getRequestDataString("Verifyotp", "", "", sendData);
            getOtpRequest(requestBody);

        }

    }

    /**
     * Always resends by the id from the original registration response, even after earlier
     * resends.
     */
    private void getResendOtp() {
        String sendData = "\"userId\":\"" + registrationResponse.getData().getInsertedId() + "\"";

        String requestBody = Utils.getRequestDataString("Resendotp", "", "", sendData);
        getResendOtpRequest(requestBody);

    }


    /**
     * On success the token is saved under ACCESS_TOKEN before ProfileDetailsActivity opens, so it
     * is stored by the time that screen starts; unlike the forgot-password verify, no status field
     * is checked.
     */
    private void getOtpRequest(String requestData) {
        try {
            if (Utils.networkAvailable(context)) {
                showProgressDialog();
                Call<VerifyOtpResponse> call = CBT_Services.getInstance().getServiceInstanceWithOutHeader(context).verifyOtp(requestData);
                call.enqueue(new Callback<VerifyOtpResponse>() {
                    @Override
                    public void onResponse(Call<VerifyOtpResponse> call, Response<VerifyOtpResponse> response) {
                        dismissProgressDialog();
                        try {
                            VerifyOtpResponse verifyOtpResponse = response.body();
                            if (verifyOtpResponse != null) {
                                if (verifyOtpResponse.getResult().equalsIgnoreCase("success")) {

                                    AppPreferenceManager.getInstance(context).saveString("ACCESS_TOKEN", verifyOtpResponse.getACCESS_TOKEN());
                                    Intent intent = new Intent(OTPActivity.this, ProfileDetailsActivity.class);
                                    intent.putExtra("verifyOtpResponse", verifyOtpResponse);
                                    gotoActivityAndClearTop(intent);


                                } else if (verifyOtpResponse.getResult().equalsIgnoreCase("Error")) {
                                    dismissProgressDialog();
                                    Utils.show_Toast(OTPActivity.this, verifyOtpResponse.getError().getMsg());
                                } else {
                                    dismissProgressDialog();
                                    Utils.showAlertDialog(context, "Sorry! Some Error Occurred. Please try again.");
                                }
                            } else {
                                dismissProgressDialog();
                                Utils.showAlertDialog(context, "Sorry! Not able to connect to the server. Please try again.");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Call<VerifyOtpResponse> call, Throwable t) {
                        t.printStackTrace();
                        dismissProgressDialog();
                        Utils.showAlertDialog(context, "Sorry! Not able to connect to the server Connection Timeout. Please try again.");
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Requests a new signup OTP; success sets resendotp so the next verify switches to the id
     * returned here.
     */
    private void getResendOtpRequest(String requestData) {
        try {
            if (Utils.networkAvailable(context)) {
                showProgressDialog();
                Call<ResendOtpResponse> call = CBT_Services.getInstance().getServiceInstanceWithOutHeader(context).resendOtp(requestData);
                call.enqueue(new Callback<ResendOtpResponse>() {
                    @Override
                    public void onResponse(Call<ResendOtpResponse> call, Response<ResendOtpResponse> response) {
                        dismissProgressDialog();
                        try {
                            // Stored in the field before the result check, so the field always
                            // holds the latest body, whatever its result.
                            resendOtpResponse = response.body();
                            if (resendOtpResponse != null) {
                                if (resendOtpResponse.getResult().equalsIgnoreCase("success")) {
                                    resendotp = true;
                                    Utils.show_Toast(OTPActivity.this, "Otp Sent Sucessfully");
                                } else if (resendOtpResponse.getResult().equalsIgnoreCase("Error")) {
                                    dismissProgressDialog();
                                    // Error results show a fixed prompt rather than the server's
                                    // message.
                                    Utils.show_Toast(OTPActivity.this, "Resend OTP Again");
                                } else {
                                    dismissProgressDialog();
                                    Utils.showAlertDialog(context, "Sorry! Some Error Occurred. Please try again.");
                                }
                            } else {
                                dismissProgressDialog();
                                Utils.showAlertDialog(context, "Sorry! Not able to connect to the server. Please try again.");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Call<ResendOtpResponse> call, Throwable t) {
                        t.printStackTrace();
                        dismissProgressDialog();
                        Utils.showAlertDialog(context, "Sorry! Not able to connect to the server Connection Timeout. Please try again.");
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with register in onResume; EventBus throws if the same subscriber is registered
        // twice, so each resume needs a matching unregister.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        EventBus.getDefault().register(this);
    }

    /**
     * Receives connectivity Booleans posted on the default EventBus, and is also called directly
     * with false when a tap finds no network. Only false acts, opening NoInternetActivity with
     * REQUEST_NO_INTERNET.
     */
    @Subscribe
    public void onEvent(Boolean isConnected) {
        if (!isConnected) {
            gotoActivity(NoInternetActivity.class, Constants.REQUEST_NO_INTERNET);
        }
    }

    /**
     * Only forwards to the superclass; the REQUEST_NO_INTERNET result gets no handling of its own
     * here.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

}
