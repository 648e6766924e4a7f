/*
 * Shows a prompt asking the user to rate the app, and opens store pages. rateNow checks a boolean
 * in the private "apprater" preferences, and only the positive button sets it. Choosing later or
 * dismissing leaves the flag false, so the next call prompts again. openStore is also used by the
 * promoted-app grids to open other packages' pages.
 */
package brarano.family.photoframe;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

/**
 * Asks the user to rate the app, until the user has chosen to rate it.
 */
public class AppRater {
    private static final String PREFS = "apprater";
    private static final String DONT_SHOW_AGAIN = "dontshowagain";

    public static void rateNow(final Context mContext) {
        final SharedPreferences prefs = mContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        // Once the flag is true, no dialog is built. This is why a second start screen launch
        // after rating shows no prompt.
        if (prefs.getBoolean(DONT_SHOW_AGAIN, false)) {
            return;
        }
        new AlertDialog.Builder(mContext)
                .setTitle(UtillConstant.app_name)
                .setMessage(mContext.getString(R.string.rate_message, UtillConstant.app_name))
                .setPositiveButton(R.string.rate, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // commit writes synchronously, so the flag is stored before the store page
                        // is opened.
                        prefs.edit().putBoolean(DONT_SHOW_AGAIN, true).commit();
                        openStore(mContext, mContext.getPackageName());
                    }
                })
                .setNegativeButton(R.string.later, null)
                .show();
    }

    /**
     * Opens the store page of the app packagename, in the store app or else on the web.
     */
    static void openStore(Context context, String packagename) {
        // The store's own URI scheme is tried first. If no installed activity handles it,
        // ActivityNotFoundException falls through to the same details page on the web, built from
        // the same package name.
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=" + packagename)));
        } catch (ActivityNotFoundException e) {
            context.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id=" + packagename)));
        }
    }
}
