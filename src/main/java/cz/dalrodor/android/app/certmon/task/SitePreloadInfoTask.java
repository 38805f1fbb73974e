/*
 * Fetches a page in the background with the application's OkHttp client and fills a URLData with
 * host, title, description, thumbnail and favicon URL, then hands it to the listener on the UI
 * thread. doInBackground uses only params[0]. On success it parses the HTML with jsoup, fetching
 * again when a meta tag declares a charset other than UTF-8. Open Graph meta tags override the
 * plain HTML title and description. An SSL failure becomes a readable title and message, and any
 * other I/O or argument error clears the host.
 */
package cz.dalrodor.android.app.certmon.task;

import android.os.AsyncTask;
import android.util.Log;

import cz.dalrodor.android.app.certmon.CertificateMonitorApplication;
import cz.dalrodor.android.app.certmon.bean.URLData;
import cz.dalrodor.android.app.certmon.utils.TextUtils;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;

import javax.net.ssl.SSLException;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class SitePreloadInfoTask extends AsyncTask<String, Void, URLData> {

    public static final String TAG = SitePreloadInfoTask.class.getSimpleName();

    /**
     * This may be null, in which case onPostExecute drops the result.
     */
    private OnLoadURLListener listener;

    public SitePreloadInfoTask(SitePreloadInfoTask.OnLoadURLListener listener) {

        this.listener = listener;
    }

    public interface OnLoadURLListener {

        void onLoadURLCompleted(URLData urlData);

    }

    @Override
    protected URLData doInBackground(String... params) {

        OkHttpClient client = CertificateMonitorApplication.componentApplication().okHttpClient();

        // Starts empty; each return path hands back this object with whatever fields were set
        // before it left.
        URLData urlData = new URLData();

        Response response = null;
        InputStream inputStream = null;
        ResponseBody body = null;

        try {

            String requestURL = params[0];

            // The request URL's host is the fallback when the page has no usable og:url. A
            // malformed URL throws MalformedURLException, an IOException, so the host stays null.
            urlData.host = new URL(requestURL).getHost();

            HttpUrl.parse(requestURL);

            // Request.Builder.url throws IllegalArgumentException for a URL OkHttp cannot parse,
            // which the last catch handles.
            Request request = new Request.Builder().url(requestURL).get().build();

            response = client.newCall(request).execute();
            // A non-successful status returns URLData with only the host set.
            if (!response.isSuccessful()) {
                response.close();
                return urlData;
            }

            // Parsing html response body to pick out:
            // 1. meta og:url for host
            // 2. meta property og:image for thumbnail
            body = response.body();
            inputStream = body.byteStream();

            Document doc = Jsoup.parse(inputStream, "UTF-8", requestURL);

            Elements keys = doc.select("meta");
            // The last meta element with a non-empty charset attribute wins. For example,
            // charset="windows-1250" leads to a second fetch parsed as WINDOWS-1250.
            String charset = "UTF-8";
            for (Element key : keys) {
                String tmp = key.attr("charset");
                if (TextUtils.hasText(tmp)) {
                    charset = tmp;
                }
            }

            // Page declares another charset: fetch it again and parse with that charset
            if (!"UTF-8".equals(charset.toUpperCase())) {
                response.close();
                // The first body stream was consumed by the first parse, so a new request is
                // needed to read the bytes again with the declared charset.
                response = client.newCall(request).execute();
                if (!response.isSuccessful()) {
                    response.close();
                    return urlData;
                }

                body = response.body();
                inputStream = body.byteStream();
                doc = Jsoup.parse(inputStream, charset.toUpperCase(), requestURL);
            }

            // The plain title and description are set first, so that og:title and og:description
            // in the loop below overwrite them when present.
            Element title = doc.selectFirst("title");
            if (null != title) {
                urlData.title = title.text();
            }

            Element htmlDescElement = doc.selectFirst("meta[name=description]");
            if (null != htmlDescElement) {
                urlData.description = htmlDescElement.attr("content");
            }

            Elements tags = doc.select("meta");
            for (Element tag : tags) {

                // The property is lower-cased so that OG:IMAGE also matches. A missing attribute
                // gives an empty string, which matches no case.
                String tagProperty = tag.attr("property").toLowerCase();
                String tagContent = tag.attr("content");

                switch (tagProperty) {
                    case "og:url":
                        try {
                            // An unparsable og:url leaves the host taken from the request URL.
                            urlData.host = new URL(tagContent).getHost();
                        } catch (MalformedURLException irrelevant) {
                        }
                        break;

                    case "og:image":
                        urlData.thumbnailURL = tagContent;
                        break;

                    case "og:title":
                        urlData.title = tagContent;
                        break;

                    case "og:description":
                        urlData.description = tagContent;
                        break;
                }

            }

            // favor icon
            urlData.faviconURL = "https://www.google.com/s2/favicons?domain=" + urlData.host;

        } catch (SSLException e) {

            // Walks the cause chain toward the root, but stops on a cause whose own cause has the
            // same class. For example, SSLException caused by CertificateException caused by
            // CertPathValidatorException ends on CertPathValidatorException.
            Throwable cause = e;
            while (null != cause.getCause()) {
                if (cause.getCause()
                        .getClass()
                        .equals(cause.getClass())) {
                    break;
                }

                cause = cause.getCause();
            }

            // A title taken from the page is kept. Otherwise the cause's simple class name is
            // split by TextUtils.splitCamelCase and " Exception" is removed.
            if (!TextUtils.hasText(urlData.title)) {
                urlData.title = TextUtils.splitCamelCase(cause.getClass()
                        .getSimpleName())
                        .replace(" Exception", "");
            }

            urlData.description = cause.getMessage();

        } catch (IOException | IllegalArgumentException irrelevant) {

            // Clears any host set before the error, while fields already filled, such as a title,
            // are kept.
            urlData.host = null;

        } finally {

            // Closes stream, body and response in that order. One IOException here skips the
            // remaining closes and is only printed.
            try {
                if (null != inputStream) {
                    Log.d(TAG, "closing input stream");
                    inputStream.close();
                }
                if (null != body) {
                    Log.d(TAG, "closing response body");
                    body.close();
                }
                if (null != response) {
                    Log.d(TAG, "closing response");
                    response.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        return urlData;
    }

    @Override
    protected void onPostExecute(URLData urlData) {

        // AsyncTask runs onPostExecute on the UI thread, so the listener is called there.
        if (null != listener) {
            listener.onLoadURLCompleted(urlData);
        }
    }
}
