package com.brarofen.aiAudio.aicloud;

/**
 * Hears a dictation session: each answer of the cloud as it comes (read it with IatResultParser),
 * a failure, and the end of the session.
 */
public interface IIatListener {
    void onResult(String result);

    void onError(AiException ae);

    void onEnd();
}
