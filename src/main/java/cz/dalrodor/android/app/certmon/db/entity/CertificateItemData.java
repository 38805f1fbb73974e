/*
 * One certificate record tied to an item through itemId, holding subject info, a validity window
 * from validFrom to validTill, its own status and a sequence starting at 1.
 */
package cz.dalrodor.android.app.certmon.db.entity;

import cz.dalrodor.android.app.certmon.db.AbstractEntity;
import cz.dalrodor.android.app.certmon.db.embed.CertData;
import cz.dalrodor.android.app.certmon.db.enums.CertificateStatus;

import java.util.Date;

@SuppressWarnings("WeakerAccess")
public class CertificateItemData extends AbstractEntity
{
	public static final String TABLE_NAME = "certificate_item_data";

	public Long itemId;

	public CertData info;

	public Date validFrom;

	public Date validTill;

	public CertificateStatus status;

	public Integer sequence = 1;
}
