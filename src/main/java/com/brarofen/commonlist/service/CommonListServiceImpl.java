package com.brarofen.commonlist.service;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.brarofen.android.uitl.PlatformUtil;
import com.brarofen.commonlist.fragment.HomeNewChatRoomFragment;
import com.brarofen.commonlist.fragment.TxcNewHomeListComFragment;
import com.brarofen.commonlist.txcsearch.TxcSearchActivity;
import com.brarofen.commonlist.utils.KhHomeDataCacheUtils;
import com.brarofen.commonservice.commonlist.CommonListService;

/**
 * The list module's provider (ARouter "/common_list/CommonListServiceImpl", registered in
 * common's RouteTable): the other modules' search boxes open the search page through it, and the
 * home chat-room page's controls are handed on to HomeNewChatRoomFragment. The module holds no
 * common list, follow or fans page: obtainCommonListFragment, obtainFollowFragment and
 * obtainFansFragment answer null and routerToFansOrFollow opens nothing.
 */
public class CommonListServiceImpl implements CommonListService {

    private Context mContext;

    /**
     * The search page without a result hook starts from this context (a new task).
     */
    @Override
    public void init(Context context) {
        mContext = context;
    }

    @Override
    public Fragment obtainCommonListFragment(Context context, int module) {
        return null;
    }

    @Override
    public Fragment obtainFollowFragment() {
        return null;
    }

    @Override
    public Fragment obtainFansFragment() {
        return null;
    }

    @Override
    public void routerToSearchPage() {
        Intent intent = new Intent(mContext, TxcSearchActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
    }

    @Override
    public void routerToSearchPage(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(activity, TxcSearchActivity.class), requestCode);
    }

    @Override
    public void routerToFansOrFollow(int type) {
    }

    @Override
    public void addFragmentSwitchReport(Fragment target, String name) {
        if (target instanceof HomeNewChatRoomFragment) {
            ((HomeNewChatRoomFragment) target).addFragmentSwitchReport(name);
        }
    }

    /**
     * The Txc UI's home list page, else the chat-room home page HomeActivity shows; pageType picks nothing.
     */
    @Override
    public Fragment obtainHomeChatRoomFragment(int pageType) {
        if (PlatformUtil.isUseTxcUI()) {
            return TxcNewHomeListComFragment.getInstance();
        }
        return new HomeNewChatRoomFragment();
    }

    @Override
    public void homeChatRoomFragmentControlPlay(Fragment target, boolean isBackground) {
        if (target instanceof HomeNewChatRoomFragment) {
            if (isBackground) {
                ((HomeNewChatRoomFragment) target).stopPlay();
            } else {
                ((HomeNewChatRoomFragment) target).startPlay();
            }
        }
    }

    /**
     * Loads the home's labels and first lists into KhHomeDataCacheUtils, where the home pages take them.
     */
    @Override
    public void preloadNetData() {
        KhHomeDataCacheUtils.preLoadHomeData2();
    }

    /**
     * tabIndex is the outer label's id and currentIndex the inner label's id (our reading).
     */
    @Override
    public void switchTab(Fragment targetFragment, int tabIndex, int currentIndex) {
        if (targetFragment instanceof HomeNewChatRoomFragment) {
            ((HomeNewChatRoomFragment) targetFragment).switchTab(tabIndex, currentIndex);
        }
    }
}
