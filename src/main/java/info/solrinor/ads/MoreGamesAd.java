/*
 * Shows the more-games ad by starting MoreGamesActivity from the stored context.
 */
package info.solrinor.ads;

import android.content.Context;
import android.content.Intent;

public class MoreGamesAd implements IAds {
    private Context context;

    public MoreGamesAd(Context context){
       this.context = context;
    }

    @Override
    public void show() {
        context.startActivity(new Intent(context, MoreGamesActivity.class));
    }
}
