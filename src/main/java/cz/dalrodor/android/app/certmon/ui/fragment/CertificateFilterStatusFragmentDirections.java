/*
 * Builds the navigation action from the status filter screen to the item detail screen and packs
 * its optional item into a Bundle for the navigation library. A caller gets the action from the
 * static factory and may chain setItem. The navigation code then reads getActionId and
 * getArguments. equals, hashCode and toString let actions with the same destination and item
 * compare alike.
 */
package cz.dalrodor.android.app.certmon.ui.fragment;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavDirections;

import cz.dalrodor.android.app.certmon.R;
import cz.dalrodor.android.app.certmon.db.entity.CertificateItem;

import java.io.Serializable;
import java.util.HashMap;

/**
 * Navigation actions that leave the status filter screen.
 */
public class CertificateFilterStatusFragmentDirections {
  private CertificateFilterStatusFragmentDirections() {
  }

  public static NavCertificateItemDetailFragment navCertificateItemDetailFragment() {
    return new NavCertificateItemDetailFragment();
  }

  /**
   * Action to the item detail screen. It carries an optional item under the key "item".
   */
  public static class NavCertificateItemDetailFragment implements NavDirections {
    /**
     * Raw map keyed by argument name. Whether a key is present, not its value, records whether
     * setItem was called, so an explicit null and an unset item stay distinguishable.
     */
    private final HashMap arguments = new HashMap();

    private NavCertificateItemDetailFragment() {
    }

    @SuppressWarnings("unchecked")
    public NavCertificateItemDetailFragment setItem(CertificateItem item) {
      this.arguments.put("item", item);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("item")) {
        CertificateItem item = (CertificateItem) arguments.get("item");
        // The branch is picked from the declared class, not the runtime object. A null item always
        // takes the Parcelable path, because casting null succeeds for any type.
        if (Parcelable.class.isAssignableFrom(CertificateItem.class) || item == null) {
          __result.putParcelable("item", Parcelable.class.cast(item));
        } else if (Serializable.class.isAssignableFrom(CertificateItem.class)) {
          __result.putSerializable("item", Serializable.class.cast(item));
        } else {
          throw new UnsupportedOperationException(CertificateItem.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      } else {
        // Even when setItem was never called, the key is written with a null value, so the
        // destination always finds an "item" entry.
        __result.putSerializable("item", null);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.nav_certificate_item_detail_fragment;
    }

    public CertificateItem getItem() {
      return (CertificateItem) arguments.get("item");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
        return true;
      }
      if (object == null || getClass() != object.getClass()) {
        return false;
      }
      NavCertificateItemDetailFragment that = (NavCertificateItemDetailFragment) object;
      if (arguments.containsKey("item") != that.arguments.containsKey("item")) {
        return false;
      }
      if (getItem() != null ? !getItem().equals(that.getItem()) : that.getItem() != null) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      // With no item: 31 * 1 + 0 = 31, then 31 * 31 + actionId = 961 + actionId. An unset item and
      // an explicit null hash alike, which is allowed because equals only separates them further.
      result = 31 * result + (getItem() != null ? getItem().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "NavCertificateItemDetailFragment(actionId=" + getActionId() + "){"
          + "item=" + getItem()
          + "}";
    }
  }
}
