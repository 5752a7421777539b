package com.brarofen.nim.mmkv.key;

/**
 * Description: 私聊模块存储（MmkvImUtils）的键
 */
public interface MmkvImKey {
    String KEY_IM_ACCOUNT = "key_im_account";   // 云信账号
    String KEY_IM_TOKEN = "key_im_token";       // 云信登录 token
    String KEY_IM_SID = "key_im_sid";           // 当前私聊的客服/老师服务 id
    String KEY_IM_VIP_UID = "key_im_vip_uid";   // 专属客服的 uid
}
