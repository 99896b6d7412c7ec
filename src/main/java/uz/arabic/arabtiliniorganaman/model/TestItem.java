/*
 * Wraps one TestModel with the state of the user's answer to it: the chosen letter, whether it was
 * correct, and error details for a wrong answer.
 */
package uz.arabic.arabtiliniorganaman.model;

import uz.arabic.arabtiliniorganaman.database.model.TestModel;

public class TestItem {
    TestModel currentTest;
    ErrorDetails errorDetails;
    boolean currentAnswerIsTrue;
    /**
     * Starts empty, and isAnswered stays false until a letter is set or setMarkAsAnswered is
     * called.
     */
    String userAnswerCharacter = "";
    private boolean isAnswered = false;

    public TestItem(TestModel test) {
        this.currentTest = test;
    }

    /**
     * Returns the same object as getCurrentTest.
     */
    public TestModel getTestData() {
        return currentTest;
    }

    public TestModel getCurrentTest() {
        return currentTest;
    }

    public void setCurrentTest(TestModel currentTest) {
        this.currentTest = currentTest;
    }

    public ErrorDetails getErrorDetails() {
        return errorDetails;
    }

    public void setErrorDetails(ErrorDetails errorDetails) {
        this.errorDetails = errorDetails;
    }

    public boolean isCurrentAnswerIsTrue() {
        return currentAnswerIsTrue;
    }

    public void setCurrentAnswerIsTrue(boolean correct) {
        this.currentAnswerIsTrue = correct;
    }

    public String getUserAnswerCharacter() {
        return userAnswerCharacter;
    }

    public void setUserAnswerCharacter(String userAnswerCharacter) {
        // Setting the letter also marks the item answered; no shown method sets the flag back to
        // false.
        this.userAnswerCharacter = userAnswerCharacter;
        setMarkAsAnswered();
    }

    public boolean isAnswered() {
        return isAnswered;
    }

    public void setMarkAsAnswered() {
        this.isAnswered = true;
    }
}
