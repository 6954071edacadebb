/*
 * Holds one compile-time flag, DISABLE, set to true.
 */
package info.solrinor.devouringcircle;

public class Debug {
   public static final boolean DISABLE = true;
}
