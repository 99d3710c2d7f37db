package com.mobile.bonrix.anytimerechargeservice;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.mobile.bonrix.anytimerechargeservice.fragments.LoginFragment;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

// The app's start: the launcher activity opens on the login screen. Saves the screen to target/screen.png.
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartTest extends AppTestBase {

    @Test
    public void launcherShowsLoginScreen() throws Exception {
        launch();
        assertTrue(shown() instanceof LoginFragment);
        assertEquals("Login", text(activity.getTextViewToolBarTitle()));
        assertEquals(View.GONE, activity.getTabs().getVisibility());
        assertTrue(activity.findViewById(R.id.Login_btn).isShown());
        assertArrayEquals(new String[]{Manifest.permission.READ_CONTACTS, Manifest.permission.READ_CALL_LOG},
                Shadows.shadowOf(activity).getLastRequestedPermission().requestedPermissions);

        View decor = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
