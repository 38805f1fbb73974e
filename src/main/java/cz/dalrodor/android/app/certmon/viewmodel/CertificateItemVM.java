package cz.dalrodor.android.app.certmon.viewmodel;

import cz.dalrodor.android.app.certmon.db.entity.CertificateItem;

import javax.inject.Inject;

/**
 * Certificate items of a folder or of a status filter.
 */
public class CertificateItemVM extends AbstractListVM<CertificateItem> {

    @Inject
    public CertificateItemVM() {
        super();
    }
}
