package lanrilor.soundbooster.speakerbooster;

import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.util.Log;
import android.widget.ImageView;

/**
 * Small helpers the screens share: the network check, opening an address, theme drawables, the
 * app's log and setting an image.
 */
public final class AppUtils {
    private static final String TAG = "SpeakerBooster";

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = manager != null ? manager.getActiveNetworkInfo() : null;
        return network != null && network.isConnected();
    }

    public static void openUrl(Context context, String url) {
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    /**
     * Resolves a theme attribute of the context's theme, such as R.attr.ButtonClickSelect, to its
     * drawable.
     */
    public static Drawable themeDrawable(Context context, int attr) {
        TypedArray values = context.obtainStyledAttributes(new int[]{attr});
        Drawable drawable = values.getDrawable(0);
        values.recycle();
        return drawable;
    }

    public static void log(String message) {
        Log.d(TAG, message);
    }

    public static void loadImage(ImageView imageView, int drawableId) {
        imageView.setImageResource(drawableId);
    }
}
