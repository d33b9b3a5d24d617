/*
 * Title, negative button text and allowed authenticator bits, all read by AuthFragment.
 */
package core;

public class PromptSettings {
    public CharSequence title;
    public CharSequence negativeButtonText;
    public int allowedAuthenticators;
}
