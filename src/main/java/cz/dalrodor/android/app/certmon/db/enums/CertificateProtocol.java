package cz.dalrodor.android.app.certmon.db.enums;

@SuppressWarnings("WeakerAccess")
public enum CertificateProtocol
{
	HTTPS ("https://"),	// Secured HTTP
	@SuppressWarnings("unused")
	FTPS  ("ftps://");	// Secured FTP

	private String protocol;

	CertificateProtocol(String protocol) { this.protocol = protocol; }

	public String getProtocol() { return protocol; }
}
