/*
 * Looks up robot profiles by account in a single eagerly created instance.
 */
package com.brarofen.nim.uikit.cache;

import com.netease.nimlib.sdk.robot.model.NimRobotInfo;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 机器人资料的缓存，按账号查；不在缓存里的账号不是机器人
 */
public class RobotInfoCache {

    private static final RobotInfoCache INSTANCE = new RobotInfoCache();

    private final Map<String, NimRobotInfo> robots = new ConcurrentHashMap<>();

    public static RobotInfoCache getInstance() {
        return INSTANCE;
    }

    public NimRobotInfo getRobotByAccount(String account) {
        // The null guard is needed because ConcurrentHashMap.get(null) throws
        // NullPointerException.
        return account == null ? null : robots.get(account);
    }
}
