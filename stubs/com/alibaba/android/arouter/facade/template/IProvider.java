/*
 * Stand-in for ARouter's IProvider (outside routing library; the served arouter-api needs the old
 * support library and dex scanning): a service found by path, initialised once with the app context.
 */
package com.alibaba.android.arouter.facade.template;

import android.content.Context;

public interface IProvider {
    void init(Context context);
}
