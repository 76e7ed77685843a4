/*
 * Static logging front end over android.util.Log under one fixed tag, with an optional bracketed
 * sub-tag. debugEnabled gates debug and error calls, logEnabled gates info, HTTP and JSON calls,
 * and log() always prints. Info and debug text goes through printLongLog, which splits text longer
 * than the limit into chunks before logToLogcat writes them.
 */
package com.brinerix.sdk.common.log;

import android.text.TextUtils;
import android.util.Log;

import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

public class BeesLog {
    private static final String TAG = "[bees-sdk]";
    private static final int MAX_LOG_LENGTH = 4000;
    public static boolean debugEnabled = false;
    public static boolean logEnabled = false;

    public static void log(String msg) {
        log("", msg);
    }

    public static void log(String tag, String msg) {
        printLongLog(1, tag, msg, null);
    }

    public static void d(String msg) {
        d("", msg, null);
    }

    public static void d(String tag, String msg) {
        d(tag, msg, null);
    }

    public static void d(String tag, Throwable tr) {
        // The first argument is logged as the message with an empty sub-tag and is not used as a
        // tag.
        d("", tag, tr);
    }

    public static void d(String tag, String msg, Throwable tr) {
        if (isDebug()) printLongLog(2, tag, msg, tr);
    }

    public static void i(String msg) {
        i("", msg);
    }

    public static void i(Throwable tr) {
        i("", "", tr);
    }

    public static void i(String tag, String msg) {
        i(tag, msg, null);
    }

    public static void i(String tag, Throwable tr) {
        i("", tag, tr);
    }

    public static void i(String tag, String msg, Throwable tr) {
        if (isLogEnabled()) printLongLog(1, tag, msg, tr);
    }

    public static void http(String msg) {
        if (isLogEnabled()) printLongLog(1, "HTTP", msg, null);
    }

    public static void http(String tag, String msg) {
        if (isLogEnabled()) printLongLog(1, tag, msg, null);
    }

    // 打印json格式日志
    public static void json(String jsonFormat) {
        json("", jsonFormat);
    }

    public static void json(String tag, String jsonFormat) {
        if (isLogEnabled()) {
            json(tag, jsonFormat, 4);
        }
    }

    /**
     * Input that starts with { is parsed as an object and input that starts with [ as an array,
     * then re-indented by indentSpacesNum spaces. Any other start prints the literal json format
     * error, and a parse failure prints json error with the exception.
     */
    public static void json(String tag, String jsonStr, int indentSpacesNum) {
        if (isLogEnabled()) {
            if (TextUtils.isEmpty(jsonStr)) {
                printLongLog(1, tag, "Log print json error", null);
                return;
            }
            try {
                String logJson = "json format error";
                if (jsonStr.startsWith("{")) {
                    logJson = new JSONObject(jsonStr).toString(indentSpacesNum);
                } else if (jsonStr.startsWith("[")) {
                    logJson = new JSONArray(jsonStr).toString(indentSpacesNum);
                }
                printLongLog(1, tag, logJson, null);
            } catch (Exception e) {
                printLongLog(1, tag, "json error", e);
            }
        }
    }

    /**
     * Logcat默认打印长度上限是4K字节
     *
     * @param type 日志级别，1 为 info，2 为 debug
     * @param tr   可以为null，表示不打印Exception
     */
    public static void printLongLog(int type, String tag, String msg, Throwable tr) {
        try {
            //防止不输入内容打印报错
            if (msg == null || msg.isEmpty()) {
                logToLogcat(type, tag, "", tr);
                return;
            }

            // Length is measured in encoded bytes, and chunks are cut at byte offsets, not at
            // character boundaries.
            byte[] bytes = msg.getBytes();
            int length = bytes.length;
            if (length <= MAX_LOG_LENGTH) {
                logToLogcat(type, tag, msg, tr);
            } else {
                int offset = 0;
                int end = 0;
                // Example with 9000 bytes and no newline: the loop prints bytes 0–3999 and
                // 4000–7999, and offset reaches 8000, which is not below 5000, so the last 1000
                // bytes print after the loop. A newline found in the window ends the chunk there,
                // and the next chunk starts after it.
                while (offset < length - MAX_LOG_LENGTH) {  //如果大于logcat的上限，进入循环
                    end = Math.min(offset + MAX_LOG_LENGTH, bytes.length - 1);
                    //判断分割线如果不是换行符，向前遍历直到遍历到换行符为止
                    for (int i = end; i > end - MAX_LOG_LENGTH; i--) {
                        if (bytes[i] == '\n') {
                            end = i;
                            break;
                        }
                    }
                    int temp = end - offset;   //实际打印的字节数
                    //logcat的打印
                    Log.i(TAG, "[" + tag + "] " + new String(bytes, offset, temp), null);
                    //如果实际打印字节数小于上限长度，则向前+1跳到换行符
                    //否则向前n个字节
                    offset = temp < MAX_LOG_LENGTH ? end + 1 : end;
                }
                //处理length-offset长度正好小于等于长度上限的情况
                if (length > offset) {
                    logToLogcat(type, tag, new String(bytes, offset, length - offset), tr);
                }
            }
        } catch (Exception e) {
            // Failures while splitting are reported through e, which prints only when debug is on.
            e(e);
        }
    }

    public static void logToLogcat(int type, String tag, String msg, Throwable tr) {
        if (tag != null && !tag.isEmpty()) {
            // Type 2 logs at debug; any other value logs at info.
            if (type == 2) {
                Log.d(TAG, "[" + tag + "] " + msg, tr);
            } else {
                Log.i(TAG, "[" + tag + "] " + msg, tr);
            }
        } else {
            if (type == 2) {
                Log.d(TAG, msg, tr);
            } else {
                Log.i(TAG, msg, tr);
            }
        }
    }

    public static void e(Throwable tr) {
        e("", "", tr);
    }

    public static void e(String msg) {
        e("", msg);
    }

    /**
     * Two plain strings bind to e(String, String) as tag and message, so this format overload is
     * reached only with a non-String extra or three or more arguments. Locale.US keeps number
     * formatting independent of the device locale.
     */
    public static void e(String format, Object... args) {
        e("", String.format(Locale.US, format, args));
    }

    public static void e(String tag, String msg) {
        e(tag, msg, null);
    }

    public static void e(String tag, String msg, Throwable tr) {
        // Error output follows the debug flag, not the log flag.
        if (isDebug()) {
            if (tag != null && !tag.isEmpty()) {
                Log.e(TAG, "[" + tag + "] " + msg, tr);
            } else {
                Log.e(TAG, msg, tr);
            }
        }
    }

    public static boolean isLogEnabled() {
        return logEnabled;
    }

    public static void setEnableLog(boolean logEnabled) {
        // Once the flag is true, this setter ignores later calls, so it cannot turn logging off;
        // only a direct write to the public field clears it.
        if (!isLogEnabled()) {
            BeesLog.logEnabled = logEnabled;
        }
    }

    public static boolean isDebug() {
        return debugEnabled;
    }

    public static void setDebug(boolean debugEnabled) {
        if (!isDebug()) {
            BeesLog.debugEnabled = debugEnabled;
        }
    }
}
