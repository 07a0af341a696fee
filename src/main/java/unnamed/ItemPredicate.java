/*
 * Tests a single item of type T, returning true when it matches.
 */
package unnamed;

public interface ItemPredicate<T> {
    boolean test(T item);
}
