/*
 * Performs the same check-then-submit sequence as c, but the g it builds also receives the long
 * value given to the constructor. A non-zero check result is reported to the listener; otherwise
 * the request carries an f and is handed to the dispatcher returned by d.a().
 */
package com.vivo.push.d;

import android.content.Context;

import com.vivo.push.IPushActionListener;
import com.vivo.push.util.v;

final class e implements Runnable {
    final b d_3;
    final long c;
    final Context a;
    final IPushActionListener b_3;

    e(b owner, Context context, IPushActionListener listener, long value) {
        this.d_3 = owner;
        this.a = context;
        this.b_3 = listener;
        // c keeps the long passed in, and run() later supplies it as the first argument to g.
        this.c = value;
    }

    @Override
    public final void run() {
        int state = b.access$10400(this.a);
        // a non-zero precheck result goes straight to the listener
        if (state != 0) {
            this.b_3.onStateChanged(state);
            return;
        }
        boolean flag = b.access$10500(this.a);
        a_2 requestBody = new a_2(new g(this.c, v.a(), flag));
        // The f is built from this runnable so it can use the stored context, listener and value;
        // 3000L is passed to the request as given.
        com.vivo.push.restructure.request.b pushRequest = new com.vivo.push.restructure.request.b<>(requestBody, new f(this), 3000L);
        com.vivo.push.restructure.request.d.a().a(pushRequest);
    }
}
