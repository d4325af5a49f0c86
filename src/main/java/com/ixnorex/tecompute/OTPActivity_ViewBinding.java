/*
 * Binds OTPActivity's views for ButterKnife: the constructor looks up four views by id into the
 * activity's fields and attaches debouncing click listeners on resend_otp, submit_otp_btn and
 * back_image, each forwarding the clicked view to onClickActivity, which switches on its id.
 * unbind nulls those fields and detaches the listeners.
 */
package com.ixnorex.tecompute;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class OTPActivity_ViewBinding implements Unbinder {
  private OTPActivity target;

  /**
   * Views kept only so unbind can detach their listeners; back_image has no activity field, so
   * view7f090059 is its only reference here.
   */
  private View view7f090153;

  private View view7f090195;

  private View view7f090059;

  /**
   * Searches from the window's decor view, so the content view must already be set.
   */
  public OTPActivity_ViewBinding(OTPActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public OTPActivity_ViewBinding(final OTPActivity target, View source) {
    this.target = target;

    View view;
    target.opt_edittext = Utils.findRequiredViewAsType(source, R.id.opt_edittext, "field 'opt_edittext'", AppCompatEditText.class);
    target.hide_mno = Utils.findRequiredViewAsType(source, R.id.hide_mno, "field 'hide_mno'", AppCompatTextView.class);
    // Required lookups throw with the quoted description when the id is missing, instead of
    // leaving a null field.
    view = Utils.findRequiredView(source, R.id.resend_otp, "field 'resend_otp' and method 'onClickActivity'");
    target.resend_otp = Utils.castView(view, R.id.resend_otp, "field 'resend_otp'", AppCompatImageView.class);
    view7f090153 = view;
    // The debouncing listener ignores further clicks until it re-enables itself, limiting
    // duplicate requests from quick taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickActivity(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.submit_otp_btn, "field 'submit_otp_btn' and method 'onClickActivity'");
    target.submit_otp_btn = Utils.castView(view, R.id.submit_otp_btn, "field 'submit_otp_btn'", AppCompatButton.class);
    view7f090195 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickActivity(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.back_image, "method 'onClickActivity'");
    view7f090059 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickActivity(p0);
      }
    });
  }

  @Override
  public void unbind() {
    OTPActivity target = this.target;
    // A second unbind throws because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.opt_edittext = null;
    target.hide_mno = null;
    target.resend_otp = null;
    target.submit_otp_btn = null;

    view7f090153.setOnClickListener(null);
    view7f090153 = null;
    view7f090195.setOnClickListener(null);
    view7f090195 = null;
    view7f090059.setOnClickListener(null);
    view7f090059 = null;
  }
}
