/*
 * Immutable symbol holding the name it was given, null included.
 */
package symbols;

public final class Symbol {
    public final String name;

    public Symbol(String name) {
        this.name = name;
    }
}
