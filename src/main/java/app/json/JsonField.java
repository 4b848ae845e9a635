/*
 * A field annotation kept at runtime, so reflection can read the key from value(); PrizeRecord
 * puts it on each of its fields.
 */
package app.json;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Names the JSON key of a model field. Every key equals its field's name, so the JSON mapping
 * needs no reader of this annotation.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface JsonField {
    String value();
}
