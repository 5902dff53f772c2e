package com.solneto.app;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.solneto.AppTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.FileOutputStream;

import static org.robolectric.Shadows.shadowOf;

/**
 * The README's start command (not a test, `mvn test` does not run it): the host's part of starting the app under
 * Robolectric. Builds the Application from the manifest, starts the launcher activity, lets the main looper run,
 * prints the screen and saves its picture into target/.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartExample extends AppTestBase {

    @Test
    public void start() throws Exception {
        Intent launcher = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        Activity start = Robolectric.buildActivity(Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class), launcher).setup().get();
        waitUntil("start screen", () -> true);
        Dialog dialog = ShadowDialog.getLatestDialog();
        show(start, dialog, "target/start-screen.png");
        if (dialog instanceof AlertDialog) {
            System.out.println("pressing 同意 (agree)");
            ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            waitUntil("the splash ad and the main screen", start::isFinishing);
            Intent next = shadowOf(app()).getNextStartedActivity();
            Activity main = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
            waitUntil("main screen", () -> true);
            show(main, null, "target/main-screen.png");
        }
    }

    private static void show(Activity activity, Dialog dialog, String picture) throws Exception {
        System.out.println("On screen: " + activity.getClass().getName());
        System.out.println("  texts: " + texts(activity.getWindow().getDecorView()));
        View top = activity.getWindow().getDecorView();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("  dialog: " + texts(dialog.getWindow().getDecorView()));
            top = dialog.getWindow().getDecorView();
        }
        Bitmap bitmap = Bitmap.createBitmap(Math.max(top.getWidth(), 1), Math.max(top.getHeight(), 1), Bitmap.Config.ARGB_8888);
        top.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(picture)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("  picture: " + picture);
    }
}
