/*
 * Possible outcomes of a certificate check, shared by items and their data rows.
 */
package cz.dalrodor.android.app.certmon.db.enums;

@SuppressWarnings("WeakerAccess")
public enum CertificateStatus
{
	VALID,
	EXPIRING,
	EXPIRED,
	INVALID,
	UNRESOLVED
}
