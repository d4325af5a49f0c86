/*
 * Connects SessionActivity to its layout. The constructor looks up the list, title and profile
 * views, stores them in the activity's fields, and attaches a click listener on back_img that
 * calls onClickActivity. unbind undoes this once, clearing those fields and the listener.
 */
package com.ixnorex.tecompute;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

public class SessionActivity_ViewBinding implements Unbinder {
  private SessionActivity target;

  /**
   * Kept so that unbind can remove the listener attached to this view.
   */
  private View view7f0b00b5;

  public SessionActivity_ViewBinding(SessionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SessionActivity_ViewBinding(final SessionActivity target, View source) {
    this.target = target;

    View view;
    target.session_recyclerview = Utils.findRequiredViewAsType(source, R.id.session_recyclerview, "field 'session_recyclerview'", RecyclerView.class);
    target.event_name = Utils.findRequiredViewAsType(source, R.id.event_name, "field 'event_name'", AppCompatTextView.class);
    target.profile_imageview = Utils.findRequiredViewAsType(source, R.id.profile_imageview, "field 'profile_imageview'", CircleImageView.class);
    view = Utils.findRequiredView(source, R.id.back_img, "method 'onClickActivity'");
    view7f0b00b5 = view;
    // DebouncingOnClickListener ignores repeated clicks in quick succession, so a fast double tap
    // calls finish only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickActivity(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    SessionActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.session_recyclerview = null;
    target.event_name = null;
    target.profile_imageview = null;

    view7f0b00b5.setOnClickListener(null);
    view7f0b00b5 = null;
  }
}
