/*
 * Returns one string made by joining the two constant halves, RSA1 then RSA2.
 */
package info.solrinor.devouringcircle;

public class AppInfo {
   private static final String RSA1 = "YOUR_BASE64_PUBLIC_KEY_PART_1";
   private static final String RSA2 = "YOUR_BASE64_PUBLIC_KEY_PART_2";
   public static String getSomething(){
       return RSA1 + RSA2;
   }
}
