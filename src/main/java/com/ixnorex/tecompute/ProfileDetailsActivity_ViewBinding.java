/*
 * Connects ProfileDetailsActivity's view fields to views under a given root and sends clicks on
 * the upload button and the menu icon to onClickActivity; unbind later undoes both. The
 * one-argument constructor uses the window's decor view as that root. Each required lookup throws
 * if the id is missing or the view has the wrong type, and the quoted field description is used in
 * the error message. The two View fields exist only so unbind can remove their listeners.
 */
package com.ixnorex.tecompute;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

public class ProfileDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind and also acts as a guard: a second unbind finds it null and throws.
   */
  private ProfileDetailsActivity target;

  /**
   * Holds the menu_icon view, assigned in the constructor, so unbind can remove its click
   * listener.
   */
  private View view7f0900e9;

  /**
   * Holds the upload_btn view for the same reason.
   */
  private View view7f0901c2;

  public ProfileDetailsActivity_ViewBinding(ProfileDetailsActivity target) {
    // The decor view contains the whole window content, so lookups by id reach the views placed by
    // setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public ProfileDetailsActivity_ViewBinding(final ProfileDetailsActivity target, View source) {
    this.target = target;

    View view;
    target.profile_imageview = Utils.findRequiredViewAsType(source, R.id.profile_imageview, "field 'profile_imageview'", CircleImageView.class);
    target.name_txt = Utils.findRequiredViewAsType(source, R.id.name_txt, "field 'name_txt'", AppCompatTextView.class);
    target.username_textview = Utils.findRequiredViewAsType(source, R.id.username_textview, "field 'username_textview'", AppCompatTextView.class);
    target.emaild_txt = Utils.findRequiredViewAsType(source, R.id.emaild_txt, "field 'emaild_txt'", AppCompatTextView.class);
    target.mno_txt = Utils.findRequiredViewAsType(source, R.id.mno_txt, "field 'mno_txt'", AppCompatTextView.class);
    target.altermno_txt = Utils.findRequiredViewAsType(source, R.id.altermno_txt, "field 'altermno_txt'", AppCompatTextView.class);
    target.qualification_txt = Utils.findRequiredViewAsType(source, R.id.qualification_txt, "field 'qualification_txt'", AppCompatTextView.class);
    target.role_txt = Utils.findRequiredViewAsType(source, R.id.role_txt, "field 'role_txt'", AppCompatTextView.class);
    target.aadhar_no_txt = Utils.findRequiredViewAsType(source, R.id.aadhar_no_txt, "field 'aadhar_no_txt'", AppCompatTextView.class);
    target.city_txt = Utils.findRequiredViewAsType(source, R.id.city_txt, "field 'city_txt'", AppCompatTextView.class);
    target.state_txt = Utils.findRequiredViewAsType(source, R.id.state_txt, "field 'state_txt'", AppCompatTextView.class);
    target.address_txt = Utils.findRequiredViewAsType(source, R.id.address_txt, "field 'address_txt'", AppCompatTextView.class);
    // Found untyped first and then cast, because the plain View is also needed to attach the
    // listener and to keep for unbind.
    view = Utils.findRequiredView(source, R.id.upload_btn, "field 'upload_btn' and method 'onClickActivity'");
    target.upload_btn = Utils.castView(view, R.id.upload_btn, "field 'upload_btn'", AppCompatButton.class);
    view7f0901c2 = view;
    // DebouncingOnClickListener suppresses rapid repeated clicks, so a quick double tap reaches
    // onClickActivity once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickActivity(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.menu_icon, "field 'menu_icon' and method 'onClickActivity'");
    target.menu_icon = Utils.castView(view, R.id.menu_icon, "field 'menu_icon'", AppCompatImageView.class);
    view7f0900e9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickActivity(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ProfileDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.profile_imageview = null;
    target.name_txt = null;
    target.username_textview = null;
    target.emaild_txt = null;
    target.mno_txt = null;
    target.altermno_txt = null;
    target.qualification_txt = null;
    target.role_txt = null;
    target.aadhar_no_txt = null;
    target.city_txt = null;
    target.state_txt = null;
    target.address_txt = null;
    target.upload_btn = null;
    target.menu_icon = null;

    // Removing the listeners stops the views from holding the activity through the anonymous click
    // listeners.
    view7f0901c2.setOnClickListener(null);
    view7f0901c2 = null;
    view7f0900e9.setOnClickListener(null);
    view7f0900e9 = null;
  }
}
