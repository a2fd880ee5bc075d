// Stand-in for the Routerfit library (not served here): names the Intent extra a parameter is passed under.
// A key-less @Extra marks the ActivityCallback parameter.
package com.selnotro.yifei.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.PARAMETER)
public @interface Extra {
    String value() default "";
}
