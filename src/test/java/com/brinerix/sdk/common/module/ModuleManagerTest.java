/*
 * Checks service lookup by interface, class name and variant. An unannotated implementation
 * answers the default lookup, a @ServiceVariant class answers its named variant, and unknown
 * interfaces, names or variants give null. Instances are cached, and a forced reload replaces the
 * cached one.
 */
package com.brinerix.sdk.common.module;

import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.brinerix.sdk.common.spi.IService;
import com.brinerix.sdk.common.spi.ServiceVariant;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ModuleManagerTest {
    public interface Greeter extends IService {
    }

    public interface Unregistered extends IService {
    }

    public static class Plain implements Greeter {
    }

    @ServiceVariant(variant = "loud")
    public static class Loud implements Greeter {
    }

    @Test
    public void findsRegisteredServiceByVariant() {
        ModuleManager manager = ModuleManager.getInstance();
        assertTrue(manager.getService(Greeter.class) instanceof Plain);
        assertTrue(manager.getService(Greeter.class, false, "loud") instanceof Loud);
        assertNull(manager.getService(Unregistered.class));
    }

    @Test
    public void lookupRules() {
        ModuleManager manager = ModuleManager.getInstance();
        IService cached = manager.getService(Greeter.class);
        // Looking up by the interface's name with an empty variant returns the same cached default
        // instance.
        assertSame(cached, manager.getService(Greeter.class.getName(), false, ""));
        assertNull(manager.getService(Greeter.class, false, "quiet"));
        assertNull(manager.getService("com.brinerix.sdk.NoSuchApi", false, "default"));

        // Passing true forces a new instance, which later plain lookups then return.
        IService reloaded = manager.getService(Greeter.class, true);
        assertNotSame(cached, reloaded);
        assertSame(reloaded, manager.getService(Greeter.class));
    }
}
