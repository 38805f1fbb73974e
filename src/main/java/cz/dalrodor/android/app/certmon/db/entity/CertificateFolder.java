/*
 * Folder entity with its table name, a caption defaulting to empty, an optional description and a
 * sequence starting at 1.
 */
package cz.dalrodor.android.app.certmon.db.entity;

import cz.dalrodor.android.app.certmon.db.AbstractEntity;

@SuppressWarnings("WeakerAccess")
public class CertificateFolder extends AbstractEntity
{
	public static final String TABLE_NAME = "certificate_folder";

	public String caption = "";

	public String description;

	public Integer sequence = 1;
}
