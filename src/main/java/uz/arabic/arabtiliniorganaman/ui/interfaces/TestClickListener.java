package uz.arabic.arabtiliniorganaman.ui.interfaces;

import uz.arabic.arabtiliniorganaman.database.model.TestModel;

/**
 * addInCorrectAnswer gets the test and the text of its correct answer.
 */
public interface TestClickListener {
    void addCorrectAnswer();

    void addInCorrectAnswer(TestModel test, String correctText);

    void updateAttemptCount(int testTurn, int attempt, boolean isCorrect);
}
