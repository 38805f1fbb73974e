package cz.dalrodor.android.app.certmon.bean;

/**
 * A POJO for data from Jsoup
 */
public class URLData
{
    /**
     * Every field stays null unless URLTask finds a value for it.
     */
    public String host;
    public String title;
    public String description;
    public String thumbnailURL;
    public String faviconURL;
}
