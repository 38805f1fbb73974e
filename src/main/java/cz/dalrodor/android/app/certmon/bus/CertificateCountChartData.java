/*
 * Event wrapper that holds one CertificateCount in a public, reassignable field, stored by the
 * constructor exactly as given.
 */
package cz.dalrodor.android.app.certmon.bus;

import cz.dalrodor.android.app.certmon.bean.CertificateCount;

/**
 * Certificate count chart data are ready.
 */
public class CertificateCountChartData {
    public CertificateCount certificateCount;


    public CertificateCountChartData(CertificateCount certificateCount) {
        this.certificateCount = certificateCount;
    }

}
