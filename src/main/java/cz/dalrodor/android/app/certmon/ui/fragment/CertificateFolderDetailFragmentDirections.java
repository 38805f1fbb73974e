/*
 * Provides the navigation actions reachable from the folder detail screen: folder edit, status
 * filter, item detail, new item and item edit. Each static factory returns a fresh action object
 * that keeps its arguments in a private map. Callers chain setters, and the navigation library
 * then reads the action id and calls getArguments to turn the map into a Bundle. Only the status
 * filter action has a required argument, which its factory takes and checks for null. Every other
 * argument is optional and is written to the Bundle as null when never set.
 */
package cz.dalrodor.android.app.certmon.ui.fragment;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavDirections;

import cz.dalrodor.android.app.certmon.R;
import cz.dalrodor.android.app.certmon.db.entity.CertificateFolder;
import cz.dalrodor.android.app.certmon.db.entity.CertificateItem;
import cz.dalrodor.android.app.certmon.db.enums.CertificateStatus;

import java.io.Serializable;
import java.util.HashMap;

/**
 * Navigation actions that leave the folder detail screen.
 */
public class CertificateFolderDetailFragmentDirections {
  private CertificateFolderDetailFragmentDirections() {
  }

  public static NavCertificateFolderEditFragment navCertificateFolderEditFragment() {
    return new NavCertificateFolderEditFragment();
  }

  /**
   * The status is required, so it is taken here instead of through a setter. A null status throws
   * IllegalArgumentException before any action is built.
   */
  public static NavCertificateFilterStatusFragment navCertificateFilterStatusFragment(CertificateStatus status) {
    return new NavCertificateFilterStatusFragment(status);
  }

  public static NavCertificateItemDetailFragment navCertificateItemDetailFragment() {
    return new NavCertificateItemDetailFragment();
  }

  public static NavCertificateItemNewFragment navCertificateItemNewFragment() {
    return new NavCertificateItemNewFragment();
  }

  public static NavCertificateItemEditFragment navCertificateItemEditFragment() {
    return new NavCertificateItemEditFragment();
  }

  /**
   * Action to the folder edit screen. It carries an optional folder under the key "folder".
   */
  public static class NavCertificateFolderEditFragment implements NavDirections {
    /**
     * The map keeps whether setFolder was ever called: the key is present after setFolder(null)
     * but absent when untouched.
     */
    private final HashMap arguments = new HashMap();

    private NavCertificateFolderEditFragment() {
    }

    @SuppressWarnings("unchecked")
    public NavCertificateFolderEditFragment setFolder(CertificateFolder folder) {
      // Null is stored under the key rather than ignored, which later makes equals treat this
      // action as different from one where setFolder was never called.
      this.arguments.put("folder", folder);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("folder")) {
        CertificateFolder folder = (CertificateFolder) arguments.get("folder");
        // The choice uses the declared class, so it is the same on every call. A null folder takes
        // the Parcelable path even if the class is only Serializable, since casting null never
        // fails.
        if (Parcelable.class.isAssignableFrom(CertificateFolder.class) || folder == null) {
          __result.putParcelable("folder", Parcelable.class.cast(folder));
        } else if (Serializable.class.isAssignableFrom(CertificateFolder.class)) {
          __result.putSerializable("folder", Serializable.class.cast(folder));
        } else {
          // Reached only for a non-null folder whose class implements neither interface. The
          // failure therefore shows up when the Bundle is built, not when the folder is set.
          throw new UnsupportedOperationException(CertificateFolder.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      } else {
        // An unset folder is still written as a null entry, so readers of the Bundle always see
        // the key.
        __result.putSerializable("folder", null);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.nav_certificate_folder_edit_fragment;
    }

    public CertificateFolder getFolder() {
      return (CertificateFolder) arguments.get("folder");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
        return true;
      }
      if (object == null || getClass() != object.getClass()) {
        return false;
      }
      NavCertificateFolderEditFragment that = (NavCertificateFolderEditFragment) object;
      // Presence is compared before value, so an explicitly null folder and an unset one are
      // unequal even though getFolder returns null for both.
      if (arguments.containsKey("folder") != that.arguments.containsKey("folder")) {
        return false;
      }
      if (getFolder() != null ? !getFolder().equals(that.getFolder()) : that.getFolder() != null) {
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
      // For a null folder this gives 31 * 1 + 0 = 31, then 961 plus the action id. Key presence is
      // ignored, which is allowed because equals is only stricter.
      result = 31 * result + (getFolder() != null ? getFolder().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "NavCertificateFolderEditFragment(actionId=" + getActionId() + "){"
          + "folder=" + getFolder()
          + "}";
    }
  }

  /**
   * Action to the status filter screen. It carries a required status under the key "status" and
   * an optional folder under the key "folder".
   */
  public static class NavCertificateFilterStatusFragment implements NavDirections {
    /**
     * Holds "status" from construction on, because both the constructor and setStatus reject null.
     * "folder" is present only after setFolder.
     */
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private NavCertificateFilterStatusFragment(CertificateStatus status) {
      if (status == null) {
        throw new IllegalArgumentException("Argument \"status\" is marked as non-null but was passed a null value.");
      }
      // Storing the status in the constructor is what lets getArguments skip an else branch for a
      // missing status.
      this.arguments.put("status", status);
    }

    @SuppressWarnings("unchecked")
    public NavCertificateFilterStatusFragment setStatus(CertificateStatus status) {
      // Same guard as the constructor, so a chained call can replace the status but can never
      // clear it.
      if (status == null) {
        throw new IllegalArgumentException("Argument \"status\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("status", status);
      return this;
    }

    @SuppressWarnings("unchecked")
    public NavCertificateFilterStatusFragment setFolder(CertificateFolder folder) {
      this.arguments.put("folder", folder);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      // Given the constructor, this test is always true, so the Bundle always carries a non-null
      // status. It is written as Parcelable or Serializable depending on the declared status
      // class.
      if (arguments.containsKey("status")) {
        CertificateStatus status = (CertificateStatus) arguments.get("status");
        if (Parcelable.class.isAssignableFrom(CertificateStatus.class) || status == null) {
          __result.putParcelable("status", Parcelable.class.cast(status));
        } else if (Serializable.class.isAssignableFrom(CertificateStatus.class)) {
          __result.putSerializable("status", Serializable.class.cast(status));
        } else {
          // Thrown only if the status class implements neither interface. With a non-null status,
          // the null shortcut above never applies.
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
        // A missing folder becomes a null entry. Status has no such fallback because it cannot be
        // missing.
        __result.putSerializable("folder", null);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.nav_certificate_filter_status_fragment;
    }

    public CertificateStatus getStatus() {
      return (CertificateStatus) arguments.get("status");
    }

    public CertificateFolder getFolder() {
      return (CertificateFolder) arguments.get("folder");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
        return true;
      }
      if (object == null || getClass() != object.getClass()) {
        return false;
      }
      NavCertificateFilterStatusFragment that = (NavCertificateFilterStatusFragment) object;
      // Always equal for two instances of this class, since both always hold a status. The folder
      // checks below then separate an unset folder from an explicit null.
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
      // The action id is a fixed constant per class, so this check never fails once the class test
      // above has passed.
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      // Example: a status hash s and no folder give 31 + s, then (31 + s) * 31 + 0 = 961 + 31s,
      // then that times 31 plus the action id.
      result = 31 * result + (getStatus() != null ? getStatus().hashCode() : 0);
      result = 31 * result + (getFolder() != null ? getFolder().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "NavCertificateFilterStatusFragment(actionId=" + getActionId() + "){"
          + "status=" + getStatus()
          + ", folder=" + getFolder()
          + "}";
    }
  }

  /**
   * Action to the item detail screen. It carries an optional item under the key "item".
   */
  public static class NavCertificateItemDetailFragment implements NavDirections {
    /**
     * The item detail, new item and item edit actions share this pattern. Each has one optional
     * "item" argument, set to null in the Bundle when absent, and equals tells an unset item from
     * an explicit null.
     */
    private final HashMap arguments = new HashMap();

    private NavCertificateItemDetailFragment() {
    }

    @SuppressWarnings("unchecked")
    public NavCertificateItemDetailFragment setItem(CertificateItem item) {
      // A chained call overwrites any earlier item; the last value wins, null included.
      this.arguments.put("item", item);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("item")) {
        CertificateItem item = (CertificateItem) arguments.get("item");
        // Null skips the type check and is stored through putParcelable, so a null item never
        // reaches the exception below.
        if (Parcelable.class.isAssignableFrom(CertificateItem.class) || item == null) {
          __result.putParcelable("item", Parcelable.class.cast(item));
        } else if (Serializable.class.isAssignableFrom(CertificateItem.class)) {
          __result.putSerializable("item", Serializable.class.cast(item));
        } else {
          throw new UnsupportedOperationException(CertificateItem.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      } else {
        // Absent item: the destination still receives the key, mapped to null.
        __result.putSerializable("item", null);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      // Returns the same id as the status filter screen's item detail action.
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
      // Compared with the item's own equals, so two actions are equal only as far as
      // CertificateItem defines equality.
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

  /**
   * Action to the item edit screen for a new item. It carries an optional item under the key
   * "item".
   */
  public static class NavCertificateItemNewFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    private NavCertificateItemNewFragment() {
    }

    @SuppressWarnings("unchecked")
    public NavCertificateItemNewFragment setItem(CertificateItem item) {
      // Optional even for the new item action. With no item, the Bundle carries a null entry under
      // "item".
      this.arguments.put("item", item);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("item")) {
        CertificateItem item = (CertificateItem) arguments.get("item");
        if (Parcelable.class.isAssignableFrom(CertificateItem.class) || item == null) {
          __result.putParcelable("item", Parcelable.class.cast(item));
        } else if (Serializable.class.isAssignableFrom(CertificateItem.class)) {
          __result.putSerializable("item", Serializable.class.cast(item));
        } else {
          throw new UnsupportedOperationException(CertificateItem.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      } else {
        __result.putSerializable("item", null);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      // A different id from the edit action, though both carry the same kind of argument, so the
      // id alone tells the two actions apart.
      return R.id.nav_certificate_item_new_fragment;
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
      NavCertificateItemNewFragment that = (NavCertificateItemNewFragment) object;
      // An action built with setItem(null) and one built without any setter differ here, yet hash
      // to the same value.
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
      result = 31 * result + (getItem() != null ? getItem().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "NavCertificateItemNewFragment(actionId=" + getActionId() + "){"
          + "item=" + getItem()
          + "}";
    }
  }

  /**
   * Action to the item edit screen. It carries an optional item under the key "item".
   */
  public static class NavCertificateItemEditFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    private NavCertificateItemEditFragment() {
    }

    @SuppressWarnings("unchecked")
    public NavCertificateItemEditFragment setItem(CertificateItem item) {
      // Returns this, so the item can be set in the same expression that gets the action from the
      // factory.
      this.arguments.put("item", item);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("item")) {
        CertificateItem item = (CertificateItem) arguments.get("item");
        // Same rule as the other item actions: a declared Parcelable class or a null item goes
        // through putParcelable, otherwise Serializable, otherwise failure.
        if (Parcelable.class.isAssignableFrom(CertificateItem.class) || item == null) {
          __result.putParcelable("item", Parcelable.class.cast(item));
        } else if (Serializable.class.isAssignableFrom(CertificateItem.class)) {
          __result.putSerializable("item", Serializable.class.cast(item));
        } else {
          throw new UnsupportedOperationException(CertificateItem.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      } else {
        __result.putSerializable("item", null);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      // Two edit actions with equal items are equal regardless of which instance produced them,
      // since this id is a fixed constant.
      return R.id.nav_certificate_item_edit_fragment;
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
      NavCertificateItemEditFragment that = (NavCertificateItemEditFragment) object;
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
      result = 31 * result + (getItem() != null ? getItem().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // The text shows the action id and the item's own toString. It shows null when no item is
      // set or the item was set to null.
      return "NavCertificateItemEditFragment(actionId=" + getActionId() + "){"
          + "item=" + getItem()
          + "}";
    }
  }
}
