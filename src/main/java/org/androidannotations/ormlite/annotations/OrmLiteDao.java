package org.androidannotations.ormlite.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * CLASS retention keeps this annotation in class files but not at runtime, so only build-time
 * processing can read it.
 */
@Retention(RetentionPolicy.CLASS)
@Target({ ElementType.FIELD, ElementType.METHOD, ElementType.PARAMETER })
public @interface OrmLiteDao {
  @SuppressWarnings ( "rawtypes" )
  Class  helper();
}
