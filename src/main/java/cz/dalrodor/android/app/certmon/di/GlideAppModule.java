/*
 * Declares an empty class that holds no fields, methods or behavior of its own.
 */
package cz.dalrodor.android.app.certmon.di;

public class GlideAppModule {
}
