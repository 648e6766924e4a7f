/*
 * Exercises TapToStartActivity and the screens it opens against the WebHost. These cover the
 * native ad and rate prompt, the promoted-app grid with its click and download counts, the privacy
 * link, the start button, the exit screen, and the case with no promoted apps. Each launch settles
 * AsyncTasks and the main looper, so content loaded over the network is in place before the
 * asserts. The WebHost counters outlive a single test, so tests compare against a value read
 * before acting instead of against absolute counts.
 */
package brarano.family.photoframe;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import webhost.WebHost;

@RunWith(RobolectricTestRunner.class)
public class StartScreenTest {
    @Before
    public void setUp() throws Exception {
        AppHost.start();
    }

    /**
     * A condition of true ends settling once the AsyncTask pool has looked idle twice in a row.
     */
    private TapToStartActivity launch() throws Exception {
        TapToStartActivity activity = Robolectric.buildActivity(TapToStartActivity.class).setup().get();
        AppHost.settle(() -> true);
        return activity;
    }

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void opensWithNativeAdAndRatePromptShownUntilRated() throws Exception {
        TapToStartActivity activity = launch();
        // The start screen saves the screen width that ThirdActivity later uses to scale photos
        // down.
        assertTrue(PreferenceManager.getDefaultSharedPreferences(activity).getInt("screenWidth", 0) > 0);
        assertArrayEquals(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA},
                shadowOf(activity).getLastRequestedPermission().requestedPermissions);
        assertEquals("Stand-in native ad", text(activity, R.id.native_ad_title));
        assertEquals("Install", text(activity, R.id.native_ad_call_to_action));
        assertTrue(text(activity, R.id.native_ad_body).contains("stand-in"));

        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(shadowOf(prompt).getMessage().toString().contains(UtillConstant.app_name));
        // The positive button stores the rated flag and opens this app's own store page.
        prompt.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppHost.settle(() -> true);
        assertEquals("market://details?id=brarano.family.photoframe",
                shadowOf(activity).getNextStartedActivity().getDataString());

        // Resetting clears the recorded dialog, so the null check sees only the second launch. The
        // rated flag stays in preferences within this test.
        ShadowAlertDialog.reset();
        launch();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void startListOpensStorePageAndCountsTheClick() throws Exception {
        TapToStartActivity activity = launch();
        // The banner container holds one child while the service is serving. When it is not, it
        // holds none, as the last test shows.
        assertEquals(1, ((ViewGroup) activity.findViewById(R.id.adView)).getChildCount());
        RecyclerView grid = (RecyclerView) activity.findViewById(R.id.ad_recycle_view);
        // Four columns and four laid-out children mean the start list has four apps.
        assertEquals(4, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        assertEquals(4, grid.getChildCount());
        assertEquals("Green Garden", ((TextView) grid.getChildAt(1).findViewById(R.id.appname)).getText().toString());
        assertEquals("Ads by Sample Studio", text(activity, R.id.txt_start_privacy));

        // getOrDefault covers a package that has never been clicked in this JVM.
        int clicks = WebHost.clicks.getOrDefault("example.apps.greengarden", 0);
        // The tap opens the store page and reports one click to the host.
        grid.getChildAt(1).performClick();
        AppHost.settle(() -> true);
        assertEquals("market://details?id=example.apps.greengarden",
                shadowOf(activity).getNextStartedActivity().getDataString());
        assertEquals(clicks + 1, (int) WebHost.clicks.get("example.apps.greengarden"));
    }

    @Test
    public void onlyTheFirstLaunchReportsTheDownload() throws Exception {
        // Only the first launch reports a download, so the second launch leaves the count one
        // above its starting value.
        int downloads = WebHost.downloads.getOrDefault("brarano.family.photoframe", 0);
        launch();
        assertEquals(downloads + 1, (int) WebHost.downloads.get("brarano.family.photoframe"));
        launch();
        assertEquals(downloads + 1, (int) WebHost.downloads.get("brarano.family.photoframe"));
    }

    @Test
    public void adsByLinkOpensThePrivacyPolicy() throws Exception {
        TapToStartActivity activity = launch();
        activity.findViewById(R.id.txt_start_privacy).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Privacy_Policy_activity.class.getName(), intent.getComponent().getClassName());

        Privacy_Policy_activity policy = Robolectric.buildActivity(Privacy_Policy_activity.class, intent).setup().get();
        // The WebView built in code is the only child of the content frame.
        WebView page = (WebView) ((ViewGroup) policy.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(Brarano_Const.PRIVACY_POLICY, shadowOf(page).getLastLoadedUrl());
    }

    @Test
    public void tapToStartOpensFirstActivity() throws Exception {
        TapToStartActivity activity = launch();
        activity.findViewById(R.id.lin_start).performClick();
        assertEquals(FirstActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    private AdViewExitActivity openExitScreen(TapToStartActivity activity) throws Exception {
        // Back on the start screen starts the exit screen. Robolectric records the intent, which
        // is then used to build that activity here.
        activity.onBackPressed();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        AdViewExitActivity exit = Robolectric.buildActivity(AdViewExitActivity.class, intent).setup().get();
        AppHost.settle(() -> true);
        return exit;
    }

    @Test
    public void backOpensTheExitScreenWhoseExitClosesTheStartScreen() throws Exception {
        TapToStartActivity activity = launch();
        AdViewExitActivity exit = openExitScreen(activity);
        RecyclerView apps = (RecyclerView) exit.findViewById(R.id.exit_recycle_view);
        // The exit list holds two apps, fewer than the start list's four.
        assertEquals(2, apps.getChildCount());
        assertEquals("Gold Coins", ((TextView) apps.getChildAt(1).findViewById(R.id.appname)).getText().toString());
        apps.getChildAt(1).performClick();
        assertEquals("market://details?id=example.apps.goldcoins",
                shadowOf(exit).getNextStartedActivity().getDataString());

        // Cancel finishes only the exit screen.
        exit.findViewById(R.id.btn_cancel).performClick();
        AppHost.settle(() -> true);
        assertTrue(exit.isFinishing());
        assertFalse(activity.isFinishing());

        exit = openExitScreen(activity);
        // Exit broadcasts ACTION_CLOSE, and settling the looper delivers it so the start screen
        // finishes too.
        exit.findViewById(R.id.btn_exit).performClick();
        AppHost.settle(() -> true);
        assertTrue(exit.isFinishing());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void noCrossPromotionWhenTheServiceHasNone() throws Exception {
        // With nothing served, the promoted-app banner stays empty while the native ad still
        // shows.
        WebHost.serving = false;
        TapToStartActivity activity = launch();
        assertEquals(0, ((ViewGroup) activity.findViewById(R.id.adView)).getChildCount());
        assertEquals("Stand-in native ad", text(activity, R.id.native_ad_title));
    }
}
