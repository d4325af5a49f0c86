/*
 * Drives the sign-up flow. openSignUp goes from launch through the login screen to SignUpActivity
 * and waits for the state list to load, and fillForm fills every field. takePhoto and pickResume
 * play the camera and the document picker by answering the activity's intents with results, and
 * crop passes the photo through the cropper. Tests read the OTP the server sent from api.lastOtp
 * by mobile number, so they can type the right code or a different one. Documents is a content
 * provider registered under a cloud storage authority; it hands out a picked file under a numeric
 * id.
 */
package com.ixnorex.tecompute;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.provider.OpenableColumns;

import com.ixnorex.tecompute.Helper.AppPreferenceManager;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.file.Files;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

/** Sign up from the entry screen, then verify the OTP that the SMS brings. */
public class SignUpTest extends AppTest {

    /**
     * Used both as the typed mobile number and as the key for looking up the sent OTP.
     */
    static final String MOBILE = "9988776655";

    @Test
    public void signUpStoresAccountAndOpensOtpScreen() throws Exception {
        OTPActivity otp = signUp(openSignUp());

        assertEquals(MOBILE, text(otp, R.id.hide_mno));
        // The OTP the server sent for this number must be exactly five characters long.
        assertEquals(5, api.lastOtp(MOBILE).length());
    }

    @Test
    public void signUpOtpSavesTokenAndShowsNewProfile() throws Exception {
        SignUpActivity signUp = openSignUp();
        fillForm(signUp);
        // Typed after fillForm, this overwrites "Priya Shah", so the greeting checks that
        // quotation marks survive the request and the reply.
        type(signUp, R.id.fullname_edittext, "Priya \"Pia\" Shah");
        tap(signUp, R.id.submit_signup_btn);
        OTPActivity otp = next(OTPActivity.class);

        // Picks a code that cannot match the sent one: if 12345 was sent, 54321 is typed, and
        // otherwise 12345.
        type(otp, R.id.opt_edittext, api.lastOtp(MOBILE).equals("12345") ? "54321" : "12345");
        tap(otp, R.id.submit_otp_btn);
        assertEquals("Invalid OTP", toast());

        type(otp, R.id.opt_edittext, api.lastOtp(MOBILE));
        tap(otp, R.id.submit_otp_btn);
        ProfileDetailsActivity profile = next(ProfileDetailsActivity.class);
        assertEquals("Hello, Priya \"Pia\" Shah", text(profile, R.id.username_textview));
        assertEquals("Pune", text(profile, R.id.city_txt));
        assertEquals("Invigilator", text(profile, R.id.role_txt));
        assertNotEquals("", AppPreferenceManager.getInstance(app()).getString("ACCESS_TOKEN", ""));
    }

    @Test
    public void resendVerifiesWithTheNewOtpUnderTheUpdatedId() throws Exception {
        OTPActivity otp = signUp(openSignUp());
        String first = api.lastOtp(MOBILE);

        tap(otp, R.id.resend_otp);
        assertEquals("Otp Sent Sucessfully", toast());
        String second = api.lastOtp(MOBILE);
        assertNotEquals(first, second);

        // Only the OTP sent by the resend is typed, so reaching the profile shows that the resent
        // code verifies.
        type(otp, R.id.opt_edittext, second);
        tap(otp, R.id.submit_otp_btn);
        next(ProfileDetailsActivity.class);
    }

    @Test
    public void otpSubmitTakesExactlyFiveCharacters() throws Exception {
        OTPActivity otp = signUp(openSignUp());

        // Four and six characters leave the submit button unclickable; exactly five make it
        // clickable.
        type(otp, R.id.opt_edittext, "1234");
        assertFalse(otp.findViewById(R.id.submit_otp_btn).isClickable());
        type(otp, R.id.opt_edittext, "123456");
        assertFalse(otp.findViewById(R.id.submit_otp_btn).isClickable());
        type(otp, R.id.opt_edittext, "12345");
        assertTrue(otp.findViewById(R.id.submit_otp_btn).isClickable());
    }

    @Test
    public void fieldChecksRunInOrderWithTheirToasts() throws Exception {
        SignUpActivity signUp = openSignUp();
        // Each row is {expected toast, action, value}. A null action submits as is. "photo" takes
        // a photo. "menu" with "viewId:item" taps that view and picks the item. Any other action
        // is a view id whose field gets the value typed in. Each row fixes the field the previous
        // toast named, so the order matters. For example, the alternate number is first set equal
        // to MOBILE to draw the "should not be same" toast, and then changed.
        String[][] steps = {
                {"Profile Image is Required", null, null},
                {"Name is Required", "photo", null},
                {"email is Required", "" + R.id.fullname_edittext, "Priya Shah"},
                {"Mobile_no is Required", "" + R.id.email_edittext, "priya@example.com"},
                {"AlterMobile No is Required", "" + R.id.mno_edittext, MOBILE},
                {"Password is Required", "" + R.id.altermno_edittext, MOBILE},
                {"Confirm Password is Required", "" + R.id.pwd_edittext, "Pass@123"},
                {"Password Does not Match", "" + R.id.confirmpwd_edittext, "Pass@124"},
                {"Alternate Mobile No should not be same Mobile No", "" + R.id.confirmpwd_edittext, "Pass@123"},
                {"Aadhar No is Required", "" + R.id.altermno_edittext, "9988776600"},
                {"Qualification is Required", "" + R.id.aadhar_edittext, "111122223333"},
                {"Role is Required", "menu", "" + R.id.qualification_textview + ":Graduate"},
                {"Address is Required", "menu", "" + R.id.role_textview + ":Invigilator"},
                {"City is Required", "" + R.id.address_textview, "5 Park Lane"},
        };
        // After each row's action, a submit must show that row's toast, which names the next field
        // the form rejects.
        for (String[] step : steps) {
            if ("photo".equals(step[1])) {
                takePhoto(signUp);
            } else if ("menu".equals(step[1])) {
                String[] pick = step[2].split(":");
                tap(signUp, Integer.parseInt(pick[0]));
                pickMenuItem(pick[1]);
            } else if (step[1] != null) {
                type(signUp, Integer.parseInt(step[1]), step[2]);
            }
            tap(signUp, R.id.submit_signup_btn);
            assertEquals(step[0], toast());
        }
        // Tapping the city field before a state is chosen only shows a toast; once a state is
        // picked, the city list loads in the background, hence the wait.
        tap(signUp, R.id.city_textview);
        assertEquals("Please select first State", toast());
        tap(signUp, R.id.state_textview);
        pickMenuItem("Maharashtra");
        waitFor(() -> !signUp.cityDataArrayList.isEmpty());
        tap(signUp, R.id.city_textview);
        pickMenuItem("Pune");
        tap(signUp, R.id.submit_signup_btn);
        // With every field but the resume filled, the resume check is the last toast.
        assertEquals("Resume is Required", toast());
    }

    @Test
    public void galleryPhotoGoesThroughCropper() throws Exception {
        SignUpActivity signUp = openSignUp();
        File picture = new File(app().getFilesDir(), "gallery.png");
        writePicture(picture);

        tap(signUp, R.id.profile_image);
        clickDialogItem("Choose from Gallery");
        Intent pick = nextIntent();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // Answers the gallery's ACTION_PICK with the file's Uri, as a gallery app would.
        shadowOf(signUp).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        crop(signUp);

        assertFalse(signUp.imagebase64.isEmpty());
    }

    @Test
    public void resumeOnlyTakesPdfOrWordFiles() throws Exception {
        SignUpActivity signUp = openSignUp();
        File text = new File(app().getFilesDir(), "notes.txt");
        Files.write(text.toPath(), "notes".getBytes());

        // A .txt file is rejected with a toast, and filebase64 stays empty.
        pickResume(signUp, text);
        assertEquals("Please Select .pdf or .doc or .docx file extension", toast());
        assertEquals("", signUp.filebase64);

        // a cloud storage app's picker names the file by an id, and tells its type
        Documents.file = new File(app().getFilesDir(), "cv.pdf");
        Files.write(Documents.file.toPath(), "%PDF-1.4 resume".getBytes());
        // Registers Documents under the authority the picked Uri names, so the activity's content
        // resolver reaches it.
        Robolectric.setupContentProvider(Documents.class, "com.example.cloudstorage");
        tap(signUp, R.id.upload_btn);
        shadowOf(signUp).receiveResult(nextIntent(), Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://com.example.cloudstorage/document/42")));
        // The button shows the display name from the provider's query, not the id 42 in the Uri.
        assertEquals("cv.pdf", text(signUp, R.id.upload_btn));
        assertFalse(signUp.filebase64.isEmpty());
    }

    /** The phone's cloud storage app: it hands out the picked PDF under an id, with its name and type. */
    public static class Documents extends ContentProvider {
        static File file;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            // The projection, selection and sort are ignored; the result is always a single row
            // holding the file's display name.
            MatrixCursor cursor = new MatrixCursor(new String[]{OpenableColumns.DISPLAY_NAME});
            cursor.addRow(new Object[]{file.getName()});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            // Every id is reported as a PDF, whatever the Uri.
            return "application/pdf";
        }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            // Every Uri opens the same static file, read-only, whatever mode is asked for.
            return ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // The provider only serves reads; inserting, deleting and updating change nothing.
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }

    SignUpActivity openSignUp() {
        launch();
        tap(next(LoginSignActivity.class), R.id.sign_Upbtn);
        SignUpActivity signUp = next(SignUpActivity.class);
        // The state menu is only filled once the state list has loaded, so callers can pick a
        // state straight away.
        waitFor(() -> !signUp.statemenuItemArrayList.isEmpty());
        return signUp;
    }

    @Test
    public void offlineSubmitOpensNoInternet() throws Exception {
        SignUpActivity signUp = openSignUp();
        fillForm(signUp);
        // With the network off, a submit of the fully filled form must lead to the offline screen
        // that OfflineTest.assertOffline checks.
        network(false);
        nextIntent();
        tap(signUp, R.id.submit_signup_btn);
        OfflineTest.assertOffline();
    }

    /** Fills the whole form as a user would, submits it and opens the OTP screen. */
    OTPActivity signUp(SignUpActivity signUp) throws Exception {
        fillForm(signUp);
        tap(signUp, R.id.submit_signup_btn);
        return next(OTPActivity.class);
    }

    void fillForm(SignUpActivity signUp) throws Exception {
        takePhoto(signUp);
        File resume = new File(app().getFilesDir(), "priya_resume.pdf");
        // A file beginning with the PDF header and a .pdf name passes the resume check; the upload
        // button then shows its name.
        Files.write(resume.toPath(), "%PDF-1.4 resume".getBytes());
        pickResume(signUp, resume);
        assertEquals("priya_resume.pdf", text(signUp, R.id.upload_btn));

        type(signUp, R.id.fullname_edittext, "Priya Shah");
        type(signUp, R.id.email_edittext, "priya@example.com");
        type(signUp, R.id.mno_edittext, MOBILE);
        type(signUp, R.id.altermno_edittext, "9988776600");
        type(signUp, R.id.pwd_edittext, "Pass@123");
        type(signUp, R.id.confirmpwd_edittext, "Pass@123");
        type(signUp, R.id.aadhar_edittext, "111122223333");
        type(signUp, R.id.address_textview, "5 Park Lane");
        tap(signUp, R.id.qualification_textview);
        pickMenuItem("Graduate");
        tap(signUp, R.id.role_textview);
        pickMenuItem("Invigilator");
        tap(signUp, R.id.state_textview);
        pickMenuItem("Maharashtra");
        // The city list loads only after a state is picked, so picking a city before it arrives
        // would find no items.
        waitFor(() -> !signUp.cityDataArrayList.isEmpty());
        tap(signUp, R.id.city_textview);
        pickMenuItem("Pune");
    }

    /** "Take Photo": the test plays the camera, which writes temp_image.jpg and answers OK. */
    void takePhoto(SignUpActivity signUp) throws IOException {
        tap(signUp, R.id.profile_image);
        clickDialogItem("Take Photo");
        Intent camera = nextIntent();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // The picture goes to temp_image.jpg in external storage, and the result carries no data,
        // so the activity must read the photo from that fixed path.
        writePicture(new File(Environment.getExternalStorageDirectory(), "temp_image.jpg"));
        shadowOf(signUp).receiveResult(camera, Activity.RESULT_OK, null);
        crop(signUp);
        assertFalse(signUp.imagebase64.isEmpty());
    }

    void pickResume(SignUpActivity signUp, File file) {
        tap(signUp, R.id.upload_btn);
        Intent chooser = nextIntent();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // Answers the chooser with the file's Uri as the picked document.
        shadowOf(signUp).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
    }

    /**
     * Clicks the first item of the latest alert dialog whose text matches exactly; if none
     * matches, it fails with an AssertionError naming the item.
     */
    static void clickDialogItem(String item) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        CharSequence[] items = shadowOf(dialog).getItems();
        for (int i = 0; i < items.length; i++) {
            if (items[i].toString().equals(item)) {
                shadowOf(dialog).clickOnItem(i);
                return;
            }
        }
        throw new AssertionError("no dialog item " + item);
    }
}
