/*
 * Callback reporting an item moved from one position to another.
 */
package app.view.provider;

public interface PositionListener {

    void onItemMoved(int from, int to);

}
