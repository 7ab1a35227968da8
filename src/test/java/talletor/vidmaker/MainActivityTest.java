/*
 * Robolectric test of MainActivity's three entry buttons. Each click is checked against the next
 * started activity through PhotoScreensTest.opened, and the finishing state shows that only the
 * designer button closes the main screen.
 */
package talletor.vidmaker;

import static org.junit.Assert.*;
import static talletor.vidmaker.PhotoScreensTest.opened;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import texton.imagedesign.MenuActivity;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Test
    public void picturesOpenPickerAndMyVideosAndButtonOpensDesigner() {
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        a.findViewById(R.id.img_create_video).performClick();
        opened(a, PickPhotosActivity.class);
        a.findViewById(R.id.img_my_videos).performClick();
        opened(a, MyVideoActivity.class);
        // Checked before the designer click, because both earlier buttons leave MainActivity
        // running.
        assertFalse(a.isFinishing());
        a.findViewById(R.id.btn_image_designer).performClick();
        opened(a, MenuActivity.class);
        assertTrue(a.isFinishing());
    }
}
