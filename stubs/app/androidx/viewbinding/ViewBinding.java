/*
 * Stand-in for androidx.viewbinding:viewbinding, which no registry here serves: the one interface
 * that powermenu's classes name. Not the library's code.
 */
package androidx.viewbinding;

import android.view.View;

public interface ViewBinding {
    View getRoot();
}
