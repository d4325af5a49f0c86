/*
 * Connects the btn_tryAgain button of a NoInternetActivity to its onClick method, and undoes that
 * link in unbind.
 */
package com.ixnorex.tecompute.UI;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixnorex.tecompute.R;

public class NoInternetActivity_ViewBinding implements Unbinder {
    private NoInternetActivity target;

    /**
     * Holds the bound button so that unbind can remove its listener.
     */
    private View view2131296353;

    public NoInternetActivity_ViewBinding(NoInternetActivity target) {
        // Uses the window's decor view as the root for the view lookup.
        this(target, target.getWindow().getDecorView());
    }

    public NoInternetActivity_ViewBinding(final NoInternetActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws, naming onClick in its message, if the layout has no
        // btn_tryAgain.
        view = Utils.findRequiredView(source, R.id.btn_tryAgain, "method 'onClick'");
        view2131296353 = view;
        // DebouncingOnClickListener drops taps that arrive right after an accepted one, so a fast
        // double tap calls onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick();
            }
        });
    }

    @Override
    public void unbind() {
        if (this.target == null) {
            // A second unbind fails at once, because clearing target marks the binding as used.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Removing the listener releases the activity that the anonymous listener captured.
        this.view2131296353.setOnClickListener(null);
        this.view2131296353 = null;
    }
}
