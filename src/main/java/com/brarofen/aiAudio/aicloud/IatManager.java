/*
 * Holds one dictation session at a time behind a lazily created singleton. init stores the
 * credentials and creates the HTTP client. startListening then builds a signed socket address and
 * opens the socket, and writeAudioWithArgo turns each audio piece into a JSON frame; the first
 * frame also carries the app id and language settings. Answers arrive on SessionListener, which
 * reports cloud error codes through onError and passes other text on as it is. end() is the one
 * place that clears listening and calls onEnd, so close, failure and cancel together report the
 * end at most once per session.
 */
package com.brarofen.aiAudio.aicloud;

import android.util.Base64;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

/**
 * Speech dictation over the speech cloud's streaming socket: init with the app's id, key and
 * secret, startListening opens a signed session, writeAudioWithArgo sends the room's audio as it
 * is heard, each answer goes to the listener, and the session ends when the cloud gives its last
 * answer, on cancel, or on a failure.
 */
public class IatManager {

    /**
     * Language of the session; its value goes into the first frame's business settings.
     */
    public enum Type {
        ZH_CN("zh_cn");

        final String language;

        Type(String language) {
            this.language = language;
        }
    }

    private static final String HOST = "iat-api.xfyun.cn";
    private static final String PATH = "/v2/iat";
    /**
     * Frame status values: the first frame of a session is marked STATUS_FIRST and every later one
     * STATUS_CONTINUE.
     */
    private static final int STATUS_FIRST = 0;
    private static final int STATUS_CONTINUE = 1;

    private static volatile IatManager instance;

    private OkHttpClient client;
    private String appId;
    private String apiKey;
    private String apiSecret;
    private WebSocket webSocket;
    private IIatListener listener;
    private Type type;
    /**
     * Set by startListening and cleared only in end(). It is volatile because socket callbacks and
     * audio writes may run on other threads.
     */
    private volatile boolean listening;
    /**
     * Reset for each session, so the next session's first frame again carries the settings.
     */
    private boolean firstFrameSent;

    public static IatManager getInstance() {
        if (instance == null) {
            synchronized (IatManager.class) {
                if (instance == null) {
                    instance = new IatManager();
                }
            }
        }
        return instance;
    }

    /**
     * May be called again to change the credentials; the client from the first call is kept.
     */
    public void init(String appId, String apiKey, String apiSecret) throws AiException {
        if (isEmpty(appId) || isEmpty(apiKey) || isEmpty(apiSecret)) {
            throw new AiException(-1, "app id, key and secret are needed");
        }
        this.appId = appId;
        this.apiKey = apiKey;
        this.apiSecret = apiSecret;
        if (client == null) {
            client = new OkHttpClient();
        }
    }

    public synchronized void startListening(Type type, IIatListener listener) throws AiException {
        if (client == null) {
            throw new AiException(-1, "init first");
        }
        // A second start while a session runs is ignored, keeping the first session's listener and
        // language.
        if (listening) {
            return;
        }
        this.type = type;
        this.listener = listener;
        // State is reset before the socket opens, because callbacks can arrive on the client's
        // threads as soon as newWebSocket returns.
        firstFrameSent = false;
        listening = true;
        Request request = new Request.Builder().url(authUrl()).build();
        webSocket = client.newWebSocket(request, new SessionListener());
    }

    public boolean isListening() {
        return listening;
    }

    /**
     * Sends one piece of 16-bit PCM audio from offset; channels 2 is mixed down to the mono the
     * cloud takes.
     */
    public synchronized void writeAudioWithArgo(byte[] data, int offset, int channels) throws AiException {
        // Pieces that arrive with no open session, or with nothing past offset, are dropped
        // without an error.
        if (!listening || webSocket == null || data == null || offset >= data.length) {
            return;
        }
        // Both paths copy the audio, so the caller may reuse its buffer. Any channel count other
        // than 2 is sent unmixed.
        byte[] pcm = channels == 2 ? toMono(data, offset) : copy(data, offset);
        try {
            JSONObject frame = new JSONObject();
            JSONObject audio = new JSONObject();
            audio.put("status", firstFrameSent ? STATUS_CONTINUE : STATUS_FIRST);
            audio.put("format", "audio/L16;rate=16000");
            audio.put("encoding", "raw");
            audio.put("audio", Base64.encodeToString(pcm, Base64.NO_WRAP));
            // Only the first frame carries the common and business settings; later frames carry
            // just the data.
            if (!firstFrameSent) {
                frame.put("common", new JSONObject().put("app_id", appId));
                frame.put("business", new JSONObject()
                        .put("language", type.language)
                        .put("domain", "iat")
                        .put("accent", "mandarin")
                        .put("dwa", "wpgs"));
            }
            frame.put("data", audio);
            // send returns false when the socket is closing or its outgoing buffer would overflow.
            // That becomes an AiException to the caller, and firstFrameSent keeps its value.
            if (!webSocket.send(frame.toString())) {
                throw new AiException(-1, "session closed");
            }
            firstFrameSent = true;
        } catch (JSONException e) {
            throw new AiException(-1, e.getMessage());
        }
    }

    /**
     * Ends the session without waiting for the last answer; the listener hears onEnd.
     */
    public void cancel() {
        // The socket is taken and cleared under the lock but cancelled outside it. Writers then
        // see null and stop sending, and the cancel does not hold the lock.
        WebSocket socket;
        synchronized (this) {
            socket = webSocket;
            webSocket = null;
        }
        if (socket != null) {
            socket.cancel();
        }
        // end() runs even when there was no socket; it calls onEnd only if a session was
        // listening.
        end();
    }

    /**
     * After this, answers and the end are no longer reported, but the session itself keeps
     * running.
     */
    public void removeListening() {
        listener = null;
    }

    public void destroy() {
        // The listener is cleared first, so the cancel below ends the session without calling
        // onEnd.
        listener = null;
        cancel();
    }

    private void end() {
        boolean wasListening;
        // Reads and clears listening under the lock, so when close, failure and cancel race, only
        // one of them gets to call onEnd.
        synchronized (this) {
            wasListening = listening;
            listening = false;
        }
        IIatListener current = listener;
        if (wasListening && current != null) {
            current.onEnd();
        }
    }

    private class SessionListener extends WebSocketListener {
        @Override
        public void onMessage(WebSocket socket, String text) {
            // Answers that arrive with no listener are dropped.
            IIatListener current = listener;
            if (current == null) {
                return;
            }
            try {
                JSONObject answer = new JSONObject(text);
                // A missing code counts as 0, meaning success. Any other code goes to onError, and
                // the text is not passed on.
                int code = answer.optInt("code", 0);
                if (code != 0) {
                    current.onError(new AiException(code, answer.optString("message")));
                    return;
                }
            } catch (JSONException e) {
                current.onError(new AiException(-1, "bad answer"));
                return;
            }
            // The raw text goes on; reading the words and the last-answer status is left to
            // IatResultParser.
            current.onResult(text);
        }

        @Override
        public void onClosed(WebSocket socket, int code, String reason) {
            end();
        }

        @Override
        public void onFailure(WebSocket socket, Throwable t, Response response) {
            IIatListener current = listener;
            synchronized (IatManager.this) {
                // The field is cleared only if it still holds this socket, so a failure of an old
                // session cannot drop a newer session's socket.
                if (webSocket == socket) {
                    webSocket = null;
                }
            }
            // Reported only while listening, so a failure after cancel (which clears listening
            // first) gives no onError. When the handshake got a response, its HTTP status becomes
            // the code.
            if (current != null && listening) {
                current.onError(new AiException(response == null ? -1 : response.code(), String.valueOf(t.getMessage())));
            }
            end();
        }
    }

    /**
     * The session address carries the request's date, signed with the secret (HMAC-SHA256 over
     * host, date and request line), as the cloud requires.
     */
    private String authUrl() throws AiException {
        // The same GMT date string is both signed and sent as the date query parameter, so the two
        // always match.
        SimpleDateFormat format = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss z", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("GMT"));
        String date = format.format(new Date());
        // The signed text is the host, the date and the request line joined by newlines, in the
        // order named in the headers field below.
        String signed = "host: " + HOST + "\ndate: " + date + "\nGET " + PATH + " HTTP/1.1";
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(apiSecret.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            String signature = Base64.encodeToString(mac.doFinal(signed.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
            String authorization = "api_key=\"" + apiKey + "\", algorithm=\"hmac-sha256\", "
                    + "headers=\"host date request-line\", signature=\"" + signature + "\"";
            // The address is built as https because HttpUrl accepts only http and https; its
            // scheme is then changed to wss for the socket.
            return new HttpUrl.Builder().scheme("https").host(HOST).encodedPath(PATH)
                    .addQueryParameter("authorization",
                            Base64.encodeToString(authorization.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP))
                    .addQueryParameter("date", date)
                    .addQueryParameter("host", HOST)
                    .build().toString().replaceFirst("^https", "wss");
        } catch (Exception e) {
            // Any failure of the algorithm or the key reaches the caller of startListening as an
            // AiException.
            throw new AiException(-1, "signing failed: " + e.getMessage());
        }
    }

    private static byte[] toMono(byte[] data, int offset) {
        // Each stereo frame is 4 bytes, left then right, as little-endian 16-bit samples. Bytes
        // short of a whole frame are dropped; for example, 10 bytes past offset give 2 frames and
        // a 4-byte result.
        int frames = (data.length - offset) / 4;
        byte[] mono = new byte[frames * 2];
        for (int i = 0; i < frames; i++) {
            int at = offset + i * 4;
            // The cast to short turns the low and high bytes into a signed sample. Averaging two
            // samples in an int cannot overflow: 32767 and 32767 give 32767.
            int left = (short) ((data[at] & 0xff) | (data[at + 1] << 8));
            int right = (short) ((data[at + 2] & 0xff) | (data[at + 3] << 8));
            int mixed = (left + right) / 2;
            // Written back low byte first, keeping the little-endian order.
            mono[i * 2] = (byte) mixed;
            mono[i * 2 + 1] = (byte) (mixed >> 8);
        }
        return mono;
    }

    private static byte[] copy(byte[] data, int offset) {
        byte[] out = new byte[data.length - offset];
        System.arraycopy(data, offset, out, 0, out.length);
        return out;
    }

    private static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }
}
