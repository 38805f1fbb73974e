/*
 * Holds the one required navigation argument, a KnowledgeBaseItem stored under the key "item".
 * fromBundle checks the item and reads it from a Bundle. toBundle writes it back with
 * putParcelable or putSerializable, depending on which interface the item class implements.
 * Builder creates new instances or copies existing ones. equals, hashCode and toString all go
 * through getItem, so two instances are equal when their items are equal.
 */
package cz.dalrodor.android.app.certmon.ui.fragment;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import cz.dalrodor.android.app.certmon.bean.KnowledgeBaseItem;

import java.io.Serializable;
import java.util.HashMap;

public class KnowledgeBaseWebFragmentArgs implements NavArgs {
  /**
   * Raw map keyed by argument name; the only key ever put into it is "item".
   */
  private final HashMap arguments = new HashMap();

  private KnowledgeBaseWebFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  private KnowledgeBaseWebFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static KnowledgeBaseWebFragmentArgs fromBundle(@NonNull Bundle bundle) {
    KnowledgeBaseWebFragmentArgs __result = new KnowledgeBaseWebFragmentArgs();
    // The class loader is set before reading, so the bundle can rebuild the item class when it
    // unparcels the value.
    bundle.setClassLoader(KnowledgeBaseWebFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("item")) {
      KnowledgeBaseItem item;
      // This checks the class, not the value: if KnowledgeBaseItem implemented neither interface,
      // every call would throw here even though the key is present.
      if (Parcelable.class.isAssignableFrom(KnowledgeBaseItem.class) || Serializable.class.isAssignableFrom(KnowledgeBaseItem.class)) {
        item = (KnowledgeBaseItem) bundle.get("item");
      } else {
        throw new UnsupportedOperationException(KnowledgeBaseItem.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
      // A key that is present but holds null is rejected just like a missing key, so every
      // returned instance holds a non-null item.
      if (item == null) {
        throw new IllegalArgumentException("Argument \"item\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("item", item);
    } else {
      throw new IllegalArgumentException("Required argument \"item\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public KnowledgeBaseItem getItem() {
    return (KnowledgeBaseItem) arguments.get("item");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("item")) {
      KnowledgeBaseItem item = (KnowledgeBaseItem) arguments.get("item");
      // Parcelable is tried first; a null item also takes this branch, because casting null
      // succeeds.
      if (Parcelable.class.isAssignableFrom(KnowledgeBaseItem.class) || item == null) {
        __result.putParcelable("item", Parcelable.class.cast(item));
      } else if (Serializable.class.isAssignableFrom(KnowledgeBaseItem.class)) {
        __result.putSerializable("item", Serializable.class.cast(item));
      } else {
        throw new UnsupportedOperationException(KnowledgeBaseItem.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @Override
  public boolean equals(Object object) {
    if (this == object) {
      return true;
    }
    if (object == null || getClass() != object.getClass()) {
      return false;
    }
    KnowledgeBaseWebFragmentArgs that = (KnowledgeBaseWebFragmentArgs) object;
    // Key presence is compared first, then the items are compared with equals, with two null items
    // counting as equal.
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
    // With a null item the result is 31*1+0 = 31; otherwise the item's own hash is added to 31.
    result = 31 * result + (getItem() != null ? getItem().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "KnowledgeBaseWebFragmentArgs{"
        + "item=" + getItem()
        + "}";
  }

  /**
   * build passes the map to a constructor that copies it, so calling setItem after build does not
   * change the args already built.
   */
  public static class Builder {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    public Builder(@NonNull KnowledgeBaseWebFragmentArgs original) {
      // Copies the entries, so later setItem calls on this builder leave original unchanged.
      this.arguments.putAll(original.arguments);
    }

    /**
     * Rejects null at once, so build never produces an args object without an item.
     */
    public Builder(@NonNull KnowledgeBaseItem item) {
      if (item == null) {
        throw new IllegalArgumentException("Argument \"item\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("item", item);
    }

    @NonNull
    public KnowledgeBaseWebFragmentArgs build() {
      KnowledgeBaseWebFragmentArgs result = new KnowledgeBaseWebFragmentArgs(arguments);
      return result;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public Builder setItem(@NonNull KnowledgeBaseItem item) {
      if (item == null) {
        throw new IllegalArgumentException("Argument \"item\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("item", item);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public KnowledgeBaseItem getItem() {
      return (KnowledgeBaseItem) arguments.get("item");
    }
  }
}
