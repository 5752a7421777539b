package com.brarofen.nim.activity;

/**
 * 乐园版本的系统通知会话：与 NimArticleActivity 相同的公告列表
 */
public class NimLyArticleActivity extends NimArticleActivity {
}
