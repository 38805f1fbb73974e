/*
 * Thin repository over the certificate data DAO, injected once and exposed to the base class
 * through getDao. Each query forwards unchanged; LiveData results are observed for changes, Single
 * results emit once.
 */
package cz.dalrodor.android.app.certmon.db.repository;

import androidx.lifecycle.LiveData;

import cz.dalrodor.android.app.certmon.db.AbstractRepository;
import cz.dalrodor.android.app.certmon.db.dao.CertificateItemDataDao;
import cz.dalrodor.android.app.certmon.db.entity.CertificateItemData;

import io.reactivex.Single;

import java.util.List;

import javax.inject.Inject;

public class CertificateItemDataRepository extends AbstractRepository<CertificateItemData>
{
	private CertificateItemDataDao certificateItemDataDao;

	@Inject
	public CertificateItemDataRepository(CertificateItemDataDao dao) {
		certificateItemDataDao = dao;
	}

	@Override
	protected CertificateItemDataDao getDao() {
		return certificateItemDataDao;
	}

	public LiveData<CertificateItemData> get(Long id) {
		return certificateItemDataDao.get(id);
	}

	public LiveData<List<CertificateItemData>> get() {
		return certificateItemDataDao.get();
	}

	public Single<Long> count() {
		return certificateItemDataDao.count();
	}

	/**
	 * Observes the data rows the DAO returns for one item id.
	 */
	public LiveData<List<CertificateItemData>> getForItem(Long itemId) {
		return certificateItemDataDao.getForItem(itemId);
	}
}
