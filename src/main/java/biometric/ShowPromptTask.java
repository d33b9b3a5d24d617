/*
 * Runnable that calls showPrompt on its fragment, so showing the prompt can be posted to a handler
 * or an executor.
 */
package biometric;

public class ShowPromptTask implements Runnable {
    public final AuthFragment fragment;

    public ShowPromptTask(AuthFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.showPrompt();
    }
}
