/*
 * A WebView that installs its own WebViewClient when built and forwards page start, page finish
 * and main-frame load errors to one optional listener. The listener is looked up at each event, so
 * it can be set, replaced or cleared at any time after construction.
 */
package cz.dalrodor.android.app.certmon.ui.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * WebView that keeps navigation inside itself and reports page loading to an OnLoadListener.
 */
public class InfoWebView extends WebView {

    /**
     * Null until setOnLoadListener is called; while null, events are dropped.
     */
    private OnLoadListener onLoadListener;

    public InfoWebView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // If this client is replaced by a later setWebViewClient call, the listener gets no more
        // events.
        setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                if (onLoadListener != null) {
                    onLoadListener.onPageStarted(view, url, favicon);
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if (onLoadListener != null) {
                    onLoadListener.onLoadFinished(view, url);
                }
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // only a failure of the page itself counts, not one of its images or scripts
                if (onLoadListener != null && request.isForMainFrame()) {
                    onLoadListener.onLoadError(view, request, error);
                }
            }
        });
    }

    public void setOnLoadListener(OnLoadListener onLoadListener) {
        this.onLoadListener = onLoadListener;
    }

    public interface OnLoadListener {

        void onPageStarted(WebView view, String url, Bitmap favicon);

        /**
         * Forwarded whether or not an error was reported first, so a listener that tracks failure
         * must keep its own flag.
         */
        void onLoadFinished(WebView view, String url);

        void onLoadError(WebView view, WebResourceRequest request, WebResourceError error);
    }
}
