/*
 * Reaches Google Play services classes by name through reflection, so none of them is referenced
 * directly. The advertising and App Set helpers build on invokeStaticMethod and
 * invokeInstanceMethod. Both resolve a public method with getMethod and then go through
 * invokeMethod. Some helpers pass reflection exceptions on to the caller. Others catch every
 * Throwable and return null or a fallback value instead.
 */
package com.brinerix.sdk.common.utils;

import android.content.Context;

import com.brinerix.sdk.common.log.BeesLog;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.UUID;

public class ReflectionUtils {

    /**
     * Calls the static AdvertisingIdClient.isAdvertisingIdProviderAvailable(Context); the result
     * comes back boxed and the cast unboxes it, while lookup or invocation failures propagate as
     * the declared exceptions.
     */
    public static boolean isAdvertisingIdProviderAvailable(Context context) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        return (boolean) invokeStaticMethod("com.google.android.gms.ads.identifier.AdvertisingIdClient", "isAdvertisingIdProviderAvailable", new Class<?>[] {
                Context.class
        }, context);
    }

    /**
     * Returns the info object from getAdvertisingIdInfo without touching its type; getPlayAdId
     * reads the id out of it reflectively.
     */
    public static Object getAdvertisingInfoObject(Context context) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        return invokeStaticMethod("com.google.android.gms.ads.identifier.AdvertisingIdClient", "getAdvertisingIdInfo", new Class<?>[] {
                Context.class
        }, context);
    }

    /**
     * Any failure gives null rather than an exception, including a null googleInfo
     * (NullPointerException in invokeInstanceMethod) and a result that is not a String.
     */
    public static String getPlayAdId(Context context, Object googleInfo) {
        try {
            // A null types array makes getMethod look up a no-argument method, and params becomes
            // an empty varargs array.
            Object result = invokeInstanceMethod(googleInfo, "getId", null);
            if (result instanceof String) {
                return (String) result;
            }
            return null;
        } catch (Throwable e) {
            return null;
        }
    }

    /**
     * Chains AppSet.getClient(context), then client.getAppSetIdInfo(), then Tasks.await(task),
     * then info.getId(); Tasks.await blocks the calling thread until the task finishes, and any
     * error along the chain lands in the catch.
     */
    public static String getAppSetId(Context context) {
        try {
            Object appSetClient = invokeStaticMethod("com.google.android.gms.appset.AppSet", "getClient", new Class<?>[] {
                    Context.class
            }, context);
            Object task = invokeInstanceMethod(appSetClient, "getAppSetIdInfo", null);
            // await's parameter type is resolved by name because Task is only ever referenced
            // reflectively.
            Object idInfo = invokeStaticMethod("com.google.android.gms.tasks.Tasks", "await", new Class<?>[] {
                    forName("com.google.android.gms.tasks.Task")
            }, task);
            return (String) invokeInstanceMethod(idInfo, "getId", null);
        } catch (Throwable e) {
            BeesLog.e("Load App Set Id Has Error, Get UUID");
            // Each failure yields a fresh random UUID, so two failing calls return different
            // values.
            return UUID.randomUUID().toString();
        }
    }

    /**
     * Swallows every Throwable, linkage errors included, and returns null instead of throwing.
     */
    public static Class forName(String className) {
        try {
            return Class.forName(className);
        } catch (Throwable e) {
            return null;
        }
    }

    public static Object createDefaultInstance(String className) {
        Class clazz = forName(className);
        if (clazz == null) {
            return null;
        }
        return createDefaultInstance(clazz);
    }

    /**
     * Needs a no-argument constructor; a null clazz, an inaccessible constructor or an exception
     * thrown by it all give null.
     */
    public static Object createDefaultInstance(Class clazz) {
        try {
            return clazz.getDeclaredConstructor().newInstance();
        } catch (Throwable e) {
            return null;
        }
    }

    /**
     * Unlike createDefaultInstance, this matches only a public constructor whose parameter types
     * equal types exactly.
     */
    public static Object createInstance(String className, Class<?>[] types, Object... params) {
        try {
            return Class.forName(className).getConstructor(types).newInstance(params);
        } catch (Throwable e) {
            return null;
        }
    }

    public static Object invokeStaticMethod(String className, String methodName, Class<?>[] types, Object... params) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        Class clazz = Class.forName(className);
        return invokeMethod(clazz, methodName, null, types, params);
    }

    /**
     * The method is looked up on the runtime class of object, so a null object fails with
     * NullPointerException.
     */
    public static Object invokeInstanceMethod(Object object, String methodName, Class<?>[] types, Object... params) throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        Class clazz = object.getClass();
        return invokeMethod(clazz, methodName, object, types, params);
    }

    /**
     * getMethod finds only public methods, inherited ones included, and throws
     * NoSuchMethodException when nothing matches; receiver is null for static calls, and
     * exceptions thrown by the target arrive wrapped in InvocationTargetException.
     */
    public static Object invokeMethod(Class clazz, String methodName, Object receiver, Class<?>[] types, Object... params) throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        Method method = clazz.getMethod(methodName, types);
        if (method == null) {
            return null;
        }
        return method.invoke(receiver, params);
    }

    public static Object readField(String className, String fieldName) throws IllegalAccessException, NoSuchFieldException {
        return readField(className, fieldName, null);
    }

    /**
     * Reads a public field, static when object is null; a missing class gives null, but a missing
     * field throws NoSuchFieldException.
     */
    public static Object readField(String className, String fieldName, Object object) throws IllegalAccessException, NoSuchFieldException {
        Class clazz = forName(className);
        if (clazz == null) {
            return null;
        }
        Field field = clazz.getField(fieldName);
        if (field == null) {
            return null;
        }
        return field.get(object);
    }
}
