/*
 * Reports whether an overflow menu is currently showing.
 */
package menuview;

public interface OverflowPresenter {
    boolean isOverflowShowing();
}
