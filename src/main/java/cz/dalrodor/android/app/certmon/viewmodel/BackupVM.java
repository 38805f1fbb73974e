package cz.dalrodor.android.app.certmon.viewmodel;

import javax.inject.Inject;

/**
 * Backup file names shown on the backup and restore screen.
 */
public class BackupVM extends AbstractListVM<String> {

    @Inject
    public BackupVM() {
        super();
    }
}
