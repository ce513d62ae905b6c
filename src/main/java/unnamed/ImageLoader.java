/*
 * Asynchronous: enqueue returns at once, and the response arrives on an OkHttp worker thread. One
 * static client serves every load.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Loads an image from a URL into an ImageView; a failed load leaves the view as it is.
 */
public class ImageLoader {

    public static final OkHttpClient client = new OkHttpClient();

    public static void loadImage(Context context, String url, final ImageView imageView) {
        // context is unused. Nothing keeps or cancels the call, so a late response still reaches
        // the view.
        client.newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Decoding runs on the network thread, so the UI thread only sets the result. A
                // body that is not an image decodes to null.
                final Bitmap bitmap = BitmapFactory.decodeStream(response.body().byteStream());
                // Closed after decoding, because decodeStream has consumed the body by then.
                response.close();
                if (bitmap != null) {
                    // post moves the setter onto the view's UI thread.
                    imageView.post(() -> imageView.setImageBitmap(bitmap));
                }
            }
        });
    }
}
