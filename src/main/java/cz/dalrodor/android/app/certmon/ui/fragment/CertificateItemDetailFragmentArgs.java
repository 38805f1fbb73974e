/*
 * Holds the detail screen's single "item" argument and converts it between a Bundle and typed
 * access. fromBundle reads the entry, toBundle writes it back, and Builder assembles or copies a
 * set. Everything lives in one HashMap under the key "item". A bundle without that key stores
 * null, so getItem returns null instead of failing. Equality compares key presence and the item
 * itself.
 */
package cz.dalrodor.android.app.certmon.ui.fragment;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavArgs;

import cz.dalrodor.android.app.certmon.db.entity.CertificateItem;

import java.io.Serializable;
import java.util.HashMap;

public class CertificateItemDetailFragmentArgs implements NavArgs {
  /**
   * The only key used is "item"; its value is a CertificateItem or null.
   */
  private final HashMap arguments = new HashMap();

  private CertificateItemDetailFragmentArgs() {
  }

  private CertificateItemDetailFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @SuppressWarnings("unchecked")
  public static CertificateItemDetailFragmentArgs fromBundle(Bundle bundle) {
    CertificateItemDetailFragmentArgs __result = new CertificateItemDetailFragmentArgs();
    // Gives the bundle this class's loader so that reading the item can resolve CertificateItem.
    bundle.setClassLoader(CertificateItemDetailFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("item")) {
      // The item is read only if CertificateItem can be kept in a Bundle; otherwise fromBundle
      // throws UnsupportedOperationException.
      boolean isParcelable = Parcelable.class.isAssignableFrom(CertificateItem.class) || Serializable.class.isAssignableFrom(CertificateItem.class);
      if (isParcelable) {
        @SuppressWarnings("unchecked")
        CertificateItem item = (CertificateItem) bundle.get("item");
        __result.arguments.put("item", item);
      } else {
        throw new UnsupportedOperationException(CertificateItem.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    } else {
      __result.arguments.put("item", null);
    }
    return __result;
  }

  public CertificateItem getItem() {
    return (CertificateItem) arguments.get("item");
  }

  @SuppressWarnings("unchecked")
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("item")) {
      CertificateItem item = (CertificateItem) arguments.get("item");
      // The Parcelable form is preferred, and a null item is also written through putParcelable.
      if (Parcelable.class.isAssignableFrom(CertificateItem.class) || item == null) {
        __result.putParcelable("item", Parcelable.class.cast(item));
      } else if (Serializable.class.isAssignableFrom(CertificateItem.class)) {
        __result.putSerializable("item", Serializable.class.cast(item));
      } else {
        throw new UnsupportedOperationException(CertificateItem.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    } else {
      // With no stored key, an explicit null is still written under "item".
      __result.putSerializable("item", null);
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
    CertificateItemDetailFragmentArgs that = (CertificateItemDetailFragmentArgs) object;
    // An args object missing the key differs from one holding a null item.
    if (arguments.containsKey("item") != that.arguments.containsKey("item")) {
      return false;
    }
    if (getItem() != null ? !getItem().equals(that.getItem()) : that.getItem() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Starts at 1 and multiplies by 31, so a null item gives 31.
    result = 31 * result + (getItem() != null ? getItem().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "CertificateItemDetailFragmentArgs{"
        + "item=" + getItem()
        + "}";
  }

  public static class Builder {
    private final HashMap arguments = new HashMap();

    public Builder() {
    }

    /**
     * putAll copies the map entries, so the copy shares the same CertificateItem object.
     */
    public Builder(CertificateItemDetailFragmentArgs original) {
      this.arguments.putAll(original.arguments);
    }

    public CertificateItemDetailFragmentArgs build() {
      CertificateItemDetailFragmentArgs result = new CertificateItemDetailFragmentArgs(arguments);
      return result;
    }

    public Builder setItem(CertificateItem item) {
      arguments.put("item", item);
      return this;
    }

    public CertificateItem getItem() {
      return (CertificateItem) arguments.get("item");
    }
  }
}
