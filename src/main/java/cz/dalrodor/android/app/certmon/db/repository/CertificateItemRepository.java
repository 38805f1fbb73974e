/*
 * Repository for certificate items that mostly forwards to the item DAO, choosing between
 * folder-scoped and unscoped queries when the folder may be absent. Status filters reach the DAO
 * as enum names, so a null status throws NullPointerException before any query runs.
 * deleteAndResequence renumbers items after a delete, and upsertCertificateWithData logs an
 * analytics event before saving and refreshes widgets afterwards.
 */
package cz.dalrodor.android.app.certmon.db.repository;

import android.os.Bundle;

import androidx.lifecycle.LiveData;

import cz.dalrodor.android.app.certmon.CertificateMonitorApplication;
import cz.dalrodor.android.app.certmon.bean.CertificateCount;
import cz.dalrodor.android.app.certmon.db.AbstractRepository;
import cz.dalrodor.android.app.certmon.db.dao.CertificateItemDao;
import cz.dalrodor.android.app.certmon.db.entity.CertificateFolder;
import cz.dalrodor.android.app.certmon.db.entity.CertificateItem;
import cz.dalrodor.android.app.certmon.db.enums.CertificateStatus;
import cz.dalrodor.android.app.certmon.db.join.CertificateItemWrapper;

import io.reactivex.Single;

import java.util.List;

import javax.inject.Inject;

public class CertificateItemRepository extends AbstractRepository<CertificateItem>
{
	private CertificateItemDao certificateItemDao;

	@Inject
	public CertificateItemRepository(CertificateItemDao dao) {
		certificateItemDao = dao;
	}

	@Override
	protected CertificateItemDao getDao() {
		return certificateItemDao;
	}

	/**
	 * Deletes first, then asks the DAO to renumber every item; the returned value is the delete
	 * count only, and the resequence count is discarded.
	 */
	public int deleteAndResequence(CertificateItem object) {
		int result = certificateItemDao.delete(object);
		certificateItemDao.resequenceAll();
		return result;
	}

	public int resequenceAll() {
		return certificateItemDao.resequenceAll();
	}

	public LiveData<CertificateItem> get(Long id) {
		return certificateItemDao.get(id);
	}

	public LiveData<List<CertificateItem>> get() {
		return certificateItemDao.get();
	}

	public Single<Long> count() {
		return certificateItemDao.count();
	}

	public Single<List<CertificateItem>> load() {
		return certificateItemDao.load();
	}

	public Single<List<CertificateItem>> loadForFolder(Long folderId) {
		return certificateItemDao.loadForFolder(folderId);
	}

	public Single<List<CertificateItem>> loadForStatus(CertificateStatus status) {
		return certificateItemDao.loadForStatus(status.name());
	}

	/**
	 * A null folder, or a folder whose id is null, falls back to filtering by status across all
	 * folders; for example, folder id 3 with EXPIRED queries only that folder's EXPIRED items.
	 */
	public Single<List<CertificateItem>> loadForFolderStatus(CertificateFolder folder, CertificateStatus status) {
		return folder == null || folder.id == null ?
				certificateItemDao.loadForStatus(status.name()) :
				certificateItemDao.loadForFolderStatus(folder.id, status.name());
	}

	public Single<List<CertificateItemWrapper>> getOkAndExpiring() {
		return certificateItemDao.getOkAndExpiring();
	}

	public LiveData<List<CertificateItem>> getForStatus(CertificateStatus status) {
		return certificateItemDao.getForStatus(status.name());
	}

	/**
	 * Same folder fallback as loadForFolderStatus, but the result is observable LiveData instead
	 * of a one-shot Single.
	 */
	public LiveData<List<CertificateItem>> getForFolderStatus(CertificateFolder folder, CertificateStatus status) {
		return folder == null || folder.id == null ?
				certificateItemDao.getForStatus(status.name()) :
				certificateItemDao.getForFolderStatus(folder.id, status.name());
	}

	public LiveData<List<CertificateItem>> getForFolder(Long folderId) {
		return certificateItemDao.getForFolder(folderId);
	}

	public Single<Long> countForFolder(Long folderId) {
		return certificateItemDao.countForFolder(folderId);
	}

	public LiveData<CertificateCount> getCount() {
		return certificateItemDao.getCount();
	}

	public Single<CertificateCount> getCountSingle() {
		return certificateItemDao.getCountSingle();
	}

	/**
	 * A null folderId selects the count over all items instead of one folder.
	 */
	public LiveData<CertificateCount> getCount(Long folderId) {
		return folderId != null ?
				certificateItemDao.getCount(folderId) :
				certificateItemDao.getCount();
	}

	/**
	 * Unlike getCount(Long), there is no null check here: folderId goes to the DAO as given.
	 */
	public Single<CertificateCount> getCountSingle(Long folderId) {
		return certificateItemDao.getCountSingle(folderId);
	}

	public boolean upsertCertificateWithData(CertificateItem item) {
		// Track the event
		Bundle bundle = new Bundle();
		bundle.putString("content_type", "url");
		// urlData must be set; a null urlData throws here before anything is saved. Because the
		// event is logged first, it is recorded even if the upsert below later fails.
		bundle.putString("content", item.urlData.url);
		CertificateMonitorApplication.getFirebaseAnalytics().logEvent("new_site", bundle);

		// Perform the update
		boolean result = certificateItemDao.upsertCertificateWithData(item);
		// Widgets refresh only after the DAO call returns normally; if the upsert throws, this
		// step is skipped.
		updateWidgets();
		return result;
	}
}
