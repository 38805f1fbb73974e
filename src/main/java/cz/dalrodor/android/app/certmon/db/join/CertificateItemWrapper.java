/*
 * Pairs one certificate item with its data rows, the shape the item repository's getOkAndExpiring
 * query returns.
 */
package cz.dalrodor.android.app.certmon.db.join;

import cz.dalrodor.android.app.certmon.db.entity.CertificateItem;
import cz.dalrodor.android.app.certmon.db.entity.CertificateItemData;

import java.util.List;

public class CertificateItemWrapper
{
	public CertificateItem item;

	public List<CertificateItemData> datas;
}
