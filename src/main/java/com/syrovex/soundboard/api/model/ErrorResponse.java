/*
 * An immutable pair of HTTP status code and reason phrase with no getters; it is read only by
 * being serialised to JSON for the log.
 */
package com.syrovex.soundboard.api.model;

/**
 * The status of a response that the server answered with an error.
 */
public class ErrorResponse {
    private final int code;
    private final String message;

    public ErrorResponse(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
