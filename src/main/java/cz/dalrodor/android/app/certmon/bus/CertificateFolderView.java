/*
 * Event wrapper for a folder view request; it keeps the given CertificateFolder reference
 * unchanged in a public, reassignable field.
 */
package cz.dalrodor.android.app.certmon.bus;

import cz.dalrodor.android.app.certmon.db.entity.CertificateFolder;

/**
 * Certificate Folder view requested
 */
public class CertificateFolderView {
    public CertificateFolder certificateFolder;


    public CertificateFolderView(CertificateFolder certificateFolder) {
        this.certificateFolder = certificateFolder;
    }

}
