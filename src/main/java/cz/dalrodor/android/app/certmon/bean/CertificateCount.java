/*
 * Plain serializable holder for certificate totals by status, filled from JSON; each boxed count
 * may be null.
 */
package cz.dalrodor.android.app.certmon.bean;

import java.io.Serializable;

/**
 * Certificate Count holding POJO (JSON > POJO)
 */
public class CertificateCount implements Serializable
{
    public Long total;
    public Long valid;
    public Long invalid;
    public Long expired;
    public Long expiring;
    public Long unresolved;
}
