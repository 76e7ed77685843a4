/*
 * String request body that reports its UTF-8 byte length and writes those bytes to a stream.
 */
package com.brinerix.sdk.common.network;

import android.text.TextUtils;

import java.io.BufferedOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

public final class TextBody {
    public final String content;

    public TextBody(String content) {
        this.content = content;
    }

    public final long contentLength() {
        if (TextUtils.isEmpty(content)) {
            return 0;
        }
        // Counts UTF-8 bytes, not chars: "é" gives 2; null or empty content gives 0.
        return content.getBytes(StandardCharsets.UTF_8).length;
    }

    public final void writeTo(BufferedOutputStream sink) throws IOException {
        sink.write(content.getBytes(StandardCharsets.UTF_8));
        // Flushed here so the written bytes are pushed through the buffered stream.
        sink.flush();
    }

    @Override
    public final String toString() {
        return content;
    }
}
