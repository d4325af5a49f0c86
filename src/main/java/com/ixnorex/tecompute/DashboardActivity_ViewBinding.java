/*
 * Connects a DashboardActivity to its layout. Each bound field is looked up by id in a source view
 * and cast to its declared type, and the four tappable views get click listeners that forward to
 * onClickActivity. The one-argument constructor uses the activity window's decor view as the
 * source, so the layout must already be set, which is why onCreate binds after setContentView.
 * unbind clears every field and listener and can run only once.
 */
package com.ixnorex.tecompute;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

public class DashboardActivity_ViewBinding implements Unbinder {
  private DashboardActivity target;

  /**
   * The four view fields keep the views that received listeners, so unbind can remove those
   * listeners later.
   */
  private View view7f0900ac;

  private View view7f090196;

  private View view7f0900e9;

  private View view7f090005;

  public DashboardActivity_ViewBinding(DashboardActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DashboardActivity_ViewBinding(final DashboardActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup fails with the quoted description if the layout lacks the id, so a missing
    // view shows up at bind time rather than as a null later.
    target.username_textview = Utils.findRequiredViewAsType(source, R.id.username_textview, "field 'username_textview'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.event_textview, "field 'event_textview' and method 'onClickActivity'");
    target.event_textview = Utils.castView(view, R.id.event_textview, "field 'event_textview'", AppCompatTextView.class);
    view7f0900ac = view;
    // The debouncing listener drops a click that arrives before the previous one has finished
    // being handled on the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickActivity(p0);
      }
    });
    target.events_layouts = Utils.findRequiredViewAsType(source, R.id.events_layouts, "field 'events_layouts'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.submit_proceed_btn, "field 'submit_proceed_btn' and method 'onClickActivity'");
    target.submit_proceed_btn = Utils.castView(view, R.id.submit_proceed_btn, "field 'submit_proceed_btn'", AppCompatButton.class);
    view7f090196 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickActivity(p0);
      }
    });
    target.noevents = Utils.findRequiredViewAsType(source, R.id.noevents, "field 'noevents'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.menu_icon, "field 'menu_icon' and method 'onClickActivity'");
    target.menu_icon = Utils.castView(view, R.id.menu_icon, "field 'menu_icon'", AppCompatImageView.class);
    view7f0900e9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickActivity(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.Center_textview, "field 'Center_textview' and method 'onClickActivity'");
    target.Center_textview = Utils.castView(view, R.id.Center_textview, "field 'Center_textview'", AppCompatTextView.class);
    view7f090005 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickActivity(p0);
      }
    });
    target.profile_imageview = Utils.findRequiredViewAsType(source, R.id.profile_imageview, "field 'profile_imageview'", CircleImageView.class);
  }

  @Override
  public void unbind() {
    DashboardActivity target = this.target;
    // Clearing target first makes any second call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.username_textview = null;
    target.event_textview = null;
    target.events_layouts = null;
    target.submit_proceed_btn = null;
    target.noevents = null;
    target.menu_icon = null;
    target.Center_textview = null;
    target.profile_imageview = null;

    // Removing the listeners drops their references to the activity.
    view7f0900ac.setOnClickListener(null);
    view7f0900ac = null;
    view7f090196.setOnClickListener(null);
    view7f090196 = null;
    view7f0900e9.setOnClickListener(null);
    view7f0900e9 = null;
    view7f090005.setOnClickListener(null);
    view7f090005 = null;
  }
}
