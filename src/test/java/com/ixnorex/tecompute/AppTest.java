package com.ixnorex.tecompute;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.location.Address;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.ixnorex.tecompute.Helper.AppPreferenceManager;
import com.ixnorex.tecompute.Helper.Utils;
import com.squareup.picasso.PicassoProvider;

import examserver.ExamApiServer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.net.ContentHandler;
import java.net.URLConnection;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

/**
 * Runs the app under Robolectric against the exam API stand-in (one server for the whole run,
 * reset before each test) and plays the user: it follows the screens the app starts, taps views
 * and waits for the server's replies on the main looper.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = PhoneGeocoder.class)
public abstract class AppTest {

    static ExamApiServer api;

    static {
        // As on Android, whose java.net has no image content handlers, URL.getContent() of a
        // picture is its stream (the JVM's java.desktop would make an image source of it)
        try {
            URLConnection.setContentHandlerFactory(mime -> mime.startsWith("image/") ? new ContentHandler() {
                @Override
                public Object getContent(URLConnection connection) throws IOException {
                    return connection.getInputStream();
                }
            } : null);
        } catch (Error alreadySet) {
            // set by an earlier sandbox of this run
        }
    }

    private final List<ActivityController<?>> controllers = new ArrayList<>();
    private ActivityController<?> front;

    @Before
    public void startServer() throws Exception {
        if (api == null) {
            api = ExamApiServer.start(0);
            System.setProperty("exam.api", api.url());
        }
        api.reset();
        // The host creates the manifest's content providers on a phone; FileProvider's roots, kept
        // in a static cache, point at this test's storage
        Robolectric.setupContentProvider(PicassoProvider.class);
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        Robolectric.setupContentProvider(FileProvider.class);
        // The user granted what the entry screen asked for
        shadowOf(app()).grantPermissions(Utils.permissions);
    }

    @After
    public void closeScreens() {
        controllers.forEach(AppTest::pause);
    }

    private static void pause(ActivityController<?> controller) {
        try {
            controller.pause();
        } catch (RuntimeException alreadyPaused) {
            // paused when a later screen came to the front
        }
    }

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Starts the manifest's LAUNCHER activity, as the phone's launcher does. */
    Activity launch() {
        Intent intent = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        assertNotNull("no LAUNCHER activity", intent);
        return open(intent);
    }

    /** Opens the screen of this intent and brings it to the front. */
    Activity open(Intent intent) {
        try {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            // the screen in front goes to the background, as on a phone
            if (front != null) {
                pause(front);
            }
            front = Robolectric.buildActivity(type, intent).setup();
            controllers.add(front);
            return (Activity) front.get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Waits for the app to start the next screen, checks which one it is and opens it. */
    <T extends Activity> T next(Class<T> expected) {
        Intent intent = nextIntent();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return expected.cast(open(intent));
    }

    Intent nextIntent() {
        Intent[] started = new Intent[1];
        waitFor(() -> (started[0] = shadowOf(app()).getNextStartedActivity()) != null);
        return started[0];
    }

    /**
     * Lets time pass on the main looper, and on the phone's clock, until the condition holds, as
     * replies from other threads arrive.
     */
    static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        fail("timed out waiting");
    }

    /**
     * The test plays the network: it goes down or comes back, and the phone broadcasts the
     * connectivity change.
     */
    static void network(boolean on) {
        ConnectivityManager connectivity = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(on ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
        app().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits for a toast and returns its text. */
    static String toast() {
        waitFor(() -> ShadowToast.getLatestToast() != null);
        String text = ShadowToast.getTextOfLatestToast();
        ShadowToast.reset();
        return text;
    }

    /** A finger's tap: a view that is not clickable takes none. */
    static void tap(Activity activity, int id) {
        tap(activity.findViewById(id));
    }

    static void tap(View view) {
        if (view.isClickable()) {
            view.performClick();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The login screen of a fresh start, with nothing saved. */
    LoginActivty openLogin() {
        AppPreferenceManager.getInstance(app()).clearAll();
        launch();
        tap(next(LoginSignActivity.class), R.id.login_btn);
        return next(LoginActivty.class);
    }

    static void logIn(LoginActivty login, String user, String password) {
        type(login, R.id.mobile_no_edittext, user);
        type(login, R.id.pwd_edittext, password);
        tap(login, R.id.submit_login_btn);
    }

    /** Logs in from a fresh start with the stand-in's password. */
    void logIn(String user) {
        logIn(openLogin(), user, "Secret@123");
    }

    DashboardActivity openDashboard(String user) {
        logIn(user);
        return next(DashboardActivity.class);
    }

    SessionActivity openSessions(DashboardActivity dashboard) {
        waitFor(() -> !dashboard.eventDataList.isEmpty());
        tap(dashboard, R.id.event_textview);
        pickMenuItem("Engineering Entrance 2026");
        waitFor(() -> !dashboard.centerDataList.isEmpty());
        tap(dashboard, R.id.Center_textview);
        pickMenuItem("PUN-012");
        tap(dashboard, R.id.submit_proceed_btn);
        return next(SessionActivity.class);
    }

    PunchInActivity openSession(SessionActivity sessions, int position) {
        // the phone's location is on
        LocationManager location = (LocationManager) app().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(location).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(location).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        RecyclerView list = sessions.findViewById(R.id.session_recyclerview);
        tap(list.getChildAt(position).findViewById(R.id.session_layout));
        return next(PunchInActivity.class);
    }

    /** The test plays the phone's location provider and geocoder. */
    static void locate(PunchInActivity punch) {
        Address address = new Address(Locale.US);
        address.setAddressLine(0, "12 MG Road, Pune ");
        address.setPostalCode("411001");
        PhoneGeocoder.addresses = Collections.singletonList(address);
        fix();
        waitFor(() -> !text(punch, R.id.location_txt).isEmpty());
    }

    /** The phone's location provider reports where it is. */
    static void fix() {
        Location fix = new Location(LocationManager.NETWORK_PROVIDER);
        fix.setLatitude(18.52);
        fix.setLongitude(73.85);
        shadowOf((LocationManager) app().getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Whether the screen listens to the phone's location provider. */
    static boolean listensToLocation(Activity screen) {
        return shadowOf((LocationManager) app().getSystemService(Context.LOCATION_SERVICE)).getLocationUpdateListeners().contains(screen);
    }

    static void confirm(boolean yes) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(yes ? R.id.btn_confirm : R.id.btn_cancel).performClick();
        waitFor(() -> !dialog.isShowing());
    }

    /** Waits for Picasso to show the stand-in's 16 px profile photo in this view. */
    static void waitForServedPhoto(ImageView photo) {
        waitFor(() -> photo.getDrawable() instanceof BitmapDrawable && ((BitmapDrawable) photo.getDrawable()).getBitmap().getWidth() == 16);
    }

    /** Runs the cropper that the screen started and hands its answer back. */
    void crop(Activity screen) {
        Intent cropRequest = nextIntent();
        Activity cropper = open(cropRequest);
        assertEquals(Activity.RESULT_OK, shadowOf(cropper).getResultCode());
        shadowOf(screen).receiveResult(cropRequest, Activity.RESULT_OK, shadowOf(cropper).getResultIntent());
        // the finished cropper leaves the screen in front again
        pause(front);
        front = controller(screen);
        front.resume();
    }

    /** The phone destroys a screen that has finished. */
    void destroy(Activity screen) {
        assertTrue(screen.isFinishing());
        ActivityController<?> controller = controller(screen);
        pause(controller);
        controller.stop().destroy();
    }

    private ActivityController<?> controller(Activity screen) {
        return controllers.stream().filter(controller -> controller.get() == screen).findFirst().get();
    }

    static void writePicture(File file) throws IOException {
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xFF3F51B5);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /** Picks the row with this text in the PowerMenu that is showing. */
    static void pickMenuItem(String text) {
        waitFor(() -> shadowOf(app()).getLatestPopupWindow() != null);
        PopupWindow popup = shadowOf(app()).getLatestPopupWindow();
        ListView list = findList(popup.getContentView());
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            TextView label = row.findViewById(R.id.item_course_txt);
            if (label != null && label.getText().toString().equals(text)) {
                list.performItemClick(row, i, i);
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        fail("no menu item " + text);
    }

    private static ListView findList(View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                ListView found = findList(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
