// Stand-in for android.viewbinding.ViewBinding, whose artifact is not served here; the data-binding
// library's ViewDataBinding implements it.
package android.viewbinding;

import android.view.View;

public interface ViewBinding {
    View getRoot();
}
