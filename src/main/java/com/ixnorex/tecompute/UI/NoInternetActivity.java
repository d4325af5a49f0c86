/*
 * Screen shown while the device is offline; it finishes with RESULT_OK only once
 * Utils.networkAvailable reports a connection.
 */
package com.ixnorex.tecompute.UI;

import android.content.Intent;
import android.os.Bundle;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixnorex.tecompute.Helper.Base_Activity;
import com.ixnorex.tecompute.Helper.Utils;
import com.ixnorex.tecompute.R;

public class NoInternetActivity extends Base_Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_no_internet);
        // Creates NoInternetActivity_ViewBinding, which routes taps on btn_tryAgain to onClick.
        ButterKnife.bind(this);

    }

    /**
     * Back returns to the caller only once the network is available. Otherwise SplashActivity is
     * started with CLEAR_TOP and EXIT, and closes the app.
     */
    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so back never simply pops this screen.
        if (Utils.networkAvailable(this)) {
            setResult(RESULT_OK);
            finish();
        } else {
            Intent it = new Intent(getApplicationContext(), SplashActivity.class);
            it.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            it.putExtra("EXIT", true);
            startActivity(it);
        }
    }

    @OnClick(R.id.btn_tryAgain)
    public void onClick() {

        // While the device is still offline, a tap does nothing and the screen stays as it is.
        if (Utils.networkAvailable(this)) {
            setResult(RESULT_OK);
            finish();
        }
    }

}
