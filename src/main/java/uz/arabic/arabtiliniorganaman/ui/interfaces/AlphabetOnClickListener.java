/*
 * Callback that reports the clicked letter's position in an alphabet list.
 */
package uz.arabic.arabtiliniorganaman.ui.interfaces;

public interface AlphabetOnClickListener {
    void letterOnClick(int position);
}
