/*
 * Runs a check for a context through the owner's accessor and reports a non-zero result to the
 * listener. On zero, it builds a g from v.a() and a second flag, wraps it in a_2 and in a request
 * that carries a d, then submits it.
 */
package com.vivo.push.d;

import android.content.Context;

import com.vivo.push.IPushActionListener;
import com.vivo.push.util.v;

final class c implements Runnable {
    final b c;
    final Context a;
    final IPushActionListener b_3;

    c(b owner, Context context, IPushActionListener listener) {
        this.c = owner;
        this.a = context;
        this.b_3 = listener;
    }

    @Override
    public final void run() {
        int state = b.access$10400(this.a);
        // a non-zero precheck result goes straight to the listener
        if (state != 0) {
            this.b_3.onStateChanged(state);
            return;
        }
        // This flag is read only on the zero path, after the first check has passed.
        boolean flag = b.access$10500(this.a);
        a_2 requestBody = new a_2(new g(v.a(), flag));
        // The d is given this runnable, so it can reach the stored context and listener; the 3000L
        // value is passed to the request unchanged.
        com.vivo.push.restructure.request.b pushRequest = new com.vivo.push.restructure.request.b<>(requestBody, new d(this), 3000L);
        com.vivo.push.restructure.request.d.a().a(pushRequest);
    }
}
