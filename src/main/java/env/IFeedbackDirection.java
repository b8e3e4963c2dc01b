package env;

//feedback interface
public interface IFeedbackDirection {
    /**
     * feedback is done when the operation is done
     * @param t ( type )
     * @return String
     */
    String feedback(String t);
}
