package com.brinerix.sdk.common.network.interceptor;

import com.brinerix.sdk.common.network.Response;

public interface Interceptor {

    /**
     * Intercepts {@code chain}'s request and returns the response.
     */
    Response intercept(InterceptorChain chain);
}
