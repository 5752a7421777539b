package com.brarofen.group.bean;

/**
 * The server's reply to GroupService.getMatchWolfKill. No caller reads its fields.
 */
public class MatchWolfKillBanerBean {
}
