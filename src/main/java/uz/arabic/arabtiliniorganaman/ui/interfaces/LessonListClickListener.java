package uz.arabic.arabtiliniorganaman.ui.interfaces;

public interface LessonListClickListener {
    /**
     * Passes the lesson's id, name and lock flag.
     */
    void itemOnClick(int lessonId, String name, boolean isLocked);
}
