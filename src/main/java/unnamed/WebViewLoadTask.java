/*
 * Runnable that loads a fixed HTML string as text/html in UTF-8 into the view returned by zzuw.a.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzuw;

public final class WebViewLoadTask implements Runnable {
    public final zzuw webView;
    public final String html;

    public WebViewLoadTask(zzuw webView, String html) {
        this.webView = webView;
        this.html = html;
    }

    @Override
    public final void run() {
        zzuw.a(this.webView).loadData(this.html, "text/html", "UTF-8");
    }
}
