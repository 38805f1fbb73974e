/*
 * Holds the one way out of the knowledge base list: an action to the web screen carrying a single
 * article item. The item is checked for null both when the action is built and in setItem, so the
 * map always holds a non-null item. getArguments copies it into a new Bundle as a Parcelable or a
 * Serializable, according to the declared type KnowledgeBaseItem.
 */
package cz.dalrodor.android.app.certmon.ui.fragment;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavDirections;

import cz.dalrodor.android.app.certmon.R;
import cz.dalrodor.android.app.certmon.bean.KnowledgeBaseItem;

import java.io.Serializable;
import java.util.HashMap;

/**
 * Navigation actions that leave the knowledge base list.
 */
public class KnowledgeBaseFragmentDirections {
  /**
   * Private: the class only provides the static factory.
   */
  private KnowledgeBaseFragmentDirections() {
  }

  /**
   * Throws IllegalArgumentException at once for a null item, so navigation never starts without an
   * article.
   */
  public static NavKnowledgeBaseWebFragment navKnowledgeBaseWebFragment(KnowledgeBaseItem item) {
    return new NavKnowledgeBaseWebFragment(item);
  }

  /**
   * Action to the knowledge base web screen. It carries a required, non-null item under the key
   * "item".
   */
  public static class NavKnowledgeBaseWebFragment implements NavDirections {
    /**
     * Always holds "item" after construction, because both writers reject null.
     */
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private NavKnowledgeBaseWebFragment(KnowledgeBaseItem item) {
      // Rejects null before storing, which keeps the item present and non-null.
      if (item == null) {
        throw new IllegalArgumentException("Argument \"item\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("item", item);
    }

    @SuppressWarnings("unchecked")
    public NavKnowledgeBaseWebFragment setItem(KnowledgeBaseItem item) {
      // Replacing the item follows the same rule as the constructor: null throws and the old item
      // stays.
      if (item == null) {
        throw new IllegalArgumentException("Argument \"item\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("item", item);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      // Always true, so unlike the optional arguments on the home screen there is no else branch
      // writing null.
      if (arguments.containsKey("item")) {
        KnowledgeBaseItem item = (KnowledgeBaseItem) arguments.get("item");
        // The path depends on the declared class KnowledgeBaseItem; the null part of the test
        // never applies here, since the item is never null.
        if (Parcelable.class.isAssignableFrom(KnowledgeBaseItem.class) || item == null) {
          __result.putParcelable("item", Parcelable.class.cast(item));
        } else if (Serializable.class.isAssignableFrom(KnowledgeBaseItem.class)) {
          __result.putSerializable("item", Serializable.class.cast(item));
        } else {
          // Thrown only if KnowledgeBaseItem implements neither Parcelable nor Serializable.
          throw new UnsupportedOperationException(KnowledgeBaseItem.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.nav_knowledge_base_web_fragment;
    }

    public KnowledgeBaseItem getItem() {
      // Never null, given the guards in the constructor and setItem.
      return (KnowledgeBaseItem) arguments.get("item");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
        return true;
      }
      if (object == null || getClass() != object.getClass()) {
        return false;
      }
      NavKnowledgeBaseWebFragment that = (NavKnowledgeBaseWebFragment) object;
      // Both sides always hold an item, so the value comparison below decides.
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
      // With item hash h and action id a, the result is 31 * (31 + h) + a.
      result = 31 * result + (getItem() != null ? getItem().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "NavKnowledgeBaseWebFragment(actionId=" + getActionId() + "){"
          + "item=" + getItem()
          + "}";
    }
  }
}
