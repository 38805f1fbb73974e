/*
 * Keeps the arguments in an untyped map keyed by name. fromBundle or the nested Builder fill it,
 * and toBundle writes it back. fromBundle requires status to be present and non-null and stores
 * folder as null when absent, so both keys exist afterwards; Builder(status) sets only status.
 * Typed getters cast the map values back.
 */
package cz.dalrodor.android.app.certmon.ui.fragment;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavArgs;

import cz.dalrodor.android.app.certmon.db.entity.CertificateFolder;
import cz.dalrodor.android.app.certmon.db.enums.CertificateStatus;

import java.io.Serializable;
import java.util.HashMap;

/**
 * Navigation arguments for the status filter screen: a required, non-null CertificateStatus under
 * the key "status" and an optional CertificateFolder under the key "folder".
 */
public class CertificateFilterStatusFragmentArgs implements NavArgs {
  /**
   * Raw map whose keys are "status" and "folder"; a key may be present with a null value.
   */
  private final HashMap arguments = new HashMap();

  private CertificateFilterStatusFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  private CertificateFilterStatusFragmentArgs(HashMap argumentsMap) {
    // Copies the builder's entries, so later builder changes do not reach the built arguments.
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static CertificateFilterStatusFragmentArgs fromBundle(@NonNull Bundle bundle) {
    CertificateFilterStatusFragmentArgs __result = new CertificateFilterStatusFragmentArgs();
    // Lets the bundle load the app's own classes when it unparcels the stored values.
    bundle.setClassLoader(CertificateFilterStatusFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("status")) {
      CertificateStatus status;
      // The test looks only at the declared class, so either every call passes it or every call
      // throws.
      if (Parcelable.class.isAssignableFrom(CertificateStatus.class) || Serializable.class.isAssignableFrom(CertificateStatus.class)) {
        status = (CertificateStatus) bundle.get("status");
      } else {
        throw new UnsupportedOperationException(CertificateStatus.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
      // A key present with a null value fails just like a missing key.
      if (status == null) {
        throw new IllegalArgumentException("Argument \"status\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("status", status);
    } else {
      throw new IllegalArgumentException("Required argument \"status\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("folder")) {
      CertificateFolder folder;
      if (Parcelable.class.isAssignableFrom(CertificateFolder.class) || Serializable.class.isAssignableFrom(CertificateFolder.class)) {
        folder = (CertificateFolder) bundle.get("folder");
      } else {
        throw new UnsupportedOperationException(CertificateFolder.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
      __result.arguments.put("folder", folder);
    } else {
      // A missing folder becomes an explicit null entry, so toBundle still writes the key.
      __result.arguments.put("folder", null);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public CertificateStatus getStatus() {
    return (CertificateStatus) arguments.get("status");
  }

  @SuppressWarnings("unchecked")
  @Nullable
  public CertificateFolder getFolder() {
    // Returns null both when folder was absent and when it was passed as null.
    return (CertificateFolder) arguments.get("folder");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("status")) {
      CertificateStatus status = (CertificateStatus) arguments.get("status");
      // A null value takes this branch whatever its type, since casting null succeeds and null is
      // stored under the key.
      if (Parcelable.class.isAssignableFrom(CertificateStatus.class) || status == null) {
        __result.putParcelable("status", Parcelable.class.cast(status));
      } else if (Serializable.class.isAssignableFrom(CertificateStatus.class)) {
        __result.putSerializable("status", Serializable.class.cast(status));
      } else {
        throw new UnsupportedOperationException(CertificateStatus.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    if (arguments.containsKey("folder")) {
      CertificateFolder folder = (CertificateFolder) arguments.get("folder");
      if (Parcelable.class.isAssignableFrom(CertificateFolder.class) || folder == null) {
        __result.putParcelable("folder", Parcelable.class.cast(folder));
      } else if (Serializable.class.isAssignableFrom(CertificateFolder.class)) {
        __result.putSerializable("folder", Serializable.class.cast(folder));
      } else {
        throw new UnsupportedOperationException(CertificateFolder.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    } else {
      // A Builder result that never had setFolder still sends a "folder" key holding null, which
      // fromBundle then reads as an explicit null.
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
    CertificateFilterStatusFragmentArgs that = (CertificateFilterStatusFragmentArgs) object;
    // Key presence is compared as well as the value, so Builder-made arguments without folder
    // differ from fromBundle ones holding a null folder, though getFolder returns null for both.
    if (arguments.containsKey("status") != that.arguments.containsKey("status")) {
      return false;
    }
    if (getStatus() != null ? !getStatus().equals(that.getStatus()) : that.getStatus() != null) {
      return false;
    }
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
    // Example: with no folder, result = 31 * (31 + statusHash) + 0 = 961 + 31 * statusHash; key
    // presence does not enter the hash.
    result = 31 * result + (getStatus() != null ? getStatus().hashCode() : 0);
    result = 31 * result + (getFolder() != null ? getFolder().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "CertificateFilterStatusFragmentArgs{"
        + "status=" + getStatus()
        + ", folder=" + getFolder()
        + "}";
  }

  /**
   * Starts from a required status or from a copy of existing arguments; build() copies the map
   * again.
   */
  public static class Builder {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    public Builder(@NonNull CertificateFilterStatusFragmentArgs original) {
      // Copies the entries, so edits on this builder leave the original arguments unchanged.
      this.arguments.putAll(original.arguments);
    }

    @SuppressWarnings("unchecked")
    public Builder(@NonNull CertificateStatus status) {
      // The @NonNull annotation is not enforced at runtime, so null is rejected explicitly.
      if (status == null) {
        throw new IllegalArgumentException("Argument \"status\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("status", status);
    }

    @NonNull
    public CertificateFilterStatusFragmentArgs build() {
      CertificateFilterStatusFragmentArgs result = new CertificateFilterStatusFragmentArgs(arguments);
      return result;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public Builder setStatus(@NonNull CertificateStatus status) {
      if (status == null) {
        throw new IllegalArgumentException("Argument \"status\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("status", status);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public Builder setFolder(@Nullable CertificateFolder folder) {
      // Null is accepted and stored as an explicit entry.
      this.arguments.put("folder", folder);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public CertificateStatus getStatus() {
      return (CertificateStatus) arguments.get("status");
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public CertificateFolder getFolder() {
      // Returns null when setFolder was never called and the builder did not start from existing
      // arguments.
      return (CertificateFolder) arguments.get("folder");
    }
  }
}
