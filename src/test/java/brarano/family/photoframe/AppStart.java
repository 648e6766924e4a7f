/*
 * A runnable entry point that starts whatever activity the package manager lists as the launcher
 * and waits until its background work and first icon load are done. It then draws the window, plus
 * any dialog that is showing, into one bitmap and writes it out as a PNG. The screen size comes
 * from the Config qualifiers, and native graphics mode lets the drawing produce real pixels.
 */
package brarano.family.photoframe;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * The README's start command: launches the manifest's launcher activity in its host, Robolectric,
 * with the web host stand-in up, lets its background work finish and saves what the screen shows
 * to target/start-screen.png. It asserts nothing and is not part of the test run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
public class AppStart {
    @Test
    public void start() throws Exception {
        AppHost.start();
        Context context = RuntimeEnvironment.getApplication();
        // The launch intent comes from the manifest, so the class that starts follows the
        // manifest's launcher entry instead of being fixed here.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Activity activity = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        // Done when the layout has no appicon view at all, or when the first one found already has
        // a drawable. This waits for at least one promoted-app icon to load.
        AppHost.settle(() -> {
            ImageView icon = (ImageView) activity.findViewById(R.id.appicon);
            return icon == null || icon.getDrawable() != null;
        });
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300)); // lets Picasso's fade-in end

        View screen = activity.getWindow().getDecorView();
        // The bitmap matches the decor view's laid-out size.
        Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(picture);
        screen.draw(canvas);
        // A dialog has its own window that the activity's decor view does not draw. So it is
        // painted on top, over a black scrim at 0x99 alpha (about 60%), and centred by translating
        // the canvas.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            View window = dialog.getWindow().getDecorView();
            canvas.drawColor(0x99000000);
            canvas.translate((screen.getWidth() - window.getWidth()) / 2f, (screen.getHeight() - window.getHeight()) / 2f);
            window.draw(canvas);
        }
        // The path is relative to the working directory. The quality argument has no effect on
        // lossless PNG output.
        try (FileOutputStream out = new FileOutputStream("target/start-screen.png")) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("The start screen is in target/start-screen.png");
    }
}
