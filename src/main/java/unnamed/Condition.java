package unnamed;

/**
 * An interface to perform a state test.
 */
public interface Condition {

   /**
    * The operation to test the state.
    *
    * @return the result of the test.
    */
   boolean test();
}
