package uz.arabic.arabtiliniorganaman.ui.interfaces;

/**
 * Receives the position of the tapped letter.
 */
public interface AlpabetOnClickListener {
    void letterOnClick(int position);
}
