// Stand-in for RongCloud IMLib 2.x: names a message type; flag bit 1 = stored, bit 2 = counted as unread.
package io.rong.imlib;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface MessageTag {
    String value();

    int flag() default 3;
}
