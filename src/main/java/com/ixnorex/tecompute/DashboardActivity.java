/*
 * Runs the screen shown after login. It greets the user from the LoginResponse passed in the
 * intent, loads the event list from the server, and lets the user pick an event and then one of
 * that event's centers from pop-up menus. Picking an event triggers a center fetch, and the
 * proceed button sends both ids to fetch sessions, which on success opens SessionActivity. The
 * lists of events and centers and the chosen event_id and centerid carry the state between these
 * steps, and an empty string means nothing is chosen. The menu icon and the back button both go
 * through one confirmation dialog that either logs out or exits, and while resumed the activity
 * listens on EventBus for a false connectivity signal that opens NoInternetActivity.
 */
package com.ixnorex.tecompute;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixnorex.tecompute.Adapter.CenterMenuAdapter;
import com.ixnorex.tecompute.Adapter.EventMenuAdapter;
import com.ixnorex.tecompute.Adapter.LogoutMenuAdapter;
import com.ixnorex.tecompute.Helper.AppPreferenceManager;
import com.ixnorex.tecompute.Helper.Base_Activity;
import com.ixnorex.tecompute.Helper.Utils;
import com.ixnorex.tecompute.Pojo.CenterResponse;
import com.ixnorex.tecompute.Pojo.EventsResponse;
import com.ixnorex.tecompute.Pojo.LoginResponse;
import com.ixnorex.tecompute.Pojo.LogoutMenuItem;
import com.ixnorex.tecompute.Pojo.SessionResponse;
import com.ixnorex.tecompute.Services.CBT_Services;
import com.ixnorex.tecompute.Services.Constants;
import com.ixnorex.tecompute.UI.NoInternetActivity;
import com.skydoves.powermenu.CustomPowerMenu;
import com.skydoves.powermenu.MenuAnimation;
import com.skydoves.powermenu.OnMenuItemClickListener;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;
import retrofit2.Response;

public class DashboardActivity extends Base_Activity {
    @BindView(R.id.username_textview)
    AppCompatTextView username_textview;
    @BindView(R.id.event_textview)
    AppCompatTextView event_textview;
    @BindView(R.id.events_layouts)
    RelativeLayout events_layouts;
    @BindView(R.id.submit_proceed_btn)
    AppCompatButton submit_proceed_btn;
    @BindView(R.id.noevents)
    AppCompatTextView noevents;
    @BindView(R.id.menu_icon)
    AppCompatImageView menu_icon;
    @BindView(R.id.Center_textview)
    AppCompatTextView Center_textview;
    @BindView(R.id.profile_imageview)
    CircleImageView profile_imageview;
    /**
     * Filled only by getEvents, which appends to it. onCreate clears it before the single fetch,
     * and while it is empty, taps on the event field do nothing.
     */
    List<EventsResponse.Data> eventDataList = new ArrayList<>();
    /**
     * Holds the centers of the chosen event. It is emptied on each event pick and refilled only by
     * a successful center fetch.
     */
    List<CenterResponse.Data> centerDataList = new ArrayList<>();
    /**
     * Copied from the login response in onCreate and sent with the event and session requests. It
     * stays empty when no login response arrived.
     */
    String accesstoken = "";
    /**
     * An empty string means no event is chosen, and both submit and the center field check for
     * that before acting.
     */
    String event_id = "";
    /**
     * Reset to empty whenever a new event is picked or new centers arrive, so a center chosen for
     * an earlier event is not sent together with a later event.
     */
    String centerid = "";
    /**
     * Read from the intent extra in onCreate. The event pick and session success paths dereference
     * it, and both are reachable only after events were loaded, which happens only when it was
     * non-null.
     */
    LoginResponse loginResponse;

    /**
     * Records the picked center: its code is shown in the field and its id is what submit sends.
     */
    private OnMenuItemClickListener<CenterResponse.Data> onMenuCenterlistner = new OnMenuItemClickListener<CenterResponse.Data>() {
        @Override
        public void onItemClick(int position, CenterResponse.Data item) {
            Center_textview.setText(item.getCentre_code());
            centerid = item.getCentre_id();
        }
    };

    /**
     * Choosing an event clears the center of the previous event and fetches its own centers at
     * once. Without network the event is still recorded, with no centers to pick.
     */
    private OnMenuItemClickListener<EventsResponse.Data> onMenuEventlistner = new OnMenuItemClickListener<EventsResponse.Data>() {
        @Override
        public void onItemClick(int position, EventsResponse.Data item) {
            event_textview.setText(item.getEvent_name());
            event_id = item.getEvent_id();
            centerid = "";
            Center_textview.setText("");
            centerDataList.clear();

            if (Utils.networkAvailable(context)) {
                // Builds a bare key-value fragment, so event_id 7 gives "eventId":"7".
                // Utils.getRequestDataString combines it with the action name and token to form
                // the request string.
                String request = "\"eventId\":\"" + event_id + "\"";
                getCenterList(Utils.getRequestDataString("GetCentrelist", "", loginResponse.getACCESS_TOKEN(), request));

            }
        }
    };

    /**
     * Only an item titled logout, matched ignoring case, does anything. It opens the dialog with
     * the logout texts, and that type string later selects the logout branch on confirm.
     */
    public OnMenuItemClickListener<LogoutMenuItem> onIconMenuCourseClick = new OnMenuItemClickListener<LogoutMenuItem>() {
        @Override
        public void onItemClick(int position, LogoutMenuItem item) {
            if (item.getTitleName().equalsIgnoreCase("logout")) {
                logoutDialog(getResources().getString(R.string.logout_data), getResources().getString(R.string.logout));
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dashboard);
        ButterKnife.bind(this);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // The event picker and proceed button stay hidden until getEvents receives at least one
        // event.
        events_layouts.setVisibility(View.GONE);
        submit_proceed_btn.setVisibility(View.GONE);
        // A null extra leaves the screen with hidden controls and sends no requests.
        loginResponse = (LoginResponse) getIntent().getSerializableExtra("loginResponse");
        if (loginResponse != null) {
            username_textview.setText("Hello, " + loginResponse.getData().getName());
            accesstoken = loginResponse.getACCESS_TOKEN();
            // Each of three cases falls back to the person placeholder: a null or empty image URL,
            // a load failure reported through Picasso's callback, or an exception thrown while
            // starting the load.
            if (loginResponse.getData().getProfile_image() != null && !loginResponse.getData().getProfile_image().isEmpty()) {
                try {
                    Picasso.get().load(loginResponse.getData().getProfile_image()).into(profile_imageview, new Callback() {
                        @Override
                        public void onSuccess() {

                        }

                        @Override
                        public void onError(Exception e) {
                            profile_imageview.setImageResource(R.mipmap.person);

                        }
                    });
                } catch (Exception ex) {
                    profile_imageview.setImageResource(R.mipmap.person);
                }
            } else {
                profile_imageview.setImageResource(R.mipmap.person);
            }
            // Offline at start, this goes straight to onEvent(false), the same path an EventBus
            // false signal takes, and opens NoInternetActivity.
            if (Utils.networkAvailable(context)) {
                eventDataList.clear();
                getEvents(Utils.getRequestDataString("GetEventlist", "", accesstoken, ""));
            } else {
                onEvent(false);
            }
        }
    }

    /**
     * Posts the event-list request asynchronously and maps the server's result string to the UI.
     * Success with at least one event appends the events and reveals the picker and proceed
     * button, and success with an empty list changes nothing. no_record shows the no-events text,
     * Error shows a toast, and any other result or a missing body shows an alert. The network
     * check is repeated inside, so a call without connectivity does nothing.
     */
    private void getEvents(String request) {
        try {
            if (Utils.networkAvailable(context)) {
                CBT_Services.getInstance().getServiceInstanceWithOutHeader(context).getEvents(request).enqueue(new retrofit2.Callback<EventsResponse>() {
                    @Override
                    public void onResponse(Call<EventsResponse> call, Response<EventsResponse> response) {
                        try {
                            EventsResponse baseResponse = response.body();
                            if (baseResponse != null) {
                                if (baseResponse.getResult().equalsIgnoreCase("success")) {
                                    if (baseResponse.getData().size() > 0) {
                                        eventDataList.addAll(baseResponse.getData());
                                        events_layouts.setVisibility(View.VISIBLE);
                                        submit_proceed_btn.setVisibility(View.VISIBLE);
                                    }
                                } else if (baseResponse.getResult().equalsIgnoreCase("no_record")) {

                                    noevents.setVisibility(View.VISIBLE);
                                    events_layouts.setVisibility(View.GONE);
                                    submit_proceed_btn.setVisibility(View.GONE);

                                } else if (baseResponse.getResult().equalsIgnoreCase("Error")) {
                                    Utils.show_Toast(DashboardActivity.this, "No Event Found");

                                } else {
                                    Utils.showAlertDialog(context, "Sorry! Some Error Occurred. Please try again.");
                                }
                            } else {

                                Utils.showAlertDialog(context, "Sorry! Not able to connect to the server. Please try again.");
                            }
                        } catch (Exception e) {
                            // A failure while reading the body is only printed, leaving the UI as
                            // it was.
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Call<EventsResponse> call, Throwable t) {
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

    /**
     * Only a "success" result fills the center list and clears the chosen center. Any other
     * result leaves them as the event pick left them.
     */
    private void getCenterList(String request) {
        try {
            if (Utils.networkAvailable(context)) {
                // This progress dialog is dismissed at the start of onResponse and in onFailure.
                showProgressDialog();
                CBT_Services.getInstance().getServiceInstanceWithOutHeader(context).getCenter(request).enqueue(new retrofit2.Callback<CenterResponse>() {
                    @Override
                    public void onResponse(Call<CenterResponse> call, Response<CenterResponse> response) {
                        dismissProgressDialog();
                        try {
                            CenterResponse baseResponse = response.body();
                            if (baseResponse != null) {
                                if (baseResponse.getResult().equalsIgnoreCase("success")) {
                                    centerid = "";
                                    Center_textview.setText("");
                                    centerDataList.clear();
                                    if (baseResponse.getData().size() > 0) {
                                        centerDataList.addAll(baseResponse.getData());
                                    }
                                } else if (baseResponse.getResult().equalsIgnoreCase("Error")) {
                                    dismissProgressDialog();
                                    Utils.show_Toast(DashboardActivity.this, "Invalid Credentials");

                                } else {
                                    dismissProgressDialog();
                                    Utils.showAlertDialog(context, "Sorry! Some Error Occurred. Please try again.");
                                }
                            } else {
                                dismissProgressDialog();
                                Utils.showAlertDialog(context, "Sorry! Not able to connect to the server. Please try again.");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Call<CenterResponse> call, Throwable t) {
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

    /**
     * Handles taps on the four bound views, which the binding class routes here. The center field
     * needs an event first and opens only when centers were loaded, and the event field opens only
     * when events exist. Submit checks the event, then the center, then the network, so the first
     * missing piece is the one reported.
     */
    @OnClick({R.id.submit_proceed_btn, R.id.event_textview, R.id.Center_textview, R.id.menu_icon})
    public void onClickActivity(View view) {
        try {
            switch (view.getId()) {
                case R.id.Center_textview:
                    if (event_id.equalsIgnoreCase("")) {
                        Utils.show_Toast(DashboardActivity.this, "Please select first Event");

                    } else {
                        // An event with no loaded centers gives neither a menu nor a message.
                        if (centerDataList.size() > 0) {
                            openPopMenu_center(view, Center_textview);
                        }
                    }
                    break;
                case R.id.event_textview:
                    if (eventDataList.size() > 0) {
                        openPopMenu_event(view, event_textview);
                    }
                    break;
                case R.id.submit_proceed_btn:
                    if (event_id.equalsIgnoreCase("")) {
                        Utils.show_Toast(DashboardActivity.this, "Please select events");
                    } else if (centerid.equalsIgnoreCase("")) {
                        Utils.show_Toast(DashboardActivity.this, "Please select center");
                    } else {
                        if (Utils.networkAvailable(this)) {
                            // With event 7 and center 12 this gives "eventId":"7","centreId":"12".
                            String request = "\"eventId\":\"" + event_id + "\",\"centreId\":\"" + centerid + "\"";
                            getSession(Utils.getRequestDataString("GetSessionlist", "", accesstoken, request));
                        } else {
                            Utils.show_Toast(this, "Internet Connection Required");
                        }
                    }
                    break;

                case R.id.menu_icon:
                    openPopMenu(view, menu_icon);
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a one-item Logout menu 150 dp wide with an 8 dp corner radius, scaled by screen
     * density. At density 2.0 that is 300 px wide with a 16 px radius.
     */
    private void openPopMenu(View view, ImageView menuIcon) {

        try {
            float density = context.getResources().getDisplayMetrics().density;

            int[] location = new int[2];
            menuIcon.getLocationInWindow(location);

            CustomPowerMenu powerMenu = new CustomPowerMenu.Builder<>(context, new LogoutMenuAdapter())
                    .addItem(new LogoutMenuItem("Logout", R.mipmap.logout))
                    .setAnimation(MenuAnimation.SHOW_UP_CENTER)
                    .setOnMenuItemClickListener(onIconMenuCourseClick)
                    .setMenuRadius(8f * density)
                    .setMenuShadow(10f)
                    .setWidth((int) (150f * density))
                    .setDivider(context.getResources().getDrawable(android.R.drawable.divider_horizontal_bright))
                    .setDividerHeight(1)
                    .setAutoDismiss(true)
                    .build();

            // Anchors the menu at the top end of the window, 25 px in from the end edge and 70 px
            // below the icon's top as measured in window coordinates.
            powerMenu.showAtLocation(view, Gravity.TOP | Gravity.END, 25, location[1] + 70);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Asks for the sessions of the chosen event and center. Success passes the whole response and
     * the login profile image URL to SessionActivity without finishing this screen, so back
     * returns here with both choices kept. Error shows a toast, and other results or a missing
     * body show an alert.
     */
    private void getSession(String request) {
        try {
            if (Utils.networkAvailable(context)) {
                showProgressDialog();
                CBT_Services.getInstance().getServiceInstanceWithOutHeader(context).getsession(request).enqueue(new retrofit2.Callback<SessionResponse>() {
                    @Override
                    public void onResponse(Call<SessionResponse> call, Response<SessionResponse> response) {
                        dismissProgressDialog();
                        try {
                            SessionResponse baseResponse = response.body();
                            if (baseResponse != null) {
                                if (baseResponse.getResult().equalsIgnoreCase("success")) {
                                    Intent intent = new Intent(DashboardActivity.this, SessionActivity.class);
                                    intent.putExtra("sessionResponse", baseResponse);
                                    intent.putExtra("profileimage", loginResponse.getData().getProfile_image());
                                    startActivity(intent);
                                } else if (baseResponse.getResult().equalsIgnoreCase("Error")) {
                                    dismissProgressDialog();
                                    Utils.show_Toast(DashboardActivity.this, "Invalid Credentials");

                                } else {
                                    dismissProgressDialog();
                                    Utils.showAlertDialog(context, "Sorry! Some Error Occurred. Please try again.");
                                }
                            } else {
                                dismissProgressDialog();
                                Utils.showAlertDialog(context, "Sorry! Not able to connect to the server. Please try again.");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Call<SessionResponse> call, Throwable t) {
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


    /**
     * Lists eventDataList in a 200 dp wide menu shown centered over the tapped view. A pick runs
     * onMenuEventlistner.
     */
    private void openPopMenu_event(View view, AppCompatTextView textView) {
        try {
            float density = context.getResources().getDisplayMetrics().density;
            int[] location = new int[2];
            textView.getLocationInWindow(location);

            CustomPowerMenu powerMenu = new CustomPowerMenu.Builder<>(context, new EventMenuAdapter())
                    .addItemList(eventDataList)
                    .setAnimation(MenuAnimation.SHOW_UP_CENTER)
                    .setOnMenuItemClickListener(onMenuEventlistner)
                    .setMenuRadius(8f * density)
                    .setMenuShadow(10f)
                    .setAnimation(MenuAnimation.SHOW_UP_CENTER)
                    .setWidth((int) (200f * density))
                    .setDivider(context.getResources().getDrawable(android.R.drawable.divider_horizontal_bright))
                    .setDividerHeight(1)
                    .setAutoDismiss(true)
                    .build();

            powerMenu.showAtCenter(view);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses the same menu layout as the event menu, filled from centerDataList and answered by
     * onMenuCenterlistner.
     */
    private void openPopMenu_center(View view, AppCompatTextView textView) {
        try {

            float density = context.getResources().getDisplayMetrics().density;
            int[] location = new int[2];
            textView.getLocationInWindow(location);

            CustomPowerMenu powerMenu = new CustomPowerMenu.Builder<>(context, new CenterMenuAdapter())
                    .addItemList(centerDataList)
                    .setAnimation(MenuAnimation.SHOW_UP_CENTER)
                    .setOnMenuItemClickListener(onMenuCenterlistner)
                    .setMenuRadius(8f * density)
                    .setMenuShadow(10f)
                    .setAnimation(MenuAnimation.SHOW_UP_CENTER)
                    .setWidth((int) (200f * density))
                    .setDivider(context.getResources().getDrawable(android.R.drawable.divider_horizontal_bright))
                    .setDividerHeight(1)
                    .setAutoDismiss(true)
                    .build();

            powerMenu.showAtCenter(view);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Back never leaves directly; it asks through the exit dialog, whose confirm finishes the
     * activity.
     */
    @Override
    public void onBackPressed() {
        logoutDialog(getResources().getString(R.string.exit_data), getResources().getString(R.string.exit));
    }

    /**
     * Shows a confirmation dialog with type as its heading and mess as its body. Confirm compares
     * type with the logout string resource: a match clears every stored preference and returns to
     * LoginSignActivity with the stack cleared, and anything else just finishes this activity.
     * Cancel, a touch outside or back only close the dialog.
     */
    private void logoutDialog(String mess, String type) {
        try {

            Dialog dialog = new Dialog(context);
            dialog.setContentView(R.layout.logoutdialog);
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(true);
            // A transparent window background lets only the dialog layout's own drawing show.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            final Button btn_cancel = dialog.findViewById(R.id.btn_cancel);
            final Button btn_confirm = dialog.findViewById(R.id.btn_confirm);
            final TextView logout_data = dialog.findViewById(R.id.logout_data_txt);
            final TextView txt_type = dialog.findViewById(R.id.txt_type);
            txt_type.setText(type);
            logout_data.setText(mess);
            btn_cancel.setOnClickListener(v -> {
                dialog.dismiss();
                dialog.cancel();
            });
            btn_confirm.setOnClickListener(v -> {

                if (type.equalsIgnoreCase(getResources().getString(R.string.logout))) {

                    AppPreferenceManager.getInstance(context).clearAll();
                    gotoActivityAndClearTop(LoginSignActivity.class);

                } else {
                    finish();
                }
                dialog.dismiss();
                dialog.cancel();
            });
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Unregistering here pairs with registering in onResume, so connectivity events reach
        // onEvent only while the screen is in the foreground. The pairing also avoids registering
        // the same subscriber twice, which EventBus rejects.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        EventBus.getDefault().register(this);

    }

    /**
     * False opens NoInternetActivity with REQUEST_NO_INTERNET. True is ignored. onCreate also calls
     * this directly.
     */
    @Subscribe
    public void onEvent(Boolean message) {
        if (!message) {
            gotoActivity(NoInternetActivity.class, Constants.REQUEST_NO_INTERNET);
        }
    }

    /**
     * Only delegates to the superclass; no request code, REQUEST_NO_INTERNET included, is handled
     * here.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
