/*
 * Carries the folder detail screen's single optional argument, a CertificateFolder, under the key
 * "folder" in a raw HashMap. fromBundle and toBundle convert between that map and a Bundle,
 * storing the folder as Parcelable or Serializable depending on what CertificateFolder implements,
 * and rejecting it otherwise. The nested Builder creates instances with the folder set. equals,
 * hashCode and toString look only at the "folder" entry.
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

public class CertificateFolderDetailFragmentArgs
    implements NavArgs
{
  /**
   * A missing key and a key mapped to null differ here: equals compares whether the key is
   * present, while getFolder returns null in both cases.
   */
  @SuppressWarnings("unchecked")
  @NonNull
  private final HashMap arguments = new HashMap();

  /**
   * Both constructors are private, so instances come only from fromBundle and Builder.build.
   */
  private CertificateFolderDetailFragmentArgs()
  {
  }

  @SuppressWarnings("unchecked")
  private CertificateFolderDetailFragmentArgs(@NonNull HashMap argumentsMap)
  {
    // Copies the builder's entries, so later setFolder calls on that builder do not change this
    // instance.
    CertificateFolderDetailFragmentArgs.this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static CertificateFolderDetailFragmentArgs fromBundle(@NonNull Bundle bundle)
  {
    CertificateFolderDetailFragmentArgs __result = new CertificateFolderDetailFragmentArgs();
    // Lets the bundle load CertificateFolder with this app's class loader when it unpacks the
    // value.
    bundle.setClassLoader(CertificateFolderDetailFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("folder")) {
      if (Parcelable.class.isAssignableFrom(CertificateFolder.class)
          || Serializable.class.isAssignableFrom(CertificateFolder.class)) {
        CertificateFolder folder = (CertificateFolder) bundle.get("folder");
        __result.arguments.put("folder", folder);
      } else {
        throw new UnsupportedOperationException(CertificateFolder.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    } else {
      // An absent key is stored as null, so every instance from fromBundle has the key present.
      __result.arguments.put("folder", null);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @Nullable
  public CertificateFolder getFolder()
  {
    return (CertificateFolder) arguments.get("folder");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle()
  {
    Bundle __result = new Bundle();
    if (arguments.containsKey("folder")) {
      CertificateFolder folder = (CertificateFolder) arguments.get("folder");
      // A null folder takes the Parcelable branch, and putParcelable stores null whatever the
      // type.
      if (Parcelable.class.isAssignableFrom(CertificateFolder.class) || folder == null) {
        __result.putParcelable("folder", (Parcelable) Parcelable.class.cast(folder));
      } else if (Serializable.class.isAssignableFrom(CertificateFolder.class)) {
        __result.putSerializable("folder", (Serializable) Serializable.class.cast(folder));
      } else {
        throw new UnsupportedOperationException(CertificateFolder.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    } else {
      // Args built without setFolder still write the "folder" key to the bundle, mapped to null.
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

    CertificateFolderDetailFragmentArgs that = (CertificateFolderDetailFragmentArgs) object;
    if (arguments.containsKey("folder") != that.arguments.containsKey("folder")) {
      return false;
    }
    // Null-safe comparison: two null folders are equal, and null never equals a non-null folder.
    if (getFolder() != null ? !getFolder().equals(that.getFolder()) : that.getFolder() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // A null folder gives 31; otherwise the result is 31 plus the folder's hashCode.
    result = 31 * result + (getFolder() != null ? getFolder().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "CertificateFolderDetailFragmentArgs{"
        + "folder=" + getFolder()
        + "}";
  }

  /**
   * Collects the folder into its own map before build copies it into a new immutable-by-API args
   * instance.
   */
  public static class Builder {
    @SuppressWarnings("unchecked")
    @NonNull
    private final HashMap arguments = new HashMap();

    /**
     * Starts from an existing instance's entries, including a "folder" key present with a null
     * value.
     */
    public Builder(@NonNull CertificateFolderDetailFragmentArgs other) {
      CertificateFolderDetailFragmentArgs.Builder.this.arguments.putAll(other.arguments);
    }

    public Builder() {
    }

    @NonNull
    public CertificateFolderDetailFragmentArgs build() {
      CertificateFolderDetailFragmentArgs result = new CertificateFolderDetailFragmentArgs(arguments);
      return result;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public Builder setFolder(@Nullable CertificateFolder folder) {
      CertificateFolderDetailFragmentArgs.Builder.this.arguments.put("folder", folder);
      return this;
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public CertificateFolder getFolder() {
      return (CertificateFolder) arguments.get("folder");
    }
  }
}
