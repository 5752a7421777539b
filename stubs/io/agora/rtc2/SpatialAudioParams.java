/*
 * Stand-in for the Agora RTC SDK's SpatialAudioParams (Agora RTC, native, not served here).
 */
package io.agora.rtc2;

public class SpatialAudioParams {
    public Double speaker_azimuth;
    public Double speaker_elevation;
    public Double speaker_distance;
    public Integer speaker_orientation;
    public Boolean enable_blur;
    public Boolean enable_air_absorb;
}
