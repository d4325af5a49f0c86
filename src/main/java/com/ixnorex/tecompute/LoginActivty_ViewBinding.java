/*
 * Connects LoginActivty to its layout. It fills the four bound view fields and gives four views
 * debounced click listeners that call onClickActivity. Each listener view is kept in a field so
 * unbind can detach it.
 */
package com.ixnorex.tecompute;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class LoginActivty_ViewBinding implements Unbinder {
  private LoginActivty target;

  private View view7f090111;

  private View view7f090193;

  private View view7f0900bc;

  private View view7f090059;

  public LoginActivty_ViewBinding(LoginActivty target) {
    // Binds against the decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivty_ViewBinding(final LoginActivty target, View source) {
    this.target = target;

    View view;
    // Each lookup throws IllegalStateException naming the field when the id is missing or the view
    // has another type.
    target.mobile_no_edittext = Utils.findRequiredViewAsType(source, R.id.mobile_no_edittext, "field 'mobile_no_edittext'", AppCompatEditText.class);
    target.pwd_edittext = Utils.findRequiredViewAsType(source, R.id.pwd_edittext, "field 'pwd_edittext'", AppCompatEditText.class);
    target.pwd_show = Utils.findRequiredViewAsType(source, R.id.pwd_show, "field 'pwd_show'", AppCompatImageView.class);
    // newaccount_txt is both a bound field and a click target. It is found once, cast into the
    // field, and the same view gets the listener.
    view = Utils.findRequiredView(source, R.id.newaccount_txt, "field 'newaccount_txt' and method 'onClickActivity'");
    target.newaccount_txt = Utils.castView(view, R.id.newaccount_txt, "field 'newaccount_txt'", AppCompatTextView.class);
    view7f090111 = view;
    // The debouncing listener drops repeat clicks until a posted reset runs on the main thread. A
    // quick double tap on submit therefore sends one login request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickActivity(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.submit_login_btn, "method 'onClickActivity'");
    view7f090193 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickActivity(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.forget_pwd_txt, "method 'onClickActivity'");
    view7f0900bc = view;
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
    LoginActivty target = this.target;
    // target is cleared first, so a second unbind call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mobile_no_edittext = null;
    target.pwd_edittext = null;
    target.pwd_show = null;
    target.newaccount_txt = null;

    // Removing the listeners means the views no longer reach the activity through the anonymous
    // listener classes.
    view7f090111.setOnClickListener(null);
    view7f090111 = null;
    view7f090193.setOnClickListener(null);
    view7f090193 = null;
    view7f0900bc.setOnClickListener(null);
    view7f0900bc = null;
    view7f090059.setOnClickListener(null);
    view7f090059 = null;
  }
}
