// Makes the host act as a device does: Robolectric's AssetManager.list(path) returns every file
// below an asset folder ("color/color1.png", ...), as aapt's zip holds no folder entries, where a
// device returns the folder's own entries ("color", ...). Registered for every run in
// src/test/resources/robolectric.properties.
import static org.robolectric.util.reflector.Reflector.reflector;

import android.content.res.AssetManager;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowArscAssetManager14;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

import java.io.IOException;
import java.util.Arrays;

@Implements(AssetManager.class)
public class DirectAssetList extends ShadowArscAssetManager14 {
    @RealObject private AssetManager assets;

    @Implementation
    protected String[] list(String path) throws IOException {
        return Arrays.stream(reflector(Listing.class, assets).list(path))
                .map(name -> name.contains("/") ? name.substring(0, name.indexOf('/')) : name)
                .distinct().toArray(String[]::new);
    }

    @ForType(AssetManager.class)
    interface Listing {
        @Direct
        String[] list(String path) throws IOException;
    }
}
