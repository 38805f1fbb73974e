package cz.dalrodor.android.app.certmon.di;

import android.app.Application;
import android.content.Context;

import androidx.lifecycle.ViewModel;

import cz.dalrodor.android.app.certmon.di.support.ViewModelKey;
import cz.dalrodor.android.app.certmon.receiver.StartCheckerServiceReceiver;
import cz.dalrodor.android.app.certmon.receiver.ValidationReceiver;
import cz.dalrodor.android.app.certmon.ui.activity.BackupAndRestoreActivity;
import cz.dalrodor.android.app.certmon.ui.activity.KnowledgeBaseActivity;
import cz.dalrodor.android.app.certmon.ui.activity.MainActivity;
import cz.dalrodor.android.app.certmon.ui.fragment.AboutApplicationFragment;
import cz.dalrodor.android.app.certmon.ui.fragment.CertificateFilterStatusFragment;
import cz.dalrodor.android.app.certmon.ui.fragment.CertificateFolderDetailFragment;
import cz.dalrodor.android.app.certmon.ui.fragment.CertificateFolderEditFragment;
import cz.dalrodor.android.app.certmon.ui.fragment.CertificateItemDetailFragment;
import cz.dalrodor.android.app.certmon.ui.fragment.CertificateItemEditFragment;
import cz.dalrodor.android.app.certmon.ui.fragment.HomeFragment;
import cz.dalrodor.android.app.certmon.ui.fragment.KnowledgeBaseFragment;
import cz.dalrodor.android.app.certmon.ui.fragment.KnowledgeBaseWebFragment;
import cz.dalrodor.android.app.certmon.ui.fragment.SkuFragment;
import cz.dalrodor.android.app.certmon.ui.fragment.WebFragment;
import cz.dalrodor.android.app.certmon.viewmodel.BackupVM;
import cz.dalrodor.android.app.certmon.viewmodel.CertificateFolderVM;
import cz.dalrodor.android.app.certmon.viewmodel.CertificateItemVM;
import cz.dalrodor.android.app.certmon.viewmodel.PurchaseInfoWrapperVM;

import dagger.Binds;
import dagger.Module;
import dagger.android.ContributesAndroidInjector;
import dagger.multibindings.IntoMap;

/**
 * General scope module.
 */
@Module(includes = {
})
public abstract class ModuleGeneral
{
    /**
     * Context injection.
     *
     * @param application
     *            Application instance
     * @return Context instance
     */
    @Binds
    abstract Context context(Application application);

    /**
     * HomeFragment injection.
     */
    @ContributesAndroidInjector
    abstract HomeFragment homeFragment();

    /**
     * CertificateFolderDetailFragment injection.
     */
    @ContributesAndroidInjector
    abstract CertificateFolderDetailFragment certificateFolderDetailFragment();

    /**
     * CertificateFolderEditFragment injection.
     */
    @ContributesAndroidInjector
    abstract CertificateFolderEditFragment certificateFolderEditFragment();

    /**
     * CertificateItemDetailFragment injection.
     */
    @ContributesAndroidInjector
    abstract CertificateItemDetailFragment certificateItemDetailFragment();

    /**
     * CertificateItemEditFragment injection.
     */
    @ContributesAndroidInjector
    abstract CertificateItemEditFragment certificateItemEditFragment();

    /**
     * CertificateFilterStatusFragment injection.
     */
    @ContributesAndroidInjector
    abstract CertificateFilterStatusFragment certificateFilterStatusFragment();

    /**
     * KnowledgeBaseFragment injection.
     */
    @ContributesAndroidInjector
    abstract KnowledgeBaseFragment knowledgeBaseFragment();

    /**
     * KnowledgeBaseWebFragment injection.
     */
    @ContributesAndroidInjector
    abstract KnowledgeBaseWebFragment knowledgeBaseWebFragment();

    /**
     * WebFragment injection.
     */
    @ContributesAndroidInjector
    abstract WebFragment webFragment();

    /**
     * AboutApplicationFragment injection.
     */
    @ContributesAndroidInjector
    abstract AboutApplicationFragment aboutApplicationFragment();

    /**
     * SkuFragment injection.
     */
    @ContributesAndroidInjector
    abstract SkuFragment skuFragment();

    /**
     * MainActivity injection.
     */
    @ContributesAndroidInjector
    abstract MainActivity mainActivity();

    /**
     * BackupAndRestoreActivity injection.
     */
    @ContributesAndroidInjector
    abstract BackupAndRestoreActivity backupAndRestoreActivity();

    /**
     * ValidationReceiver injection.
     */
    @ContributesAndroidInjector
    abstract ValidationReceiver validationReceiver();

    /**
     * StartCheckerServiceReceiver injection.
     */
    @ContributesAndroidInjector
    abstract StartCheckerServiceReceiver synchronizationServiceReceiver();

    /**
     * KnowledgeBaseActivity injection.
     */
    @ContributesAndroidInjector
    abstract KnowledgeBaseActivity knowledgeBaseActivity();

    /**
     * Create ViewModel injection for CertificateFolderVM.
     */
    @Binds
    @IntoMap
    @ViewModelKey(CertificateFolderVM.class)
    abstract ViewModel certificateFolderVM(CertificateFolderVM vm);

    /**
     * Create ViewModel injection for BackupVM.
     */
    @Binds
    @IntoMap
    @ViewModelKey(BackupVM.class)
    abstract ViewModel backupVM(BackupVM vm);

    /**
     * Create ViewModel injection for CertificateItemVM.
     */
    @Binds
    @IntoMap
    @ViewModelKey(CertificateItemVM.class)
    abstract ViewModel certificateItemVM(CertificateItemVM vm);

    /**
     * Create ViewModel injection for PurchaseInfoWrapperVM.
     */
    @Binds
    @IntoMap
    @ViewModelKey(PurchaseInfoWrapperVM.class)
    abstract ViewModel purchaseInfoWrapperVM(PurchaseInfoWrapperVM vm);
}
