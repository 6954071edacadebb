/*
 * Shows a MoreGamers banner over the more_games layout and closes on request.
 */
package info.solrinor.ads;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.moregamers.MoreGamers;

import info.solrinor.devouringcircle.R;

public class MoreGamesActivity extends Activity {


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.more_games);
        MoreGamers.init(this,5189);

        final int w = this.getResources().getDisplayMetrics().widthPixels;
        // The banner is a width-by-width square centered vertically: on a 1080 by 1920 display y
        // is (1920 - 1080) / 2 = 420.
        final int y = (this.getResources().getDisplayMetrics().heightPixels - w) / 2;
        MoreGamers.banner(0, y, w, w);
    }

    public void onClickClose(View view) {
        MoreGamers.hide();
        finish();
    }
}
