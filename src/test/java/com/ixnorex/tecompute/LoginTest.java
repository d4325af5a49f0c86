/*
 * Robolectric tests for login and for the forgotten-password path. Each test types into fields and
 * taps buttons, then checks a toast or the next activity. The reset path goes in a fixed order:
 * login, then forget password, then OTP, then change password. The two helpers at the end build
 * that chain, so a test can start at the OTP screen or the change-password screen. The correct
 * codes to type are read back from the api object through lastOtp.
 */
package com.ixnorex.tecompute;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.MotionEvent;
import android.widget.EditText;

import com.ixnorex.tecompute.Helper.AppPreferenceManager;

import org.junit.Test;

/** Log in, and reset a forgotten password by OTP. */
public class LoginTest extends AppTest {

    @Test
    public void loginOpensDashboardForApprovedAccount() {
        LoginActivty login = openLogin();
        logIn(login, "asha@example.com", "Secret@123");

        DashboardActivity dashboard = next(DashboardActivity.class);
        assertEquals("Hello, Asha Verma", text(dashboard, R.id.username_textview));
        // A successful login must leave a non-empty access token in preferences.
        assertNotEquals("", AppPreferenceManager.getInstance(app()).getString("ACCESS_TOKEN", ""));
    }

    @Test
    public void loginResultsAndFieldChecks() {
        LoginActivty login = openLogin();
        // Each empty field gets its own toast, and neither failure starts another screen.
        logIn(login, "", "Secret@123");
        assertEquals("Email/Mobile No is Required ", toast());
        logIn(login, "asha@example.com", "");
        assertEquals("Password is Required ", toast());
        assertNull(shadowOf(app()).getNextStartedActivity());

        // An unknown user and a wrong password give different messages.
        logIn(login, "nobody@example.com", "Secret@123");
        assertEquals("No account found with this email or mobile number", toast());
        logIn(login, "asha@example.com", "Wrong@123");
        assertEquals("Invalid Credentials", toast());

        // by mobile number, an account that awaits approval
        logIn(login, "9000011111", "Secret@123");
        // Unlike Asha's login, this one lands on the profile details screen rather than the
        // dashboard.
        assertEquals("Hello, Meena Rao", text(next(ProfileDetailsActivity.class), R.id.username_textview));
    }

    @Test
    public void holdingTheEyeShowsThePasswordAndLinksOpenTheirScreens() {
        LoginActivty login = openLogin();
        EditText password = login.findViewById(R.id.pwd_edittext);
        // The eye shows the password only while it is held: touch down switches to plain text, and
        // touch up masks it again.
        login.findViewById(R.id.pwd_show).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        assertTrue(password.getTransformationMethod() instanceof HideReturnsTransformationMethod);
        login.findViewById(R.id.pwd_show).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        assertTrue(password.getTransformationMethod() instanceof PasswordTransformationMethod);

        tap(login, R.id.newaccount_txt);
        assertEquals(SignUpActivity.class.getName(), nextIntent().getComponent().getClassName());
        tap(login, R.id.forget_pwd_txt);
        assertEquals(ForgetPassword.class.getName(), nextIntent().getComponent().getClassName());
    }

    @Test
    public void forgotPasswordSendsOtpAndOpensOtpScreen() {
        OTPActivity otp = forgotPassword("asha@example.com");

        assertEquals("asha@example.com", text(otp, R.id.hide_mno));
        // The OTP sent for a reset is five characters long.
        assertEquals(5, api.lastOtp("asha@example.com").length());
    }

    @Test
    public void forgotPasswordChecksEmailAndMobile() {
        tap(openLogin(), R.id.forget_pwd_txt);
        ForgetPassword forgot = next(ForgetPassword.class);
        // The cases run in order on the same screen, each replacing the field text; 98765 has five
        // digits and fails the length rule, while abcdefghij has ten characters but is not a
        // number.
        String[][] cases = {
                {"", "Mobile No or email is Required"},
                {"asha@example", "Invalid Email"},
                {"98765", "Mobile No should 10 digit"},
                {"abcdefghij", "Please enter correct Mobile No"},
                {"9999999999", "No account found with this email or mobile number"},
        };
        for (String[] c : cases) {
            type(forgot, R.id.mobile_no_edittext, c[0]);
            tap(forgot, R.id.submit_mobileno_btn);
            assertEquals(c[1], toast());
        }
    }

    @Test
    public void resetOtpOpensChangePasswordAndResendSendsNewOtp() {
        OTPActivity otp = forgotPassword("9876543210");
        String first = api.lastOtp("9876543210");

        tap(otp, R.id.resend_otp);
        assertEquals("OTP Sent Successfully ", toast());
        String second = api.lastOtp("9876543210");
        // Resend must issue a new code, so the first code no longer applies.
        assertNotEquals(first, second);

        // Picks a wrong code that can never match the real one: 54321 when the real code is 12345,
        // and 12345 otherwise.
        type(otp, R.id.opt_edittext, second.equals("12345") ? "54321" : "12345");
        tap(otp, R.id.submit_otp_btn);
        assertEquals("Invalid OTP", toast());

        type(otp, R.id.opt_edittext, second);
        tap(otp, R.id.submit_otp_btn);
        next(ChangePassword.class);
    }

    @Test
    public void changedPasswordLogsInAndOldOneNoLonger() {
        ChangePassword change = openChangePassword();
        type(change, R.id.newpwd_edittext, "Fresh@456");
        type(change, R.id.confirmnewpwd_edittext, "Fresh@456");
        tap(change, R.id.update_pwd);
        assertEquals("Password changed successfully. Please log in.", toast());

        LoginActivty login = next(LoginActivty.class);
        // After the reset, the old password fails.
        logIn(login, "asha@example.com", "Secret@123");
        assertEquals("Invalid Credentials", toast());
        logIn(login, "asha@example.com", "Fresh@456");
        next(DashboardActivity.class);
    }

    @Test
    public void changePasswordChecksItsFields() {
        ChangePassword change = openChangePassword();
        // The checks apply in order: new password first, then confirm password, then whether the
        // two match.
        String[][] cases = {
                {"", "", "New Password is Required"},
                {"Fresh@456", "", "Confirm Password is Required"},
                {"Fresh@456", "Fresh@457", "Confirm Password should be same new Password"},
        };
        for (String[] c : cases) {
            type(change, R.id.newpwd_edittext, c[0]);
            type(change, R.id.confirmnewpwd_edittext, c[1]);
            tap(change, R.id.update_pwd);
            assertEquals(c[2], toast());
        }
    }



    /**
     * Walks from login through forget password and returns the OTP screen for the given email or
     * mobile number.
     */
    OTPActivity forgotPassword(String user) {
        tap(openLogin(), R.id.forget_pwd_txt);
        ForgetPassword forgot = next(ForgetPassword.class);
        type(forgot, R.id.mobile_no_edittext, user);
        tap(forgot, R.id.submit_mobileno_btn);
        return next(OTPActivity.class);
    }

    /**
     * Types the latest OTP sent for Asha, so the test starts on the change-password screen.
     */
    ChangePassword openChangePassword() {
        OTPActivity otp = forgotPassword("asha@example.com");
        type(otp, R.id.opt_edittext, api.lastOtp("asha@example.com"));
        tap(otp, R.id.submit_otp_btn);
        return next(ChangePassword.class);
    }
}
