/*
 * Stores the given source in a final field that code in the package reads directly.
 */
package app.rx.bridge;

// Keeps a non-Observable source given to ScopeConverter; only Observables are bound to the scope.
final class ConvertedSource {
    final Object upstream;

    ConvertedSource(Object upstream) {
        this.upstream = upstream;
    }
}
