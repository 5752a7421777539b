/*
 * Decides whether a full-screen SVGA gift animation may start now and, when it may not, holds it
 * in one of two waiting lists, one for large gifts and one for small ones. allowPlayGiftView
 * checks live counters that callers raise and lower through setGiftViewCount, and queues any gift
 * it refuses; getNextSvgaGift later hands back the head of a list. Gifts involving the current
 * user, and royal gifts, are inserted ahead of other waiting gifts but behind earlier gifts of
 * that kind. One shared instance holds all of this state, and reset clears it together with the
 * SVGA cache.
 */
package com.brarofen.chatroom.utils;

import android.util.Log;

import com.brarofen.android.core.AppContext;
import com.brarofen.android.uitl.DeviceUtils;
import com.brarofen.android.uitl.mmkv.MmkvDataUtils;
import com.brarofen.android.uitl.mmkv.MmkvInfoUtils;
import com.brarofen.android.uitl.mmkv.key.MmkvDataKey;
import com.brarofen.android.uitl.mmkv.key.MmkvInfoKey;
import com.brarofen.chatroom.bean.FullScreenBean;

import java.util.LinkedList;
import java.util.List;

public class SvgaPlayQueueUTils {

    private static SvgaPlayQueueUTils mInstance;
    /**
     * At most one large gift animation may play at a time; a large gift is refused while the large
     * counter is at this value.
     */
    private static final int LARGESVGACOUNT = 1;
    /**
     * Concurrency cap checked for every gift; it starts at 10 and is replaced once, when the
     * single instance is built.
     */
    private static int SMALLSVGACOUNT = 10;
    private SvgaPlayQueueUTils() {
        // The current uid is read only here; a stored value of -1 or 0 leaves isMyGift matching
        // royal gifts only.
        currUid = MmkvDataUtils.getInstance().readInt(MmkvDataKey.DATAKEY_CURENT_UID, -1);
        int giftQueueNum = MmkvInfoUtils.getInstance().readInt(MmkvInfoKey.INFOKEY_GIFT_QUEUE_NUM, 10);
        boolean memoryRecovery = MmkvDataUtils.getInstance().readBoolean("MemoryRecovery", false);
        // With the MemoryRecovery flag set, the stored queue size (default 10) is used as is;
        // otherwise it is passed to DeviceUtils.getMaxConcurrentGiftCount, whose result becomes
        // the cap.
        SMALLSVGACOUNT = memoryRecovery ? giftQueueNum : DeviceUtils.getMaxConcurrentGiftCount(AppContext.mAppContext, giftQueueNum);
    }

    public static SvgaPlayQueueUTils getInstance() {
        if (mInstance == null) {
            synchronized (SvgaPlayQueueUTils.class) {
                if (mInstance == null) {
                    mInstance = new SvgaPlayQueueUTils();
                }
            }
        }
        return mInstance;
    }

    /**
     * When false, allowPlayGiftView lets every gift play at once and nothing is queued; the same
     * flag is passed to SVGAVideoEntityCache.
     */
    public void init(boolean openGiftQueue){
        this.isOpenGiftQueue = openGiftQueue;
        SVGAVideoEntityCache.getInstance().init(openGiftQueue);
    }

    /**
     * Position of the last queued own gift in each list, or -1 when there is none; the next own
     * gift goes in at index+1. Example: large list [A,B] with index -1; own M1 goes to 0, giving
     * [M1,A,B]; own M2 goes to 1, giving [M1,M2,A,B]; taking M1 drops the index to 0, so M3 lands
     * at 1, behind M2.
     */
    private int myLargeGiftIndex = -1, mySmallGiftIndex = -1; //我的大额礼物index
    private LinkedList<FullScreenBean> needPlayLargeSvgaGifts = new LinkedList<>(); //等待播放的大额礼物列表
    private LinkedList<FullScreenBean> needPlaySmallSvgaGifts = new LinkedList<>(); //等待播放的小额额礼物列表

    private int currUid = -1;
    private int currLargeSvgaCount = 0;
    private int currSmallSvgaCount = 0;
    private boolean isOpenGiftQueue = true;

    /**
     * isLargeGift picks the list; for an own gift, that list's index is pre-incremented to give
     * the insert position.
     */
    public void addSvgaGiftToQueue(FullScreenBean largeGiftBean){
        boolean myGift = isMyGift(largeGiftBean);
        if (largeGiftBean.isLargeGift()){
            if (needPlayLargeSvgaGifts == null){
                needPlayLargeSvgaGifts = new LinkedList<>();
            }
            int index = -1;
            if (myGift){
                index = ++myLargeGiftIndex;
            }
            addToQueue(needPlayLargeSvgaGifts, index, largeGiftBean);
        }else{
            if (needPlaySmallSvgaGifts == null){
                needPlaySmallSvgaGifts = new LinkedList<>();
            }
            int index = -1;
            if (myGift){
                index = ++mySmallGiftIndex;
            }
            addToQueue(needPlaySmallSvgaGifts, index, largeGiftBean);
        }
    }

    /**
     * A negative index appends at the tail; a non-negative one inserts there and shifts later
     * gifts back.
     */
    private void addToQueue(List<FullScreenBean> gifts, int index, FullScreenBean giftFullScremm){
        if (index >= 0){
            gifts.add(index, giftFullScremm);
        }else{
            gifts.add(giftFullScremm);
        }
        Log.d("SvgaPlayQueueUTils","addSvgaGiftToQueue__礼物列队index:"+index+"__mySmallGiftIndex:"+mySmallGiftIndex+"__"+giftFullScremm.getGiftId());
    }

    /**
     * Large gifts go in at insertIndex, which must lie between 0 and the list size or
     * LinkedList.add throws; small gifts ignore insertIndex and are appended. Neither branch
     * changes the own-gift indexes.
     */
    public void addSvgaGiftToQueue(FullScreenBean largeGiftBean,int insertIndex){
        if (largeGiftBean.isLargeGift()){
            if (needPlayLargeSvgaGifts == null){
                needPlayLargeSvgaGifts = new LinkedList<>();
            }
            needPlayLargeSvgaGifts.add(insertIndex, largeGiftBean);
        }else{
            if (needPlaySmallSvgaGifts == null){
                needPlaySmallSvgaGifts = new LinkedList<>();
            }
            needPlaySmallSvgaGifts.add(largeGiftBean);
        }
    }

    /**
     * Takes the head of the chosen list, or returns null when that list is empty. Removing an own
     * gift moves the list's own-gift index back by one, so later own gifts still land behind the
     * remaining ones. Exceptions are printed, and whatever bean was taken, possibly null, is
     * returned.
     */
    public FullScreenBean getNextSvgaGift(boolean isLargeGift){
        FullScreenBean bean = null;
        try {
            if (isLargeGift){
                if (needPlayLargeSvgaGifts == null || needPlayLargeSvgaGifts.size() <= 0){
                    return null;
                }
                bean = needPlayLargeSvgaGifts.removeFirst();  //取出第一个
                if (isMyGift(bean)){
                    myLargeGiftIndex--;
                }
            }else{
                if (needPlaySmallSvgaGifts == null || needPlaySmallSvgaGifts.size() <= 0){
                    return null;
                }
                bean = needPlaySmallSvgaGifts.removeFirst();
                if (isMyGift(bean)){
                    mySmallGiftIndex--;
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return bean;
    }

    private boolean isMyGift(FullScreenBean giftFullScremm){
        if (giftFullScremm == null){
            return false;
        }
        if (giftFullScremm.isRoyalGift()){
            return true;
        }
        // A non-royal gift counts as the user's own only when a positive current uid matches the
        // sender, the single receiver or an entry of toUids.
        return currUid > 0 && (giftFullScremm.sendUid == currUid || giftFullScremm.toUid == currUid || contains(giftFullScremm.toUids, currUid));
    }

    private boolean contains(List<Integer> toUids, int uid){
        if (toUids == null){
            return false;
        }
        for (int i = 0; i < toUids.size(); i++){
            // Boxes uid and compares with equals, so null entries simply do not match.
            if (Integer.valueOf(uid).equals(toUids.get(i))){
                return true;
            }
        }
        return false;
    }

    /**
     * Returns true when the gift may start now. It only reads the counters; the caller records
     * each start and finish through setGiftViewCount. Example with a cap of 10: a large gift is
     * queued while another large gift plays, and also while no large gift plays but
     * currSmallSvgaCount is 10.
     */
    public boolean allowPlayGiftView(boolean isLargeGift, FullScreenBean giftFullScremm){
        try {
            if (!isOpenGiftQueue){
                return true;
            }
            if (isLargeGift && currLargeSvgaCount >= LARGESVGACOUNT){
                preAddGiftToQueue(giftFullScremm);
                return  false;
            }
            // 大额礼物同样受小额礼物并发数限制
            if (currSmallSvgaCount >= SMALLSVGACOUNT){
                // A refused gift is already queued here, so the caller must not queue it again; a
                // null gift is refused without being queued.
                preAddGiftToQueue(giftFullScremm);
                return  false;
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return true;
    }

    private void preAddGiftToQueue(FullScreenBean giftFullScremm){
        if (giftFullScremm != null){
            addSvgaGiftToQueue(giftFullScremm);
        }
    }

    /**
     * The counters are not clamped, so every increment needs exactly one matching decrement or the
     * caps drift.
     */
    public void setGiftViewCount(boolean isLargeGift, boolean isAdd){
        if (isLargeGift){
            if (isAdd){
                currLargeSvgaCount++;
            }else{
                currLargeSvgaCount--;
            }
        }else{
            if (isAdd){
                currSmallSvgaCount++;
            }else{
                currSmallSvgaCount--;
            }
        }
    }

    /**
     * Waiting gifts dropped here are never handed out by getNextSvgaGift.
     */
    public void reset(){
        currLargeSvgaCount = 0;
        currSmallSvgaCount = 0;
        myLargeGiftIndex = -1;
        mySmallGiftIndex = -1;
        needPlayLargeSvgaGifts.clear();
        needPlaySmallSvgaGifts.clear();
        SVGAVideoEntityCache.getInstance().clearAllCache();
    }

}
