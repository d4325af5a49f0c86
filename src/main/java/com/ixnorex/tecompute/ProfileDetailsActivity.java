/*
 * Shows the signed-in user's profile from a response object passed in the launching Intent, lets
 * the user open the attached resume, and offers logout and exit through a confirmation dialog.
 * onCreate binds the views, reads both the "verifyOtpResponse" and "loginResponse" extras, and
 * fills the same text views from whichever one carries data. When both do, the login data is
 * written second and is what stays on screen. onClickActivity sends taps to the popup menu or to a
 * resume viewer. The popup's listener and onBackPressed both lead into logoutDialog, whose type
 * argument chooses between clearing preferences and simply finishing. Connectivity events arrive
 * over EventBus only between onResume and onPause.
 */
package com.ixnorex.tecompute;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixnorex.tecompute.Adapter.LogoutMenuAdapter;
import com.ixnorex.tecompute.Helper.AppPreferenceManager;
import com.ixnorex.tecompute.Helper.Base_Activity;
import com.ixnorex.tecompute.Pojo.LoginResponse;
import com.ixnorex.tecompute.Pojo.LogoutMenuItem;
import com.ixnorex.tecompute.Pojo.VerifyOtpResponse;
import com.ixnorex.tecompute.Services.Constants;
import com.ixnorex.tecompute.UI.NoInternetActivity;
import com.skydoves.powermenu.CustomPowerMenu;
import com.skydoves.powermenu.MenuAnimation;
import com.skydoves.powermenu.OnMenuItemClickListener;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ProfileDetailsActivity extends Base_Activity {
    @BindView(R.id.profile_imageview)
    CircleImageView profile_imageview;
    @BindView(R.id.name_txt)
    AppCompatTextView name_txt;
    @BindView(R.id.username_textview)
    AppCompatTextView username_textview;

    @BindView(R.id.emaild_txt)
    AppCompatTextView emaild_txt;
    @BindView(R.id.mno_txt)
    AppCompatTextView mno_txt;

    @BindView(R.id.altermno_txt)
    AppCompatTextView altermno_txt;

    @BindView(R.id.qualification_txt)
    AppCompatTextView qualification_txt;

    @BindView(R.id.role_txt)
    AppCompatTextView role_txt;

    @BindView(R.id.aadhar_no_txt)
    AppCompatTextView aadhar_no_txt;

    @BindView(R.id.city_txt)
    AppCompatTextView city_txt;

    @BindView(R.id.state_txt)
    AppCompatTextView state_txt;

    @BindView(R.id.address_txt)
    AppCompatTextView address_txt;

    @BindView(R.id.upload_btn)
    AppCompatButton upload_btn;

    @BindView(R.id.menu_icon)
    AppCompatImageView menu_icon;

    /**
     * Kept as fields because onClickActivity reads the resume location from them again on each
     * tap; each is null when its extra was not supplied.
     */
    VerifyOtpResponse verifyOtpResponse;
    LoginResponse loginResponse;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile_details);
        // Binding must come after setContentView, because it looks up the views in the layout just
        // inflated; any @BindView field used before this line is still null.
        ButterKnife.bind(this);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // The whole body sits inside one try, so an exception thrown while reading a payload stops
        // filling the remaining fields but does not close the screen; fields already set keep
        // their values.
        try {

            verifyOtpResponse=(VerifyOtpResponse)getIntent().getSerializableExtra("verifyOtpResponse");
            loginResponse=(LoginResponse)getIntent().getSerializableExtra("loginResponse") ;
            // A non-empty result string is taken as the sign that the payload carries data;
            // TextUtils.isEmpty treats null and "" alike, so either one skips this block.
            if (verifyOtpResponse!=null && !TextUtils.isEmpty(verifyOtpResponse.getResult())) {

                name_txt.setText(verifyOtpResponse.getData().getName());
                emaild_txt.setText(verifyOtpResponse.getData().getEmail());
                mno_txt.setText(verifyOtpResponse.getData().getMobile());
                altermno_txt.setText(verifyOtpResponse.getData().getAlternate_no());
                address_txt.setText(verifyOtpResponse.getData().getAddress());
                city_txt.setText(verifyOtpResponse.getData().getCity_name());
                state_txt.setText(verifyOtpResponse.getData().getState_name());
                role_txt.setText(verifyOtpResponse.getData().getRole_name());
                qualification_txt.setText(verifyOtpResponse.getData().getQulification_name());
                aadhar_no_txt.setText(verifyOtpResponse.getData().getAdhar_no());
                username_textview.setText("Hello, "+verifyOtpResponse.getData().getName());

                // The button is relabelled only when a non-empty resume location exists. Otherwise
                // GONE removes it from the layout, so it takes no space and cannot be tapped.
                if(verifyOtpResponse.getData().getResume()!=null && !verifyOtpResponse.getData().getResume().equalsIgnoreCase("")){
                    upload_btn.setText("Resume");
                }else{
                    upload_btn.setVisibility(View.GONE);
                }

                // Picasso loads asynchronously, so the default person image is set on three
                // separate paths: by onError when the load fails later, by the catch when building
                // the request throws, and by the else branch when no image URL is present.
                if(verifyOtpResponse.getData().getProfile_image()!=null && !verifyOtpResponse.getData().getProfile_image().isEmpty()) {
                    try {
                        Picasso.get()
                                .load(verifyOtpResponse.getData().getProfile_image())
                                .into(profile_imageview, new com.squareup.picasso.Callback() {
                                    // Nothing to do on success, since Picasso has already placed
                                    // the loaded image into profile_imageview.
                                    @Override
                                    public void onSuccess() {
                                    }

                                    @Override
                                    public void onError(Exception e) {
                                        profile_imageview.setImageResource(R.mipmap.person);
                                    }
                                });
                    } catch (Exception exception) {
                        profile_imageview.setImageResource(R.mipmap.person);
                    }
                }else{
                    profile_imageview.setImageResource(R.mipmap.person);
                }
            }


            // Same mapping as above, but the login payload uses different getters for city, state,
            // role and qualification. Because this block runs after the OTP block, a login payload
            // overwrites any values the OTP payload wrote.
            if (loginResponse !=null && !TextUtils.isEmpty(loginResponse.getResult())) {

                name_txt.setText(loginResponse.getData().getName());
                emaild_txt.setText(loginResponse.getData().getEmail());
                mno_txt.setText(loginResponse.getData().getMobile());
                altermno_txt.setText(loginResponse.getData().getAlternate_no());
                address_txt.setText(loginResponse.getData().getAddress());
                city_txt.setText(loginResponse.getData().getCity());
                state_txt.setText(loginResponse.getData().getRes_state());
                role_txt.setText(loginResponse.getData().getRes_role());
                qualification_txt.setText(loginResponse.getData().getQulification());
                aadhar_no_txt.setText(loginResponse.getData().getAdhar_no());
                username_textview.setText("Hello, "+loginResponse.getData().getName());

                if(loginResponse.getData().getResume()!=null && !loginResponse.getData().getResume().equalsIgnoreCase("")){
                    upload_btn.setText("Resume");
                }else{
                    upload_btn.setVisibility(View.GONE);
                }

                if(loginResponse.getData().getProfile_image()!=null && !loginResponse.getData().getProfile_image().isEmpty()) {
                    try {
                        Picasso.get()
                                .load(loginResponse.getData().getProfile_image())
                                .into(profile_imageview, new com.squareup.picasso.Callback() {
                                    @Override
                                    public void onSuccess() {
                                    }

                                    @Override
                                    public void onError(Exception e) {
                                        profile_imageview.setImageResource(R.mipmap.person);
                                    }
                                });
                    } catch (Exception exception) {
                        profile_imageview.setImageResource(R.mipmap.person);
                    }
                }else{
                    profile_imageview.setImageResource(R.mipmap.person);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }


    }


    /**
     * Both bound views call this method, and the switch on the view id picks the action. Any
     * exception raised while building or starting an Intent is caught and printed.
     */
    @OnClick({R.id.menu_icon,R.id.upload_btn})
    public void onClickActivity(View view) {
        try {
            switch (view.getId()){

                case R.id.menu_icon:

                    // In this case the tapped view and menu_icon are the same view; openPopMenu
                    // anchors the popup on the first and reads the screen position of the second.
                    openPopMenu(view,menu_icon);
                    break;

                case R.id.upload_btn:

                   // loginResponse is checked first, so it takes precedence over the OTP payload,
                   // matching the order in which onCreate fills the screen. A location containing
                   // ".pdf", such as one ending in cv.pdf, opens PdfActivity with the location
                   // under the "pdf" extra. One containing ".doc" is handed to whatever app
                   // handles ACTION_VIEW for that URI. Any other location does nothing.
                   if(loginResponse !=null) {
                       if (loginResponse.getData().getResume().contains(".pdf")) {
                           Intent i = new Intent(ProfileDetailsActivity.this, PdfActivity.class);
                           i.putExtra("pdf", loginResponse.getData().getResume() );
                           startActivity(i);
                       } else if (loginResponse.getData().getResume().contains(".doc") || loginResponse.getData().getResume().contains(".docx")  ) {
                           Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(loginResponse.getData().getResume()));
                           startActivity(i);
                       }
                   }else if(verifyOtpResponse!=null){
                       if (verifyOtpResponse.getData().getResume().contains(".pdf")) {
                           Intent i = new Intent(ProfileDetailsActivity.this, PdfActivity.class);
                           i.putExtra("pdf", verifyOtpResponse.getData().getResume() );
                           startActivity(i);
                       } else if (verifyOtpResponse.getData().getResume().contains(".doc") || verifyOtpResponse.getData().getResume().contains(".docx")  ) {
                           Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(verifyOtpResponse.getData().getResume()));
                           startActivity(i);
                       }
                   }
                    break;

                default:
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sizes given in dp are turned into pixels by multiplying by density; on a screen with density
     * 2.0 the corner radius becomes 16 px and the width 300 px. The popup is placed at the
     * window's top-end corner, 25 px in from the end edge and 70 px below the icon's top.
     * location[1] is the y coordinate returned by getLocationInWindow, and neither offset is
     * scaled by density.
     */
    private void openPopMenu(View container, ImageView menu_icon) {
        try {
            float density = context.getResources().getDisplayMetrics().density ;
            int[] location = new int[2];
            menu_icon.getLocationInWindow(location);

            // The menu has a single item, and setAutoDismiss closes the menu once that item is
            // picked, so the listener only has to open the dialog.
            CustomPowerMenu powerMenu = new CustomPowerMenu.Builder<>(context, new LogoutMenuAdapter())
                    .addItem(new LogoutMenuItem("Logout", R.mipmap.logout))
                    .setAnimation(MenuAnimation.SHOW_UP_CENTER)
                    .setOnMenuItemClickListener(onIconMenuCourseClick)
                    .setMenuRadius(8f * density)// sets the corner radius.
                    .setMenuShadow(10f)// sets the shadow.
                    .setWidth((int)(150f * density)) // sets the custom width.
                    .setDivider(context.getResources().getDrawable(android.R.drawable.divider_horizontal_bright))
                    .setDividerHeight(1) // sets the divider height.
                    .setAutoDismiss(true) // Dismisses PowerMenu after the item is selected.
                    .build();

            powerMenu.showAtLocation(container, Gravity.END | Gravity.TOP, 25,
                    location[1] + 70);


        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * The item is matched by its title, ignoring case, against "logout", which is the title given
     * in openPopMenu; if that title changes without this check changing too, picking the item does
     * nothing.
     */
    public OnMenuItemClickListener<LogoutMenuItem> onIconMenuCourseClick = (position, item) -> {

                if (item.getTitleName().equalsIgnoreCase("logout")) {
                    logoutDialog(getResources().getString(R.string.logout_data), getResources().getString(R.string.logout));
                }
    };


    /**
     * Back does not finish the activity directly. It shows the dialog with the exit strings, and
     * only confirming that dialog calls finish().
     */
    @Override
    public void onBackPressed() {
        logoutDialog(getResources().getString(R.string.exit_data), getResources().getString(R.string.exit));
    }
    //logout dialog
    private void logoutDialog(String dataText, String type) {
        try {

            // One dialog serves both logout and exit: type sets the heading and selects the
            // confirm action, and dataText sets the body. Cancelling by back or by an outside
            // touch closes it with no other effect.
            Dialog dialog = new Dialog(context);
            dialog.setContentView(R.layout.logoutdialog);
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(true);
            // A transparent window background means only the dialog layout's own drawing shows,
            // not the default dialog frame.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

            Button cancel = dialog.findViewById(R.id.btn_cancel);
            Button confirm = dialog.findViewById(R.id.btn_confirm);
            TextView logout_data_txt = dialog.findViewById(R.id.logout_data_txt);
            TextView txt_type = dialog.findViewById(R.id.txt_type);
            txt_type.setText(type);
            logout_data_txt.setText(dataText);

            cancel.setOnClickListener(v -> {
                dialog.dismiss();
                dialog.cancel();
            });

            confirm.setOnClickListener(v -> {

                // type is compared with the same logout resource string the menu listener passes.
                // Any other type, such as the exit string from onBackPressed, finishes this
                // activity. Logout first clears every stored preference and then calls
                // gotoActivityAndClearTop with LoginSignActivity.
                if (type.equalsIgnoreCase(getResources().getString(R.string.logout))) {
                    AppPreferenceManager.getInstance(context).clearAll();
                    gotoActivityAndClearTop(LoginSignActivity.class);
                } else {
                    finish();
                }
                // The dialog is closed after either action.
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
        // This unregister pairs with the register call in onResume. EventBus rejects registering a
        // subscriber that is already registered, so the two calls must stay balanced across these
        // lifecycle callbacks. Events posted while the screen is paused are not delivered to this
        // activity.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        EventBus.getDefault().register(this);
    }

    /**
     * Only a false value acts, by opening NoInternetActivity with REQUEST_NO_INTERNET. True is
     * ignored.
     */
    @Subscribe
    public void onEvent(Boolean internet) {
        if (!internet) {
            gotoActivity(NoInternetActivity.class, Constants.REQUEST_NO_INTERNET);
        }
    }

    /**
     * The REQUEST_NO_INTERNET result is not acted on here.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }
}
