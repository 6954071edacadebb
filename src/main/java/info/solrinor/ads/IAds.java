/*
 * Single show operation implemented by FullAdMob and MoreGamesAd.
 */
package info.solrinor.ads;

public interface IAds {

    public void show();
}
