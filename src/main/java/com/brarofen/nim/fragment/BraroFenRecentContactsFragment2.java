package com.brarofen.nim.fragment;

/**
 * 会话列表的旧版入口（长按标题切回旧版后使用）：与新版显示同一份最近会话列表
 */
public class BraroFenRecentContactsFragment2 extends TwRecentContactsFragment {
}
