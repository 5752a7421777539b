/*
 * Holds the single share route, "/share/shareService".
 */
package com.brarofen.common.router.share;

import com.brarofen.common.router.base.BasePath;

/**
 * desc: ModelSharePath
 */

public class ModelSharePath{

    public static final String PATH_SHARE_SERVICE = BasePath.BASE_PATH_SHARE + "/shareService";
}
