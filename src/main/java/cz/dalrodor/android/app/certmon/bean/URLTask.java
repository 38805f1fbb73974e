/*
 * Fetches a web page off the main thread and pulls preview data from it: host, title, description,
 * thumbnail and favicon address. It hands the result to the listener on the main thread. Failures
 * never cancel delivery: the listener always receives a URLData, filled only as far as the work
 * got.
 */
package cz.dalrodor.android.app.certmon.bean;

import android.os.AsyncTask;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;

/**
 * AsyncTask fetching/scrapping and loading URL
 */
public class URLTask extends AsyncTask<String, Void, URLData>
{
    /**
     * May be null, in which case the result is dropped.
     */
    private OnLoadURLListener listener;

    public interface OnLoadURLListener
    {
        void onLoadURLCompleted(URLData data);
    }

    public URLTask(OnLoadURLListener listener)
    {
        this.listener = listener;
    }


    @Override
    protected URLData doInBackground(String... strings)
    {
        // Created before the try so the partially filled object is still returned after an
        // IOException.
        URLData ret = new URLData();
        try
        {
            // Only the first argument is used, and at least one must be passed.
            String url = strings[0];
            if (!url.startsWith("http://") && !url.startsWith("https://"))
                url = "https://" + url;

            // A malformed address throws MalformedURLException, an IOException, so the result
            // comes back entirely empty.
            ret.host = new URL(url).getHost();

            // If the fetch throws, only host is filled and faviconURL stays null.
            Document doc = Jsoup.connect(url).get();

            Element title = doc.selectFirst("title");
            if (title != null)
                ret.title = title.text();

            // Plain title and description are read first so the Open Graph values in the loop
            // below override them when present.
            Element desc = doc.selectFirst("meta[name=description]");
            if (desc != null)
                ret.description = desc.attr("content");

            for (Element el : doc.select("meta"))
            {
                // Lowercased so mixed-case property names such as "OG:Title" still match, and meta
                // tags without a property become "" and match no case.
                String key = el.attr("property").toLowerCase();
                String value = el.attr("content");
                switch (key)
                {
                    case "og:description":
                        ret.description = value;
                        break;

                    case "og:title":
                        ret.title = value;
                        break;

                    case "og:image":
                        ret.thumbnailURL = value;
                        break;

                    case "og:url":
                        // og:url replaces the host taken from the requested URL, unless it is malformed.
                        try
                        {
                            ret.host = new URL(value).getHost();
                        }
                        catch (MalformedURLException ignored)
                        {
                        }
                        break;
                }
            }

            // Built from the final host, so it reflects any og:url override and is set only when
            // the fetch succeeds.
            ret.faviconURL = "https://www.google.com/s2/favicons?domain=" + ret.host;
        }
        catch (IOException e)
        {
            // Return whatever has been collected so far
        }

        return ret;
    }

    @Override
    protected void onPostExecute(URLData data)
    {
        // Runs on the main thread after doInBackground, so the listener may touch views.
        if (this.listener != null)
            listener.onLoadURLCompleted(data);
    }
}
