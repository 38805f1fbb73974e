/*
 * Dagger factory for the item repository: get and provideInstance take a DAO from the stored
 * provider and build a new repository. create wraps a provider, and newCertificateItemRepository
 * builds directly from a DAO.
 */
package cz.dalrodor.android.app.certmon.db.repository;

import cz.dalrodor.android.app.certmon.db.dao.CertificateItemDao;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CertificateItemRepository_Factory
		implements Factory<CertificateItemRepository> {
	private final Provider<CertificateItemDao> daoProvider;

	public CertificateItemRepository_Factory(Provider<CertificateItemDao> daoProvider) {
		this.daoProvider = daoProvider;
	}

	@Override
	public CertificateItemRepository get() {
		// Each call yields a new repository rather than a cached one.
		return provideInstance(daoProvider);
	}

	public static CertificateItemRepository provideInstance(
			Provider<CertificateItemDao> daoProvider) {
		return new CertificateItemRepository(daoProvider.get());
	}

	public static CertificateItemRepository_Factory create(
			Provider<CertificateItemDao> daoProvider) {
		return new CertificateItemRepository_Factory(daoProvider);
	}

	public static CertificateItemRepository newCertificateItemRepository(CertificateItemDao dao) {
		return new CertificateItemRepository(dao);
	}
}
