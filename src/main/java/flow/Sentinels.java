/*
 * Holds one shared Symbol instance labelled NULL.
 */
package flow;

public final class Sentinels {
    public static final symbols.Symbol NULL = new symbols.Symbol("NULL");
}
