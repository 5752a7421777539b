package com.brarofen.aiAudio.aicloud;

/**
 * A failure of the speech cloud: a setting missing, the connection refused or lost, or an error
 * code in the cloud's answer.
 */
public class AiException extends Exception {
    private final int code;

    public AiException(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    @Override
    public String toString() {
        return "AiException{code=" + code + ", message=" + getMessage() + "}";
    }
}
