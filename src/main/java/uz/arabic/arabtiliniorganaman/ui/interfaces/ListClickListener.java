/*
 * Callback that reports a clicked list item by its integer position.
 */
package uz.arabic.arabtiliniorganaman.ui.interfaces;

public interface ListClickListener {
    void itemOnClick(int position);
}
