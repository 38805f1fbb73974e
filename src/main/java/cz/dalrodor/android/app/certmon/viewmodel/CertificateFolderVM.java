package cz.dalrodor.android.app.certmon.viewmodel;

import cz.dalrodor.android.app.certmon.db.entity.CertificateFolder;

import javax.inject.Inject;

/**
 * Certificate folders shown on the home screen.
 */
public class CertificateFolderVM extends AbstractListVM<CertificateFolder> {

    @Inject
    public CertificateFolderVM() {
        super();
    }
}
