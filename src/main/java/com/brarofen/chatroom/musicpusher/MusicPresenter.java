/*
 * Scans local music off the main thread and sends the result on a private EventBus. initView and
 * refresh both call MusicScanner.intercept first. Each then rebuilds LocalMusicManager's list on a
 * new thread, emits it, and posts a RefreshEvent from the main thread. Only objects passed to
 * register receive these events. refresh also logs start, completion with the count, and errors.
 * Both methods return true at once, before the scan has finished.
 */
package com.brarofen.chatroom.musicpusher;

import com.brarofen.android.uitl.apm.dot.ApmDotHelper;
import com.brarofen.chatroom.musicpusher.beans.MusicItem;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MusicPresenter {

    /**
     * Built separately from EventBus.getDefault, so events on the default bus never reach these
     * subscribers, and the reverse is also true.
     */
    private static EventBus sRefreshBus = EventBus.builder().build() ;

    public static boolean initView(){
        MusicScanner.intercept();
        Observable.create(new ObservableOnSubscribe<List<MusicItem>>() {
            @Override
            public void subscribe(ObservableEmitter<List<MusicItem>> emitter) throws Exception {
                // Passes false here, while refresh passes true; LocalMusicManager decides what the
                // flag changes.
                LocalMusicManager.getInstance().rebuildAll(false);
                // The emitter sends a single onNext and never signals completion, so onComplete is
                // not called.
                emitter.onNext(LocalMusicManager.getInstance().getLocalMusic());
            }
        })
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<MusicItem>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(List<MusicItem> musicItems) {
                        RefreshEvent event = new RefreshEvent() ;
                        event.data = musicItems ;
                        // EventBus delivers synchronously to every registered object with a
                        // @Subscribe method that takes RefreshEvent.
                        sRefreshBus.post(event);
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {

                    }
                });
        return true;
    }

    public static boolean refresh(){
        ApmDotHelper.dotUserPath("聊天室模块", "扫描本地音乐文件任务开始");
        MusicScanner.intercept();
        Observable.create(new ObservableOnSubscribe<List<MusicItem>>() {
            @Override
            public void subscribe(ObservableEmitter<List<MusicItem>> emitter) throws Exception {
                // The true flag is the only difference from initView in the scan itself.
                LocalMusicManager.getInstance().rebuildAll(true);
                emitter.onNext(LocalMusicManager.getInstance().getLocalMusic());
            }
        })
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<MusicItem>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(List<MusicItem> musicItems) {
                        // A null list is logged separately but still posted, so subscribers must
                        // accept null data.
                        if (musicItems != null) {
                            ApmDotHelper.dotUserPath("聊天室模块", "扫描本地音乐文件任务完成" + musicItems.size());
                        } else {
                            ApmDotHelper.dotUserPath("聊天室模块", "扫描本地音乐文件任务完成:musicItems为空");
                        }
                        RefreshEvent event = new RefreshEvent() ;
                        event.data = musicItems ;
                        sRefreshBus.post(event);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // An exception thrown during the scan ends up here, and no RefreshEvent is
                        // posted for that run.
                        ApmDotHelper.dotUserPath("聊天室模块", "本地歌曲扫描出错" + e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
        return true;
    }

    public static void register(Object object){
        sRefreshBus.register(object);
    }

    public static void unregister(Object object){
        sRefreshBus.unregister(object);
    }

    public static class RefreshEvent {
        /**
         * The list from LocalMusicManager, which may be null.
         */
        public List<MusicItem> data;
    }

}
