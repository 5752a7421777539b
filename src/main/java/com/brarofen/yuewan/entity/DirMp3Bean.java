package com.brarofen.yuewan.entity;

/**
 * The server's reply to YueWanService.getDIRMp3. No caller reads its fields.
 */
public class DirMp3Bean {
}
