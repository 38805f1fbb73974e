package cz.dalrodor.android.app.certmon.provider;

import androidx.core.content.FileProvider;

/**
 * Provider to allow for custom FileProvider authority name.
 *
 * */
public class GenericFileProvider extends FileProvider {
}
