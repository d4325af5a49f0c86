/*
 * Lets the user punch in and out of one session and upload a remark with up to five photos, using
 * session details passed in the starting Intent. onCreate restores any earlier punch times,
 * address, remark and photos from the punch extra, locks the form once any photo is on record, and
 * then starts location tracking through getLastLocation, which may first ask for permissions or
 * for location settings. The first fix in onLocationChanged stores the coordinates in preferences
 * and sets str_gpstoast, and the punch buttons do not open punchDailog until then. A photo goes
 * from the camera to temp_image.jpg, then to the cropper, then to onActivityResult, which
 * compresses it into one of the image1_base64 to image5_base64 fields that the submit button sends
 * with the remark through getFileUpload. Both network calls build their body as a string for
 * Utils.getRequestDataString and post it with Retrofit, and the offline cases go through onEvent
 * to NoInternetActivity.
 */
package com.ixnorex.tecompute;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Base64;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixnorex.tecompute.Helper.AppPreferenceManager;
import com.ixnorex.tecompute.Helper.Base_Activity;
import com.ixnorex.tecompute.Helper.Utils;
import com.ixnorex.tecompute.Pojo.PunchInOutDataResponse;
import com.ixnorex.tecompute.Pojo.PunchResponse;
import com.ixnorex.tecompute.Pojo.SessionResponse;
import com.ixnorex.tecompute.Pojo.UploadResponse;
import com.ixnorex.tecompute.Services.CBT_Services;
import com.ixnorex.tecompute.Services.Constants;
import com.ixnorex.tecompute.UI.NoInternetActivity;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.google.android.gms.tasks.Task;
import com.makeramen.roundedimageview.RoundedImageView;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Registers itself as the LocationListener passed to requestLocationUpdates, so the listener
 * callbacks near the end of the class receive the network provider's updates for this screen.
 */
public class PunchInActivity extends Base_Activity implements LocationListener {
    /**
     * Request code for the location permission prompt, matched in onRequestPermissionsResult.
     * CAMERA_PIC_REQUEST1 also has the value 1, but permission results and activity results arrive
     * through different callbacks, so the two never meet.
     */
    private static final int PERMISSION_ID = 1;
    @BindView(R.id.camera_image1)
    RoundedImageView camera_image1;
    @BindView(R.id.camera_image2)
    RoundedImageView camera_image2;
    @BindView(R.id.camera_image3)
    RoundedImageView camera_image3;
    @BindView(R.id.camera_image4)
    RoundedImageView camera_image4;
    @BindView(R.id.camera_image5)
    RoundedImageView camera_image5;
    /**
     * Records which of the five photo slots started the current capture. The crop result comes
     * back under the cropper's own request code, so onActivityResult reads this field, not the
     * request code, to pick the view and Base64 field that receive the image.
     */
    String image_clicktype = "";
    @BindView(R.id.location_txt)
    AppCompatTextView location_txt;
    @BindView(R.id.punch_in_txt)
    AppCompatTextView punch_in_txt;
    @BindView(R.id.punch_out_txt)
    AppCompatTextView punch_out_txt;
    @BindView(R.id.profile_imageview)
    CircleImageView profile_imageview;
    @BindView(R.id.Feedback_textview)
    AppCompatEditText Feedback_textview;
    @BindView(R.id.submit_btn)
    AppCompatButton submit_btn;
    /**
     * Empty until onLocationChanged handles the first fix, then "Captured". The punch-in and
     * punch-out clicks test it for emptiness, so neither confirm dialog opens before coordinates
     * are saved.
     */
    String str_gpstoast = "";
    @BindView(R.id.session_name_txt)
    AppCompatTextView session_name_txt;
    /**
     * Request codes for the five camera captures, one per slot, matched in onActivityResult. They
     * differ from REQUEST_CHECK_SETTINGS (45), so a settings result is not taken for a capture.
     */
    private final int CAMERA_PIC_REQUEST1 = 1;
    private final int CAMERA_PIC_REQUEST2 = 2;
    private final int CAMERA_PIC_REQUEST3 = 3;
    private final int CAMERA_PIC_REQUEST4 = 4;
    private final int CAMERA_PIC_REQUEST5 = 5;
    String sessionname = "";
    /**
     * Session id from the launch Intent, placed unchanged into both the punch body and the
     * feedback body.
     */
    String sessionId = "";
    /**
     * JPEG bytes of each cropped photo as single-line Base64. An empty string means no photo was
     * taken for that slot. The submit check counts all five empty, together with an empty remark,
     * as nothing to send.
     */
    String image1_base64 = "";
    String image2_base64 = "";
    /**
     * URL of the profile picture from the launch Intent, loaded into profile_imageview with
     * Picasso in onCreate.
     */
    String profileimage = "";
    String image3_base64 = "";
    String image4_base64 = "";
    String image5_base64 = "";
    /**
     * Supplies the event and centre ids for both request bodies. Both body builders dereference it
     * without a null check, so the launcher must provide this extra.
     */
    SessionResponse sessionResponse;
    /**
     * Earlier punch record for this session, if the launcher sent one. onCreate uses it to restore
     * the screen, and no later method reads it.
     */
    PunchInOutDataResponse punchInOutDataResponse;
    /**
     * Request code for the location-settings resolution dialog started in enableLoc.
     * onActivityResult runs getLastLocation again when that dialog returns RESULT_OK.
     */
    int REQUEST_CHECK_SETTINGS = 45;
    /**
     * Set in onCreate as soon as the saved record has both coordinates, before they are geocoded.
     * A live fix in onLocationChanged then leaves the restored address in place, even when
     * restoring it failed.
     */
    boolean geolocation_set = false;
    /**
     * Set to "true" in onCreate when a saved photo URL is present, and the form-lock steps run
     * under that value.
     */
    String imageblank = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // ButterKnife.bind must run before any view access below, because the @BindView fields
        // stay null until it fills them from the layout set on the line before.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_punch_in);
        ButterKnife.bind(this);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // FLAG_KEEP_SCREEN_ON applies only while this window is shown and goes away with it, so
        // the screen stays awake while the user waits for a fix and needs no explicit release.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        try {
            // Any extra may be absent. The string extras then stay null, which the later null and
            // emptiness checks allow for, and the two Serializable reads also give null.
            sessionname = getIntent().getStringExtra("sessionname");
            sessionId = getIntent().getStringExtra("sessionId");
            profileimage = getIntent().getStringExtra("profileimage");
            // These objects are read with getSerializableExtra and cast, so the launcher must put
            // in instances of exactly these classes.
            sessionResponse = (SessionResponse) getIntent().getSerializableExtra("sessionResponse");
            punchInOutDataResponse = (PunchInOutDataResponse) getIntent().getSerializableExtra("punchResponse");
            if (sessionname != null) {
                session_name_txt.setText(sessionname);
            }
            // Punch times, address, remark and photos are restored only when the record's result
            // is "success". Any other result leaves those views as the layout defines them.
            if (punchInOutDataResponse != null) {
                if (punchInOutDataResponse.getResult().equalsIgnoreCase("success")) {
                    if (!TextUtils.isEmpty(punchInOutDataResponse.getData().getPUNCHIN_TIME())) {
                        // setClickable(false) holds here because ButterKnife.bind has already
                        // attached the click listener, and setOnClickListener would turn clickable
                        // back on. These calls must stay after the bind.
                        punch_in_txt.setClickable(false);
                        punch_in_txt.setText(punchInOutDataResponse.getData().getPUNCHIN_TIME());
                    }

                    if (!TextUtils.isEmpty(punchInOutDataResponse.getData().getPUNCHOUT_TIME())) {
                        punch_out_txt.setClickable(false);
                        punch_out_txt.setText(punchInOutDataResponse.getData().getPUNCHOUT_TIME());
                    }
                    // Both coordinates must be non-empty strings. They are parsed with
                    // Double.parseDouble inside the try, so text that is not a number ends in the
                    // NumberFormatException catch.
                    if (!TextUtils.isEmpty(punchInOutDataResponse.getData().getLATITUDE()) && !TextUtils.isEmpty(punchInOutDataResponse.getData().getLONGITUDE())) {
                        // The Geocoder formats address text in the default locale, and
                        // getFromLocation blocks this thread until the lookup finishes.
                        Geocoder geocoder = new Geocoder(this, Locale.getDefault());
                        try {
                            geolocation_set = true;
                            // At most one address is asked for. An empty list or unreadable
                            // coordinates leave location_txt empty, and onCreate goes on.
                            List<Address> addresses = geocoder.getFromLocation(Double.parseDouble(punchInOutDataResponse.getData().getLATITUDE()), Double.parseDouble(punchInOutDataResponse.getData().getLONGITUDE()), 1);
                            String address = addresses.get(0).getAddressLine(0);
                            String postalcode = addresses.get(0).getPostalCode();
                            // The restored address is aligned to the leading edge. The live-fix
                            // path in onLocationChanged does not change gravity.
                            location_txt.setGravity(Gravity.START);
                            // The address line and the postal code are joined with no separator
                            // between them.
                            location_txt.setText(address + postalcode);
                        } catch (IOException | IndexOutOfBoundsException | NumberFormatException e) {
                            e.printStackTrace();
                        }
                    }
                    // Puts the earlier remark back into the field. Whether it can still be edited
                    // depends on the photo lock below.
                    if (!TextUtils.isEmpty(punchInOutDataResponse.getData().getFEEDBACK())) {
                        Feedback_textview.setText(punchInOutDataResponse.getData().getFEEDBACK());
                    }
                    // The five LOG_FILE blocks share one pattern. A non-empty URL locks the form
                    // and loads into its slot, and a null or empty URL shows the camera
                    // placeholder. Each block runs the lock steps, so a saved photo in any single
                    // slot locks everything.
                    if (punchInOutDataResponse.getData().getLOG_FILE1() != null && !punchInOutDataResponse.getData().getLOG_FILE1().isEmpty()) {
                        try {
                            // Once these steps run, submit is disabled and dimmed to half alpha,
                            // the remark field takes no focus or input, and all five image views
                            // stop taking clicks. The screen becomes read-only for a record that
                            // has a photo.
                            imageblank = "true";
                            if (imageblank.equalsIgnoreCase("true")) {
                                submit_btn.setClickable(false);
                                submit_btn.setEnabled(false);
                                submit_btn.setAlpha(0.5f);
                                Feedback_textview.setFocusable(false);
                                Feedback_textview.setFocusableInTouchMode(false);
                                Feedback_textview.setClickable(false);
                                Feedback_textview.setEnabled(false);
                                camera_image1.setClickable(false);
                                camera_image1.setEnabled(false);
                                camera_image2.setEnabled(false);
                                camera_image3.setEnabled(false);
                                camera_image4.setEnabled(false);
                                camera_image5.setEnabled(false);
                                camera_image2.setClickable(false);
                                camera_image3.setClickable(false);
                                camera_image4.setClickable(false);
                                camera_image5.setClickable(false);

                            }
                            // Picasso loads in the background. onError puts back the camera
                            // placeholder when the download or decode fails, and the catch below
                            // covers errors raised while the request is being built.
                            Picasso.get().load(punchInOutDataResponse.getData().getLOG_FILE1()).into(camera_image1, new Callback() {
                                @Override
                                public void onSuccess() {
                                }

                                @Override
                                public void onError(Exception ex) {
                                    camera_image1.setImageResource(R.mipmap.camera_image);
                                }
                            });
                        } catch (Exception e) {
                            camera_image1.setImageResource(R.mipmap.camera_image);
                        }
                    } else {
                        camera_image1.setImageResource(R.mipmap.camera_image);
                    }
                    // Same handling as slot 1, for LOG_FILE2 and camera_image2. Running the lock
                    // steps again changes nothing once an earlier block has locked the form.
                    if (punchInOutDataResponse.getData().getLOG_FILE2() != null && !punchInOutDataResponse.getData().getLOG_FILE2().isEmpty()) {
                        try {
                            imageblank = "true";
                            if (imageblank.equalsIgnoreCase("true")) {
                                submit_btn.setClickable(false);
                                submit_btn.setEnabled(false);
                                submit_btn.setAlpha(0.5f);
                                Feedback_textview.setFocusable(false);
                                Feedback_textview.setFocusableInTouchMode(false);
                                Feedback_textview.setClickable(false);
                                Feedback_textview.setEnabled(false);
                                camera_image1.setClickable(false);
                                camera_image1.setEnabled(false);
                                camera_image2.setEnabled(false);
                                camera_image3.setEnabled(false);
                                camera_image4.setEnabled(false);
                                camera_image5.setEnabled(false);
                                camera_image2.setClickable(false);
                                camera_image3.setClickable(false);
                                camera_image4.setClickable(false);
                                camera_image5.setClickable(false);
                            }
                            Picasso.get().load(punchInOutDataResponse.getData().getLOG_FILE2()).into(camera_image2, new Callback() {
                                @Override
                                public void onSuccess() {
                                }

                                @Override
                                public void onError(Exception ex) {
                                    camera_image2.setImageResource(R.mipmap.camera_image);
                                }
                            });
                        } catch (Exception e) {
                            camera_image2.setImageResource(R.mipmap.camera_image);
                        }
                    } else {
                        camera_image2.setImageResource(R.mipmap.camera_image);
                    }
                    // Same handling as slot 1, for LOG_FILE3 and camera_image3.
                    if (punchInOutDataResponse.getData().getLOG_FILE3() != null && !punchInOutDataResponse.getData().getLOG_FILE3().isEmpty()) {
                        try {
                            imageblank = "true";
                            if (imageblank.equalsIgnoreCase("true")) {
                                submit_btn.setClickable(false);
                                submit_btn.setEnabled(false);
                                submit_btn.setAlpha(0.5f);
                                Feedback_textview.setFocusable(false);
                                Feedback_textview.setFocusableInTouchMode(false);
                                Feedback_textview.setClickable(false);
                                Feedback_textview.setEnabled(false);
                                camera_image1.setClickable(false);
                                camera_image1.setEnabled(false);
                                camera_image2.setEnabled(false);
                                camera_image3.setEnabled(false);
                                camera_image4.setEnabled(false);
                                camera_image5.setEnabled(false);
                                camera_image2.setClickable(false);
                                camera_image3.setClickable(false);
                                camera_image4.setClickable(false);
                                camera_image5.setClickable(false);
                            }
                            Picasso.get().load(punchInOutDataResponse.getData().getLOG_FILE3()).into(camera_image3, new Callback() {
                                @Override
                                public void onSuccess() {
                                }

                                @Override
                                public void onError(Exception ex) {
                                    camera_image3.setImageResource(R.mipmap.camera_image);
                                }
                            });
                        } catch (Exception e) {
                            camera_image3.setImageResource(R.mipmap.camera_image);
                        }
                    } else {
                        camera_image3.setImageResource(R.mipmap.camera_image);
                    }

                    // Same handling as slot 1, for LOG_FILE4 and camera_image4.
                    if (punchInOutDataResponse.getData().getLOG_FILE4() != null && !punchInOutDataResponse.getData().getLOG_FILE4().isEmpty()) {
                        try {
                            imageblank = "true";
                            if (imageblank.equalsIgnoreCase("true")) {
                                submit_btn.setClickable(false);
                                submit_btn.setEnabled(false);
                                submit_btn.setAlpha(0.5f);
                                Feedback_textview.setFocusable(false);
                                Feedback_textview.setFocusableInTouchMode(false);
                                Feedback_textview.setClickable(false);
                                Feedback_textview.setEnabled(false);
                                camera_image1.setClickable(false);
                                camera_image1.setEnabled(false);
                                camera_image2.setEnabled(false);
                                camera_image3.setEnabled(false);
                                camera_image4.setEnabled(false);
                                camera_image5.setEnabled(false);
                                camera_image2.setClickable(false);
                                camera_image3.setClickable(false);
                                camera_image4.setClickable(false);
                                camera_image5.setClickable(false);
                            }
                            Picasso.get().load(punchInOutDataResponse.getData().getLOG_FILE4()).into(camera_image4, new Callback() {
                                @Override
                                public void onSuccess() {
                                }

                                @Override
                                public void onError(Exception ex) {
                                    camera_image4.setImageResource(R.mipmap.camera_image);
                                }
                            });
                        } catch (Exception e) {
                            camera_image4.setImageResource(R.mipmap.camera_image);
                        }
                    } else {
                        camera_image4.setImageResource(R.mipmap.camera_image);
                    }
                    // Same handling as slot 1, for LOG_FILE5 and camera_image5.
                    if (punchInOutDataResponse.getData().getLOG_FILE5() != null && !punchInOutDataResponse.getData().getLOG_FILE5().isEmpty()) {
                        try {

                            imageblank = "true";
                            if (imageblank.equalsIgnoreCase("true")) {
                                submit_btn.setClickable(false);
                                submit_btn.setEnabled(false);
                                submit_btn.setAlpha(0.5f);
                                Feedback_textview.setFocusable(false);
                                Feedback_textview.setFocusableInTouchMode(false);
                                Feedback_textview.setClickable(false);
                                Feedback_textview.setEnabled(false);
                                camera_image1.setClickable(false);
                                camera_image1.setEnabled(false);
                                camera_image2.setEnabled(false);
                                camera_image3.setEnabled(false);
                                camera_image4.setEnabled(false);
                                camera_image5.setEnabled(false);
                                camera_image2.setClickable(false);
                                camera_image3.setClickable(false);
                                camera_image4.setClickable(false);
                                camera_image5.setClickable(false);
                            }
                            Picasso.get().load(punchInOutDataResponse.getData().getLOG_FILE5()).into(camera_image5, new Callback() {
                                @Override
                                public void onSuccess() {
                                }

                                @Override
                                public void onError(Exception ex) {
                                    camera_image5.setImageResource(R.mipmap.camera_image);
                                }
                            });
                        } catch (Exception e) {
                            camera_image5.setImageResource(R.mipmap.camera_image);
                        }
                    } else {
                        camera_image5.setImageResource(R.mipmap.camera_image);
                    }

                }
                // The profile picture loads whatever the record's result, because this check sits
                // outside the success test but inside the null check on the punch extra. A failed
                // load or an empty URL shows the person placeholder.
                if (profileimage != null && !profileimage.isEmpty()) {
                    try {
                        Picasso.get().load(profileimage).into(profile_imageview, new Callback() {
                            @Override
                            public void onSuccess() {
                            }

                            @Override
                            public void onError(Exception ex) {
                                profile_imageview.setImageResource(R.mipmap.person);
                            }
                        });
                    } catch (Exception e) {
                        profile_imageview.setImageResource(R.mipmap.person);
                    }
                } else {
                    profile_imageview.setImageResource(R.mipmap.person);
                }
            }
            // Starts updates, or asks for the location permissions first.
            getLastLocation();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * One handler serves nine views and dispatches on the view id. The whole switch sits in a try,
     * so a failure in any branch is printed and that click is dropped.
     */
    @OnClick({R.id.back_img, R.id.punch_in_txt, R.id.punch_out_txt, R.id.camera_image1, R.id.camera_image2, R.id.camera_image3, R.id.camera_image4, R.id.camera_image5, R.id.submit_btn})
    public void onClickActivity(View view) {
        try {
            switch (view.getId()) {
                case R.id.back_img:
                    finish();
                    break;
                case R.id.punch_in_txt:
                    // Punching in needs the first location fix. Until onLocationChanged sets
                    // str_gpstoast, a wait message shows instead of the dialog.
                    if (str_gpstoast.equalsIgnoreCase("")) {
                        Utils.show_Toast(context, "Please wait for geoLocation");
                    } else {
                        punchDailog("Punch In");
                    }
                    break;
                case R.id.punch_out_txt:
                    // Punch out is gated twice. An empty punch-in label means no punch-in is known
                    // on this screen, and after that the location fix is checked as for punch in.
                    if (punch_in_txt.getText().toString().equalsIgnoreCase("")) {
                        Utils.show_Toast(PunchInActivity.this, "Please First Punch In");
                    } else if (str_gpstoast.equalsIgnoreCase("")) {
                        Utils.show_Toast(context, "Please wait for geoLocation");
                    } else {
                        punchDailog("Punch Out");
                    }
                    break;

                case R.id.camera_image1:
                    try {
                        // Records the slot before the camera starts, so that the crop result,
                        // which returns under a different request code, can find its target.
                        image_clicktype = "camera_image1";
                        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        // Every slot writes the same file, temp_image.jpg at the external storage
                        // root, so each capture overwrites the one before.
                        File imagesFolder = new File(Environment.getExternalStorageDirectory(), "temp_image.jpg");
                        Uri uri;
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            uri = FileProvider.getUriForFile(context, "com.ixnorex.tecompute.provider", imagesFolder);
                        } else {
                            uri = Uri.fromFile(imagesFolder);
                        }
                        // With EXTRA_OUTPUT set, the camera app writes the full-size image to this
                        // Uri and returns no bitmap in the result Intent, so onActivityResult
                        // reads the file instead.
                        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                        startActivityForResult(cameraIntent, CAMERA_PIC_REQUEST1);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;


                // Slots 2 to 5 repeat the slot 1 launch and differ only in image_clicktype and the
                // request code.
                case R.id.camera_image2:
                    try {
                        image_clicktype = "camera_image2";
                        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        File imagesFolder = new File(Environment.getExternalStorageDirectory(), "temp_image.jpg");
                        Uri uri;
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            uri = FileProvider.getUriForFile(context, "com.ixnorex.tecompute.provider", imagesFolder);
                        } else {
                            uri = Uri.fromFile(imagesFolder);
                        }
                        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                        startActivityForResult(cameraIntent, CAMERA_PIC_REQUEST2);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;

                case R.id.camera_image3:
                    try {
                        image_clicktype = "camera_image3";
                        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        File imagesFolder = new File(Environment.getExternalStorageDirectory(), "temp_image.jpg");
                        Uri uri;
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            uri = FileProvider.getUriForFile(context, "com.ixnorex.tecompute.provider", imagesFolder);
                        } else {
                            uri = Uri.fromFile(imagesFolder);
                        }
                        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                        startActivityForResult(cameraIntent, CAMERA_PIC_REQUEST3);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;

                case R.id.camera_image4:
                    try {
                        image_clicktype = "camera_image4";
                        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        File imagesFolder = new File(Environment.getExternalStorageDirectory(), "temp_image.jpg");
                        Uri uri;
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            uri = FileProvider.getUriForFile(context, "com.ixnorex.tecompute.provider", imagesFolder);
                        } else {
                            uri = Uri.fromFile(imagesFolder);
                        }
                        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                        startActivityForResult(cameraIntent, CAMERA_PIC_REQUEST4);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;

                case R.id.camera_image5:
                    try {
                        image_clicktype = "camera_image5";
                        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        File imagesFolder = new File(Environment.getExternalStorageDirectory(), "temp_image.jpg");
                        Uri uri;
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            uri = FileProvider.getUriForFile(context, "com.ixnorex.tecompute.provider", imagesFolder);
                        } else {
                            uri = Uri.fromFile(imagesFolder);
                        }
                        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                        startActivityForResult(cameraIntent, CAMERA_PIC_REQUEST5);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;

                case R.id.submit_btn:
                    // Submitting also requires a punch-in on this screen, shown by a non-empty
                    // punch-in label, whether that time came from the saved record or from a punch
                    // made here.
                    if (punch_in_txt.getText().toString().equalsIgnoreCase("")) {
                        Utils.show_Toast(PunchInActivity.this, "Please First Punch In");
                    } else {
                        // Offline, no request body is built, and onEvent(false) opens the offline
                        // screen directly.
                        if (Utils.networkAvailable(this)) {
                            // At least one of the six inputs must be present: a remark alone, a
                            // single photo alone, or any mix passes. Empty photo slots are still
                            // sent, as empty strings.
                            if (TextUtils.isEmpty(Feedback_textview.getText().toString()) && TextUtils.isEmpty(image1_base64) &&
                                    TextUtils.isEmpty(image2_base64) && TextUtils.isEmpty(image3_base64) &&
                                    TextUtils.isEmpty(image4_base64) && TextUtils.isEmpty(image5_base64)) {
                                Utils.show_Toast(PunchInActivity.this, "Fill remark or Click Image");
                            } else {
                                // Escape the free text so it stays a single JSON string value
                                String feedback = Feedback_textview.getText().toString()
                                        .replace("\\", "\\\\").replace("\"", "\\\"")
                                        .replace("\r", "\\r").replace("\n", "\\n");
                                // Base64 output uses only letters, digits, +, / and =, so the
                                // image fields need no escaping, unlike the remark. In the remark
                                // the backslash step runs first. Run after the quote step, it
                                // would double the backslash that step adds, so a"b would become
                                // a\\"b instead of a\"b. The space before sessionId falls between
                                // tokens, where JSON allows whitespace.
                                String data = "" +
                                        "\"eventId\":" + "\"" + sessionResponse.getData().getEventData().getEvent_id() + "\","
                                        + "\"centreId\":" + "\"" + sessionResponse.getData().getCentreData().getCentre_id() + "\","
                                        + " \"sessionId\":\"" + sessionId + "\","
                                        + "\"image1\":\"" + image1_base64 + "\","
                                        + "\"image2\":\"" + image2_base64 + "\","
                                        + "\"image3\":\"" + image3_base64 + "\","
                                        + "\"image4\":\"" + image4_base64 + "\","
                                        + "\"image5\":\"" + image5_base64 + "\","
                                        + "\"feedback\":\"" + feedback + "\"";
                                // The access token travels in the request body through
                                // getRequestDataString, not in a header. The client is created
                                // without a header.
                                String jsonStr = Utils.getRequestDataString("uploadFeedback", "", AppPreferenceManager.getInstance(context).getString("ACCESS_TOKEN", ""), data);
                                // getFileUpload checks the network again before posting. Its
                                // result only shows a message and leaves the form and the stored
                                // photos as they are.
                                getFileUpload(jsonStr);
                            }
                        } else {
                            onEvent(false);
                        }
                    }
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts the prepared feedback body through the service instance built without a header and
     * reports the outcome in a toast or an alert. When the network check fails it does nothing,
     * because the caller has already sent the offline case to onEvent.
     */
    private void getFileUpload(String jsonStr) {
        try {
            if (Utils.networkAvailable(context)) {
                // The progress dialog opened here is closed on the first line of onResponse and in
                // onFailure, so every outcome of the call closes it.
                showProgressDialog();
                Call<UploadResponse> uploadcall = CBT_Services.getInstance().getServiceInstanceWithOutHeader(context).getfeedback_file(jsonStr);
                // enqueue runs the call off the main thread, and on Android Retrofit delivers
                // onResponse and onFailure on the main thread, so the callbacks can touch views
                // and show dialogs.
                uploadcall.enqueue(new retrofit2.Callback<UploadResponse>() {
                    @Override
                    public void onResponse(Call<UploadResponse> call, Response<UploadResponse> response) {
                        dismissProgressDialog();
                        try {
                            // body() is null for a non-2xx status or an empty body, and that case
                            // ends in the connection alert below.
                            UploadResponse uploadResponse = response.body();
                            if (null != uploadResponse) {
                                // A "success" result shows the server's own message, "Error" shows
                                // a fixed text, and any other value gets a generic alert. All
                                // comparisons ignore case.
                                if (uploadResponse.getResult().equalsIgnoreCase("success")) {
                                    Utils.show_Toast(PunchInActivity.this, uploadResponse.getSuccess().getMsg());
                                } else if (uploadResponse.getResult().equalsIgnoreCase("Error")) {
                                    dismissProgressDialog();
                                    Utils.show_Toast(PunchInActivity.this, "Invalid images");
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
                    public void onFailure(Call<UploadResponse> call, Throwable t) {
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
     * Builds and shows the confirm dialog for "Punch In" or "Punch Out". The flag picks both the
     * prompt text and the punchStatus code sent on confirm. The dialog stays open until the user
     * cancels it or a successful punch response closes it.
     */
    private void punchDailog(String flag) {
        try {
            final Dialog dialog = new Dialog(context);
            dialog.setContentView(R.layout.punchindailog);
            dialog.setCancelable(true);
            // Back press and a touch outside also close the dialog, besides the cancel button.
            dialog.setCanceledOnTouchOutside(true);
            SpannableString ss = null;
            // A transparent window background lets the layout's own shape show in place of the
            // default dialog frame.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            Button cancel_btn = dialog.findViewById(R.id.btn_cancel);
            Button confirm_btn = dialog.findViewById(R.id.btn_confirm);
            AppCompatTextView punch_indata = dialog.findViewById(R.id.punch_indata);
            AppCompatTextView punchin_txt = dialog.findViewById(R.id.punchin_txt);
            Calendar calendar = Calendar.getInstance();
            // The prompt shows the device clock in 12-hour form, for example 09:05 PM. This time
            // is only displayed and is not sent to the server.
            SimpleDateFormat dateFormat = new SimpleDateFormat("hh:mm a");
            punchin_txt.setText(flag);
            if (flag.equalsIgnoreCase("Punch In")) {
                ss = new SpannableString("" + dateFormat.format(calendar.getTime()) + " Confirm that you are going \n to in duty.");
            } else if (flag.equalsIgnoreCase("Punch Out")) {
                ss = new SpannableString("" + dateFormat.format(calendar.getTime()) + " Confirm that you are going \n to off duty.");
            }
            // Colours characters 0 to 8. For "09:05 PM Confirm..." that covers the eight
            // characters of the time and the space after it.
            ss.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.b4303b)), 0, 9, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            punch_indata.setText(ss);
            // The body is built when confirm is pressed, from the coordinates in preferences at
            // that moment. The click handler opens this dialog only after onLocationChanged has
            // saved this screen's first fix there.
            confirm_btn.setOnClickListener(view -> {
                if (Utils.networkAvailable(PunchInActivity.this)) {
                    String jsonStr = null;
                    String data = "";
                    if (flag.equalsIgnoreCase("Punch In")) {
                        // punchStatus is "1" for punch in and "2" for punch out, and
                        // getPunchStatus reads the same two codes back from PUNCH_STATUS to choose
                        // which label to fill. punchTime is sent as "1" in both cases.
                        data = "" +
                                "\"eventId\":" + "\"" + sessionResponse.getData().getEventData().getEvent_id() + "\","
                                + "\"centreId\":" + "\"" + sessionResponse.getData().getCentreData().getCentre_id() + "\","
                                + " \"sessionId\":\"" + sessionId + "\","
                                + "\"punchTime\":" + "\"1\","
                                + "\"punchStatus\":" + "\"1\","
                                + "\"latitude\":" + "\"" + AppPreferenceManager.getInstance(context).getString("LATITUDE", "") + "\","
                                + "\"longitude\":" + "\"" + AppPreferenceManager.getInstance(context).getString("LONGITUDE", "") + "\"";
                        jsonStr = Utils.getRequestDataString("centreUserPunch", "", AppPreferenceManager.getInstance(context).getString("ACCESS_TOKEN", ""), data);
                    } else if (flag.equalsIgnoreCase("Punch Out")) {
                        data = "" +
                                "\"eventId\":" + "\"" + sessionResponse.getData().getEventData().getEvent_id() + "\","
                                + "\"centreId\":" + "\"" + sessionResponse.getData().getCentreData().getCentre_id() + "\","
                                + " \"sessionId\":\"" + sessionId + "\","
                                + "\"punchTime\":" + "\"1\","
                                + "\"punchStatus\":" + "\"2\","
                                + "\"latitude\":" + "\"" + AppPreferenceManager.getInstance(context).getString("LATITUDE", "") + "\","
                                + "\"longitude\":" + "\"" + AppPreferenceManager.getInstance(context).getString("LONGITUDE", "") + "\"";
                        jsonStr = Utils.getRequestDataString("centreUserPunch", "", AppPreferenceManager.getInstance(context).getString("ACCESS_TOKEN", ""), data);
                    }
                    // The dialog is passed along so that getPunchStatus closes it only on a
                    // successful punch.
                    getPunchStatus(jsonStr, dialog);
                } else {
                    onEvent(false);
                }
            });

            cancel_btn.setOnClickListener(view -> {
                // cancel also dismisses, and in addition it fires a cancel listener, though none
                // is set on this dialog.
                dialog.dismiss();
                dialog.cancel();
            });

            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts the punch body through the service instance built without a header. On success it
     * writes the server's punch time into the matching label and makes that label non-clickable. A
     * filled punch-in label is what punch out and submit test for.
     */
    private void getPunchStatus(String jsonStr, Dialog dialog) {
        try {
            if (Utils.networkAvailable(context)) {
                showProgressDialog();
                Call<PunchResponse> logincall = CBT_Services.getInstance().getServiceInstanceWithOutHeader(context).getPunch(jsonStr);
                logincall.enqueue(new retrofit2.Callback<PunchResponse>() {
                    @Override
                    public void onResponse(Call<PunchResponse> call, Response<PunchResponse> response) {
                        dismissProgressDialog();
                        try {
                            PunchResponse punchResponse = response.body();
                            if (null != punchResponse) {
                                if (punchResponse.getResult().equalsIgnoreCase("success")) {
                                    // PUNCH_STATUS "1" fills the punch-in label and "2" the
                                    // punch-out label. Any other value still closes the dialog but
                                    // fills no label.
                                    if (punchResponse.getData().getPUNCH_STATUS().equalsIgnoreCase("1")) {
                                        punch_in_txt.setText(punchResponse.getData().getPunchTime());
                                        punch_in_txt.setClickable(false);
                                    } else if (punchResponse.getData().getPUNCH_STATUS().equalsIgnoreCase("2")) {
                                        punch_out_txt.setText(punchResponse.getData().getPunchTime());
                                        punch_out_txt.setClickable(false);
                                    }
                                    dialog.dismiss();
                                    dialog.cancel();
                                } else if (punchResponse.getResult().equalsIgnoreCase("Error")) {
                                    dismissProgressDialog();
                                    Utils.show_Toast(PunchInActivity.this, "Invalid Credentials");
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
                    public void onFailure(Call<PunchResponse> call, Throwable t) {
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
     * Returns true only when both coarse and fine location are granted. With just coarse granted,
     * getLastLocation requests both again.
     */
    private boolean checkLocationPermissions() {
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            return true;
        } else {
            return false;
        }

    }

    /**
     * Runs three separate checks on each result, in order: location settings, camera capture and
     * crop. A capture result starts the cropper, and the cropper's own result later comes back
     * through this same method.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Location was switched on at the settings prompt, so updates can start now.
        if (requestCode == REQUEST_CHECK_SETTINGS && resultCode == RESULT_OK) {
            getLastLocation();
        }
        // REQUEST_NO_INTERNET is the request code onEvent uses to open NoInternetActivity, so
        // returning from that screen skips the camera branches. The crop check further down still
        // runs for every result.
        if (requestCode != Constants.REQUEST_NO_INTERNET) {
            if (requestCode == CAMERA_PIC_REQUEST1 && resultCode == Activity.RESULT_OK) {
                // Lists the external storage root and picks the entry named temp_image.jpg, the
                // file the capture Intent wrote to.
                File f = new File(Environment.getExternalStorageDirectory().toString());
                for (File temp : f.listFiles()) {
                    if (temp.getName().equals("temp_image.jpg")) {
                        f = temp;
                        break;
                    }
                }
                try {


                    try {
                        // The stream opened here is closed unread. Opening it throws IOException
                        // when the capture file cannot be opened, and that skips starting the
                        // cropper.
                        InputStream instream = (InputStream) new URL("file://" + f.getAbsolutePath()).getContent();
                        instream.close();

                        // The cropper gets a content Uri from API 24 on, as the capture launch
                        // did, and shows guidelines. Its result returns under
                        // CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE and is handled at the end of
                        // this method.
                        CropImage.activity((Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) ? FileProvider.getUriForFile(context, "com.ixnorex.tecompute.provider", f) : Uri.fromFile(f)).setGuidelines(CropImageView.Guidelines.ON).start(PunchInActivity.this);

                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (requestCode == CAMERA_PIC_REQUEST2 && resultCode == Activity.RESULT_OK) {
                File f = new File(Environment.getExternalStorageDirectory().toString());
                for (File temp : f.listFiles()) {
                    if (temp.getName().equals("temp_image.jpg")) {
                        f = temp;
                        break;
                    }
                }
                try {

                    try {
                        InputStream instream = (InputStream) new URL("file://" + f.getAbsolutePath()).getContent();
                        instream.close();

                        CropImage.activity((Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) ? FileProvider.getUriForFile(context, "com.ixnorex.tecompute.provider", f) : Uri.fromFile(f)).setGuidelines(CropImageView.Guidelines.ON).start(PunchInActivity.this);

                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (requestCode == CAMERA_PIC_REQUEST3 && resultCode == Activity.RESULT_OK) {
                File f = new File(Environment.getExternalStorageDirectory().toString());
                for (File temp : f.listFiles()) {
                    if (temp.getName().equals("temp_image.jpg")) {
                        f = temp;
                        break;
                    }
                }
                try {


                    try {
                        InputStream instream = (InputStream) new URL("file://" + f.getAbsolutePath()).getContent();
                        instream.close();

                        CropImage.activity((Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) ? FileProvider.getUriForFile(context, "com.ixnorex.tecompute.provider", f) : Uri.fromFile(f)).setGuidelines(CropImageView.Guidelines.ON).start(PunchInActivity.this);

                    } catch (IOException e) {
                        e.printStackTrace();
                    }


                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (requestCode == CAMERA_PIC_REQUEST4 && resultCode == Activity.RESULT_OK) {
                File f = new File(Environment.getExternalStorageDirectory().toString());
                for (File temp : f.listFiles()) {
                    if (temp.getName().equals("temp_image.jpg")) {
                        f = temp;
                        break;
                    }
                }
                try {

                    try {
                        InputStream instream = (InputStream) new URL("file://" + f.getAbsolutePath()).getContent();
                        instream.close();

                        CropImage.activity((Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) ? FileProvider.getUriForFile(context, "com.ixnorex.tecompute.provider", f) : Uri.fromFile(f)).setGuidelines(CropImageView.Guidelines.ON).start(PunchInActivity.this);

                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (requestCode == CAMERA_PIC_REQUEST5 && resultCode == Activity.RESULT_OK) {
                File f = new File(Environment.getExternalStorageDirectory().toString());
                for (File temp : f.listFiles()) {

                    if (temp.getName().equals("temp_image.jpg")) {
                        f = temp;
                        break;
                    }
                }

                try {


                    try {
                        InputStream instream = (InputStream) new URL("file://" + f.getAbsolutePath()).getContent();
                        instream.close();

                        CropImage.activity((Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) ? FileProvider.getUriForFile(context, "com.ixnorex.tecompute.provider", f) : Uri.fromFile(f)).setGuidelines(CropImageView.Guidelines.ON).start(PunchInActivity.this);

                    } catch (IOException e) {
                        e.printStackTrace();
                    }


                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // Crop results for all slots share one request code, so image_clicktype, set when the
        // capture started, selects the target. A cancelled crop fails the RESULT_OK test and
        // leaves that slot's Base64 field unchanged.
        if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE && resultCode == RESULT_OK) {

            if (image_clicktype.equalsIgnoreCase("camera_image1")) {
                Uri uri = CropImage.getActivityResult(data).getUri();
                try {
                    // Reads the cropped image at its full cropped size from the Uri the cropper
                    // returned.
                    Bitmap photo = MediaStore.Images.Media.getBitmap(context.getContentResolver(), uri);
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    // Quality 40 out of 100 gives up detail for a smaller byte count, while width
                    // and height stay as cropped.
                    photo.compress(Bitmap.CompressFormat.JPEG, 40, baos);
                    byte[] imageBytes = baos.toByteArray();
                    // NO_WRAP gives one line without newline characters, so the string can sit
                    // inside a quoted JSON value without escaping.
                    image1_base64 = Base64.encodeToString(imageBytes, Base64.NO_WRAP);
                    // These layout sizes are raw pixels, not dp, so the thumbnail's physical size
                    // depends on screen density: 80 px is 40 dp at a density of 2 and about 27 dp
                    // at a density of 3.
                    camera_image1.getLayoutParams().height = 80;
                    camera_image1.getLayoutParams().width = 80;
                    camera_image1.setImageBitmap(photo);
                } catch (IOException e) {
                    e.printStackTrace();
                }

            } else if (image_clicktype.equalsIgnoreCase("camera_image2")) {
                Uri uri = CropImage.getActivityResult(data).getUri();
                try {
                    Bitmap photo = MediaStore.Images.Media.getBitmap(context.getContentResolver(), uri);
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    photo.compress(Bitmap.CompressFormat.JPEG, 40, baos);
                    byte[] imageBytes = baos.toByteArray();
                    image2_base64 = Base64.encodeToString(imageBytes, Base64.NO_WRAP);
                    camera_image2.getLayoutParams().height = 80;
                    camera_image2.getLayoutParams().width = 80;
                    camera_image2.setImageBitmap(photo);
                } catch (IOException e) {
                    e.printStackTrace();
                }

            } else if (image_clicktype.equalsIgnoreCase("camera_image3")) {
                Uri uri = CropImage.getActivityResult(data).getUri();
                try {
                    Bitmap photo = MediaStore.Images.Media.getBitmap(context.getContentResolver(), uri);
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    photo.compress(Bitmap.CompressFormat.JPEG, 40, baos);
                    byte[] imageBytes = baos.toByteArray();
                    image3_base64 = Base64.encodeToString(imageBytes, Base64.NO_WRAP);
                    camera_image3.getLayoutParams().height = 80;
                    camera_image3.getLayoutParams().width = 80;
                    camera_image3.setImageBitmap(photo);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            } else if (image_clicktype.equalsIgnoreCase("camera_image4")) {
                Uri uri = CropImage.getActivityResult(data).getUri();
                try {
                    Bitmap photo = MediaStore.Images.Media.getBitmap(context.getContentResolver(), uri);
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    photo.compress(Bitmap.CompressFormat.JPEG, 40, baos);
                    byte[] imageBytes = baos.toByteArray();
                    image4_base64 = Base64.encodeToString(imageBytes, Base64.NO_WRAP);
                    camera_image4.getLayoutParams().height = 80;
                    camera_image4.getLayoutParams().width = 80;
                    camera_image4.setImageBitmap(photo);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            } else if (image_clicktype.equalsIgnoreCase("camera_image5")) {
                Uri uri = CropImage.getActivityResult(data).getUri();
                try {
                    Bitmap photo = MediaStore.Images.Media.getBitmap(context.getContentResolver(), uri);
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    photo.compress(Bitmap.CompressFormat.JPEG, 40, baos);
                    byte[] imageBytes = baos.toByteArray();
                    image5_base64 = Base64.encodeToString(imageBytes, Base64.NO_WRAP);
                    camera_image5.getLayoutParams().height = 80;
                    camera_image5.getLayoutParams().width = 80;
                    camera_image5.setImageBitmap(photo);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Returns true only when both the GPS and the network providers are on. Below API 23 the
     * manager is not fetched, so the result is false there, though getLastLocation calls this only
     * from API 23 up.
     */
    private boolean isLocationEnabled() {
        LocationManager locationManager = null;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        }

        return locationManager != null && locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) && locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
    }

    /**
     * Requests coarse and fine location together under PERMISSION_ID, and the answer arrives in
     * onRequestPermissionsResult.
     */
    private void requestPermissions() {
        ActivityCompat.requestPermissions(
                this,
                new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION},
                PERMISSION_ID
        );
    }

    /**
     * Only the first result, coarse location, is tested. getLastLocation then checks both
     * permissions again and, if fine location was refused, requests both once more.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == PERMISSION_ID) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                getLastLocation();
            }
        }
    }

    /**
     * Starts tracking in stages. Missing permissions lead to a permission request, location
     * switched off leads to the settings check in enableLoc, and otherwise network-provider
     * updates are registered with this activity as the listener. Each detour calls back into this
     * method when it succeeds. Below API 23, with permissions held, nothing is registered.
     */
    private void getLastLocation() {

        if (checkLocationPermissions()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (isLocationEnabled()) {
                    LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
                    if (locationManager != null) {
                        long minTime = 1000; /* 1000 = 1 second */
                        float minDistance = 5; /* 5 metres */
                        // requestLocationUpdates throws SecurityException without location
                        // permission, so this check sits right next to the call even though
                        // checkLocationPermissions has already passed.
                        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                            // Updates arrive at most every 1 s and after 5 m of movement. They
                            // stay registered until onDestroy, but onLocationChanged acts only on
                            // the first fix.
                            locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, minTime, minDistance, this);
                        }
                    }
                } else {
                    enableLoc();
                }
            }
        } else {
            requestPermissions();
        }
    }

    /**
     * Asks Play services whether the current settings satisfy a high-accuracy request that also
     * needs BLE. Satisfied settings lead straight back to getLastLocation, and RESOLUTION_REQUIRED
     * shows the system dialog, whose answer reaches onActivityResult under REQUEST_CHECK_SETTINGS.
     * Other status codes, and a resolution that fails to start, end the attempt with no message.
     */
    private void enableLoc() {
        try {
            LocationRequest locationRequest = new LocationRequest();
            locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);

            LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder()
                    .addLocationRequest(locationRequest);

            builder.setNeedBle(true);

            Task<LocationSettingsResponse> task =
                    LocationServices.getSettingsClient(this)
                            .checkLocationSettings(builder.build());

            task.addOnCompleteListener(completedTask -> {
                try {
                    // getResult rethrows the task's failure as ApiException, so reaching the next
                    // line means the settings are adequate.
                    completedTask.getResult(ApiException.class);
                    getLastLocation();

                } catch (ApiException exception) {
                    switch (exception.getStatusCode()) {
                        case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                            try {

                                // The cast expects a RESOLUTION_REQUIRED status to arrive as
                                // ResolvableApiException. A ClassCastException is caught along
                                // with SendIntentException.
                                ResolvableApiException resolvable = (ResolvableApiException) exception;
                                resolvable.startResolutionForResult(
                                        PunchInActivity.this,
                                        REQUEST_CHECK_SETTINGS);


                            } catch (IntentSender.SendIntentException e) {

                            } catch (ClassCastException e) {

                            }
                            break;
                    }
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onLocationChanged(@NonNull Location location) {
        // Updates arrive on the main thread, the thread getLastLocation registers from, so the
        // geocoding and view changes below also run there.
        double latitude = location.getLatitude();
        double longitude = location.getLongitude();

        // Only the first update does any work. Once str_gpstoast is "Captured", later updates are
        // read and dropped until onDestroy removes the listener.
        if (str_gpstoast.equalsIgnoreCase("")) {
            // Coordinates are saved before geocoding. A geocoder failure or no address therefore
            // still leaves them stored, and the fix still counts as captured.
            AppPreferenceManager.getInstance(context).saveString("LATITUDE", Double.toString(latitude));
            AppPreferenceManager.getInstance(context).saveString("LONGITUDE", Double.toString(longitude));
            Geocoder geocoder = new Geocoder(this, Locale.getDefault());
            try {
                // A blocking reverse lookup of at most one address. An empty result throws
                // IndexOutOfBoundsException at get(0), which is caught and leaves the label as it
                // was.
                List<Address> addresses = geocoder.getFromLocation(latitude, longitude, 1);
                String address = addresses.get(0).getAddressLine(0);
                String postalcode = addresses.get(0).getPostalCode();
                // A restored address from onCreate takes priority. With geolocation_set true the
                // fix is still stored, but it is not shown.
                if (!geolocation_set) {
                    location_txt.setText(address + postalcode);
                }
            } catch (IOException | IndexOutOfBoundsException e) {
                e.printStackTrace();
            }

            // Set after the try, so it takes effect even when geocoding fails. This value is what
            // lets the punch dialogs open.
            str_gpstoast = "Captured";
        }
    }

    /**
     * Left empty, so switching a provider on or off while this screen is open neither restarts
     * tracking nor clears str_gpstoast.
     */
    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onProviderDisabled(String provider) {
    }

    /**
     * Not used, so provider status changes have no effect on this screen.
     */
    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void onPause() {
        super.onPause();
        // EventBus registration follows the visible lifetime, registered in onResume and removed
        // here, so Boolean events posted while another screen is in front are not delivered to
        // this one.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // register needs at least one @Subscribe method, which onEvent provides. Registering the
        // same subscriber twice throws, and the pairing with onPause keeps it to once per resume.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the updates that getLastLocation registered.
        ((LocationManager) getSystemService(Context.LOCATION_SERVICE)).removeUpdates(this);
    }

    /**
     * Any Boolean posted on the default bus arrives here while the screen is resumed, and true is
     * ignored.
     */
    @Subscribe
    public void onEvent(Boolean b) {
        if (!b) {
            // Opens the offline screen under REQUEST_NO_INTERNET, which onActivityResult recognises.
            // The check and submit paths also call this directly when offline.
            gotoActivity(NoInternetActivity.class, Constants.REQUEST_NO_INTERNET);
        }
    }
}
