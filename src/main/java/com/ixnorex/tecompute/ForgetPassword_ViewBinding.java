/*
 * Wires ForgetPassword to its layout. It looks up the edit text and attaches debounced click
 * listeners that forward the submit and back views to onClickActivity, and unbind undoes all of
 * it.
 */
package com.ixnorex.tecompute;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ForgetPassword_ViewBinding implements Unbinder {
  private ForgetPassword target;

  private View view7f090059;

  private View view7f090194;

  public ForgetPassword_ViewBinding(ForgetPassword target) {
    // Searches the activity's decor view, so setContentView must run before binding.
    this(target, target.getWindow().getDecorView());
  }

  public ForgetPassword_ViewBinding(final ForgetPassword target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException naming the field when the id is missing
    // or the view has another type.
    target.mobile_no_edittext = Utils.findRequiredViewAsType(source, R.id.mobile_no_edittext, "field 'mobile_no_edittext'", AppCompatEditText.class);
    view = Utils.findRequiredView(source, R.id.submit_mobileno_btn, "method 'onClickActivity'");
    view7f090194 = view;
    // The debouncing listener drops further clicks until a posted reset runs on the main thread,
    // so a double tap calls onClickActivity once.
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
    ForgetPassword target = this.target;
    // target is cleared first, so a second unbind call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mobile_no_edittext = null;

    view7f090194.setOnClickListener(null);
    view7f090194 = null;
    view7f090059.setOnClickListener(null);
    view7f090059 = null;
  }
}
