/*
 * Event wrapper holding the selected CertificateFolder in a public field; the constructor stores
 * the reference unchanged, including null.
 */
package cz.dalrodor.android.app.certmon.bus;

import cz.dalrodor.android.app.certmon.db.entity.CertificateFolder;

/**
 * Certificate Folder has been selected
 */
public class CertificateFolderSelected {
    public CertificateFolder certificateFolder;


    public CertificateFolderSelected(CertificateFolder certificateFolder) {
        this.certificateFolder = certificateFolder;
    }

}
