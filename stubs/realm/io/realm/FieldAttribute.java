/* Stand-in for Realm Java 10 (its native libraries are Android-only): attributes for RealmObjectSchema.addField. */
package io.realm;

public enum FieldAttribute {
    /** The field becomes the class's primary key (values must be unique; implies an index). */
    PRIMARY_KEY,
    /** The field can never hold null. */
    REQUIRED
}
