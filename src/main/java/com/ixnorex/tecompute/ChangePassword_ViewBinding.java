package com.ixnorex.tecompute;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Binds the views of ChangePassword and routes clicks on the update button and back image to
 * onClickActivity.
 */
public class ChangePassword_ViewBinding implements Unbinder {
  private ChangePassword target;

  private View view2131296705;

  private View view2131296345;

  public ChangePassword_ViewBinding(ChangePassword target) {
    // Binds against the whole window, so every id must exist in the content view.
    this(target, target.getWindow().getDecorView());
  }

  public ChangePassword_ViewBinding(final ChangePassword target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing from the layout. The text names the field and method for the
    // error message.
    view = Utils.findRequiredView(source, R.id.update_pwd, "field 'update_pwd' and method 'onClickActivity'");
    target.update_pwd = Utils.castView(view, R.id.update_pwd, "field 'update_pwd'", AppCompatButton.class);
    // Kept so unbind can remove the listener.
    view2131296705 = view;
    // Debouncing drops rapid repeat taps, so a double tap does not send two requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickActivity(p0);
      }
    });
    target.newpwd_edittext = Utils.findRequiredViewAsType(source, R.id.newpwd_edittext, "field 'newpwd_edittext'", AppCompatEditText.class);
    target.pwd_show = Utils.findRequiredViewAsType(source, R.id.pwd_show, "field 'pwd_show'", AppCompatImageView.class);
    target.confimrpwd_show = Utils.findRequiredViewAsType(source, R.id.confimrpwd_show, "field 'confimrpwd_show'", AppCompatImageView.class);
    target.confirmnewpwd_edittext = Utils.findRequiredViewAsType(source, R.id.confirmnewpwd_edittext, "field 'confirmnewpwd_edittext'", AppCompatEditText.class);
    view = Utils.findRequiredView(source, R.id.back_image, "method 'onClickActivity'");
    view2131296345 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickActivity(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ChangePassword target = this.target;
    // A second unbind fails here because target is cleared just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.update_pwd = null;
    target.newpwd_edittext = null;
    target.pwd_show = null;
    target.confimrpwd_show = null;
    target.confirmnewpwd_edittext = null;

    view2131296705.setOnClickListener(null);
    view2131296705 = null;
    view2131296345.setOnClickListener(null);
    view2131296345 = null;
  }
}
