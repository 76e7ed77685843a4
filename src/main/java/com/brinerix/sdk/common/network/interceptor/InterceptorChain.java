/*
 * Runs a list of interceptors in order: each chain holds the position of the next interceptor to
 * run and the request to hand it.
 */
package com.brinerix.sdk.common.network.interceptor;

import com.brinerix.sdk.common.network.Request;
import com.brinerix.sdk.common.network.Response;

import java.util.List;

public final class InterceptorChain {

    public final int index;
    public final Request request;

    public final List<Interceptor> interceptors;

    public InterceptorChain(List<Interceptor> interceptors, int index, Request request) {
        this.interceptors = interceptors;
        this.request = request;
        this.index = index;
    }

    public Response proceed(Request request) {

        // Example: with two interceptors, proceed at index 0 runs the first one with a chain at 1;
        // proceed there runs the second with a chain at 2; proceed at 2 throws.
        if (index < interceptors.size()) {
            final InterceptorChain next = new InterceptorChain(interceptors, index + 1, request);
            Interceptor interceptor = interceptors.get(index);
            return interceptor.intercept(next);
        } else {
            throw new RuntimeException("Interceptors Index Has Error!");
        }
    }
}
