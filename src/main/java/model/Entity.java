/*
 * A data holder with one public, untyped list field.
 */
package model;

import java.util.List;

// An animation entity; audios holds one element per sound it plays.
public class Entity {
    public List audios;
}
