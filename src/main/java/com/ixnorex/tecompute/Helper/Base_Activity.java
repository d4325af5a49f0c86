package com.ixnorex.tecompute.Helper;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.ixnorex.tecompute.R;

import org.greenrobot.eventbus.EventBus;

/**
 * Parent of every screen: keeps the activity as {@code context}, shows the progress dialog and
 * opens other screens. While a screen is resumed, each connectivity change is posted on the
 * default EventBus as a Boolean, which the screens' onEvent(Boolean) receive.
 */
public class Base_Activity extends AppCompatActivity {

    public Context context;
    private Dialog dialog;

    private final BroadcastReceiver connectivityReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context receiverContext, Intent intent) {
            EventBus.getDefault().post(Utils.networkAvailable(receiverContext));
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
    }

    @Override
    protected void onResume() {
        super.onResume();
        registerReceiver(connectivityReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    @Override
    protected void onPause() {
        super.onPause();
        unregisterReceiver(connectivityReceiver);
    }

    /**
     * Same dialog as SessionAdapter's. Callers may be on another thread (SplashActivity), so the
     * dialog is always handled on the main thread.
     */
    public void showProgressDialog() {
        runOnUiThread(() -> {
            try {
                dismissDialog();
                dialog = new Dialog(context, R.style.TransparentDialog);
                @SuppressLint("InflateParams") View dialogView = LayoutInflater.from(context).inflate(R.layout.layout_custom_progress_dialog, null);
                dialog.setContentView(dialogView);
                dialog.setCancelable(false);
                dialog.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    public void dismissProgressDialog() {
        runOnUiThread(this::dismissDialog);
    }

    private void dismissDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public void gotoActivity(Class<?> activity) {
        startActivity(new Intent(this, activity));
    }

    public void gotoActivity(Class<?> activity, int requestCode) {
        startActivityForResult(new Intent(this, activity), requestCode);
    }

    public void gotoActivity(Intent intent) {
        startActivity(intent);
    }

    public void gotoActivityAndClearTop(Class<?> activity) {
        gotoActivityAndClearTop(new Intent(this, activity));
    }

    /**
     * Opens the screen as the only one in a new task, so back cannot return to the screens before.
     */
    public void gotoActivityAndClearTop(Intent intent) {
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }
}
