package uz.arabic.arabtiliniorganaman.ui.interfaces;

import uz.arabic.arabtiliniorganaman.database.model.TestModel;

/**
 * addInCorrectAnswer gets the test and the text of the answer the user chose.
 */
public interface TestClickListener {
    void addCorrectAnswer();

    void addInCorrectAnswer(TestModel test, String userAnswer);

    void updateAttemptCount(int lessonId, int questionId, boolean isCorrect);
}
