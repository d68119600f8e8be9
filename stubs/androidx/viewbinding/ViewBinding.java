// Stand-in for androidx.viewbinding (the view binding library), which no reachable registry
// serves: only the member that RowCustomerBalanceListBinding implements.
package androidx.viewbinding;

import android.view.View;

import androidx.annotation.NonNull;

/** A typed binding of a layout's views. */
public interface ViewBinding {
    /** The layout's top-level view. */
    @NonNull
    View getRoot();
}
