/*
 * Splash screen that waits about two seconds on a background thread and then routes the user. With
 * no stored access token it opens LoginSignActivity. With a token and a connection it posts a
 * GetResourceinfo request through CBT_Services and, on success, opens DashboardActivity or
 * ProfileDetailsActivity with the LoginResponse; offline, it opens NoInternetActivity. Started
 * with the EXIT extra, it finishes itself and the activities below it instead.
 */
package com.ixnorex.tecompute.UI;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;

import com.ixnorex.tecompute.DashboardActivity;
import com.ixnorex.tecompute.Helper.AppPreferenceManager;
import com.ixnorex.tecompute.Helper.Base_Activity;
import com.ixnorex.tecompute.Helper.Utils;
import com.ixnorex.tecompute.LoginSignActivity;
import com.ixnorex.tecompute.Pojo.LoginResponse;
import com.ixnorex.tecompute.ProfileDetailsActivity;
import com.ixnorex.tecompute.R;
import com.ixnorex.tecompute.Services.CBT_Services;
import com.ixnorex.tecompute.Services.Constants;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SplashActivity extends Base_Activity {

    private boolean Active = false;
    private static final int TIMER_RUNTIME = 2000;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        // Back on the no-internet screen while offline closes the app.
        if (getIntent().getBooleanExtra("EXIT", false)) {
            // finishAffinity closes this activity and those below it in the task; the return keeps
            // the splash thread from starting.
            finishAffinity();
            return;
        }


        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        try {

            /***** Setting Locked Screen Orientation ******/
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            /***** Initialize Splash Thread ******/
            Thread SplashThread = new Thread() {
                @Override
                public void run() {
                    Active = true;
                    int WaitTime = 0;
                    try {
                        // Example: WaitTime goes 200, 400, … 2000, and the loop ends after the
                        // tenth sleep, about two seconds.
                        while (Active && (WaitTime < TIMER_RUNTIME)) {
                            sleep(200);
                            if (Active) {
                                WaitTime += 200;
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        // In a finally block, so routing happens even if the sleep is interrupted;
                        // onContinue runs on this background thread, not the main thread.
                        onContinue();
                    }
                }
            };
            /***** Call Thread using start method ******/
            SplashThread.start();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void onContinue() {

        // An empty stored token sends the user to sign in; a non-empty token is not checked here
        // but by the server request below.
        if (AppPreferenceManager.getInstance(context).getString("ACCESS_TOKEN", "").equalsIgnoreCase("") ||
                AppPreferenceManager.getInstance(context).getString("ACCESS_TOKEN", "").equalsIgnoreCase(null)) {
            startActivity(new Intent(this, LoginSignActivity.class));
            finish();
        } else {
            if (Utils.networkAvailable(this))
                getLoginSession(Utils.getRequestDataString(Constants.GetResourceinfo,"",AppPreferenceManager.getInstance(context).getString(Constants.ACCESS_TOKEN, ""),""));
            else
                onEvent(false);
        }
    }

    private void getLoginSession(String data) {
        try {
            // Offline at this point, the method returns without sending a request or showing a
            // message.
            if (Utils.networkAvailable(context)) {

                showProgressDialog();
                CBT_Services.getInstance().getServiceInstanceWithOutHeader(context).getloginSession(data).enqueue(new Callback<LoginResponse>() {
                    @Override
                    public void onResponse(Call<LoginResponse> call, Response<LoginResponse> response) {

                        dismissProgressDialog();

                        try {
                            // body is null for a non-2xx status, which leads to the connection
                            // alert below.
                            LoginResponse loginResponse = response.body();
                            if (loginResponse != null) {
                                if (loginResponse.getResult().equalsIgnoreCase("success")) {
                                    // Only status "1" saves the returned token and opens
                                    // DashboardActivity; any other status opens
                                    // ProfileDetailsActivity and leaves the stored token as it
                                    // was.
                                    if (loginResponse.getData().getStatus().equalsIgnoreCase("1")) {
                                        AppPreferenceManager.getInstance(context).saveString(Constants.ACCESS_TOKEN, loginResponse.getACCESS_TOKEN());

                                        Intent i = new Intent(SplashActivity.this, DashboardActivity.class);
                                        i.putExtra("loginResponse", loginResponse);
                                        startActivity(i);
                                        finish();
                                    } else {
                                        Intent i = new Intent(SplashActivity.this, ProfileDetailsActivity.class);
                                        i.putExtra("loginResponse", loginResponse);
                                        startActivity(i);
                                        finish();
                                    }

                                } else if (loginResponse.getResult().equalsIgnoreCase("Error")) {
                                    dismissProgressDialog();
                                    Utils.show_Toast(SplashActivity.this, "Invalid Credentials");
                                } else {
                                    dismissProgressDialog();
                                    Utils.showAlertDialog(context, "Sorry! Some Error Occurred. Please try again.");
                                }
                            } else {
                                dismissProgressDialog();
                                Utils.showAlertDialog(context, "Sorry! Not able to connect to the server. Please try again.");
                            }
                        } catch (Exception e) {
                            // A missing data object or status throws inside this try block, and
                            // the exception is only printed, leaving the user on the splash
                            // screen.
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Call<LoginResponse> call, Throwable t) {
                        // Called for network errors, timeouts and failures to convert the reply.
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
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        EventBus.getDefault().register(this);
    }

    /**
     * Receives Boolean posts from EventBus only while the activity is resumed, and is also called
     * directly from onContinue; a value of true does nothing.
     */
    @Subscribe
    public void onEvent(Boolean isConnected) {
        if (!isConnected) {
            gotoActivity(NoInternetActivity.class, Constants.REQUEST_NO_INTERNET);
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

}
