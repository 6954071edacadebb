/*
 * Holds the license public key string as a constant for use by other code.
 */
package info.solrinor.devouringcircle;

public class MyKey {
	public static final String RSA = "YOUR_LICENSE_PUBLIC_KEY";
}
