/*
 * Drives the app's profile screens through Robolectric. Each test logs a seeded account in with
 * the AppTest helpers, follows the screen the app opens next, and checks views, intents, dialogs
 * and the saved ACCESS_TOKEN preference. relaunch starts again from the splash screen with
 * whatever the earlier run saved, so a test can check where a saved login leads. logOut and
 * exitDialog run the same menu and back-button checks on both the profile and the dashboard
 * screen. thumbnails uses reflection to read PDFView's private cache and see the page the viewer
 * drew.
 */
package com.ixnorex.tecompute;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.model.PagePart;
import com.ixnorex.tecompute.Helper.AppPreferenceManager;
import com.ixnorex.tecompute.UI.SplashActivity;
import com.shockwave.pdfium.util.SizeF;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

/** Launch with a saved login, the profile, the resume viewer, logout and exit. */
public class ProfileTest extends AppTest {

    @Test
    public void launchWithSavedLoginRoutesByStatus() {
        // Asha's login leads to the dashboard and Meena's to the profile details screen, so the
        // two logins cover both routes a saved login can take.
        logIn("asha@example.com");
        next(DashboardActivity.class);
        // The token is read before the relaunch so that the later check can show the relaunch kept
        // it unchanged.
        String token = AppPreferenceManager.getInstance(app()).getString("ACCESS_TOKEN", "");
        // Clearing the record of shown dialogs means the next check sees only a dialog shown
        // during the relaunch.
        ShadowDialog.reset();
        DashboardActivity dashboard = relaunch(DashboardActivity.class);
        // the splash thread's call showed the progress dialog
        assertFalse(ShadowDialog.getShownDialogs().isEmpty());
        assertEquals("Hello, Asha Verma", text(dashboard, R.id.username_textview));
        assertEquals(token, AppPreferenceManager.getInstance(app()).getString("ACCESS_TOKEN", ""));

        logIn("meena@example.com");
        next(ProfileDetailsActivity.class);
        assertEquals("Hello, Meena Rao", text(relaunch(ProfileDetailsActivity.class), R.id.username_textview));
    }

    @Test
    public void profileShowsAccountAndServedPhoto() {
        logIn("meena@example.com");
        ProfileDetailsActivity profile = next(ProfileDetailsActivity.class);

        // ids and shown are paired by index: the view at ids[i] must show shown[i].
        int[] ids = {R.id.name_txt, R.id.emaild_txt, R.id.mno_txt, R.id.altermno_txt, R.id.address_txt, R.id.city_txt,
                R.id.state_txt, R.id.role_txt, R.id.qualification_txt, R.id.aadhar_no_txt};
        String[] shown = {"Meena Rao", "meena@example.com", "9000011111", "9000022222", "8 Hill Street", "Mumbai",
                "Maharashtra", "Invigilator", "Graduate", "999988887777"};
        for (int i = 0; i < ids.length; i++) {
            assertEquals(shown[i], text(profile, ids[i]));
        }
        ImageView photo = profile.findViewById(R.id.profile_imageview);
        waitForServedPhoto(photo);
    }

    @Test
    public void pdfResumeOpensViewerWithDownloadedDocument() {
        logIn("meena@example.com");
        ProfileDetailsActivity profile = next(ProfileDetailsActivity.class);
        tap(profile, R.id.upload_btn);
        Intent viewer = nextIntent();
        assertTrue(viewer.getStringExtra("pdf").endsWith("/files/3_meena_resume.pdf"));

        PDFView pdf = open(viewer).findViewById(R.id.pdfView);
        // the viewer's thread draws the page; its whole-page thumbnail shows the served page's
        // white margin around a blue square
        waitFor(() -> !thumbnails(pdf).isEmpty());
        assertEquals(1, pdf.getPageCount());
        Bitmap page = thumbnails(pdf).get(0).getRenderedBitmap();
        assertEquals(Color.WHITE, page.getPixel(2, 2));
        assertEquals(Color.BLUE, page.getPixel(page.getWidth() / 2, page.getHeight() / 2));
        assertNull(ShadowToast.getLatestToast());

        // the square is a mailto link; the phone has a mail app, and a finger taps the square
        Intent mail = new Intent(Intent.ACTION_VIEW, Uri.parse("mailto:meena@example.com"));
        // Registering a ResolveInfo for this exact mailto intent makes the shadow package manager
        // report an app that can handle it.
        ResolveInfo mailApp = new ResolveInfo();
        mailApp.activityInfo = new ActivityInfo();
        mailApp.activityInfo.packageName = "mail.app";
        mailApp.activityInfo.name = "mail.app.Compose";
        shadowOf(app().getPackageManager()).addResolveInfoForIntent(mail, mailApp);
        SizeF shown = pdf.getPageSize(0);
        // The tap point is the centre of page 0 in view coordinates, that is, the page offsets
        // plus half the shown size; a page shown 1080 by 1400 at offsets 0 and 0 is tapped at
        // (540, 700).
        float x = pdf.getCurrentXOffset() + shown.getWidth() / 2, y = pdf.getCurrentYOffset() + shown.getHeight() / 2;
        // A down and an up at the same point, with no move between them, form a tap.
        pdf.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        pdf.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
        Intent opened = nextIntent();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("mailto:meena@example.com", opened.getDataString());
    }

    /** The page thumbnails that the viewer keeps in its cache (no public getter). */
    @SuppressWarnings("unchecked")
    private static List<PagePart> thumbnails(PDFView pdf) {
        try {
            // Relies on the private field cacheManager and its method getThumbnails by name; if
            // either cannot be found, the ReflectiveOperationException becomes an AssertionError,
            // so the test fails rather than erroring.
            Field cache = PDFView.class.getDeclaredField("cacheManager");
            cache.setAccessible(true);
            Method thumbnails = cache.getType().getDeclaredMethod("getThumbnails");
            thumbnails.setAccessible(true);
            return (List<PagePart>) thumbnails.invoke(cache.get(pdf));
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void resumeKindsAndMissingPhoto() {
        logIn("kiran@example.com");
        ProfileDetailsActivity profile = next(ProfileDetailsActivity.class);
        tap(profile, R.id.upload_btn);
        // Kiran's resume is a .docx file, so the upload button sends an ACTION_VIEW intent for the
        // served file instead of opening the PDF viewer.
        Intent view = nextIntent();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertTrue(view.getData().toString().endsWith("/files/4_kiran_resume.docx"));
        ImageView photo = profile.findViewById(R.id.profile_imageview);
        // The test expects a bitmap 48 pixels wide here, which is what the view shows for Kiran's
        // account without a photo.
        assertEquals(48, ((BitmapDrawable) photo.getDrawable()).getBitmap().getWidth());

        logIn("sunil@example.com");
        // Sunil's account has no resume, so the upload button is hidden.
        assertEquals(View.GONE, next(ProfileDetailsActivity.class).findViewById(R.id.upload_btn).getVisibility());
    }

    @Test
    public void logoutOnProfileAndDashboardClearsLoginAndNextLaunchAsksAgain() {
        logIn("meena@example.com");
        logOut(next(ProfileDetailsActivity.class));
        logIn("asha@example.com");
        logOut(next(DashboardActivity.class));
    }

    @Test
    public void backAsksBeforeExitOnProfileAndDashboard() {
        logIn("meena@example.com");
        exitDialog(next(ProfileDetailsActivity.class));
        logIn("asha@example.com");
        exitDialog(next(DashboardActivity.class));
    }

    /**
     * Logs out through the menu, checks the app lands on the login screen with an empty token,
     * then relaunches to show the next launch asks for a login again.
     */
    void logOut(Activity screen) {
        tap(screen, R.id.menu_icon);
        pickMenuItem("Logout");
        confirm(true);
        next(LoginSignActivity.class);
        assertEquals("", AppPreferenceManager.getInstance(app()).getString("ACCESS_TOKEN", ""));
        // relaunch first asserts the splash screen, then that the cleared token leads to the login
        // screen.
        relaunch(LoginSignActivity.class);
    }

    /**
     * The first back press is refused, and the screen must not finish. The second is confirmed,
     * and the screen must finish. Exiting must not clear the saved token.
     */
    void exitDialog(Activity screen) {
        screen.onBackPressed();
        confirm(false);
        assertFalse(screen.isFinishing());
        screen.onBackPressed();
        confirm(true);
        assertTrue(screen.isFinishing());
        assertFalse(AppPreferenceManager.getInstance(app()).getString("ACCESS_TOKEN", "").isEmpty());
    }



    /** Launches again with what the earlier run saved, and follows the splash screen. */
    <T extends Activity> T relaunch(Class<T> expected) {
        // Every launch must open on the splash screen before the expected screen follows.
        assertEquals(SplashActivity.class, launch().getClass());
        return next(expected);
    }
}
