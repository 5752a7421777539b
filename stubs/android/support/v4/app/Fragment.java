/*
 * Stand-in for the old support library's Fragment (com.android.support, not on Maven Central),
 * which arouter-api 1.5.2 checks a fragment route's instance against; the app's fragments are
 * AndroidX ones, so this only holds the arguments it is given.
 */
package android.support.v4.app;

import android.os.Bundle;

public class Fragment {
    private Bundle mArguments;

    public void setArguments(Bundle args) {
        mArguments = args;
    }
}
