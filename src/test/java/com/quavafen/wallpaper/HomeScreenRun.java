/*
 * Runs one full start of the app under Robolectric with native graphics on a 360×640 dp xhdpi
 * screen, with the network layer pointed at a local ContentServer. It then prints the home
 * screen's state and renders the decor view into a PNG. The launcher class is read from the
 * package's launch intent, so it follows whatever the manifest declares. The wait before reporting
 * never fails; it prints whatever state was reached.
 */
package com.quavafen.wallpaper;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quavafen.wallpaper.bean.WallPaperCategoryBean;
import com.quavafen.wallpaper.realpage.home.adapter.LazyLabelAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import stubs.server.ContentServer;
import unnamed.NetSettings;

/**
 * The README's run (not part of the suite): starts the content server stand-in, then the app as a user would (the
 * Application, then the launcher from the launcher intent), prints what the home shows and writes
 * target/home.png. Run: mvn -B test -Dtest=HomeScreenRun
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class HomeScreenRun {

    @Test
    public void run() throws Exception {
        // Port 0 lets the server pick a free port, and url() gives the chosen address to
        // NetSettings before any activity sends a request.
        ContentServer server = ContentServer.start(0);
        NetSettings.setHostUrl(server.url());
        Application app = RuntimeEnvironment.getApplication();
        System.out.println("Content server: " + server.url());
        System.out.println("Application: " + app.getClass().getName());

        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The cast is unchecked because the class name is known only at run time.
        @SuppressWarnings("unchecked")
        Class<Activity> launcher = (Class<Activity>) Class.forName(launch.getComponent().getClassName());
        // setup() takes the activity through create, start, resume and visible, so its views are
        // laid out for findViewById and drawing.
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        System.out.println("Launcher: " + launcher.getName());

        TextView search = activity.findViewById(R.id.tv_search_text);
        RecyclerView strip = activity.findViewById(R.id.rv_grid_paper_list);
        String hint = app.getString(R.string.search_wallpaper);
        // Up to 500 rounds of 10 ms, about five seconds, until the strip has items and the search
        // box has left its default hint.
        for (int i = 0; i < 500 && (strip.getAdapter().getItemCount() == 0 || hint.contentEquals(search.getText())); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // One last idle runs work posted by the final update before the state is read.
        shadowOf(Looper.getMainLooper()).idle();

        List<String> names = new ArrayList<>();
        List<WallPaperCategoryBean> items = ((LazyLabelAdapter) strip.getAdapter()).getItems();
        for (WallPaperCategoryBean item : items) {
            // The selected category is printed in brackets.
            names.add(item.isSelect() ? "[" + item.getName() + "]" : item.getName());
        }
        System.out.println("Home screen:");
        System.out.println("  search box: " + search.getText());
        System.out.println("  categories (" + items.size() + ", [selected]): " + String.join(" | ", names));
        System.out.println("  empty state: "
                + (activity.findViewById(R.id.ll_empty).getVisibility() == View.VISIBLE ? "shown" : "hidden"));

        View root = activity.getWindow().getDecorView();
        // The bitmap takes the laid-out size of the decor view; ARGB_8888 keeps full colour for
        // the PNG.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File("target/home.png");
        png.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality argument has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + png.getAbsolutePath() + " (" + bitmap.getWidth() + "x" + bitmap.getHeight() + ")");
        server.stop();
    }
}
