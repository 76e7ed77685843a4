/*
 * Covers ReflectionUtils in a Robolectric runtime without Play Services classes. It checks the app
 * set id fallback, reading an ad id through getId, and generic helpers that create instances,
 * invoke methods and read fields. It also pins down which failures return null and which throw.
 */
package com.brinerix.sdk.common.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import java.util.ArrayList;
import java.util.UUID;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ReflectionUtilsTest {
    /**
     * getId returns Object so the test can show that getPlayAdId accepts only a String id: "ad-7"
     * is returned, while 7 gives null.
     */
    public static class Info {
        private final Object id;

        public Info(Object id) {
            this.id = id;
        }

        public Object getId() {
            return id;
        }
    }

    @Test
    public void fallsBackWithoutPlayServices() {
        Context app = RuntimeEnvironment.getApplication();
        String id = ReflectionUtils.getAppSetId(app);
        // Round-tripping through UUID proves the fallback is a canonical UUID string. The next
        // line shows each call makes a new one rather than caching it.
        assertEquals(id, UUID.fromString(id).toString());
        assertNotEquals(id, ReflectionUtils.getAppSetId(app));
        assertNull(ReflectionUtils.getPlayAdId(app, null));
        assertNull(ReflectionUtils.getPlayAdId(app, new Object()));
        // Without the provider classes the availability check throws ClassNotFoundException
        // instead of returning false.
        assertThrows(ClassNotFoundException.class, () -> ReflectionUtils.isAdvertisingIdProviderAvailable(app));
    }

    @Test
    public void instanceMethodAndFieldHelpers() throws Exception {
        assertEquals("ad-7", ReflectionUtils.getPlayAdId(null, new Info("ad-7")));
        assertNull(ReflectionUtils.getPlayAdId(null, new Info(7)));

        assertTrue(ReflectionUtils.createDefaultInstance("java.util.ArrayList") instanceof ArrayList);
        // An unknown class name gives null, and so does a class with no no-argument constructor,
        // such as Integer.
        assertNull(ReflectionUtils.createDefaultInstance("no.Such"));
        assertNull(ReflectionUtils.createDefaultInstance(Integer.class));
        assertEquals("x", ReflectionUtils.createInstance("java.lang.StringBuilder", new Class<?>[] {String.class}, "x").toString());
        // StringBuilder has no constructor taking a Thread, so the lookup fails and null comes
        // back.
        assertNull(ReflectionUtils.createInstance("java.lang.StringBuilder", new Class<?>[] {Thread.class}, (Object) null));

        assertEquals(7, ReflectionUtils.invokeStaticMethod("java.lang.Integer", "parseInt", new Class<?>[] {String.class}, "7"));
        // Null parameter types select the no-argument method, here String.length.
        assertEquals(3, ReflectionUtils.invokeInstanceMethod("abc", "length", null));
        assertEquals(Integer.MAX_VALUE, ReflectionUtils.readField("java.lang.Integer", "MAX_VALUE"));
        // An unknown class gives null, but an unknown field on a known class throws
        // NoSuchFieldException.
        assertNull(ReflectionUtils.readField("no.Such", "X"));
        assertThrows(NoSuchFieldException.class, () -> ReflectionUtils.readField("java.lang.Integer", "NOPE"));
    }
}
