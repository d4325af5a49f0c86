/*
 * Signs a user in with an email or mobile number and a password, then routes them by the account
 * status that comes back. onCreate builds the styled "Sign Up" prompt and a press-and-hold control
 * that reveals the password. onClickActivity handles navigation, checks the two fields and builds
 * the request, and getLoginRequest posts it through CBT_Services and handles the reply. On success
 * it saves the access token under "ACCESS_TOKEN" and opens DashboardActivity or
 * ProfileDetailsActivity with the whole response as an extra. Offline clicks, and false Booleans
 * on the default EventBus while the activity is resumed, open NoInternetActivity.
 */
package com.ixnorex.tecompute;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.util.Base64;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixnorex.tecompute.Helper.AppPreferenceManager;
import com.ixnorex.tecompute.Helper.Base_Activity;
import com.ixnorex.tecompute.Helper.Utils;
import com.ixnorex.tecompute.Pojo.LoginResponse;
import com.ixnorex.tecompute.Services.CBT_Services;
import com.ixnorex.tecompute.Services.Constants;
import com.ixnorex.tecompute.UI.NoInternetActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LoginActivty extends Base_Activity {

    @BindView(R.id.newaccount_txt)
    AppCompatTextView newaccount_txt;

    @BindView(R.id.mobile_no_edittext)
    AppCompatEditText mobile_no_edittext;

    @BindView(R.id.pwd_edittext)
    AppCompatEditText pwd_edittext;

    @BindView(R.id.pwd_show)
    AppCompatImageView pwd_show;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_activty);
        ButterKnife.bind(this);
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        SpannableString textStr = new SpannableString("Create New account? Sign Up ");
        // "Create New account? " is twenty characters, so start 20 and exclusive end 27 cover
        // exactly the seven characters of "Sign Up" and leave the trailing space unstyled. Both
        // spans must change together if the text changes.
        textStr.setSpan(new UnderlineSpan(), 20, 27, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textStr.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.b4303b)), 20, 27, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        newaccount_txt.setText(textStr);


        // Returning true on ACTION_DOWN keeps the touch gesture, so the matching ACTION_UP reaches
        // this listener and masks the password again.
        pwd_show.setOnTouchListener((v, event) -> {
            switch (event.getAction()) {
                // PRESSED: show the password
                case MotionEvent.ACTION_DOWN:
                    pwd_edittext.setTransformationMethod(HideReturnsTransformationMethod.getInstance());

                    return true;
                // RELEASED: hide it again
                case MotionEvent.ACTION_UP:
                    pwd_edittext.setTransformationMethod(PasswordTransformationMethod.getInstance());

                    return false;
            }

            return false;

        });


    }

    @OnClick({R.id.back_image,R.id.newaccount_txt,R.id.submit_login_btn,R.id.forget_pwd_txt})
    public void onClickActivity(View view) {
        try {

            int id = view.getId();
            switch (id) {
                case R.id.back_image:
                    finish();
                    break;
                case R.id.forget_pwd_txt:
                    gotoActivity(ForgetPassword.class);

                    break;

                case R.id.submit_login_btn:
                    // The checks run in order, so an empty identifier is reported before an empty
                    // password. Neither field's format is checked here.
                    if (TextUtils.isEmpty(mobile_no_edittext.getText().toString())) {
                        Utils.show_Toast(LoginActivty.this, "Email/Mobile No is Required ");
                    } else if (TextUtils.isEmpty(pwd_edittext.getEditableText().toString())) {
                        Utils.show_Toast(LoginActivty.this, "Password is Required ");

                    } else {
                        if (Utils.networkAvailable(LoginActivty.this)) {

                            // NO_WRAP keeps the Base64 text on one line; for example, "abc"
                            // becomes "YWJj". Its characters need no JSON escaping, while the
                            // identifier is escaped and quoted by JSONObject.quote.
                            String encodedString=Base64.encodeToString(pwd_edittext.getText().toString().getBytes(),Base64.NO_WRAP);
                            getLoginRequest(Utils.getRequestDataString("checkCentreResourceLogin","","","\"email\":" + JSONObject.quote(mobile_no_edittext.getText().toString()) + ",\"password\":\"" + encodedString + "\""));


                        } else {
                            onEvent(false);
                        }
                    }
                    break;

                case R.id.newaccount_txt:
                    gotoActivity(SignUpActivity.class);
                    break;


            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Sends the login request and handles the reply. If the network check fails here, the method
     * returns without showing any dialog.
     */
    private void getLoginRequest(String requestDataString) {
        try {
            if (Utils.networkAvailable(context)) {
                showProgressDialog();

                // Retrofit runs the call in the background and delivers both callbacks on the main
                // thread.
                CBT_Services.getInstance().getServiceInstanceWithOutHeader(context).LoginResponse(requestDataString).enqueue(new Callback<LoginResponse>() {
                    @Override
                    public void onResponse(Call<LoginResponse> call, Response<LoginResponse> response) {
                        dismissProgressDialog();
                        try {
                            // A null body, from an HTTP error code or an empty body, leads to the
                            // "Not able to connect" dialog.
                            LoginResponse loginResponse = response.body();

                            if (loginResponse != null) {
                                if (loginResponse.getResult().equalsIgnoreCase("success")) {
                                    // The token is stored before the status is checked, so it is
                                    // already saved whichever screen opens next.
                                    AppPreferenceManager.getInstance(context).saveString("ACCESS_TOKEN",loginResponse.getACCESS_TOKEN());

                                    // Only status "1", compared ignoring case, goes to
                                    // DashboardActivity. Any other value, such as "0", goes to
                                    // ProfileDetailsActivity.
                                    if (loginResponse.getData().getStatus().equalsIgnoreCase("1")) {

                                        Intent intent=new Intent(LoginActivty.this,DashboardActivity.class);
                                        // Passing LoginResponse as an intent extra requires it to
                                        // be Serializable or Parcelable.
                                        intent.putExtra("loginResponse",loginResponse);
                                        gotoActivityAndClearTop(intent);


                                    } else {

                                        Intent intent=new Intent(LoginActivty.this,ProfileDetailsActivity.class);
                                        intent.putExtra("loginResponse",loginResponse);
                                        gotoActivityAndClearTop(intent);

                                    }

                                } else if (loginResponse.getResult().equalsIgnoreCase("no_record")) {
                                    dismissProgressDialog();
                                    // For "no_record" the server's own message is shown. For
                                    // "Error" the fixed text "Invalid Credentials" is shown
                                    // instead.
                                    Utils.show_Toast(LoginActivty.this, loginResponse.getNo_record().getMsg());
                                } else if (loginResponse.getResult().equalsIgnoreCase("Error")) {
                                    dismissProgressDialog();
                                    Utils.show_Toast(LoginActivty.this, "Invalid Credentials");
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
                    public void onFailure(Call<LoginResponse> call, Throwable t) {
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
        // Pairs with the register call in onResume. Events reach the activity only while it is in
        // front, and it is never registered twice.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        EventBus.getDefault().register(this);

    }

    /**
     * Only false acts. This is the only subscriber method, which EventBus needs for register to
     * succeed.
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
