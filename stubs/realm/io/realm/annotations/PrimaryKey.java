/* Stand-in for Realm Java 10 (its native libraries are Android-only): marks the field that keys a model class's
   objects in the in-memory store; copyToRealmOrUpdate replaces the object with the same key. */
package io.realm.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface PrimaryKey {
}
