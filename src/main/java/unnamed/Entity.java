/*
 * Marker interface with a nested, method-free factory type bound to Entity subtypes.
 */
package unnamed;

public interface Entity {
    interface Factory<T extends Entity> {

    }
}
