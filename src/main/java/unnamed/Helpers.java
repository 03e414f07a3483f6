/*
 * Holds no members; the private constructor prevents creating instances.
 */
package unnamed;

public final class Helpers {
    private Helpers() {}
}
