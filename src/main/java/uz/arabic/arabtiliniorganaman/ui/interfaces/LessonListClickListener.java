package uz.arabic.arabtiliniorganaman.ui.interfaces;

public interface LessonListClickListener {
    /**
     * Passes the item's shamela_id and premium flag along with its position.
     */
    void itemOnClick(int position, String shamela_id, boolean isPremium);
}
