/*
 * Entry screen that offers login or sign-up: its two bound buttons open LoginActivty or
 * SignUpActivity. On Lollipop and later, onCreate asks for whichever entries of Utils.permissions
 * are not yet granted. It registers on the default EventBus while resumed and opens
 * NoInternetActivity on a false event.
 */
package com.ixnorex.tecompute;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixnorex.tecompute.Helper.Base_Activity;
import com.ixnorex.tecompute.Helper.Utils;
import com.ixnorex.tecompute.Services.Constants;
import com.ixnorex.tecompute.UI.NoInternetActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class LoginSignActivity extends Base_Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_loginsign);
        ButterKnife.bind(this);
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            checkPermissions();
        }
    }

    @OnClick({R.id.login_btn, R.id.sign_Upbtn})
    public void onClickActivity(View view) {
        try {

            // Navigation runs inside a try block, and any exception is only printed.
            int id = view.getId();
            switch (id) {
                case R.id.back_image:
                    finish();
                    break;
                case R.id.login_btn:
                    gotoActivity(LoginActivty.class);
                    break;

                case R.id.sign_Upbtn:
                    gotoActivity(SignUpActivity.class);
                    break;


            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Collects only the permissions not yet granted, so a user who granted two of three sees a
     * request for one. When all are granted, no request dialog appears. The request code is 10.
     */
    private void checkPermissions() {
        List<String> listPermissionsNeeded = new ArrayList<>();
        for (String p : Utils.permissions) {
            int result = ContextCompat.checkSelfPermission(this, p);
            if (result != PackageManager.PERMISSION_GRANTED) {
                listPermissionsNeeded.add(p);
            }
        }
        if (!listPermissionsNeeded.isEmpty()) {
            // The array is sized to the list, so toArray fills it instead of allocating another
            // one.
            ActivityCompat.requestPermissions(this, listPermissionsNeeded.toArray(new String[listPermissionsNeeded.size()]), 10);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with the register call in onResume, so bus events arrive only while the screen is
        // resumed.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        EventBus.getDefault().register(this);

    }

    /**
     * Receives Boolean events from the default bus. Only false opens NoInternetActivity with
     * REQUEST_NO_INTERNET.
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
