// Stand-in for the device: starts the stand-in server, launches the app's launcher screen under
// Robolectric, the host, and saves what the screen shows as target/start-screen.png.
// Run with: mvn -B test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.seldetor.textonphoto.activity.SplashScreenActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import stubserver.TextArtServer;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    @Test
    public void start() throws Exception {
        TextArtServer server = TextArtServer.startOnFreePort(new File("stubs/server/data"));
        System.setProperty("textart.api.url", server.baseUrl());
        System.setProperty("textart.quotes.url", server.baseUrl());
        try {
            View screen = Robolectric.buildActivity(SplashScreenActivity.class).setup().get()
                    .getWindow().getDecorView();
            Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
            screen.draw(new Canvas(bitmap));
            try (FileOutputStream out = new FileOutputStream("target/start-screen.png")) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Launched SplashScreenActivity against " + server.baseUrl()
                    + "; screen saved as target/start-screen.png");
        } finally {
            server.stop();
        }
    }
}
