package us.galbevio.gui.lib;

/**
 * The eight values of one IO bank; NaN where a value was not reported.
 */
public interface BankFeedbackProvider {
    double getFirst();
    double getSecond();
    double getThird();
    double getFourth();
    double getFifth();
    double getSixth();
    double getSeventh();
    double getEighth();
}
