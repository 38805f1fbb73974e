/*
 * Dagger factory for the data repository: get and provideInstance pull a DAO from the stored
 * provider and build a new repository. create wraps a provider, and
 * newCertificateItemDataRepository builds straight from a DAO.
 */
package cz.dalrodor.android.app.certmon.db.repository;

import cz.dalrodor.android.app.certmon.db.dao.CertificateItemDataDao;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CertificateItemDataRepository_Factory
		implements Factory<CertificateItemDataRepository> {
	private final Provider<CertificateItemDataDao> daoProvider;

	public CertificateItemDataRepository_Factory(Provider<CertificateItemDataDao> daoProvider) {
		this.daoProvider = daoProvider;
	}

	@Override
	public CertificateItemDataRepository get() {
		// A new repository comes back on every call, each using whatever DAO the provider supplies
		// then.
		return provideInstance(daoProvider);
	}

	public static CertificateItemDataRepository provideInstance(
			Provider<CertificateItemDataDao> daoProvider) {
		return new CertificateItemDataRepository(daoProvider.get());
	}

	public static CertificateItemDataRepository_Factory create(
			Provider<CertificateItemDataDao> daoProvider) {
		return new CertificateItemDataRepository_Factory(daoProvider);
	}

	public static CertificateItemDataRepository newCertificateItemDataRepository(
			CertificateItemDataDao dao) {
		return new CertificateItemDataRepository(dao);
	}
}
