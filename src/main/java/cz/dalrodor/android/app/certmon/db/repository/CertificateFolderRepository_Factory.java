/*
 * Dagger factory for the folder repository: get and provideInstance take a DAO from the stored
 * provider and build a new repository. create wraps a provider, and newCertificateFolderRepository
 * builds directly from a DAO.
 */
package cz.dalrodor.android.app.certmon.db.repository;

import cz.dalrodor.android.app.certmon.db.dao.CertificateFolderDao;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CertificateFolderRepository_Factory
		implements Factory<CertificateFolderRepository> {
	private final Provider<CertificateFolderDao> daoProvider;

	public CertificateFolderRepository_Factory(Provider<CertificateFolderDao> daoProvider) {
		this.daoProvider = daoProvider;
	}

	@Override
	public CertificateFolderRepository get() {
		// Every call builds a fresh repository; nothing is cached here, so any sharing depends on
		// the provider.
		return provideInstance(daoProvider);
	}

	public static CertificateFolderRepository provideInstance(Provider<CertificateFolderDao> daoProvider) {
		return new CertificateFolderRepository(daoProvider.get());
	}

	public static CertificateFolderRepository_Factory create(Provider<CertificateFolderDao> daoProvider) {
		return new CertificateFolderRepository_Factory(daoProvider);
	}

	public static CertificateFolderRepository newCertificateFolderRepository(CertificateFolderDao dao) {
		return new CertificateFolderRepository(dao);
	}
}
