/*
 * Lists the four verbs whose names ApiRequest sends.
 */
package app.http;

public enum HttpMethod {
    GET,
    POST,
    PUT,
    DELETE
}
