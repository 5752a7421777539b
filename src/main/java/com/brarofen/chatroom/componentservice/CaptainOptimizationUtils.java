/*
 * Lowers the playback volume of a set of RTC uids to zero over a fixed fade, mutes them in the
 * room, records the hosts voice state as false, then sets their playback volume back to full.
 * fadeOutMuteAndRestore either mutes at once through muteOnly or schedules the fade as delayed
 * tasks on one main-thread Handler, and the finishing task hands queued callbacks to
 * invokeCallbacks. Only one fade runs at a time: the static flag, uid set and callback list are
 * guarded by the class lock, collect requests that arrive mid-fade and are drained when the fade
 * ends. clearPendingTasks resets that state and drops every task posted to the Handler.
 */
package com.brarofen.chatroom.componentservice;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;

import com.brarofen.android.agc.RemoteConfigHelper;
import com.brarofen.android.uitl.mmkv.MmkvDataUtils;
import com.brarofen.chatroom.mmkv.key.MmkvRoomConfigKey;
import com.brarofen.chatroom.utils.agora.AudioHelper;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

public class CaptainOptimizationUtils {

    private static final int FADE_DURATION_MS = 1500;
    private static final int FADE_TICK_MS = 100;
    private static final int DEFAULT_INITIAL_VOLUME = 100;
    private static final String TAG = "CaptainOptimizationUtils";

    /**
     * Volume ticks, the finishing task and completion callbacks all go through this one Handler,
     * so removeCallbacksAndMessages(null) in clearPendingTasks can drop them together.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    /**
     * Incremented once per started fade; each scheduled task keeps the value it was created with
     * and does nothing once the counter has moved past it.
     */
    private static final AtomicInteger TASK_SEQ = new AtomicInteger(0);

    /**
     * True from the start of a fade until its finishing task runs; read and written under the
     * class lock.
     */
    private static volatile boolean sIsFading = false;
    /**
     * Uids from calls that arrived during a fade; the LinkedHashSet drops duplicates and keeps
     * arrival order.
     */
    private static final Set<Integer> sPendingMuteUids = new LinkedHashSet<>();
    /**
     * Completion callbacks of calls that arrived mid-fade, run after the current fade finishes.
     */
    private static final List<Runnable> sPendingCallbacks = new ArrayList<>();

    /**
     * 清空待禁言队列、回调及主线程上未执行的渐隐任务
     */
    public static void clearPendingTasks() {
        synchronized (CaptainOptimizationUtils.class) {
            sIsFading = false;
            sPendingMuteUids.clear();
            sPendingCallbacks.clear();
        }
        // Runs outside the lock; it also cancels completion callbacks already posted but not yet
        // run, so those callers are not notified.
        MAIN.removeCallbacksAndMessages(null);
    }

    /**
     * 逐步降低指定用户的播放音量后将其禁言，禁言后恢复播放音量。
     *
     * @param rtcUidArray            需要操作的 RTC uid 集合，空或空集合时忽略
     * @param channelId              当前房间频道号
     * @param ifAllowReceiveLeaderVoice 为 false 时直接禁言，不做渐隐
     * @param onComplete             全流程完成后的回调（在主线程执行）
     */
    public static void fadeOutMuteAndRestore(Collection<Integer> rtcUidArray,
                                             String channelId,
                                             boolean ifAllowReceiveLeaderVoice,
                                             Runnable onComplete) {
        // 远程开关关闭该优化时不处理
        boolean closeCaptainOptimization = RemoteConfigHelper.getBoolean("closeCaptainOptimization", false);
        // When the remote switch is on, the method returns before doing any work and onComplete is
        // not run.
        if (closeCaptainOptimization){
            return;
        }
        final long startAt = SystemClock.elapsedRealtime();

        // An empty channel or an empty uid collection also returns without running onComplete.
        if (TextUtils.isEmpty(channelId)) {
            Log.d(TAG, "fadeOutMuteAndRestore ignored: empty channel");
            return;
        }
        if (rtcUidArray == null || rtcUidArray.isEmpty()) {
            Log.d(TAG, "fadeOutMuteAndRestore ignored: empty uids");
            return;
        }
        // Copies the caller's collection and skips null entries, so later changes by the caller do
        // not reach the delayed tasks that capture uidList.
        final List<Integer> uidList = new ArrayList<>(rtcUidArray.size());
        for (Integer uid : rtcUidArray) {
            if (uid == null) {
                continue;
            }
            uidList.add(uid);
        }
        if (uidList.isEmpty()) {
            return;
        }

        // Read once here, defaulting to 0 when unset; the same value is used by the finishing task
        // 1500 ms later and for any uids queued during the fade.
        int currentUid = MmkvDataUtils.getInstance().readInt(MmkvRoomConfigKey.MMKV_ROOM_CURRENT_UID, 0);

        // The direct path mutes at once on the calling thread and ignores sIsFading, so it can run
        // while a fade is in progress; onComplete is still posted to the main thread.
        if (!ifAllowReceiveLeaderVoice) {
            Log.d(TAG, "fadeOutMuteAndRestore directMute: alreadyMuted=true, uidCount=" + uidList.size());
            muteOnly(uidList, channelId, currentUid, () -> {
                if (onComplete != null) {
                    onComplete.run();
                }
            });
            return;
        }

        synchronized (CaptainOptimizationUtils.class) {
            // While a fade is running, these uids join the pending set and the callback is queued.
            // They are muted without a fade when that fade ends, using its channelId and
            // currentUid rather than the ones passed here.
            if (sIsFading) {
                Log.d(TAG, "fadeOutMuteAndRestore appendOnly: fading=true, uidCount=" + uidList.size());
                for (Integer uid : uidList) {
                    if (uid == null) {
                        continue;
                    }
                    sPendingMuteUids.add(uid);
                }
                if (onComplete != null) {
                    sPendingCallbacks.add(() -> {
                        Log.d(TAG, "fadeOutMuteAndRestore complete (appendOnly), costMs=" + (SystemClock.elapsedRealtime() - startAt));
                        onComplete.run();
                    });
                }
                return;
            }
            // The fade is claimed inside the same lock as the check, so two callers cannot both
            // start one.
            sIsFading = true;
        }

        Log.d(TAG, "fadeOutMuteAndRestore startFade: uidCount=" + uidList.size()
                + ", durationMs=" + FADE_DURATION_MS + ", tickMs=" + FADE_TICK_MS);

        int taskId = TASK_SEQ.incrementAndGet();
        // 1500 / 100 gives 15 steps; Math.max keeps at least one step so the ratio below never
        // divides by zero.
        int steps = Math.max(1, FADE_DURATION_MS / FADE_TICK_MS);
        // Posts steps + 1 ticks at 0, 100, ..., 1500 ms, so the first tick sets volume 100 and the
        // last sets 0.
        for (int s = 0; s <= steps; s++) {
            final int step = s;
            MAIN.postDelayed(() -> {
                if (TASK_SEQ.get() != taskId) {
                    return;
                }
                // Linear ramp: at step 7 of 15 the ratio is 1 - 7/15 ≈ 0.533, and vol rounds to
                // 53.
                double ratio = 1.0 - ((double) step / steps);
                int vol = (int) Math.round(DEFAULT_INITIAL_VOLUME * ratio);
                if (vol < 0) {
                    vol = 0;
                }
                for (Integer uid : uidList) {
                    if (uid == null) {
                        continue;
                    }
                    AudioHelper.getInstance().adjustUserPlaybackSignalVolume(channelId, vol, uid);
                }
            }, step * (long) FADE_TICK_MS);
        }

        // This task is posted after the last tick with the same 1500 ms delay, so the Handler runs
        // it after the volume has reached 0.
        MAIN.postDelayed(() -> {
            if (TASK_SEQ.get() != taskId) {
                return;
            }
            for (Integer uid : uidList) {
                if (uid == null) {
                    continue;
                }
                AudioHelper.getInstance().muteAudioFromRoom(channelId, currentUid, uid, true);
            }
            MmkvDataUtils.getInstance().writeBoolean(MmkvRoomConfigKey.MMKV_ROOM_CURRENT_HOSTS_VOICE_STATE, false);
            for (Integer uid : uidList) {
                if (uid == null) {
                    continue;
                }
                // After the mute, each uid's playback volume goes back to 100; from here the mute,
                // not the volume, keeps them silent.
                AudioHelper.getInstance().adjustUserPlaybackSignalVolume(channelId, DEFAULT_INITIAL_VOLUME, uid);
            }

            Set<Integer> nextMuteUids = null;
            List<Runnable> pendingCallbacks;
            // The pending state is copied and cleared and the fade flag released under one lock,
            // so a call arriving now starts a new fade instead of appending to a queue that is
            // already drained.
            synchronized (CaptainOptimizationUtils.class) {
                if (!sPendingMuteUids.isEmpty()) {
                    nextMuteUids = new LinkedHashSet<>(sPendingMuteUids);
                    sPendingMuteUids.clear();
                }
                pendingCallbacks = new ArrayList<>(sPendingCallbacks);
                sPendingCallbacks.clear();
                sIsFading = false;
            }

            if (nextMuteUids != null && !nextMuteUids.isEmpty()) {
                // Queued uids skip the fade and are muted at once with no callback of their own;
                // their callers' callbacks are already in pendingCallbacks.
                muteOnly(nextMuteUids, channelId, currentUid, null);
            }

            if (onComplete != null) {
                // This fade's own callback goes last, after those of the calls that appended
                // during it.
                pendingCallbacks.add(() -> {
                    Log.d(TAG, "fadeOutMuteAndRestore complete (startFade), costMs=" + (SystemClock.elapsedRealtime() - startAt));
                    onComplete.run();
                });
            }

            Log.d(TAG, "fadeOutMuteAndRestore finishFade: costMs=" + (SystemClock.elapsedRealtime() - startAt)
                    + ", pendingUidCount=" + (nextMuteUids == null ? 0 : nextMuteUids.size())
                    + ", pendingCallbackCount=" + pendingCallbacks.size());
            // Callbacks are posted rather than run here, so each one runs as its own main-thread
            // message after this task returns.
            invokeCallbacks(pendingCallbacks);
        }, FADE_DURATION_MS);
    }

    private static void muteOnly(Iterable<Integer> rtcUidArray,
                                 String channelId,
                                 int currentUid,
                                 Runnable onComplete) {
        // Mutes each non-null uid on the current thread, then records the hosts voice state as
        // false even if every uid was null.
        for (Integer uid : rtcUidArray) {
            if (uid == null) {
                continue;
            }
            AudioHelper.getInstance().muteAudioFromRoom(channelId, currentUid, uid, true);
        }
        MmkvDataUtils.getInstance().writeBoolean(MmkvRoomConfigKey.MMKV_ROOM_CURRENT_HOSTS_VOICE_STATE, false);
        if (onComplete != null) {
            // onComplete runs later on the main thread, never inside this call.
            MAIN.post(onComplete);
        }
    }

    private static void invokeCallbacks(List<Runnable> callbacks) {
        if (callbacks == null || callbacks.isEmpty()) {
            return;
        }
        // Null entries are skipped; order is kept because the Handler runs posts with equal delay
        // first in, first out.
        for (Runnable cb : callbacks) {
            if (cb == null) {
                continue;
            }
            MAIN.post(cb);
        }
    }
}
