/*
 * Connects SignUpActivity to its sign-up form layout. The constructor resolves each required view
 * from the source root and assigns it to the matching activity field. For nine views it also
 * attaches a listener that forwards every click to the same onClickActivity method, and it keeps
 * those nine views in fields so unbind can detach them. unbind may run only once: it nulls all
 * eighteen view fields on the activity and removes the nine listeners.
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

import de.hdodenhof.circleimageview.CircleImageView;

public class SignUpActivity_ViewBinding implements Unbinder {
  private SignUpActivity target;

  /**
   * Each view field here holds one clicked view from the constructor. Only unbind reads them, to
   * remove their listeners.
   */
  private View view7f0b00b5;

  private View view7f0b0114;

  private View view7f0b0134;

  private View view7f0b0059;

  private View view7f0b00cd;

  private View view7f0b00a5;

  private View view7f0b0111;

  private View view7f0b0106;

  private View view7f0b00bf;

  public SignUpActivity_ViewBinding(SignUpActivity target) {
    // Uses the window's decor view as the lookup root. The activity must therefore have set its
    // content view before this runs, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public SignUpActivity_ViewBinding(final SignUpActivity target, View source) {
    this.target = target;

    View view;
    // A view that is both a field and a click target is fetched once with findRequiredView and
    // then cast to the field's type. The same View object is stored for unbinding and receives the
    // listener. findRequiredView throws when the id is absent from the layout.
    view = Utils.findRequiredView(source, R.id.back_image, "field 'back_arrow' and method 'onClickActivity'");
    target.back_arrow = Utils.castView(view, R.id.back_image, "field 'back_arrow'", AppCompatImageView.class);
    view7f0b00b5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // Every listener passes on the clicked view, so onClickActivity has to tell the nine
        // sources apart by the view it receives.
        target.onClickActivity(clickedView);
      }
    });
    // Fields without click handling use findRequiredViewAsType, which finds the view and checks
    // its type in one call. It fails if the view is missing or of another class.
    target.fullname_edittext = Utils.findRequiredViewAsType(source, R.id.fullname_edittext, "field 'fullname_edittext'", AppCompatEditText.class);
    view = Utils.findRequiredView(source, R.id.profile_image, "field 'profile_image' and method 'onClickActivity'");
    target.profile_image = Utils.castView(view, R.id.profile_image, "field 'profile_image'", CircleImageView.class);
    view7f0b0114 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickActivity(clickedView);
      }
    });
    target.email_edittext = Utils.findRequiredViewAsType(source, R.id.email_edittext, "field 'email_edittext'", AppCompatEditText.class);
    target.aadhar_edittext = Utils.findRequiredViewAsType(source, R.id.aadhar_edittext, "field 'aadhar_edittext'", AppCompatEditText.class);
    target.mno_edittext = Utils.findRequiredViewAsType(source, R.id.mno_edittext, "field 'mno_edittext'", AppCompatEditText.class);
    target.altermno_edittext = Utils.findRequiredViewAsType(source, R.id.altermno_edittext, "field 'altermno_edittext'", AppCompatEditText.class);
    target.pwd_edittext = Utils.findRequiredViewAsType(source, R.id.pwd_edittext, "field 'pwd_edittext'", AppCompatEditText.class);
    // The field confirmnewpwd_edittext is bound to the confirmpwd_edittext id. The two names
    // differ, so searching by one name will not find the other.
    target.confirmnewpwd_edittext = Utils.findRequiredViewAsType(source, R.id.confirmpwd_edittext, "field 'confirmnewpwd_edittext'", AppCompatEditText.class);
    view = Utils.findRequiredView(source, R.id.qualification_textview, "field 'qualification_textview' and method 'onClickActivity'");
    target.qualification_textview = Utils.castView(view, R.id.qualification_textview, "field 'qualification_textview'", AppCompatTextView.class);
    view7f0b0134 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickActivity(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.city_textview, "field 'city_textview' and method 'onClickActivity'");
    target.city_textview = Utils.castView(view, R.id.city_textview, "field 'city_textview'", AppCompatTextView.class);
    view7f0b0059 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickActivity(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.state_textview, "field 'state_textview' and method 'onClickActivity'");
    target.state_textview = Utils.castView(view, R.id.state_textview, "field 'state_textview'", AppCompatTextView.class);
    view7f0b00cd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickActivity(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.alredyaccount_txt, "field 'alredyaccount_txt' and method 'onClickActivity'");
    target.alredyaccount_txt = Utils.castView(view, R.id.alredyaccount_txt, "field 'alredyaccount_txt'", AppCompatTextView.class);
    view7f0b00a5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickActivity(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.role_textview, "field 'role_textview' and method 'onClickActivity'");
    target.role_textview = Utils.castView(view, R.id.role_textview, "field 'role_textview'", AppCompatTextView.class);
    view7f0b0111 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickActivity(clickedView);
      }
    });
    // address_textview is looked up as AppCompatEditText, so the activity field's declared type
    // must accept that class.
    target.address_textview = Utils.findRequiredViewAsType(source, R.id.address_textview, "field 'address_textview'", AppCompatEditText.class);
    // Neither icon gets a listener here, so their taps do not reach onClickActivity through this
    // class.
    target.confimrpwd_show = Utils.findRequiredViewAsType(source, R.id.confimrpwd_show, "field 'confimrpwd_show'", AppCompatImageView.class);
    target.pwd_show = Utils.findRequiredViewAsType(source, R.id.pwd_show, "field 'pwd_show'", AppCompatImageView.class);
    view = Utils.findRequiredView(source, R.id.upload_btn, "field 'upload_btn' and method 'onClickActivity'");
    target.upload_btn = Utils.castView(view, R.id.upload_btn, "field 'upload_btn'", AppCompatButton.class);
    view7f0b0106 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickActivity(clickedView);
      }
    });
    // The submit button is only a click source. No activity field receives it, so unbind has no
    // field to null for it and only removes its listener.
    view = Utils.findRequiredView(source, R.id.submit_signup_btn, "method 'onClickActivity'");
    view7f0b00bf = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickActivity(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    SignUpActivity target = this.target;
    // Guards against a second call. target is nulled right after, so repeating unbind throws
    // instead of touching a released activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling drops the activity's references to the layout's views. Any code that reads these
    // fields after unbind gets null.
    target.back_arrow = null;
    target.fullname_edittext = null;
    target.profile_image = null;
    target.email_edittext = null;
    target.aadhar_edittext = null;
    target.mno_edittext = null;
    target.altermno_edittext = null;
    target.pwd_edittext = null;
    target.confirmnewpwd_edittext = null;
    target.qualification_textview = null;
    target.city_textview = null;
    target.state_textview = null;
    target.alredyaccount_txt = null;
    target.role_textview = null;
    target.address_textview = null;
    target.confimrpwd_show = null;
    target.pwd_show = null;
    target.upload_btn = null;

    // Listeners are removed as well, because each anonymous listener holds the activity through
    // the captured target. Without this, the views would keep the activity reachable.
    view7f0b00b5.setOnClickListener(null);
    view7f0b00b5 = null;
    view7f0b0114.setOnClickListener(null);
    view7f0b0114 = null;
    view7f0b0134.setOnClickListener(null);
    view7f0b0134 = null;
    view7f0b0059.setOnClickListener(null);
    view7f0b0059 = null;
    view7f0b00cd.setOnClickListener(null);
    view7f0b00cd = null;
    view7f0b00a5.setOnClickListener(null);
    view7f0b00a5 = null;
    view7f0b0111.setOnClickListener(null);
    view7f0b0111 = null;
    view7f0b0106.setOnClickListener(null);
    view7f0b0106 = null;
    view7f0b00bf.setOnClickListener(null);
    view7f0b00bf = null;
  }
}
