package com.brarofen.usercenter.userhome;

import com.brarofen.usercenter.userhome.entity.UserHomeInfoEntity;

/**
 * A home page tab that the page tells when the user's profile has loaded (onLoadSuccess) and
 * when the user pulls to refresh while the tab is shown (onRefresh).
 */
public interface OnLoadDataSuccess {
    void onLoadSuccess(UserHomeInfoEntity userInf);

    void onRefresh();
}
