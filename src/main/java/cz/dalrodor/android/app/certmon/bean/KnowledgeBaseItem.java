/*
 * Serializable holder for a knowledge-base link with its title and description.
 */
package cz.dalrodor.android.app.certmon.bean;

import java.io.Serializable;

/**
 * KnowledgeBase holding POJO
 */
public class KnowledgeBaseItem implements Serializable
{
    public String url;
    public String title;
    public String description;
}
