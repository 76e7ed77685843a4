package com.brinerix.sdk.common.spi;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Names the variant of an IService implementation; ModuleManager picks by it at run time.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface ServiceVariant {
    /**
     * An annotation that leaves variant unset yields "default", so two such implementations carry
     * the same name.
     */
    String variant() default "default";
}
