/*
 * Starts the index screen against the stub server and waits until the category strip has tabs and
 * the floating ad is on screen. It then walks the view tree to collect the visible texts and
 * renders the window into a bitmap. Both the walk and the drawing start from the decor view, so
 * the output covers the whole window.
 */
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dataoke.shoppingguide.app763266.R;
import com.veldeza.shoppingguide.page.index.aindex.IndexActivity;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * The start (not a test): StubServer, then IndexActivity; prints what the home tab shows once it
 * has loaded and saves a screenshot to target/launcher.png. Run with the README's start command.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launcher extends AppTestBase {

    @Test
    public void launch() throws Exception {
        IndexActivity activity = startIndex();
        ViewGroup strip = shown(activity, R.id.custom_smart_text_tab);
        // The strip's first child holds the tab views, so a count above zero means the categories
        // have loaded.
        waitUntil(() -> ((ViewGroup) strip.getChildAt(0)).getChildCount() > 0
                && shown(activity, R.id.drag_float_view_index_ad) != null);
        StringBuilder texts = new StringBuilder("Home tab shows:\n");
        print(activity.getWindow().getDecorView(), texts);
        System.out.println(texts);
        View root = activity.getWindow().getDecorView();
        // The bitmap takes the decor view's laid-out size, and native graphics mode makes draw
        // fill it with real pixels.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/launcher.png")) {
            // PNG is lossless, so the quality argument of 100 has no effect; FileOutputStream
            // throws if the target directory does not exist.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: target/launcher.png");
    }

    private static void print(View view, StringBuilder texts) {
        // A view that is not visible is skipped together with all its children, so texts in hidden
        // or gone subtrees are never printed.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty texts are left out, and each printed text is indented by two spaces.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.append("  ").append(((TextView) view).getText()).append('\n');
        }
        // Because the instanceof check sits in the loop condition, the loop ends at once for leaf
        // views.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            print(((ViewGroup) view).getChildAt(i), texts);
        }
    }
}
