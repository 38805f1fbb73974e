/*
 * Plain serializable holder for a certificate's subject details: name, organization and address
 * fields plus alternative domains, all null by default.
 */
package cz.dalrodor.android.app.certmon.db.embed;

import java.io.Serializable;
import java.util.ArrayList;

@SuppressWarnings("WeakerAccess")
public class CertData implements Serializable
{
    public String commonName;
    public String businessCategory;
    public String organization;
    public String street;
    public String locality;
    public String country;
    public ArrayList<String> altDomains;
}
