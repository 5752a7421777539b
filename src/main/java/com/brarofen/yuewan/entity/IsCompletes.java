package com.brarofen.yuewan.entity;

/**
 * The server's reply to YueWanService.iscomplete. No caller reads its fields.
 */
public class IsCompletes {
}
