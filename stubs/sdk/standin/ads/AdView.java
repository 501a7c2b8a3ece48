// Stand-in for an ad network's banner view (no ad network can be reached here): a plain view marked "Ad".
package standin.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

public class AdView extends TextView {

    public AdView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setBackgroundColor(Color.LTGRAY);
        setTextColor(Color.BLACK);
    }

    /**
     * Fetches nothing; it only shows this text.
     */
    public void loadAd() {
        setText("Ad");
    }
}
