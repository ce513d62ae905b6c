/*
 * Three gender values, with UNKNOWN first, so its ordinal is 0.
 */
package unnamed;

public enum Gender {
    UNKNOWN,
    MALE,
    FEMALE
}
