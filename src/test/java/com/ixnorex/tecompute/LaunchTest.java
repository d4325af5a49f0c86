package com.ixnorex.tecompute;

import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;

/**
 * The README's start command: a fresh install, launched from the manifest's LAUNCHER activity,
 * lands on the entry screen, which it prints.
 */
public class LaunchTest extends AppTest {

    @Test
    public void freshInstallLandsOnEntryScreenAndOpensSignUp() {
        launch();
        LoginSignActivity entry = next(LoginSignActivity.class);
        System.out.println("Landed on " + entry.getClass().getSimpleName() + ": " + describe(entry.getWindow().getDecorView()));

        tap(entry, R.id.sign_Upbtn);
        assertTrue(nextIntent().getComponent().getClassName().endsWith("SignUpActivity"));
    }

    /** The texts that the screen shows, in layout order. */
    static String describe(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return "";
        }
        StringBuilder shown = new StringBuilder();
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            shown.append('[').append(((TextView) view).getText()).append("] ");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                shown.append(describe(((ViewGroup) view).getChildAt(i)));
            }
        }
        return shown.toString();
    }
}
