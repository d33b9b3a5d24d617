/*
 * Exposes the static checks of Conditions under another name.
 */
package checks;

public class Preconditions extends Conditions {
}
