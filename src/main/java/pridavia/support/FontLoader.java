/*
 * Builds the app's typeface from a font file in the APK assets; if that file is missing, Typeface
 * throws at runtime.
 */
package pridavia.support;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Typeface;

public final class FontLoader {

    public static Typeface loadAppFont(Context context) {
        AssetManager assetManager = context.getAssets();
        return Typeface.createFromAsset(assetManager, "fonts/Akrobat-SemiBold.ttf");
    }
}
