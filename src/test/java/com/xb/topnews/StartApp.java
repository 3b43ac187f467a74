/*
 * Launches MainTabActivity against a stub server that was started before the application is
 * created. It pumps the main looper for a fixed time, then walks the view tree to print every
 * visible non-empty text. Finally it renders the decor view into a PNG. Nothing is asserted: the
 * run only shows what the launcher displays.
 */
package com.xb.topnews;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mytopnews.stub.StubServerSupport;
import com.xb.topnews.views.MainTabActivity;

import java.io.FileOutputStream;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The README's Start: the stub server, and the app launched against it under Robolectric; prints
 * the launcher's visible texts and saves it as target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    private static final StubServerSupport stub = new StubServerSupport();

    /**
     * Before the host creates NewsApplication, whose start already makes requests.
     */
    @BeforeClass
    public static void startServer() throws Exception {
        stub.before();
    }

    @Test
    public void start() throws Exception {
        MainTabActivity activity = Robolectric.setupActivity(MainTabActivity.class);
        // 200 passes of 10 ms give replies about 2 s to arrive. Unlike idleUntil there is no
        // condition, so the wait is always the full time.
        for (int i = 0; i < 200; i++) {
            Thread.sleep(10);
            shadowOf(getMainLooper()).idle();
        }
        View screen = activity.getWindow().getDecorView();
        printTexts(screen);
        // The bitmap takes the laid-out size of the decor view. A zero width or height would make
        // createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // The relative path resolves against the working directory, whose target folder must
        // already exist or the stream cannot be opened.
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: target/start.png");
        stub.server.stop();
    }

    private static void printTexts(View view) {
        // Only views with some part on screen (per getGlobalVisibleRect) and non-empty text are
        // printed, in depth-first pre-order.
        if (view instanceof TextView && view.getGlobalVisibleRect(new Rect()) && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        // The instanceof check sits in the loop condition, so a plain view runs zero iterations.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            printTexts(((ViewGroup) view).getChildAt(i));
        }
    }
}
