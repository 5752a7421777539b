/*
 * Stand-in for the old support library's ActivityOptionsCompat (com.android.support, not on Maven
 * Central), the type of arouter-api 1.5.2's Postcard options: the app sets none, so no bundle.
 */
package android.support.v4.app;

import android.os.Bundle;

public abstract class ActivityOptionsCompat {
    public Bundle toBundle() {
        return null;
    }
}
