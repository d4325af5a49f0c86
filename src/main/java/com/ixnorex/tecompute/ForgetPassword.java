/*
 * Collects a mobile number or email, validates it, and posts a "Resendotp" request through
 * CBT_Services. On a success result it opens OTPActivity with the typed text as the "number"
 * extra. onClickActivity does the validation and the connectivity check, then hands a request
 * string to getForgetPwd, which shows a progress dialog and handles the asynchronous reply. Server
 * errors appear as a toast or an alert dialog, and a missing connection opens NoInternetActivity
 * through onEvent. The activity listens on the default EventBus only between onResume and onPause,
 * so a false Boolean posted while it is in front has the same effect as the offline branch.
 */
package com.ixnorex.tecompute;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixnorex.tecompute.Helper.Base_Activity;
import com.ixnorex.tecompute.Helper.Utils;
import com.ixnorex.tecompute.Pojo.ForgetPwdResponse;
import com.ixnorex.tecompute.Services.CBT_Services;
import com.ixnorex.tecompute.Services.Constants;
import com.ixnorex.tecompute.UI.NoInternetActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ForgetPassword extends Base_Activity {

    @BindView(R.id.mobile_no_edittext)
    AppCompatEditText mobile_no_edittext;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_password);
        ButterKnife.bind(this);
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

    }

    /**
     * Bound to two views through the generated binding class. Any exception in the handler is
     * caught and only printed, so a failed step ends with no message to the user.
     */
    @OnClick({R.id.submit_mobileno_btn, R.id.back_image})
    public void onClickActivity(View view) {
        try {
            int id = view.getId();
            switch (id) {
                case R.id.back_image:
                    finish();
                    break;

                case R.id.submit_mobileno_btn:

                    // Empty text stops here. Any text containing "@" is treated as an email and
                    // everything else as a mobile number, so "a@b1234567" takes the email path
                    // even though it holds digits.
                    if (TextUtils.isEmpty(mobile_no_edittext.getText().toString())) {
                        Utils.show_Toast(ForgetPassword.this, "Mobile No or email is Required");
                    } else {
                        if (mobile_no_edittext.getText().toString().contains("@")) {

                            if (Utils.isValidEmail(mobile_no_edittext.getText().toString())) {
                                if (Utils.networkAvailable(ForgetPassword.this)) {
                                    // The input always goes in as the value of a "mobile" key,
                                    // even when it is an email. The other arguments to
                                    // Utils.getRequestDataString are fixed.
                                    getForgetPwd(Utils.getRequestDataString("Resendotp", "", "", "\"mobile\":\"" + mobile_no_edittext.getText().toString() + "\""));
                                } else {
                                    // Offline is handled like a false bus event:
                                    // NoInternetActivity opens with REQUEST_NO_INTERNET.
                                    onEvent(false);
                                }
                            } else {
                                Utils.show_Toast(ForgetPassword.this, "Invalid Email");
                            }
                        } else {
                            // Exactly 10 characters are required, and all must be digits.
                            if (mobile_no_edittext.getText().toString().length() == 10) {
                                // Example: "98765abcde" has ten characters, so it reaches this
                                // check, fails the digits-only pattern and shows the toast below.
                                // "9876543210" passes on to the network check.
                                if (!mobile_no_edittext.getText().toString().matches("[0-9]+")) {
                                    Utils.show_Toast(ForgetPassword.this, "Please enter correct Mobile No");
                                } else {
                                    if (Utils.networkAvailable(ForgetPassword.this)) {
                                        getForgetPwd(Utils.getRequestDataString("Resendotp", "", "", "\"mobile\":\"" + mobile_no_edittext.getText().toString() + "\""));
                                    } else {
                                        onEvent(false);
                                    }
                                }
                            } else {
                                // Any length other than ten ends here before the content is
                                // checked, for example the eleven-character "98765 43210".
                                Utils.show_Toast(ForgetPassword.this, "Mobile No should 10 digit");
                            }
                        }

                    }

                    break;


            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the prepared request and reacts to the reply. The network is checked again here, and
     * when it is unavailable the method returns without showing a dialog or a message.
     */
    private void getForgetPwd(String requestDataString) {
        try {
            if (Utils.networkAvailable(context)) {
                showProgressDialog();

                // enqueue runs the call off the main thread, and Retrofit delivers onResponse or
                // onFailure on the main thread on Android, so the callbacks can touch views
                // directly.
                CBT_Services.getInstance().getServiceInstanceWithOutHeader(context).getForgetPassword(requestDataString).enqueue(new Callback<ForgetPwdResponse>() {
                    @Override
                    public void onResponse(Call<ForgetPwdResponse> call, Response<ForgetPwdResponse> response) {
                        dismissProgressDialog();
                        try {
                            // body() is null for a non-2xx HTTP code or an empty body, and that
                            // case falls to the "Not able to connect" dialog below.
                            ForgetPwdResponse forgetPwdResponse = response.body();

                            if (forgetPwdResponse != null) {
                                // Results are compared ignoring case, so "SUCCESS" and "success"
                                // both open OTPActivity. A null result throws here, and the catch
                                // only prints it.
                                if (forgetPwdResponse.getResult().equalsIgnoreCase("success")) {

                                    Intent intent = new Intent(ForgetPassword.this, OTPActivity.class);
                                    // The extra carries whatever was typed, so it holds an email
                                    // address when the email path was taken.
                                    intent.putExtra("number", mobile_no_edittext.getText().toString());
                                    startActivity(intent);


                                } else if (forgetPwdResponse.getResult().equalsIgnoreCase("Error")) {
                                    dismissProgressDialog();
                                    // The toast text comes from the error object inside the
                                    // response.
                                    Utils.show_Toast(ForgetPassword.this, forgetPwdResponse.getError().getMsg());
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
        // Pairs with the register call in onResume. The activity receives no bus events while
        // paused and is never registered twice, which EventBus rejects.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        EventBus.getDefault().register(this);

    }

    /**
     * Only false acts, and true is ignored. This is the class's single subscriber method, which
     * EventBus needs for register to succeed.
     */
    @Subscribe
    public void onEvent(Boolean b) {

        if (!b)
            gotoActivity(NoInternetActivity.class, Constants.REQUEST_NO_INTERNET);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
