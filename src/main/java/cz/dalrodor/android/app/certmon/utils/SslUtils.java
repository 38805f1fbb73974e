package cz.dalrodor.android.app.certmon.utils;

import cz.dalrodor.android.app.certmon.db.entity.CertificateItemData;

import java.security.cert.CertificateParsingException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.bouncycastle.asn1.ASN1ObjectIdentifier;
import org.bouncycastle.asn1.x500.RDN;
import org.bouncycastle.asn1.x500.X500Name;
import org.bouncycastle.asn1.x500.style.BCStyle;
import org.bouncycastle.asn1.x500.style.IETFUtils;

public class SslUtils {

    /**
     * Fills the subject fields of certificate.info. A field is null when the subject lacks that
     * attribute. name is the host that was connected to.
     */
    public static void setDetails(X509Certificate x509Certificate, X500Name x500name, CertificateItemData certificate, String name) {
        certificate.info.commonName = getData(x500name, BCStyle.CN);
        certificate.info.businessCategory = getData(x500name,BCStyle.BUSINESS_CATEGORY);
        certificate.info.organization = getData(x500name,BCStyle.O);
        certificate.info.locality = getData(x500name,BCStyle.L);
        certificate.info.street = getData(x500name,BCStyle.STREET);
        certificate.info.country = getData(x500name,BCStyle.C);
        certificate.info.altDomains = getAltDomainNames(x509Certificate, name);
    }

    /**
     * Takes only the first RDN of the requested type, and the first value of that RDN.
     * valueToString escapes commas, and the replace turns "\," back into ",". Returns null when
     * the attribute is absent.
     */
    public static String getData(X500Name name, ASN1ObjectIdentifier id) {
        String result = null;
        RDN[] rdns = name.getRDNs(id);
        if (rdns != null && rdns.length > 0) {
            result = IETFUtils.valueToString(rdns[0].getFirst().getValue()).replace("\\,", ",");
        }
        return result;
    }


    /**
     * this method return alternative domain names of certificate - see {@link #getSubjectAlternativeNames}
     * The host name itself is left out; names are returned only if one of them matches the host name.
     *
     * could be empty
     **/
    private static ArrayList<String> getAltDomainNames(X509Certificate certificate, String hostName) {
        boolean isCandidate = false;
        ArrayList<String> result = new ArrayList<>();

        // getBasicConstraints returns -1 for a non-CA certificate. CA certificates therefore
        // always yield an empty list.
        if (certificate.getBasicConstraints() == -1) {
            ArrayList<String> names = getSubjectAlternativeNames(certificate, hostName);
            if (!names.isEmpty()) {
                for (String name : names) {
                    if (hostName.matches(name.replace("*", ".*?"))) {
                        isCandidate = true;
                        break;
                    }
                }
                for (String name : names) {
                    // Names are trimmed only for this comparison. A name is added as it stands.
                    if (!name.trim().equals(hostName)) {
                        result.add(name);
                    }
                }
            }
        }
        // Names are kept only if at least one of them matched the host name.
        return isCandidate ? result : new ArrayList<String>();
    }


    /**
     * Collects the string valued otherName and dNSName entries of the certificate.
     * @param hostName actual connected host
     * @return list of Alternative names (with wildcard) from CERT
     */
    public static ArrayList<String> getSubjectAlternativeNames(X509Certificate x509Cert, String hostName) {

        ArrayList<String> result = new ArrayList<>();

        try {
            Collection subjectAlternativeNames = x509Cert.getSubjectAlternativeNames();
            // Null means the certificate has no subject alternative name extension.
            if (subjectAlternativeNames == null) {
                return new ArrayList<>();
            }

            // Each entry is a list of two items: an Integer name type, then the value. Only string
            // values are taken. Non-string values, such as byte arrays, are skipped by the
            // instanceof checks.
            for (Object item : subjectAlternativeNames) {
                List itemTmp = (List) item;
                int type = ((Integer) itemTmp.get(0)).intValue();

                switch (type) {
                    // Only types 0 and 2 contribute names. All other types are ignored.
                    case 0:
                        // otherName                       -- OtherName,
                        // where OtherName ::= SEQUENCE {
                        //                       type-id    OBJECT IDENTIFIER,
                        //                       value      [0] EXPLICIT ANY DEFINED BY type-id }
                        if (itemTmp.toArray()[1] instanceof String) {
                            result.add((String) itemTmp.toArray()[1]);
                        }
                        break;
                    case 1:
                        // rfc822Name                      -- IA5String,
                        break;
                    case 2:
                        // dNSName                         -- IA5String,
                        if (itemTmp.toArray()[1] instanceof String) {
                            result.add((String) itemTmp.toArray()[1]);
                        }
                        break;
                    case 3:
                        // 3 -- x400Address -- ORAddress (not used)
                        break;
                    case 4:
                        // directoryName                   --  X501.Name, (not used)
                        break;
                    case 5:
                        // ediPartyName                    -- EDIPartyName

                        break;
                    case 6:
                        // uniformResourceIdentifier       -- IA5String,
                        break;
                    case 7:
                        /*
                        iPAddress                       -- OCTET STRING, (8 bytes defining
                                                        -- an IPv6 address range as specified
                                                        -- in [RFC1883])
                                                        -- or (4 bytes defining an IPv4
                                                        -- address range as specified in
                                                        -- [RFC791])
                                                        -- where length of the OCTET STRING
                                                        -- determines which address range is present
                         */
                        break;
                    case 8:
                        // registeredID                    -- OBJECT IDENTIFIER,
                        break;
                }
            }

        } catch (CertificateParsingException e) {
        }

        return result;
    }
}
