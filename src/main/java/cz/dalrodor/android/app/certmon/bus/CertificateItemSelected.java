/*
 * Event wrapper that carries one CertificateItem through a public field, set straight from the
 * constructor argument without checks.
 */
package cz.dalrodor.android.app.certmon.bus;

import cz.dalrodor.android.app.certmon.db.entity.CertificateItem;

/**
 * Certificate Item has been selected
 */
public class CertificateItemSelected {
    public CertificateItem certificateItem;

    public CertificateItemSelected(CertificateItem certificateItem) {
        this.certificateItem = certificateItem;
    }

}
