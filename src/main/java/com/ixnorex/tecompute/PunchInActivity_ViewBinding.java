/*
 * Connects PunchInActivity's fields to views under a given root and sends clicks from nine views
 * to the activity's single onClickActivity method: the punch-in and punch-out texts, five camera
 * images, the submit button and the back image. The feedback field, location text, session name
 * text and profile image are bound without listeners. unbind reverses every assignment and removes
 * every listener, and a second call throws. Each required lookup throws if its id is missing or
 * the view has the wrong type.
 */
package com.ixnorex.tecompute;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;

import de.hdodenhof.circleimageview.CircleImageView;

public class PunchInActivity_ViewBinding implements Unbinder {
  /**
   * Set to null in unbind, where it also guards against a second call.
   */
  private PunchInActivity target;

  /**
   * Each of the nine View fields below holds one clickable view, kept only so unbind can remove
   * that view's listener.
   */
  private View view7f090146;

  private View view7f090148;

  private View view7f090063;

  private View view7f090064;

  private View view7f090065;

  private View view7f090066;

  private View view7f090067;

  private View view7f090192;

  /**
   * Holds the back_img view; the activity has no field for it, so this is the only reference kept.
   */
  private View view7f09005a;

  public PunchInActivity_ViewBinding(PunchInActivity target) {
    // Uses the window's decor view as root, so every id set by setContentView can be found.
    this(target, target.getWindow().getDecorView());
  }

  public PunchInActivity_ViewBinding(final PunchInActivity target, View source) {
    this.target = target;

    View view;
    // Found untyped and then cast, because the plain View is also needed to attach the debounced
    // listener and to store for unbind.
    view = Utils.findRequiredView(source, R.id.punch_in_txt, "field 'punch_in_txt' and method 'onClickActivity'");
    target.punch_in_txt = Utils.castView(view, R.id.punch_in_txt, "field 'punch_in_txt'", AppCompatTextView.class);
    view7f090146 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickActivity(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.punch_out_txt, "field 'punch_out_txt' and method 'onClickActivity'");
    target.punch_out_txt = Utils.castView(view, R.id.punch_out_txt, "field 'punch_out_txt'", AppCompatTextView.class);
    view7f090148 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickActivity(p0);
      }
    });
    // Bound by type only: the feedback field receives no click handler.
    target.Feedback_textview = Utils.findRequiredViewAsType(source, R.id.Feedback_textview, "field 'Feedback_textview'", AppCompatEditText.class);
    // All five camera images route to the same handler, and onClickActivity tells them apart by
    // view id.
    view = Utils.findRequiredView(source, R.id.camera_image1, "field 'camera_image1' and method 'onClickActivity'");
    target.camera_image1 = Utils.castView(view, R.id.camera_image1, "field 'camera_image1'", RoundedImageView.class);
    view7f090063 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickActivity(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.camera_image2, "field 'camera_image2' and method 'onClickActivity'");
    target.camera_image2 = Utils.castView(view, R.id.camera_image2, "field 'camera_image2'", RoundedImageView.class);
    view7f090064 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickActivity(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.camera_image3, "field 'camera_image3' and method 'onClickActivity'");
    target.camera_image3 = Utils.castView(view, R.id.camera_image3, "field 'camera_image3'", RoundedImageView.class);
    view7f090065 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickActivity(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.camera_image4, "field 'camera_image4' and method 'onClickActivity'");
    target.camera_image4 = Utils.castView(view, R.id.camera_image4, "field 'camera_image4'", RoundedImageView.class);
    view7f090066 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickActivity(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.camera_image5, "field 'camera_image5' and method 'onClickActivity'");
    target.camera_image5 = Utils.castView(view, R.id.camera_image5, "field 'camera_image5'", RoundedImageView.class);
    view7f090067 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickActivity(p0);
      }
    });
    // These three views are display-only, so they are looked up by type with no listener.
    target.location_txt = Utils.findRequiredViewAsType(source, R.id.location_txt, "field 'location_txt'", AppCompatTextView.class);
    target.session_name_txt = Utils.findRequiredViewAsType(source, R.id.session_name_txt, "field 'session_name_txt'", AppCompatTextView.class);
    target.profile_imageview = Utils.findRequiredViewAsType(source, R.id.profile_imageview, "field 'profile_imageview'", CircleImageView.class);
    view = Utils.findRequiredView(source, R.id.submit_btn, "field 'submit_btn' and method 'onClickActivity'");
    target.submit_btn = Utils.castView(view, R.id.submit_btn, "field 'submit_btn'", AppCompatButton.class);
    view7f090192 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickActivity(p0);
      }
    });
    // Only the method appears in the error description because back_img has no activity field; the
    // view is found but never cast.
    view = Utils.findRequiredView(source, R.id.back_img, "method 'onClickActivity'");
    view7f09005a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickActivity(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PunchInActivity target = this.target;
    // A second unbind finds target already null and throws here instead of touching views a second
    // time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the views be released; back_img has no field, so nothing is cleared
    // for it here.
    target.punch_in_txt = null;
    target.punch_out_txt = null;
    target.Feedback_textview = null;
    target.camera_image1 = null;
    target.camera_image2 = null;
    target.camera_image3 = null;
    target.camera_image4 = null;
    target.camera_image5 = null;
    target.location_txt = null;
    target.session_name_txt = null;
    target.profile_imageview = null;
    target.submit_btn = null;

    // Every stored view loses its listener and is then dropped, covering all nine clickable views
    // in the same order they were bound.
    view7f090146.setOnClickListener(null);
    view7f090146 = null;
    view7f090148.setOnClickListener(null);
    view7f090148 = null;
    view7f090063.setOnClickListener(null);
    view7f090063 = null;
    view7f090064.setOnClickListener(null);
    view7f090064 = null;
    view7f090065.setOnClickListener(null);
    view7f090065 = null;
    view7f090066.setOnClickListener(null);
    view7f090066 = null;
    view7f090067.setOnClickListener(null);
    view7f090067 = null;
    view7f090192.setOnClickListener(null);
    view7f090192 = null;
    view7f09005a.setOnClickListener(null);
    view7f09005a = null;
  }
}
