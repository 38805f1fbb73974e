/*
 * Thin repository over the folder DAO, which is injected once and handed to the base class through
 * getDao. Every query passes straight to the DAO: LiveData results are observed for changes, while
 * Single results emit once.
 */
package cz.dalrodor.android.app.certmon.db.repository;

import androidx.lifecycle.LiveData;

import cz.dalrodor.android.app.certmon.db.AbstractRepository;
import cz.dalrodor.android.app.certmon.db.dao.CertificateFolderDao;
import cz.dalrodor.android.app.certmon.db.entity.CertificateFolder;

import io.reactivex.Single;

import java.util.List;

import javax.inject.Inject;

public class CertificateFolderRepository extends AbstractRepository<CertificateFolder>
{
	private CertificateFolderDao certificateFolderDao;

	@Inject
	public CertificateFolderRepository(CertificateFolderDao dao) {
		certificateFolderDao = dao;
	}

	@Override
	protected CertificateFolderDao getDao() {
		return certificateFolderDao;
	}

	public LiveData<CertificateFolder> get(Long id) {
		return certificateFolderDao.get(id);
	}

	public LiveData<List<CertificateFolder>> get() {
		return certificateFolderDao.get();
	}

	public Single<Long> count() {
		return certificateFolderDao.count();
	}

	/**
	 * One-shot lookup of a folder by id, unlike the observable get(id) above.
	 */
	public Single<CertificateFolder> getSingle(Long id) {
		return certificateFolderDao.getSingle(id);
	}
}
