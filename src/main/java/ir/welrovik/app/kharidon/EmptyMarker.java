/*
 * Declares an empty final class; it holds no state and defines no behaviour.
 */
package ir.welrovik.app.kharidon;

public final class EmptyMarker {
}
