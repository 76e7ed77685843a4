/*
 * The two HTTP verbs Request supports; only POST makes Request send a params body.
 */
package com.brinerix.sdk.common.network;

public enum HttpMethod {
    GET,
    POST
}
