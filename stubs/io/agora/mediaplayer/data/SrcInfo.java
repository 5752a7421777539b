/*
 * Stand-in for the Agora media player's SrcInfo (Agora RTC, native, not served here).
 */
package io.agora.mediaplayer.data;

public class SrcInfo {
    public int bitrateInKbps;
    public String name;
}
