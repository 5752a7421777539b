/*
 * Looks up the share module's provider at its route and casts the object navigation() returns to
 * ShareService.
 */
package com.brarofen.common.router.share;

import com.alibaba.android.arouter.launcher.ARouter;
import com.brarofen.common.routerService.ShareService;

public class ModelShare {

    public static ShareService getShareService() {
        return (ShareService) ARouter.getInstance()
                .build(ModelSharePath.PATH_SHARE_SERVICE)
                .navigation();
    }
}
