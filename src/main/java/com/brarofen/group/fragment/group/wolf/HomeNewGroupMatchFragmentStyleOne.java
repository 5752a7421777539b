package com.brarofen.group.fragment.group.wolf;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.brarofen.android.uitl.mmkv.MmkvDataUtils;
import com.brarofen.android.uitl.mmkv.key.MmkvDataKey;
import com.brarofen.group.inter.CallBackMatchRelease;
import com.brarofen.group.match.view.MatchBannerView;

/**
 * The wolf group home's match tab: the reader's matches in the match banner. The release button
 * of the home follows this tab (callback), and a match tab has nothing to release.
 */
public class HomeNewGroupMatchFragmentStyleOne extends Fragment {

    private final CallBackMatchRelease callBackMatchRelease;

    public HomeNewGroupMatchFragmentStyleOne(CallBackMatchRelease callBackMatchRelease) {
        this.callBackMatchRelease = callBackMatchRelease;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        MatchBannerView banner = new MatchBannerView(inflater.getContext());
        banner.load(MmkvDataUtils.getInstance().readInt(MmkvDataKey.DATAKEY_CURENT_UID));
        return banner;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (callBackMatchRelease != null) {
            callBackMatchRelease.callCanShowRelease(false, 0);
        }
    }
}
