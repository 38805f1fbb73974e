/*
 * Monitored certificate entity that refers to its folder by id, defaults to the HTTPS protocol and
 * sequence 1, and carries URL details, the last check's status, time and error text. It also holds
 * its list of per-certificate data rows.
 */
package cz.dalrodor.android.app.certmon.db.entity;

import cz.dalrodor.android.app.certmon.db.AbstractEntity;
import cz.dalrodor.android.app.certmon.db.embed.UrlData;
import cz.dalrodor.android.app.certmon.db.enums.CertificateProtocol;
import cz.dalrodor.android.app.certmon.db.enums.CertificateStatus;

import java.util.Date;
import java.util.List;

@SuppressWarnings("WeakerAccess")
public class CertificateItem extends AbstractEntity
{
	public static final String TABLE_NAME = "certificate_item";

	public Long folderId;

	public CertificateProtocol protocol = CertificateProtocol.HTTPS;

	public UrlData urlData;

	public CertificateStatus status;

	public Date checkedOn;

	public String errorMessage;

	public Integer sequence = 1;

	public List<CertificateItemData> data;
}
