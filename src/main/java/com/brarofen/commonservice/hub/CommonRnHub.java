/*
 * Builds the RN service's full route path from the shared RN prefix.
 */
package com.brarofen.commonservice.hub;

public class CommonRnHub {
    // RN服务的路由路径
    public static final String COMMON_RN_SERVICE = BaseHub.BaseCommonRnHub.BASE_COMMON_RN + "/CommonRnServiceImpl";
}
