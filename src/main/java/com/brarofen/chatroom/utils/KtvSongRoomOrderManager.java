package com.brarofen.chatroom.utils;

import com.brarofen.android.uitl.RxUtil;
import com.brarofen.chatroom.bean.KtvMusicSong;
import com.brarofen.chatroom.bean.KtvRoomSongOrderBean;
import com.brarofen.chatroom.bean.KtvRoomSongOrderListBean;
import com.brarofen.chatroom.bean.KtvRoomSoundConsoleBean;
import com.brarofen.chatroom.service.ChatRoomService;
import com.brarofen.commonnet.CommonObserver;
import com.brarofen.commonnet.CommonServiceFactory;
import com.brarofen.commonnet.model.BaseResp;

import java.util.ArrayList;
import java.util.List;

/**
 * The KTV room's song queue ("已点"): loaded from ktv/orderList, then kept in step with the room's
 * add_song / del_song pushes (each push carries the queue's order ids as id_list). The two KTV seat
 * views read the count, the next song and the playing song's order from here.
 */
public class KtvSongRoomOrderManager {

    public interface Callback {
        void onGetDataSuccess();
    }

    public interface SoundConsoleCallback {
        void onGetData(KtvRoomSoundConsoleBean data);
    }

    private static volatile KtvSongRoomOrderManager instance;

    private final List<KtvRoomSongOrderListBean> orderList = new ArrayList<>();
    private KtvRoomSoundConsoleBean soundConsole;

    public static KtvSongRoomOrderManager getInstance() {
        if (instance == null) {
            synchronized (KtvSongRoomOrderManager.class) {
                if (instance == null) {
                    instance = new KtvSongRoomOrderManager();
                }
            }
        }
        return instance;
    }

    /** Loads the queue of room cid; callback runs on the main thread once it has arrived. */
    public void getKtvSongRoomOrderData(int cid, Callback callback) {
        CommonServiceFactory.getInstance().createCommonService(ChatRoomService.class)
                .getKtvRoomSongOrderList(cid)
                .compose(RxUtil.io_main())
                .subscribe(new CommonObserver<BaseResp<KtvRoomSongOrderBean>>() {
                    @Override
                    public void onNext(BaseResp<KtvRoomSongOrderBean> resp) {
                        super.onNext(resp);
                        synchronized (orderList) {
                            orderList.clear();
                            if (resp != null && resp.getData() != null && resp.getData().getList() != null) {
                                orderList.addAll(resp.getData().getList());
                            }
                        }
                        if (callback != null) {
                            callback.onGetDataSuccess();
                        }
                    }
                });
    }

    /** Loads the room's sound console settings; callback runs on the main thread. */
    public void getKtvSongRoomSoundConsoleData(int cid, SoundConsoleCallback callback) {
        CommonServiceFactory.getInstance().createCommonService(ChatRoomService.class)
                .getKtvRoomSoundConsole(cid)
                .compose(RxUtil.io_main())
                .subscribe(new CommonObserver<BaseResp<KtvRoomSoundConsoleBean>>() {
                    @Override
                    public void onNext(BaseResp<KtvRoomSoundConsoleBean> resp) {
                        super.onNext(resp);
                        soundConsole = resp == null ? null : resp.getData();
                        if (callback != null) {
                            callback.onGetData(soundConsole);
                        }
                    }
                });
    }

    public KtvRoomSoundConsoleBean getSoundConsole() {
        return soundConsole;
    }

    /** add_song push: the song joins the queue, which then takes the pushed order. */
    public void addNewSongInfo(KtvMusicSong song, List<Integer> idList) {
        synchronized (orderList) {
            if (song != null && indexOf(song.getOrder_id()) < 0) {
                orderList.add(KtvRoomSongOrderListBean.of(song));
            }
            reorder(idList);
        }
    }

    /** del_song push: the order leaves the queue, which then takes the pushed order. */
    public void deleteSongInfo(int orderId, List<Integer> idList) {
        synchronized (orderList) {
            int index = indexOf(orderId);
            if (index >= 0) {
                orderList.remove(index);
            }
            reorder(idList);
        }
    }

    public int getCurrentOrderNum() {
        synchronized (orderList) {
            return orderList.size();
        }
    }

    /** The song after the one playing: the queue's second row, or null. */
    public KtvRoomSongOrderListBean getNextKtvSong() {
        synchronized (orderList) {
            return orderList.size() > 1 ? orderList.get(1) : null;
        }
    }

    /** Order id (as text) of the queued song with this code, or "" when it is not queued. */
    public String getCurrentPlayOrderSong(String songCode) {
        synchronized (orderList) {
            for (KtvRoomSongOrderListBean bean : orderList) {
                if (songCode != null && songCode.equals(bean.getSong_code())) {
                    return String.valueOf(bean.getOrder_id());
                }
            }
        }
        return "";
    }

    public List<KtvRoomSongOrderListBean> getOrderList() {
        synchronized (orderList) {
            return new ArrayList<>(orderList);
        }
    }

    /** Leaving the room empties the queue. */
    public void release() {
        synchronized (orderList) {
            orderList.clear();
        }
        soundConsole = null;
    }

    private int indexOf(int orderId) {
        for (int i = 0; i < orderList.size(); i++) {
            if (orderList.get(i).getOrder_id() == orderId) {
                return i;
            }
        }
        return -1;
    }

    private void reorder(List<Integer> idList) {
        if (idList == null || idList.isEmpty()) {
            return;
        }
        List<KtvRoomSongOrderListBean> sorted = new ArrayList<>();
        for (Integer id : idList) {
            int index = id == null ? -1 : indexOf(id);
            if (index >= 0) {
                sorted.add(orderList.get(index));
            }
        }
        for (KtvRoomSongOrderListBean bean : orderList) {
            if (!sorted.contains(bean)) {
                sorted.add(bean);
            }
        }
        orderList.clear();
        orderList.addAll(sorted);
    }
}
