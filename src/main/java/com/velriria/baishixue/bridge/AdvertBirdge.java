/*
 * Opens a detail screen chosen by an advert's type code, passing the given id along. Each of the
 * codes "2" to "6" picks one activity and its own extra key for the id, while any other code
 * leaves the intent null so nothing is started.
 */
package com.velriria.baishixue.bridge;

import android.app.Activity;
import android.content.Intent;

import com.velriria.baishixue.ui.home.activity.BiSaiInfoActivity;
import com.velriria.baishixue.ui.home.activity.KaojiInfoActivity;
import com.velriria.baishixue.ui.home.activity.ShopInfoActivity;
import com.velriria.baishixue.ui.home.activity.TicketInfoActivity;
import com.velriria.baishixue.ui.home.activity.TrainInfoActivity;

public class AdvertBirdge {

    /**
     * For example, type "4" with id "17" starts KaojiInfoActivity with extra kj_id set to "17".
     * The id is passed through unchecked.
     */
    public static void jump(Activity activity, String type, String id) {
        Intent intent = null;
        // A switch on a String throws NullPointerException when type is null, so callers must pass
        // a non-null code.
        switch (type) {
            case "2":
                intent = new Intent(activity, TrainInfoActivity.class);
                intent.putExtra("px_id", id);
                break;
            case "3":
                intent = new Intent(activity, ShopInfoActivity.class);
                intent.putExtra("shop_id", id);
                break;
            case "4":
                intent = new Intent(activity, KaojiInfoActivity.class);
                intent.putExtra("kj_id", id);
                break;
            case "5":
                intent = new Intent(activity, BiSaiInfoActivity.class);
                intent.putExtra("bs_id", id);
                break;
            case "6":
                intent = new Intent(activity, TicketInfoActivity.class);
                intent.putExtra("pw_id", id);
                break;
        }
        // Reached with a null intent for any unmatched code, such as "1" or "7", which makes the
        // call a silent no-op.
        if (intent != null) {
            activity.startActivity(intent);
        }
    }
}
