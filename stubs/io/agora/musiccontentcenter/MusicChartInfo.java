/*
 * Stand-in for the Agora music content center's MusicChartInfo (Agora RTC, outside music service,
 * not served here): one song chart.
 */
package io.agora.musiccontentcenter;

public class MusicChartInfo {
    public String chartName;
    public int id;
}
