/*
 * Holds this screen's navigation arguments in a map under the key "folder" and converts them to
 * and from a Bundle. fromBundle puts null into the map when the key is absent, so getFolder may
 * return null. The Builder fills its own map, and build copies it into a new instance. equals and
 * hashCode look only at the folder entry.
 */
package cz.dalrodor.android.app.certmon.ui.fragment;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavArgs;

import cz.dalrodor.android.app.certmon.db.entity.CertificateFolder;

import java.io.Serializable;
import java.util.HashMap;

public class CertificateFolderEditFragmentArgs implements NavArgs {
  /**
   * Raw map shared by the getters; the key "folder" must match the Bundle key used in both
   * conversions.
   */
  private final HashMap arguments = new HashMap();

  private CertificateFolderEditFragmentArgs() {
  }

  private CertificateFolderEditFragmentArgs(HashMap argumentsMap) {
    arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static CertificateFolderEditFragmentArgs fromBundle(@NonNull Bundle bundle) {
    CertificateFolderEditFragmentArgs __result = new CertificateFolderEditFragmentArgs();
    // Setting this class loader lets the Bundle unmarshal the CertificateFolder type when the
    // entry is read.
    bundle.setClassLoader(CertificateFolderEditFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("folder")) {
      // The check is on the class, not the value, so it fails the same way for every bundle if
      // CertificateFolder is neither Parcelable nor Serializable.
      if (Parcelable.class.isAssignableFrom(CertificateFolder.class) || Serializable.class.isAssignableFrom(CertificateFolder.class)) {
        CertificateFolder folder = (CertificateFolder) bundle.get("folder");
        __result.arguments.put("folder", folder);
      } else {
        throw new UnsupportedOperationException(CertificateFolder.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    } else {
      // A missing key still stores a null entry, so toBundle later writes the key with a null
      // value.
      __result.arguments.put("folder", null);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @Nullable
  public CertificateFolder getFolder() {
    return (CertificateFolder) arguments.get("folder");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("folder")) {
      CertificateFolder folder = (CertificateFolder) arguments.get("folder");
      // A null folder always takes the Parcelable branch, because casting null succeeds whatever
      // the declared type.
      if (Parcelable.class.isAssignableFrom(CertificateFolder.class) || folder == null) {
        __result.putParcelable("folder", (Parcelable) Parcelable.class.cast(folder));
      } else if (Serializable.class.isAssignableFrom(CertificateFolder.class)) {
        __result.putSerializable("folder", (Serializable) Serializable.class.cast(folder));
      } else {
        throw new UnsupportedOperationException(CertificateFolder.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    } else {
      __result.putSerializable("folder", null);
    }
    return __result;
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    CertificateFolderEditFragmentArgs that = (CertificateFolderEditFragmentArgs) object;
    // Presence of the key counts, so an instance holding a null entry differs from one without the
    // key.
    if (arguments.containsKey("folder") != that.arguments.containsKey("folder")) {
      return false;
    }
    if (getFolder() != null ? !getFolder().equals(that.getFolder()) : that.getFolder() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // With a null folder the result is 31 * 1 + 0 = 31.
    result = 31 * result + (getFolder() != null ? getFolder().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "CertificateFolderEditFragmentArgs{"
        + "folder=" + getFolder()
        + "}";
  }

  public static class Builder {
    private final HashMap arguments = new HashMap();

    public Builder() {
    }

    /**
     * Copies the entries of the original, so the folder object itself is shared, not duplicated.
     */
    public Builder(@NonNull CertificateFolderEditFragmentArgs original) {
      arguments.putAll(original.arguments);
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public CertificateFolderEditFragmentArgs build() {
      // The constructor copies the map, so later setFolder calls on this builder do not change
      // args already built.
      CertificateFolderEditFragmentArgs result = new CertificateFolderEditFragmentArgs(arguments);
      return result;
    }

    @NonNull
    public Builder setFolder(@Nullable CertificateFolder folder) {
      arguments.put("folder", folder);
      return this;
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public CertificateFolder getFolder() {
      return (CertificateFolder) arguments.get("folder");
    }
  }
}
