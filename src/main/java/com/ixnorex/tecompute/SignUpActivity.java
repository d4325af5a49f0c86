/*
 * Collects a new user's registration details, a cropped profile photo and a resume file, checks
 * them in a fixed order, and posts them as one request string to the sign-up service. On creation
 * it fetches the state, role and qualification lists once. Picking a state then fetches that
 * state's cities, and each popup menu listener stores the chosen id in a field that the submit
 * check later reads. Photo picking passes through onActivityResult twice: the camera or gallery
 * result launches the cropper, and the crop result is compressed to JPEG and Base64 into
 * imagebase64, while a picked document is read whole into filebase64. A successful registration
 * opens OTPActivity, and a false Boolean event, delivered through EventBus while the screen is
 * resumed or called directly, opens the no-internet screen.
 */
package com.ixnorex.tecompute;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.util.Base64;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixnorex.tecompute.Adapter.CityMenuAdapter;
import com.ixnorex.tecompute.Adapter.QualificationMenuAdapter;
import com.ixnorex.tecompute.Adapter.RoleMenuAdapter;
import com.ixnorex.tecompute.Adapter.StateMenuAdapter;
import com.ixnorex.tecompute.Helper.Base_Activity;
import com.ixnorex.tecompute.Helper.RealPathUtil;
import com.ixnorex.tecompute.Helper.Utils;
import com.ixnorex.tecompute.Pojo.CityResponse;
import com.ixnorex.tecompute.Pojo.RegistrationResponse;
import com.ixnorex.tecompute.Pojo.StateResponse;
import com.ixnorex.tecompute.Services.CBT_Services;
import com.ixnorex.tecompute.Services.Constants;
import com.ixnorex.tecompute.UI.NoInternetActivity;
import com.skydoves.powermenu.CustomPowerMenu;
import com.skydoves.powermenu.MenuAnimation;
import com.skydoves.powermenu.OnMenuItemClickListener;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The fields context, showProgressDialog, dismissProgressDialog and gotoActivity are not declared
 * here, so they come from Base_Activity's hierarchy; every network call below relies on them.
 */
public class SignUpActivity extends Base_Activity {


    /**
     * Displays the cropped photo once it is encoded; a tap opens the camera-or-gallery dialog
     * through onClickActivity.
     */
    @BindView(R.id.profile_image)
    CircleImageView profile_image;


    @BindView(R.id.fullname_edittext)
    AppCompatEditText fullname_edittext;

    @BindView(R.id.email_edittext)
    AppCompatEditText email_edittext;

    @BindView(R.id.mno_edittext)
    AppCompatEditText mno_edittext;

    @BindView(R.id.altermno_edittext)
    AppCompatEditText altermno_edittext;

    @BindView(R.id.pwd_edittext)
    AppCompatEditText pwd_edittext;

    /**
     * The field name differs from its view id, confirmpwd_edittext; the submit check compares this
     * text with pwd_edittext character for character.
     */
    @BindView(R.id.confirmpwd_edittext)
    AppCompatEditText confirmnewpwd_edittext;

    @BindView(R.id.aadhar_edittext)
    AppCompatEditText aadhar_edittext;

    @BindView(R.id.qualification_textview)
    AppCompatTextView qualification_textview;

    @BindView(R.id.role_textview)
    AppCompatTextView role_textview;

    /**
     * Despite its name this is an editable field; its trimmed text is required and is sent through
     * JSONObject.quote.
     */
    @BindView(R.id.address_textview)
    AppCompatEditText address_textview;

    /**
     * Acts as a button that opens the state menu; its text is set by onMenuStateListner.
     */
    @BindView(R.id.state_textview)
    AppCompatTextView state_textview;

    /**
     * Opens the city menu only after a state id exists; getCity blanks it whenever a new city list
     * arrives.
     */
    @BindView(R.id.city_textview)
    AppCompatTextView city_textview;

    /**
     * Opens the document picker; after a file is read successfully its text becomes the file name
     * and its look switches to the filled style.
     */
    @BindView(R.id.upload_btn)
    AppCompatButton upload_btn;


    /**
     * Held down to reveal the confirm password, released to mask it again.
     */
    @BindView(R.id.confimrpwd_show)
    AppCompatImageView confimrpwd_show;

    @BindView(R.id.pwd_show)
    AppCompatImageView pwd_show;

    @BindView(R.id.back_image)
    AppCompatImageView back_arrow;

    @BindView(R.id.alredyaccount_txt)
    AppCompatTextView alredyaccount_txt;


    /**
     * Request codes passed to startActivityForResult; they must stay distinct from each other,
     * from CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE and from Constants.REQUEST_NO_INTERNET,
     * because onActivityResult routes on them.
     */
    private final int CAMERA_PIC_REQUEST = 1;
    private final int GALLERY_PIC_REQUEST = 2;
    private final int FILE_REQUEST = 3;
    /**
     * Word .doc, Word .docx and PDF content types, used both to narrow the picker through
     * EXTRA_MIME_TYPES and to accept a picked file by its resolved content type.
     */
    private final String[] RESUME_TYPES = {"application/msword", "application/vnd.openxmlformats-officedocument.wordprocessingml.document", "application/pdf"};
    /**
     * JPEG bytes of the cropped profile photo in Base64; an empty value means no photo yet and
     * blocks submission.
     */
    String imagebase64 = "";
    /**
     * The entire resume file in Base64; it stays empty until a file is read fully, and while empty
     * submission is blocked.
     */
    String filebase64 ="";
    /**
     * Records which photo source was chosen, because the cropper returns with the same request
     * code for both; holds "PhotoCameraRequest" or "PhotoGalleryRequest".
     */
    String imagetypeclick = "";
    /**
     * Name of the last resume file read, sent as resumeName.
     */
    String filename = "";

    /**
     * Ids picked from the popup menus; an empty string means nothing is chosen yet and fails the
     * submit check, and an empty stateid also keeps the city menu closed.
     */
    String stateid = "";
    String cityid = "";
    String roleid = "";
    String qualificationid = "";


    /**
     * Items for the popup menus; the first three are filled by getState, and the city list is
     * replaced on each successful getCity.
     */
    List<StateResponse.StateDate> statemenuItemArrayList = new ArrayList<>();
    List<StateResponse.RoleDate> rolemenuItemArrayList = new ArrayList<>();
    List<StateResponse.QulificationDate> qualificationmenuItemArrayList = new ArrayList<>();
    List<CityResponse.CityData> cityDataArrayList = new ArrayList<>();



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_up);
        // Binding must run before any bound field is touched below, or those fields would still be
        // null.
        ButterKnife.bind(this);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // getState only appends to these lists, so they are emptied before the single request is
        // sent.
        statemenuItemArrayList.clear();
        rolemenuItemArrayList.clear();
        qualificationmenuItemArrayList.clear();

        SpannableString spannableString = new SpannableString("Already have an account? Log In");
        // Offsets 25 to 31 cover exactly "Log In": "Already have an account? " is 25 characters
        // and "Log In" adds 6, for a total length of 31.
        spannableString.setSpan(new UnderlineSpan(), 25, 31, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.b4303b)), 25, 31, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        alredyaccount_txt.setText(spannableString);



        // Online, the "Getstate" action is requested with an empty body; offline, the no-internet
        // handler is called directly rather than through EventBus.
        if (Utils.networkAvailable(context)) {
            String requestdata = Utils.getRequestDataString("Getstate", "",
                    "", "");
            getState(requestdata);
        } else {
            onEvent(false);
        }

        // Returning true on ACTION_DOWN claims the gesture so that the matching ACTION_UP reaches
        // this listener and masks the text again.
        confimrpwd_show.setOnTouchListener((v, event) -> {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    confirmnewpwd_edittext.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    return true;
                case MotionEvent.ACTION_UP:
                    confirmnewpwd_edittext.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    return false;
            }
            return false;
        });
        pwd_show.setOnTouchListener((v, event) -> {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    pwd_edittext.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    return true;
                case MotionEvent.ACTION_UP:
                    pwd_edittext.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    return false;
            }
            return false;
        });



    }


    /**
     * Posts a "Getcity" request built by onMenuStateListner; when offline it does nothing and
     * shows no dialog, leaving the earlier city list in place.
     */
    private void getCity(String requestData) {
        try {
            if (Utils.networkAvailable(context)) {
                showProgressDialog();
                // Retrofit runs the call in the background and delivers onResponse or onFailure on
                // the main thread, so views can be updated directly.
                CBT_Services.getInstance().getServiceInstanceWithOutHeader(context).getcity(requestData).enqueue(new Callback<CityResponse>() {
                    @Override
                    public void onResponse(Call<CityResponse> call, Response<CityResponse> respon) {
                        dismissProgressDialog();
                        try {
                            CityResponse response = respon.body();
                            if (response != null) {
                                // The result text is compared ignoring case: "success" loads the
                                // list, "Error" means no data, anything else shows a generic
                                // message, and a null body counts as a connection problem.
                                if (response.getResult().equalsIgnoreCase("success")) {
                                    // The earlier city choice is cleared before the new list is
                                    // loaded, so a city from the previously chosen state cannot be
                                    // submitted with the new state.
                                    cityid = "";
                                    city_textview.setText("");
                                    cityDataArrayList.clear();
                                    cityDataArrayList.addAll(response.getData());
                                } else if (response.getResult().equalsIgnoreCase("Error")) {
                                    dismissProgressDialog();
                                    Utils.showAlertDialog(context, "No Data Found.");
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
                    public void onFailure(Call<CityResponse> call, Throwable t) {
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
     * Unlike getCity there is no network check here, so callers must check first; one response
     * fills all three menu lists.
     */
    private void getState(String requestData) {
        try {
            showProgressDialog();
            CBT_Services.getInstance().getServiceInstanceWithOutHeader(context).getstate(requestData).enqueue(new Callback<StateResponse>() {
                @Override
                public void onResponse(Call<StateResponse> call, Response<StateResponse> respon) {
                    dismissProgressDialog();
                    try {
                        StateResponse response = respon.body();
                        if (response != null) {
                            if (response.getResult().equalsIgnoreCase("success")) {
                                // Lists are appended, not replaced, which is why onCreate clears
                                // them before this request.
                                statemenuItemArrayList.addAll(response.getState_data());
                                rolemenuItemArrayList.addAll(response.getRole_data());
                                qualificationmenuItemArrayList.addAll(response.getQulification_data());
                            } else if (response.getResult().equalsIgnoreCase("Error")) {
                                dismissProgressDialog();
                                Utils.showAlertDialog(context, "No Data Found.");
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
                public void onFailure(Call<StateResponse> call, Throwable t) {
                    t.printStackTrace();
                    dismissProgressDialog();
                    Utils.showAlertDialog(context, "Sorry! Not able to connect to the server Connection Timeout. Please try again.");
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    /**
     * One ButterKnife handler serves all listed ids; submit_signup_btn has no field and is reached
     * only through this id.
     */
    @OnClick({R.id.profile_image, R.id.upload_btn, R.id.submit_signup_btn, R.id.state_textview,R.id.role_textview,
            R.id.city_textview, R.id.qualification_textview,R.id.alredyaccount_txt, R.id.back_image})
    public void onClickActivity(View view) {
        try {
            switch (view.getId()) {
                case R.id.back_image:
                    finish();
                    break;
                case R.id.state_textview:
                    openPopMenu_state(view, state_textview);
                    break;
                case R.id.city_textview:
                    // The city list is loaded only after a state is picked, so the city menu is
                    // refused until stateid is set.
                    if(stateid.equalsIgnoreCase("")){
                        Utils.show_Toast(this, "Please select first State");
                    }else {
                        openPopMenu_city(view, city_textview);
                    }
                    break;
                case R.id.role_textview:
                    openPopMenu_role(view, role_textview);
                    break;
                case R.id.qualification_textview:
                    openPopMenu_qualification(view, qualification_textview);
                    break;
                case R.id.profile_image:
                    imgClick();
                    break;
                case R.id.upload_btn:
                    fileattach();
                    break;
                // Checks run in a fixed order and stop at the first failure, which focuses that
                // field and shows one toast: photo, name, email, mobile, alternate mobile,
                // password, confirm, match, distinct numbers, Aadhar, qualification, role,
                // address, city, state, then resume.
                case R.id.submit_signup_btn:
                    if (TextUtils.isEmpty(imagebase64)) {
                        profile_image.requestFocus();
                        Utils.show_Toast(context,"Profile Image is Required");
                    }
                    else if (TextUtils.isEmpty(fullname_edittext.getText().toString().trim())) {
                        fullname_edittext.requestFocus();
                        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        Objects.requireNonNull(imm).showSoftInput(fullname_edittext, InputMethodManager.SHOW_IMPLICIT);
                        Utils.show_Toast(context, "Name is Required");
                    }
                    else if (!Utils.isValidEmail(email_edittext.getText().toString().trim())) {
                        email_edittext.requestFocus();
                        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        Objects.requireNonNull(imm).showSoftInput(email_edittext, InputMethodManager.SHOW_IMPLICIT);
                        Utils.show_Toast(context, "email is Required");
                    }
                    else if (TextUtils.isEmpty(mno_edittext.getText().toString().trim())) {
                        mno_edittext.requestFocus();
                        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        Objects.requireNonNull(imm).showSoftInput(mno_edittext, InputMethodManager.SHOW_IMPLICIT);
                        Utils.show_Toast(context, "Mobile_no is Required");
                    }
                    else if (TextUtils.isEmpty(altermno_edittext.getText().toString().trim())) {
                        altermno_edittext.requestFocus();
                        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        Objects.requireNonNull(imm).showSoftInput(altermno_edittext, InputMethodManager.SHOW_IMPLICIT);
                        Utils.show_Toast(context, "AlterMobile No is Required");
                    }
                    else if (TextUtils.isEmpty(pwd_edittext.getText().toString().trim())) {
                        pwd_edittext.requestFocus();
                        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        Objects.requireNonNull(imm).showSoftInput(pwd_edittext, InputMethodManager.SHOW_IMPLICIT);
                        Utils.show_Toast(context, "Password is Required");
                    }
                    else if (TextUtils.isEmpty(confirmnewpwd_edittext.getText().toString().trim())) {
                        confirmnewpwd_edittext.requestFocus();
                        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        Objects.requireNonNull(imm).showSoftInput(confirmnewpwd_edittext, InputMethodManager.SHOW_IMPLICIT);
                        Utils.show_Toast(context, "Confirm Password is Required");
                    }
                    else if (!pwd_edittext.getText().toString().equals(confirmnewpwd_edittext.getText().toString())) {
                        confirmnewpwd_edittext.requestFocus();
                        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        Objects.requireNonNull(imm).showSoftInput(confirmnewpwd_edittext, InputMethodManager.SHOW_IMPLICIT);
                        Utils.show_Toast(context, "Password Does not Match");
                    }
                    else if (mno_edittext.getText().toString().equals(altermno_edittext.getText().toString())) {
                        altermno_edittext.requestFocus();
                        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        Objects.requireNonNull(imm).showSoftInput(altermno_edittext, InputMethodManager.SHOW_IMPLICIT);
                        Utils.show_Toast(context, "Alternate Mobile No should not be same Mobile No");
                    }
                    else if (TextUtils.isEmpty(aadhar_edittext.getText().toString().trim())) {
                        aadhar_edittext.requestFocus();
                        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        Objects.requireNonNull(imm).showSoftInput(aadhar_edittext, InputMethodManager.SHOW_IMPLICIT);
                        Utils.show_Toast(context, "Aadhar No is Required");
                    }
                    else if (TextUtils.isEmpty(qualificationid)) {
                        qualification_textview.requestFocus();
                        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        Objects.requireNonNull(imm).showSoftInput(qualification_textview, InputMethodManager.SHOW_IMPLICIT);
                        Utils.show_Toast(context, "Qualification is Required");
                    }
                    else if (TextUtils.isEmpty(roleid)) {
                        // The role field is only focused; no keyboard is requested because it is
                        // chosen from a menu, not typed.
                        role_textview.requestFocus();
                        Utils.show_Toast(context, "Role is Required");
                    }
                    else if (TextUtils.isEmpty(address_textview.getText().toString().trim())) {
                        address_textview.requestFocus();
                        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        Objects.requireNonNull(imm).showSoftInput(address_textview, InputMethodManager.SHOW_IMPLICIT);
                        Utils.show_Toast(context, "Address is Required");
                    }
                    else if (TextUtils.isEmpty(cityid)) {
                        address_textview.requestFocus();
                        Utils.show_Toast(context, "City is Required");
                    }
                    else if (TextUtils.isEmpty(stateid)) {
                        address_textview.requestFocus();
                        Utils.show_Toast(context, "State is Required");
                    }
                    else if (TextUtils.isEmpty(filebase64)) {
                        upload_btn.requestFocus();
                        Utils.show_Toast(context, "Resume is Required");
                    }

                    else {
                       if(Utils.networkAvailable(context)){
                           // NO_WRAP keeps each encoded password on a single line so it can sit
                           // inside a JSON string literal without line breaks.
                           String epass = Base64.encodeToString(pwd_edittext.getText().toString().getBytes(),
                                   Base64.NO_WRAP);
                           String cpass1 = Base64.encodeToString(confirmnewpwd_edittext.getText().toString().getBytes(),
                                   Base64.NO_WRAP);
                           // The body is assembled by concatenation: name, address and resumeName
                           // go through JSONObject.quote, which adds the quotes and escapes, while
                           // the other values are placed between literal quote marks as they are;
                           // Base64 output uses only letters, digits, '+', '/' and '=', so it
                           // needs no escaping. Keys such as qulification and adhar_no are sent
                           // spelled exactly as written.
                           String requestdata = Utils.getRequestDataString("centreResourceReg", "",
                                   "", "\"name\":" + JSONObject.quote(fullname_edittext.getText().toString().trim()) + "," +
                                           "\"email\":\"" + email_edittext.getText().toString().trim() + "\", \"mobile\":\"" +
                                           mno_edittext.getText().toString().trim() + "\",\"alternate_no\":\"" +
                                           altermno_edittext.getText().toString().trim() + "\",\"qulification\":\"" + qualificationid +
                                           "\",\"role\":\"" + roleid + "\",\"address\":" + JSONObject.quote(address_textview.getText().toString().trim()) +
                                           ",\"city\":\"" + cityid + "\",\"state\":\"" + stateid + "\",\"profile_image\":\"" + imagebase64 +
                                           "\",\"resumeName\":" + JSONObject.quote(filename) + ",\"resume\":\"" + filebase64 +
                                           "\",\"password\":\"" + epass + "\",\"confirm_password\":\"" + cpass1 + "\",\"adhar_no\":\"" + aadhar_edittext.getText().toString().trim() + "\"");
                           // getSignUp checks the network again before sending.
                           getSignUp(requestdata);
                       }else{
                           onEvent(false);
                       }
                    }
                    break;

                // There is no break, so execution falls through to default, which only breaks.
                case R.id.alredyaccount_txt: {
                    gotoActivity(LoginActivty.class);
                }
                default:
                    break;

            }

        } catch (Exception e) {
            // An exception in any branch is printed and the tap is otherwise ignored.
            e.printStackTrace();
        }
    }

    /**
     * Builds the state menu from whatever getState has loaded so far; if the request has not
     * returned yet, the menu has no items.
     */
    private void openPopMenu_state(View anchor, AppCompatTextView textView) {
        try {
            // The width of 200 density-independent pixels is converted to pixels; for example, a
            // density of 2.0 gives 400 px.
            final float popupWidth = 200 * context.getResources().getDisplayMetrics().density;
            int offsets[] = new int[2];
            textView.getLocationInWindow(offsets);


            // The menu is shown centred on the anchor and closes itself after a pick, which goes
            // to onMenuStateListner.
            CustomPowerMenu powerMenu = new CustomPowerMenu.Builder<>(context, new StateMenuAdapter())
                    .addItemList(statemenuItemArrayList)
                    .setAnimation(MenuAnimation.SHOW_UP_CENTER)
                    .setOnMenuItemClickListener(onMenuStateListner)
                    .setMenuRadius(8f * context.getResources().getDisplayMetrics().density)
                    .setMenuShadow(10f)
                    .setWidth((int) (popupWidth))
                    .setDivider(context.getResources().getDrawable(android.R.drawable.divider_horizontal_bright)) // Divider used in Listview.
                    .setDividerHeight(1) // Height of the divider.
                    .setAutoDismiss(true)
                    .build();

            powerMenu.showAtCenter(anchor);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same construction as the state menu, fed from the role list and reporting picks to
     * onMenuRoleListner.
     */
    private void openPopMenu_role(View anchor, AppCompatTextView textView) {
        try {
            final float popupWidth = 200 * context.getResources().getDisplayMetrics().density;
            int offsets[] = new int[2];
            textView.getLocationInWindow(offsets);


            CustomPowerMenu powerMenu = new CustomPowerMenu.Builder<>(context, new RoleMenuAdapter())
                    .addItemList(rolemenuItemArrayList)
                    .setAnimation(MenuAnimation.SHOW_UP_CENTER)
                    .setOnMenuItemClickListener(onMenuRoleListner)
                    .setMenuRadius(8f * context.getResources().getDisplayMetrics().density)
                    .setMenuShadow(10f)
                    .setAnimation(MenuAnimation.SHOW_UP_CENTER)
                    .setWidth((int) (popupWidth))
                    .setDivider(context.getResources().getDrawable(android.R.drawable.divider_horizontal_bright)) // Divider used in Listview.
                    .setDividerHeight(1) // Height of the divider.
                    .setAutoDismiss(true)
                    .build();

            powerMenu.showAtCenter(anchor);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same construction as the state menu, fed from the qualification list and reporting picks to
     * onMenuQualificationListner.
     */
    private void openPopMenu_qualification(View anchor, AppCompatTextView textView) {
        try {
            final float popupWidth = 200 * context.getResources().getDisplayMetrics().density;
            int offsets[] = new int[2];
            textView.getLocationInWindow(offsets);


            CustomPowerMenu powerMenu = new CustomPowerMenu.Builder<>(context, new QualificationMenuAdapter())
                    .addItemList(qualificationmenuItemArrayList)
                    .setAnimation(MenuAnimation.SHOW_UP_CENTER)
                    .setOnMenuItemClickListener(onMenuQualificationListner)
                    .setMenuRadius(8f * context.getResources().getDisplayMetrics().density)
                    .setMenuShadow(10f)
                    .setWidth((int) (popupWidth))
                    .setAnimation(MenuAnimation.SHOW_UP_CENTER)
                    .setDivider(context.getResources().getDrawable(android.R.drawable.divider_horizontal_bright)) // Divider used in Listview.
                    .setDividerHeight(1) // Height of the divider.
                    .setAutoDismiss(true)
                    .build();

            powerMenu.showAtCenter(anchor);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the cities that the last successful getCity loaded; onClickActivity opens it only once
     * a state id exists.
     */
    private void openPopMenu_city(View anchor, AppCompatTextView textView) {
        try {
            final float popupWidth = 200 * context.getResources().getDisplayMetrics().density;
            int offsets[] = new int[2];
            textView.getLocationInWindow(offsets);


            CustomPowerMenu powerMenu = new CustomPowerMenu.Builder<>(context, new CityMenuAdapter())
                    .addItemList(cityDataArrayList)
                    .setAnimation(MenuAnimation.SHOW_UP_CENTER)
                    .setOnMenuItemClickListener(onMenuCityListner)
                    .setMenuRadius(8f * context.getResources().getDisplayMetrics().density)
                    .setMenuShadow(10f)
                    .setWidth((int) (popupWidth))
                    .setDivider(context.getResources().getDrawable(android.R.drawable.divider_horizontal_bright)) // Divider used in Listview.
                    .setDividerHeight(1) // Height of the divider.
                    .setAutoDismiss(true)
                    .build();

            powerMenu.showAtCenter(anchor);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void fileattach() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("*/*");
        intent.putExtra(Intent.EXTRA_MIME_TYPES, RESUME_TYPES);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        try {
            // The result returns to onActivityResult under FILE_REQUEST; if no app can handle the
            // intent, the exception is caught and nothing happens.
            startActivityForResult(Intent.createChooser(intent, "Select a File to Upload"), FILE_REQUEST);
        } catch (ActivityNotFoundException ex) {
            // no app available to pick a file
        }
    }

    /**
     * Shows a three-option dialog; the choice is matched by its label text, so changing a label
     * also requires changing the comparison below.
     */
    private void imgClick() {
        try {
            final CharSequence[] options = {"Take Photo", "Choose from Gallery", "Cancel"};
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setTitle("Add Photo!");
            builder.setItems(options, (dialog, item) -> {
                if (options[item].equals("Take Photo")) {
                    // Set before launching so that the later crop result can be routed to the
                    // camera branch.
                    imagetypeclick = "PhotoCameraRequest";
                    try {
                        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        // The camera writes its full-size photo to temp_image.jpg in the external
                        // storage root, and onActivityResult looks for that name.
                        File file = new File(Environment.getExternalStorageDirectory(), "temp_image.jpg");
                        Uri imageUri;
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            imageUri = FileProvider.getUriForFile(context, "com.ixnorex.tecompute.provider", file);
                        } else {
                            imageUri = Uri.fromFile(file);
                        }
                        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                        startActivityForResult(cameraIntent, CAMERA_PIC_REQUEST);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                } else if (options[item].equals("Choose from Gallery")) {
                    imagetypeclick = "PhotoGalleryRequest";
                    // ACTION_PICK on the image collection returns the picked image's Uri in the
                    // result data, which onActivityResult hands to the cropper.
                    Intent pickPhoto = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    File file = new File(Environment.getExternalStorageDirectory(), "temp_gallery.jpg");
                    Uri imageUri;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        imageUri = FileProvider.getUriForFile(context, "com.ixnorex.tecompute.provider", file);
                    } else {
                        imageUri = Uri.fromFile(file);
                    }
                    pickPhoto.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                    startActivityForResult(pickPhoto, GALLERY_PIC_REQUEST);
                } else if (options[item].equals("Cancel")) {
                    dialog.dismiss();
                }
            });
            builder.show();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Returning from the no-internet screen needs no handling here.
        if (requestCode == Constants.REQUEST_NO_INTERNET) {

        } else if (requestCode == CAMERA_PIC_REQUEST && resultCode == Activity.RESULT_OK) {
            try {
                // Lists the external storage root to find temp_image.jpg; a null listing makes
                // requireNonNull throw, and that is caught and printed below.
                File f = new File(Environment.getExternalStorageDirectory().toString());
                for (File temp : Objects.requireNonNull(f.listFiles())) {
                    if (temp.getName().equals("temp_image.jpg")) {
                        f = temp;
                        break;
                    }
                }
                Uri imageUri;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    imageUri = FileProvider.getUriForFile(context, "com.ixnorex.tecompute.provider",
                            f);
                } else {
                    imageUri = Uri.fromFile(f);
                }
                // Launches the cropper with guidelines; its result returns under
                // CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE.
                CropImage.activity(imageUri).setGuidelines(CropImageView.Guidelines.ON).start(SignUpActivity.this);
            } catch (Exception exp) {
                exp.printStackTrace();

            }
        }
        // This is a new if, not part of the chain above; the gallery and file branches that follow
        // hang off this crop check, and only one branch runs because the request codes differ.
        if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            if (imagetypeclick.equalsIgnoreCase("PhotoCameraRequest")) {
                Uri resultUri = CropImage.getActivityResult(data).getUri();
                Bitmap photo = null;
                try {
                    photo = MediaStore.Images.Media.getBitmap(context.getContentResolver(), resultUri);
                    // The camera path also keeps a copy under the public Pictures directory in a
                    // ProfileImage folder; mkdirs leaves an existing folder as it is.
                    String filepath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) + "/ThinkExamCBT/ProfileImage/";
                    File dir = new File(filepath);
                    dir.mkdirs();
                    SimpleDateFormat timeStampFormat = new SimpleDateFormat("yyyyMMddHHmmss", Locale.US);
                    Date now = new Date();
                    // Names the copy from Utils.imei_get and a 14-digit yyyyMMddHHmmss stamp; this
                    // local variable shadows the filename field, so the resume name is unaffected.
                    String filename = Utils.imei_get(context) + "_" + timeStampFormat.format(now) + ".jpg";
                    File file = new File(filepath + File.separator + filename);
                    FileOutputStream stream = new FileOutputStream(file);

                    // Quality 40 is used both for the saved file and for the in-memory bytes that
                    // are sent, so both hold the same compression.
                    photo.compress(Bitmap.CompressFormat.JPEG, 40, stream);
                    stream.flush();
                    stream.close();
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    photo.compress(Bitmap.CompressFormat.JPEG, 40, baos);
                    byte[] imageBytes = baos.toByteArray();
                    // Base64 turns every 3 bytes into 4 characters; for example, a 30,000-byte
                    // JPEG becomes 40,000 characters in the request.
                    imagebase64 = Base64.encodeToString(imageBytes, Base64.NO_WRAP);
                    profile_image.setImageBitmap(photo);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            } else if (imagetypeclick.equalsIgnoreCase("PhotoGalleryRequest")) {
                // The gallery path only encodes the cropped image in memory; it saves no copy to
                // storage.
                Uri resultUri = CropImage.getActivityResult(data).getUri();
                Bitmap bm = null;
                try {
                    bm = MediaStore.Images.Media.getBitmap(context.getContentResolver(), resultUri);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                bm.compress(Bitmap.CompressFormat.JPEG, 40, baos);
                byte[] imageBytes = baos.toByteArray();
                imagebase64 = Base64.encodeToString(imageBytes, Base64.NO_WRAP);
                profile_image.setImageBitmap(bm);
            }
        } else if (requestCode == GALLERY_PIC_REQUEST && resultCode == Activity.RESULT_OK) {
            try {
                // The picked image's content Uri goes straight to the cropper, and imagetypeclick
                // already routes its result to the gallery branch.
                Uri imageUri = data.getData();
                CropImage.activity(imageUri).setGuidelines(CropImageView.Guidelines.ON).start(SignUpActivity.this);
            } catch (Exception exp) {
                exp.printStackTrace();
            }
        }
        else if (requestCode == FILE_REQUEST && resultCode == Activity.RESULT_OK) {
            //the selected documents
            Uri selectedfile = data.getData();

            // A document picker's content Uri carries no extension, but its type tells the kind.
            if (selectedfile.toString().contains(".doc") || selectedfile.toString().contains(".docx") || selectedfile.toString().contains(".pdf")
                    || Arrays.asList(RESUME_TYPES).contains(getContentResolver().getType(selectedfile))) {
                // A picked file is accepted if its Uri text mentions an allowed extension or if
                // its content type is one of RESUME_TYPES; RealPathUtil.getPath then resolves it
                // to a file path, and a null path is reported to the user.
                String filePath = RealPathUtil.getPath(context,selectedfile);
                Log.i("", "Selected File Path:" + filePath);
                if (filePath != null) {
                    File file = new File(filePath);
                    try {
                        // filebase64, the button text and filename change only after the whole
                        // file is read; an IOException leaves the earlier selection in place.
                        filebase64 = encodeFileToBase64Binary(filePath);
                        upload_btn.setText(file.getName());
                        filename = file.getName();
                        upload_btn.setTextColor(getResources().getColor(R.color.white));
                        upload_btn.setBackgroundDrawable(getResources().getDrawable(R.drawable.background_uploadfill_corner));
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                } else {
                    Utils.show_Toast(context, "File is correupt");
                }
            } else {
                Utils.show_Toast(this, "Please Select .pdf or .doc or .docx file extension");
            }
        }
    }


    /**
     * Reads the whole file into memory and returns it as single-line Base64; for example, a
     * 150,000-byte PDF becomes 200,000 characters.
     */
    private String encodeFileToBase64Binary(String path)
            throws IOException {
        File file = new File(path);
        byte[] bytes = loadFile(file);
        return Base64.encodeToString(bytes, Base64.NO_WRAP);
    }

    /**
     * The buffer is sized from the file length, and the loop keeps reading until it is full or
     * read returns -1. For a 1,000-byte file read as 600 and then 400 bytes, offset reaches 1,000
     * and the loop stops; if the stream ended at 600, the check below throws.
     */
    private static byte[] loadFile(File file) throws IOException {
        InputStream is = new FileInputStream(file);

        long length = file.length();
        byte[] bytes = new byte[(int) length];

        int offset = 0;
        int numRead = 0;
        while (offset < bytes.length && (numRead = is.read(bytes, offset, bytes.length - offset)) >= 0) {
            offset += numRead;
        }

        if (offset < bytes.length) {
            throw new IOException("Could not completely read file " + file.getName());
        }

        is.close();
        return bytes;
    }


    /**
     * Sets the state text and id first, then requests that state's cities when online; the city
     * text and id are cleared only when that request succeeds.
     */
    private OnMenuItemClickListener<StateResponse.StateDate> onMenuStateListner = (position, item) -> {
        state_textview.setText(item.getState_name());
        stateid = item.getState_id();

        if (Utils.networkAvailable(context)) {
            String requestdata = Utils.getRequestDataString("Getcity", "",
                    "", "\"stateId\":\"" + stateid + "\"");
            getCity(requestdata);
        }

    };

    /**
     * Stores the role id that the submit check requires.
     */
    private OnMenuItemClickListener<StateResponse.RoleDate> onMenuRoleListner = (position, item) -> {
        role_textview.setText(item.getRole_name());
        roleid = item.getRole_id();


    };

    /**
     * The qualification id is taken from getQulifiation_data and is sent under the qulification
     * key.
     */
    private OnMenuItemClickListener<StateResponse.QulificationDate> onMenuQualificationListner = (position, item) -> {
        qualification_textview.setText(item.getQulification_name());
        qualificationid = item.getQulifiation_data();


    };

    /**
     * Stores the city id that the submit check and the request body use.
     */
    private OnMenuItemClickListener<CityResponse.CityData> onMenuCityListner = (position, item) -> {
        city_textview.setText(item.getCity_name());
        cityid = item.getCity_id();

    };


    /**
     * Sends the built registration body when online; offline it silently does nothing, since
     * onClickActivity has already checked the network.
     */
    private void getSignUp(String requestData) {

        try {
            if (Utils.networkAvailable(context)) {
                showProgressDialog();
                CBT_Services.getInstance().getServiceInstanceWithOutHeader(context).getSignUp(requestData).
                        enqueue(new Callback<RegistrationResponse>() {
                            @Override
                            public void onResponse(Call<RegistrationResponse> call, Response<RegistrationResponse> respon) {
                                dismissProgressDialog();
                                try {
                                    RegistrationResponse response = respon.body();
                                    if (response != null) {
                                        // On success OTPActivity receives the "signup" marker, the
                                        // untrimmed mobile text and the whole response object,
                                        // which putExtra accepts only because RegistrationResponse
                                        // is Serializable or Parcelable.
                                        if (response.getResult().equalsIgnoreCase("success")) {
                                            Intent intent = new Intent(SignUpActivity.this, OTPActivity.class);
                                            intent.putExtra("signup", "signup");
                                            intent.putExtra("number", mno_edittext.getText().toString());
                                            intent.putExtra("registrationResponse", response);
                                            gotoActivity(intent);
                                        } else if (response.getResult().equalsIgnoreCase("Error")) {
                                            dismissProgressDialog();
                                            Utils.showAlertDialog(context, response.getError().getMsg());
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
                            public void onFailure(Call<RegistrationResponse> call, Throwable t) {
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


    @Override
    public void onPause() {
        super.onPause();
        // Registration is tied to the resumed state, so each resume is paired with one pause and
        // EventBus never sees a second register call for this activity.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        EventBus.getDefault().register(this);
    }

    /**
     * Receives Boolean events while the activity is resumed and is also called directly; true is
     * ignored, and false opens NoInternetActivity for a result that onActivityResult ignores.
     */
    @Subscribe
    public void onEvent(Boolean event) {
        if (!event) {
            gotoActivity(NoInternetActivity.class, Constants.REQUEST_NO_INTERNET);
        }
    }


}
