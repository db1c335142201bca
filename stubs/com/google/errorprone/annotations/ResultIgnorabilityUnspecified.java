// Stand-in for an Error Prone marker annotation that zao uses and error_prone_annotations lacks (2.42.0 through 2.53.0).
package com.google.errorprone.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

@Target({ElementType.METHOD, ElementType.CONSTRUCTOR, ElementType.TYPE, ElementType.PACKAGE})
public @interface ResultIgnorabilityUnspecified {
}
