/*
 * Serializable holder describing a monitored address; url starts as an empty string while every
 * other text field starts null.
 */
package cz.dalrodor.android.app.certmon.db.embed;

import java.io.Serializable;

@SuppressWarnings("WeakerAccess")
public class UrlData implements Serializable
{
    public String url = "";
    public String title;
    public String description;
    public String host;
    public String thumbnailUrl;
    public String faviconUrl;
}
