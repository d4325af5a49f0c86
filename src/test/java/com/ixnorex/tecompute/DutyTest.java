/*
 * Robolectric tests that walk one duty flow through the app's screens: a test opens the dashboard
 * for a user, moves on to the session list and then to the punch screen, and checks texts, toasts,
 * location listening and saved data along the way. Each screen is opened from the one before it,
 * through helpers inherited from AppTest. Results of a punch or a feedback upload are checked by
 * opening the same session a second time, so the new punch screen must show what the first one
 * sent.
 */
package com.ixnorex.tecompute;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixnorex.tecompute.Helper.AppPreferenceManager;
import com.makeramen.roundedimageview.RoundedDrawable;

import java.io.File;
import java.util.Collections;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

/** Dashboard pickers, sessions, punch in and out, and the feedback upload. */
public class DutyTest extends AppTest {

    @Test
    public void dashboardPicksEventAndCentreAndOpensSessions() {
        // Asha's account has events, unlike Ravi's account used in the next test, and the
        // dashboard greets her by her full name.
        DashboardActivity dashboard = openDashboard("asha@example.com");
        assertEquals("Hello, Asha Verma", text(dashboard, R.id.username_textview));
        ImageView photo = dashboard.findViewById(R.id.profile_imageview);
        waitForServedPhoto(photo);

        // The session screen must name the event chosen on the dashboard, which is Engineering
        // Entrance 2026 for this user.
        SessionActivity sessions = openSessions(dashboard);
        assertEquals("Engineering Entrance 2026", text(sessions, R.id.event_name));
    }

    @Test
    public void dashboardPickerOrderAndNoEvents() {
        DashboardActivity dashboard = openDashboard("asha@example.com");
        // Tapping the centre picker before an event is chosen gives only a toast, which shows the
        // order rule: event first, then centre.
        tap(dashboard, R.id.Center_textview);
        assertEquals("Please select first Event", toast());
        // Proceeding with nothing picked reports the missing event first.
        tap(dashboard, R.id.submit_proceed_btn);
        assertEquals("Please select events", toast());
        // The event list fills later, so this waits for it; without the wait the picker would have
        // no menu item to pick.
        waitFor(() -> !dashboard.eventDataList.isEmpty());
        tap(dashboard, R.id.event_textview);
        pickMenuItem("Medical Entrance 2026");
        // Medical Entrance 2026 has exactly one centre, and it is still unpicked, so proceeding
        // now names the centre as missing.
        waitFor(() -> dashboard.centerDataList.size() == 1);
        tap(dashboard, R.id.submit_proceed_btn);
        assertEquals("Please select center", toast());

        // Ravi has no events, so the dashboard shows the noevents view and hides the picker
        // layout.
        DashboardActivity empty = openDashboard("ravi@example.com");
        waitFor(() -> empty.findViewById(R.id.noevents).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, empty.findViewById(R.id.events_layouts).getVisibility());
    }

    @Test
    public void sessionsListAndOpenPunchScreen() {
        SessionActivity sessions = openSessions(openDashboard("asha@example.com"));
        RecyclerView list = sessions.findViewById(R.id.session_recyclerview);
        // The chosen event has two sessions; row index 1 is the second one.
        assertEquals(2, list.getAdapter().getItemCount());
        // getChildAt counts only laid-out rows, so this relies on both rows being on screen.
        View row = list.getChildAt(1);
        assertEquals("Afternoon Session", text(row, R.id.session_name));
        assertEquals("Pune Central School", text(row, R.id.center_name));
        // The date shows day-month-year, and the time uses a 12-hour clock with AM or PM.
        assertEquals("20-12-2026", text(row, R.id.date_txt));
        assertEquals("02:00 PM", text(row, R.id.time_txt));

        PunchInActivity punch = openSession(sessions, 1);
        assertEquals("Afternoon Session", text(punch, R.id.session_name_txt));
        // Opening the punch screen must leave a location listener registered, and destroying it
        // after back must remove that listener.
        assertTrue(listensToLocation(punch));
        tap(punch, R.id.back_img);
        destroy(punch);
        assertFalse(listensToLocation(punch));
    }

    @Test
    public void punchScreenAsksForLocationPermissionAndSettingThenLocates() {
        SessionActivity sessions = openSessions(openDashboard("asha@example.com"));
        // Both location permissions are denied and the network provider is off, so opening a
        // session must first request the permissions.
        shadowOf(app()).denyPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager location = (LocationManager) app().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(location).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        RecyclerView list = sessions.findViewById(R.id.session_recyclerview);
        tap(list.getChildAt(0).findViewById(R.id.session_layout));
        PunchInActivity punch = next(PunchInActivity.class);

        ShadowActivity.PermissionsRequest request = shadowOf(punch).getLastRequestedPermission();
        // Coarse comes before fine, and the array order is compared exactly.
        assertArrayEquals(new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION}, request.requestedPermissions);
        shadowOf(app()).grantPermissions(request.requestedPermissions);
        punch.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        // Granting the permissions is not enough on its own: with the providers off, no listener
        // is registered until the settings prompt returns.
        assertFalse(listensToLocation(punch));
        // the user switches location on at the settings prompt
        shadowOf(location).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(location).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        // RESULT_OK from the settings check, given after both providers are on, is what lets the
        // screen start locating.
        punch.onActivityResult(punch.REQUEST_CHECK_SETTINGS, Activity.RESULT_OK, null);
        locate(punch);
    }

    @Test
    public void punchTakesAFixWithNoAddressAndReopensWithIt() {
        SessionActivity sessions = openSessions(openDashboard("asha@example.com"));
        PunchInActivity punch = openSession(sessions, 0);
        // An empty geocoder result gives a fix with no address, and the punch must still go
        // through.
        PhoneGeocoder.addresses = Collections.emptyList();
        fix();
        tap(punch, R.id.punch_in_txt);
        confirm(true);
        // Any non-empty punch-in text means the server answered.
        waitFor(() -> !text(punch, R.id.punch_in_txt).isEmpty());

        // The reopened screen reads the stored punch back, with latitude 18.52, and listens for
        // location again.
        PunchInActivity again = openSession(sessions, 0);
        assertEquals("18.52", again.punchInOutDataResponse.getData().getLATITUDE());
        assertTrue(listensToLocation(again));
    }

    @Test
    public void punchInAndOutShowServerTimesThatStay() {
        SessionActivity sessions = openSessions(openDashboard("asha@example.com"));
        PunchInActivity punch = openSession(sessions, 0);
        locate(punch);
        // The geocoder's address for the fix fills the location text, and the latitude is also
        // saved under LATITUDE in preferences.
        assertEquals("12 MG Road, Pune 411001", text(punch, R.id.location_txt));
        assertEquals("18.52", AppPreferenceManager.getInstance(app()).getString("LATITUDE", ""));

        tap(punch, R.id.punch_in_txt);
        confirm(true);
        // Punch times come from the server in the form hh:mm followed by AM or PM, for example
        // 09:05 AM.
        waitFor(() -> text(punch, R.id.punch_in_txt).matches("\\d\\d:\\d\\d [AP]M"));
        tap(punch, R.id.punch_out_txt);
        confirm(true);
        waitFor(() -> text(punch, R.id.punch_out_txt).matches("\\d\\d:\\d\\d [AP]M"));

        PunchInActivity again = openSession(sessions, 0);
        // A reopened screen must show the same two times and make punch-in unclickable, so the
        // user cannot punch in a second time.
        assertEquals(text(punch, R.id.punch_in_txt), text(again, R.id.punch_in_txt));
        assertEquals(text(punch, R.id.punch_out_txt), text(again, R.id.punch_out_txt));
        assertFalse(again.findViewById(R.id.punch_in_txt).isClickable());
        assertEquals("18.52", again.punchInOutDataResponse.getData().getLATITUDE());
    }

    @Test
    public void punchOrder() {
        // No location fix has arrived yet, so punch in is refused, and both punch out and submit
        // need a punch in first.
        PunchInActivity punch = openSession(openSessions(openDashboard("asha@example.com")), 0);
        tap(punch, R.id.punch_in_txt);
        assertEquals("Please wait for geoLocation", toast());
        tap(punch, R.id.punch_out_txt);
        assertEquals("Please First Punch In", toast());
        tap(punch, R.id.submit_btn);
        assertEquals("Please First Punch In", toast());
    }

    @Test
    public void feedbackUploadsRemarkAndPhotosThenLocksForm() throws Exception {
        SessionActivity sessions = openSessions(openDashboard("asha@example.com"));
        PunchInActivity punch = openSession(sessions, 0);
        locate(punch);
        tap(punch, R.id.punch_in_txt);
        confirm(true);
        waitFor(() -> !text(punch, R.id.punch_in_txt).isEmpty());

        // Submitting with neither a remark nor a photo is refused.
        tap(punch, R.id.submit_btn);
        assertEquals("Fill remark or Click Image", toast());

        // The remark holds quotes and a newline, so the round trip through upload and reload shows
        // whether both come back unchanged.
        String remark = "All \"12\" desks ready\nCCTV on";
        type(punch, R.id.Feedback_textview, remark);
        takePhoto(punch, R.id.camera_image1);
        // Tiles 1 and 3 get photos and tile 2 stays empty; after reload even the empty tile must
        // be unclickable, because the whole form locks.
        takePhoto(punch, R.id.camera_image3);
        tap(punch, R.id.submit_btn);
        assertEquals("Feedback uploaded successfully", toast());

        PunchInActivity again = openSession(sessions, 0);
        assertEquals(remark, text(again, R.id.Feedback_textview));
        // After the upload the form is read-only: submit is disabled and the photo tiles take no
        // taps.
        assertFalse(again.findViewById(R.id.submit_btn).isEnabled());
        assertFalse(again.findViewById(R.id.camera_image2).isClickable());
        ImageView first = again.findViewById(R.id.camera_image1);
        // the served photo, not the camera placeholder (48 px)
        waitFor(() -> first.getDrawable() instanceof RoundedDrawable && ((RoundedDrawable) first.getDrawable()).getSourceBitmap().getWidth() != 48);
    }





    /** The test plays the camera, then runs the cropper. */
    void takePhoto(PunchInActivity punch, int tile) throws Exception {
        tap(punch, tile);
        Intent camera = nextIntent();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // The picture is written to temp_image.jpg under external storage before the camera result
        // is delivered, so the file exists when the result arrives.
        writePicture(new File(Environment.getExternalStorageDirectory(), "temp_image.jpg"));
        shadowOf(punch).receiveResult(camera, Activity.RESULT_OK, null);
        crop(punch);
        // A filled tile is expected to be 80 px wide once the cropped image is set.
        assertTrue(((ImageView) punch.findViewById(tile)).getLayoutParams().width == 80);
    }

    /**
     * The cast throws if the id names a view that is not a TextView.
     */
    static String text(View row, int id) {
        return ((android.widget.TextView) row.findViewById(id)).getText().toString();
    }
}
