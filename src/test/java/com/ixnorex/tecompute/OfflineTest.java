/*
 * Robolectric tests for the permissions asked for by the entry screen and for the screen shown
 * when the network drops. Dropping the network while a screen is in front starts a
 * NoInternetActivity intent. The tests consume that intent with nextIntent, so that assertOffline
 * then checks the intent started by the tapped action. The offline screen finishes with RESULT_OK
 * only once the network is back.
 */
package com.ixnorex.tecompute;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;

import com.ixnorex.tecompute.UI.NoInternetActivity;
import com.ixnorex.tecompute.UI.SplashActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** The entry screen's permission request, and the offline screen. */
public class OfflineTest extends AppTest {

    @Test
    public void entryScreenAsksOnlyForMissingPermissionsAndOpensLogin() {
        // Camera and phone state are denied and the rest are granted, so only those two are
        // requested, with request code 10.
        shadowOf(app()).denyPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_PHONE_STATE);
        launch();
        LoginSignActivity entry = next(LoginSignActivity.class);
        ShadowActivity.PermissionsRequest request = shadowOf(entry).getLastRequestedPermission();
        assertEquals(10, request.requestCode);
        assertArrayEquals(new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_PHONE_STATE}, request.requestedPermissions);

        tap(entry, R.id.login_btn);
        next(LoginActivty.class);
    }

    @Test
    public void entryScreenAsksNothingWhenAllGranted() {
        launch();
        // When every permission is granted, no request is made at all.
        assertNull(shadowOf(next(LoginSignActivity.class)).getLastRequestedPermission());
    }

    @Test
    public void dropInFrontOpensNoInternetAndTryAgainReturnsOnceOnline() {
        LoginActivty login = openLogin();
        network(false);
        Intent offline = nextIntent();
        assertEquals(NoInternetActivity.class.getName(), offline.getComponent().getClassName());
        Activity noInternet = open(offline);

        // Try again while still offline keeps the screen open; once online it finishes with
        // RESULT_OK and leaves login running underneath.
        tap(noInternet, R.id.btn_tryAgain);
        assertFalse(noInternet.isFinishing());
        network(true);
        tap(noInternet, R.id.btn_tryAgain);
        assertTrue(noInternet.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(noInternet).getResultCode());
        assertFalse(login.isFinishing());
    }

    @Test
    public void backOnNoInternetRestartsWhileOfflineAndReturnsOnline() {
        openLogin();
        network(false);
        Activity noInternet = open(nextIntent());
        // Back while offline restarts at the splash screen with CLEAR_TOP; back once online
        // finishes the screen the same way try again does.
        noInternet.onBackPressed();
        Intent restart = nextIntent();
        assertEquals(SplashActivity.class.getName(), restart.getComponent().getClassName());
        assertTrue((restart.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        // the app closes, and does not route again to this screen
        assertTrue(open(restart).isFinishing());

        network(true);
        noInternet.onBackPressed();
        assertTrue(noInternet.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(noInternet).getResultCode());
    }

    @Test
    public void offlineTapsOnLoginPasswordResetAndOtpOpenNoInternet() {
        LoginActivty login = openLogin();
        network(false);
        // Consumes the intent started by the drop itself, so assertOffline reads the one the login
        // tap starts.
        nextIntent();
        logIn(login, "asha@example.com", "Secret@123");
        assertOffline();

        network(true);
        tap(login, R.id.forget_pwd_txt);
        ForgetPassword forgot = next(ForgetPassword.class);
        type(forgot, R.id.mobile_no_edittext, "9876543210");
        network(false);
        nextIntent();
        tap(forgot, R.id.submit_mobileno_btn);
        assertOffline();

        network(true);
        tap(forgot, R.id.submit_mobileno_btn);
        OTPActivity otp = next(OTPActivity.class);
        type(otp, R.id.opt_edittext, api.lastOtp("9876543210"));
        network(false);
        nextIntent();
        tap(otp, R.id.submit_otp_btn);
        assertOffline();
    }

    @Test
    public void offlinePunchAndFeedbackOpenNoInternet() {
        PunchInActivity punch = openSession(openSessions(openDashboard("asha@example.com")), 0);
        locate(punch);
        tap(punch, R.id.punch_in_txt);
        network(false);
        nextIntent();
        // The punch dialog was opened before the drop and is confirmed after it, so the punch
        // request itself must route to the offline screen.
        confirmOffline();

        network(true);
        tap(punch, R.id.punch_in_txt);
        confirm(true);
        type(punch, R.id.Feedback_textview, "All ready");
        network(false);
        nextIntent();
        tap(punch, R.id.submit_btn);
        assertOffline();
    }

    /** Confirms the punch dialog that is showing. */
    static void confirmOffline() {
        // Clicks confirm on the most recently shown dialog.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm).performClick();
        assertOffline();
    }

    static void assertOffline() {
        // Reads the next started activity, so an earlier intent that was not consumed would be
        // read here instead and fail the check.
        Intent intent = shadowOf(app()).getNextStartedActivity();
        assertEquals(NoInternetActivity.class.getName(), intent.getComponent().getClassName());
    }
}
