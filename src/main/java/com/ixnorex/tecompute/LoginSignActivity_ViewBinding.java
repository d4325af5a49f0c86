/*
 * Attaches debounced click listeners from the login and sign-up buttons to onClickActivity and
 * detaches them in unbind. No view fields on the activity are filled.
 */
package com.ixnorex.tecompute;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class LoginSignActivity_ViewBinding implements Unbinder {
  private LoginSignActivity target;

  private View view7f0900e0;

  private View view7f090179;

  public LoginSignActivity_ViewBinding(LoginSignActivity target) {
    // Uses the decor view, so the layout must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  public LoginSignActivity_ViewBinding(final LoginSignActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException if the id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.login_btn, "method 'onClickActivity'");
    view7f0900e0 = view;
    // The debouncing listener ignores a second tap until a posted reset runs, so one activity
    // opens per double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickActivity(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sign_Upbtn, "method 'onClickActivity'");
    view7f090179 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickActivity(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The first call nulls target, so unbinding twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view7f0900e0.setOnClickListener(null);
    view7f0900e0 = null;
    view7f090179.setOnClickListener(null);
    view7f090179 = null;
  }
}
